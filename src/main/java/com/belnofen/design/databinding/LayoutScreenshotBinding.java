/*
 * Binds the custom template screenshot layout: a ConstraintLayout root holding a screenshot image
 * and a nested ConstraintLayout. inflate creates the tree and passes its root to bind, which finds
 * both children by ID and throws if either is missing.
 */
package com.belnofen.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belnofen.design.R;

/**
 * 自定义模版截图
 */
public final class LayoutScreenshotBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivScreenshot;

  @NonNull
  public final ConstraintLayout layoutShareCustomPoster;

  private LayoutScreenshotBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivScreenshot,
      @NonNull ConstraintLayout layoutShareCustomPoster) {
    this.rootView = rootView;
    this.ivScreenshot = ivScreenshot;
    this.layoutShareCustomPoster = layoutShareCustomPoster;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutScreenshotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutScreenshotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root rather than the parent because attachToRoot is false; parent must be
    // non-null when attachToParent is true, since it is then attached here by hand.
    View root = inflater.inflate(R.layout.layout_screenshot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutScreenshotBinding bind(@NonNull View view) {
    int id;
    AppCompatImageView ivScreenshot;
    ConstraintLayout layoutShareCustomPoster;
    id = R.id.iv_screenshot;
    ivScreenshot = ViewBindings.findChildViewById(view, id);
    if (ivScreenshot != null) {
      id = R.id.layout_share_custom_poster;
      // Only reached once iv_screenshot is found; id now points at layout_share_custom_poster so a
      // failure here is reported under that name.
      layoutShareCustomPoster = ViewBindings.findChildViewById(view, id);
      if (layoutShareCustomPoster != null) {
        return new LayoutScreenshotBinding((ConstraintLayout) view, ivScreenshot,
            layoutShareCustomPoster);
      }
    }
    // getResourceName gives the package:id/entry form of whichever ID failed, which is appended to
    // the message.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
