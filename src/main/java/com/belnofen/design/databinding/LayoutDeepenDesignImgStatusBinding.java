/*
 * Gives typed, non-null access to the views of the layout_deepen_design_img_status layout. The
 * inflate overloads inflate that layout and hand the root to bind, which looks up each required id
 * in order and builds the binding only if all are present. The first missing view stops the lookup
 * and raises a NullPointerException naming its resource. getRoot and cl2dContent both return the
 * root ConstraintLayout.
 */
package com.belnofen.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belnofen.design.R;
import com.belnofen.design.infra.base.ui.components.AspectRatioImageView;
import com.belnofen.design.infra.base.ui.components.shimmer.ShimmerFrameLayout;

import eightbitlab.com.blurview.BlurTarget;
import eightbitlab.com.blurview.BlurView;

public final class LayoutDeepenDesignImgStatusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BlurTarget blurTargetImg;

  @NonNull
  public final BlurView blurView;

  /**
   * Holds the root itself: bind assigns the cast root here, so this field and rootView are one
   * object.
   */
  @NonNull
  public final ConstraintLayout cl2dContent;

  @NonNull
  public final AspectRatioImageView ivImg;

  @NonNull
  public final LinearLayout llCompareOriginal;

  @NonNull
  public final LinearLayout llDownloadImg;

  @NonNull
  public final LinearLayout llStatusTips;

  @NonNull
  public final ShimmerFrameLayout sflCover;

  @NonNull
  public final AppCompatTextView tvStatusTips;

  /**
   * Private so that only bind creates instances, and only once every required view has been found.
   */
  private LayoutDeepenDesignImgStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull BlurTarget blurTargetImg, @NonNull BlurView blurView,
      @NonNull ConstraintLayout cl2dContent, @NonNull AspectRatioImageView ivImg,
      @NonNull LinearLayout llCompareOriginal, @NonNull LinearLayout llDownloadImg,
      @NonNull LinearLayout llStatusTips, @NonNull ShimmerFrameLayout sflCover,
      @NonNull AppCompatTextView tvStatusTips) {
    this.rootView = rootView;
    this.blurTargetImg = blurTargetImg;
    this.blurView = blurView;
    this.cl2dContent = cl2dContent;
    this.ivImg = ivImg;
    this.llCompareOriginal = llCompareOriginal;
    this.llDownloadImg = llDownloadImg;
    this.llStatusTips = llStatusTips;
    this.sflCover = sflCover;
    this.tvStatusTips = tvStatusTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDeepenDesignImgStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDeepenDesignImgStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, and parent only supplies layout params; when attachToParent is
    // true the root is added to parent by hand, so parent must then be non-null.
    View root = inflater.inflate(R.layout.layout_deepen_design_img_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDeepenDesignImgStatusBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup so that, after a break out of this labeled block, it still
    // holds the id of the view that was not found.
    missingId: {
      id = R.id.blurTargetImg;
      BlurTarget blurTargetImg = ViewBindings.findChildViewById(rootView, id);
      if (blurTargetImg == null) {
        break missingId;
      }

      id = R.id.blurView;
      BlurView blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so this step cannot break out of the block; a root
      // that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout cl2dContent = (ConstraintLayout) rootView;

      id = R.id.iv_img;
      AspectRatioImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.ll_compare_original;
      LinearLayout llCompareOriginal = ViewBindings.findChildViewById(rootView, id);
      if (llCompareOriginal == null) {
        break missingId;
      }

      id = R.id.ll_download_img;
      LinearLayout llDownloadImg = ViewBindings.findChildViewById(rootView, id);
      if (llDownloadImg == null) {
        break missingId;
      }

      id = R.id.ll_status_tips;
      LinearLayout llStatusTips = ViewBindings.findChildViewById(rootView, id);
      if (llStatusTips == null) {
        break missingId;
      }

      id = R.id.sfl_cover;
      ShimmerFrameLayout sflCover = ViewBindings.findChildViewById(rootView, id);
      if (sflCover == null) {
        break missingId;
      }

      id = R.id.tv_status_tips;
      AppCompatTextView tvStatusTips = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusTips == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view; rootView is cast again, so the root field
      // and cl2dContent share the instance.
      return new LayoutDeepenDesignImgStatusBinding((ConstraintLayout) rootView, blurTargetImg,
          blurView, cl2dContent, ivImg, llCompareOriginal, llDownloadImg, llStatusTips, sflCover,
          tvStatusTips);
    }
    // Converts the missing int id into its resource name, for example the package name followed by
    // ":id/iv_img" when the image view is absent, so the error names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
