/*
 * Binds the views of the markdown_video_box_item layout to typed fields. inflate builds the view
 * tree and hands it to bind, which looks up each required child by id, wraps the nested video box
 * in its own MarkdownSivVideoBinding and then constructs the holder. If any child is missing,
 * binding stops with an exception that names the absent id, so a caller gets either every field
 * filled or no binding at all.
 */
package com.belnofen.design.infra.markdown.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belnofen.design.infra.markdown.R;

// View Binding 绑定类
// 职责：将 markdown_video_box_item.xml 布局中的视图与代码关联
public final class MarkdownVideoBoxItemBinding implements ViewBinding {
  /**
   * The layout root, returned by getRoot; bind casts the given view to RelativeLayout, so the
   * layout's top element must be one.
   */
  @NonNull
  private final RelativeLayout rootView;
  @NonNull
  public final ImageView imageBox;
  @NonNull
  public final AppCompatTextView imageBoxMore;
  @NonNull
  public final ImageView imagePlaceholder;
  @NonNull
  public final ImageView markdownBgImg;
  /**
   * Child binding for the included video box, built by MarkdownSivVideoBinding.bind from the view
   * found under markdown_siv_video_box.
   */
  @NonNull
  public final MarkdownSivVideoBinding markdownSivVideoBox;
  private MarkdownVideoBoxItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageBox,
      @NonNull AppCompatTextView imageBoxMore, @NonNull ImageView imagePlaceholder,
      @NonNull ImageView markdownBgImg, @NonNull MarkdownSivVideoBinding markdownSivVideoBox) {
    this.rootView = rootView;
    this.imageBox = imageBox;
    this.imageBoxMore = imageBoxMore;
    this.imagePlaceholder = imagePlaceholder;
    this.markdownBgImg = markdownBgImg;
    this.markdownSivVideoBox = markdownSivVideoBox;
  }
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
  @NonNull
  public static MarkdownVideoBoxItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }
  @NonNull
  public static MarkdownVideoBoxItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view by hand keeps the inflated root as the value returned,
    // because LayoutInflater returns the parent instead when it attaches. The parent is still used
    // to build the layout params.
    View root = inflater.inflate(R.layout.markdown_video_box_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
  @NonNull
  public static MarkdownVideoBoxItemBinding bind(@NonNull View rootView) {
    // id always holds the last id looked up, so when a lookup fails and the block is left, the
    // error names that view. For example, if image_placeholder is absent, image_box and
    // image_box_more are found and the message ends with the image_placeholder resource name.
    int id;
    missingId: {
      id = R.id.image_box;
      ImageView imageBox = ViewBindings.findChildViewById(rootView, id);
      if (imageBox == null) {
        break missingId;
      }
      id = R.id.image_box_more;
      AppCompatTextView imageBoxMore = ViewBindings.findChildViewById(rootView, id);
      if (imageBoxMore == null) {
        break missingId;
      }
      id = R.id.image_placeholder;
      ImageView imagePlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (imagePlaceholder == null) {
        break missingId;
      }
      id = R.id.markdown_bg_img;
      ImageView markdownBgImg = ViewBindings.findChildViewById(rootView, id);
      if (markdownBgImg == null) {
        break missingId;
      }
      id = R.id.markdown_siv_video_box;
      View markdownSivVideoBox = ViewBindings.findChildViewById(rootView, id);
      if (markdownSivVideoBox == null) {
        break missingId;
      }
      MarkdownSivVideoBinding binding_markdownSivVideoBox = MarkdownSivVideoBinding.bind(markdownSivVideoBox);
      return new MarkdownVideoBoxItemBinding((RelativeLayout) rootView, imageBox, imageBoxMore,
          imagePlaceholder, markdownBgImg, binding_markdownSivVideoBox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
