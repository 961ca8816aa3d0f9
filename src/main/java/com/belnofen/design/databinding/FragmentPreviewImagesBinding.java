/*
 * Holds typed references to the views of the fragment_preview_images layout, whose root is a
 * ConstraintLayout. Both inflate overloads inflate the layout and pass its root to bind. bind
 * looks up four children by id: the loading indicator, the position and save texts, and the
 * LocalViewPager. clyContent is not searched for, because it is the root itself, so clyContent and
 * getRoot() return the same object. A missing child id stops bind with a NullPointerException that
 * names it.
 */
package com.belnofen.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belnofen.design.R;
import com.belnofen.design.infra.base.ui.components.LocalViewPager;

public final class FragmentPreviewImagesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView; bind assigns the cast root to both fields.
   */
  @NonNull
  public final ConstraintLayout clyContent;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final AppCompatTextView tvCurrentPosition;

  @NonNull
  public final AppCompatTextView tvSaveImage;

  @NonNull
  public final LocalViewPager vpImageViewer;

  private FragmentPreviewImagesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clyContent, @NonNull ProgressBar loading,
      @NonNull AppCompatTextView tvCurrentPosition, @NonNull AppCompatTextView tvSaveImage,
      @NonNull LocalViewPager vpImageViewer) {
    this.rootView = rootView;
    this.clyContent = clyContent;
    this.loading = loading;
    this.tvCurrentPosition = tvCurrentPosition;
    this.tvSaveImage = tvSaveImage;
    this.vpImageViewer = vpImageViewer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPreviewImagesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPreviewImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent without attaching, so bind receives the layout root; parent must be
    // non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_preview_images, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPreviewImagesBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // This cast comes first, before any lookup, so a root that is not a ConstraintLayout throws
      // a ClassCastException at once. It is not a lookup, so it can never trigger the break.
      ConstraintLayout clyContent = (ConstraintLayout) rootView;

      // id is set before each lookup, so on a break it names the first absent view. For example,
      // if only tv_save_image is missing, the message names tv_save_image.
      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.tv_current_position;
      AppCompatTextView tvCurrentPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentPosition == null) {
        break missingId;
      }

      id = R.id.tv_save_image;
      AppCompatTextView tvSaveImage = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveImage == null) {
        break missingId;
      }

      id = R.id.vp_image_viewer;
      LocalViewPager vpImageViewer = ViewBindings.findChildViewById(rootView, id);
      if (vpImageViewer == null) {
        break missingId;
      }

      return new FragmentPreviewImagesBinding((ConstraintLayout) rootView, clyContent, loading,
          tvCurrentPosition, tvSaveImage, vpImageViewer);
    }
    // Reached only through a break, with id naming the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
