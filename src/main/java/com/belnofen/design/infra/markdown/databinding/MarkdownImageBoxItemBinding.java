/*
 * Gives typed access to the four child views of the markdown_image_box_item layout under its
 * FrameLayout root. inflate() creates the layout and hands it to bind(), which looks up each child
 * by id and throws if any is absent. The constructor is private, so every instance comes from
 * bind() and holds non-null views.
 */
package com.belnofen.design.infra.markdown.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belnofen.design.infra.markdown.R;

public final class MarkdownImageBoxItemBinding implements ViewBinding {
    @NonNull
    public final ImageView imageBox;
    @NonNull
    public final ImageView imageBoxFail;
    @NonNull
    public final TextView imageBoxMore;
    @NonNull
    public final View imageBoxMoreBg;
    @NonNull
    private final FrameLayout rootView;

    private MarkdownImageBoxItemBinding(@NonNull FrameLayout frameLayout, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull TextView textView, @NonNull View view) {
        this.rootView = frameLayout;
        this.imageBox = imageView;
        this.imageBoxFail = imageView2;
        this.imageBoxMore = textView;
        this.imageBoxMoreBg = view;
    }

    /**
     * Checks the ids in a fixed order: image_box, image_box_fail, image_box_more, then
     * image_box_more_bg. id always holds the last one tried, so after a miss it names exactly the
     * first missing view. Example: if image_box_more is absent, the first two lookups pass and the
     * error names image_box_more.
     */
    @NonNull
    public static MarkdownImageBoxItemBinding bind(@NonNull View root) {
        int id = R.id.image_box;
        ImageView imageBox = (ImageView)ViewBindings.findChildViewById(root, id);
        if (imageBox != null) {
            id = R.id.image_box_fail;
            ImageView imageView = (ImageView)ViewBindings.findChildViewById(root, id);
            if (imageView != null) {
                id = R.id.image_box_more;
                TextView textView = (TextView)ViewBindings.findChildViewById(root, id);
                if (textView != null) {
                    id = R.id.image_box_more_bg;
                    View view = ViewBindings.findChildViewById(root, id);
                    if (view != null) {
                        // The root is cast to FrameLayout here, so a root of another type throws
                        // ClassCastException even when all four children exist.
                        return new MarkdownImageBoxItemBinding((FrameLayout)root, imageBox, imageView, textView, view);
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName gives the full
        // package:type/entry name of the missing id for the message.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Inflates with no parent, so the returned view is detached.
     */
    @NonNull
    public static MarkdownImageBoxItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return MarkdownImageBoxItemBinding.inflate(layoutInflater, null, (boolean)false);
    }

    @NonNull
    public static MarkdownImageBoxItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Passes false for attach so that inflate returns the new view itself, which is what
        // bind() needs. With true it would return the parent. The view is added afterwards only on
        // request, and attachToParent set to true with a null viewGroup throws
        // NullPointerException at addView.
        View view = layoutInflater.inflate(R.layout.markdown_image_box_item, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return MarkdownImageBoxItemBinding.bind(view);
    }

    /**
     * Returns the same FrameLayout that was passed to bind().
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
