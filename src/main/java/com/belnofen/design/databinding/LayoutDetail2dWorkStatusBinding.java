/*
 * Binds the views of the 2D work status layout to typed fields, so callers reach each view without
 * searching for it. Both inflate methods build the view tree from that layout resource and pass
 * its root to bind. bind looks up every required child by id, in a fixed order, and throws as soon
 * as one is absent, naming the id that failed. Only bind calls the private constructor, so every
 * field of a returned binding holds a view. The field cl2dContent is the root itself, and the
 * quality section is exposed as a nested binding.
 */
package com.belnofen.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belnofen.design.R;
import com.belnofen.design.infra.base.ui.components.AspectRatioImageView;
import com.belnofen.design.infra.base.ui.components.shimmer.ShimmerFrameLayout;

import eightbitlab.com.blurview.BlurTarget;
import eightbitlab.com.blurview.BlurView;

public final class LayoutDetail2dWorkStatusBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; the same object is also stored in cl2dContent.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BlurTarget blurTarget2D;

  @NonNull
  public final BlurView blurView;

  /**
   * Not a looked-up child: bind fills it by casting the root view, so this field and getRoot() are
   * one view.
   */
  @NonNull
  public final ConstraintLayout cl2dContent;

  @NonNull
  public final ConstraintLayout clWorkQuality;

  @NonNull
  public final AspectRatioImageView iv2dResult;

  @NonNull
  public final AppCompatImageView ivArrowQuality;

  /**
   * Nested binding for the included quality item, built by ItemWorkQualityTypeBinding.bind from
   * the view found under layout_work_quality.
   */
  @NonNull
  public final ItemWorkQualityTypeBinding layoutWorkQuality;

  @NonNull
  public final LinearLayout llDownload2d;

  @NonNull
  public final LinearLayout llStatusTips;

  @NonNull
  public final RecyclerView rvUpdateQualityType;

  @NonNull
  public final ShimmerFrameLayout sflCover;

  @NonNull
  public final AppCompatTextView tvStatusTips;

  /**
   * Private so that instances come only from bind, after each view has been found and typed.
   */
  private LayoutDetail2dWorkStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull BlurTarget blurTarget2D, @NonNull BlurView blurView,
      @NonNull ConstraintLayout cl2dContent, @NonNull ConstraintLayout clWorkQuality,
      @NonNull AspectRatioImageView iv2dResult, @NonNull AppCompatImageView ivArrowQuality,
      @NonNull ItemWorkQualityTypeBinding layoutWorkQuality, @NonNull LinearLayout llDownload2d,
      @NonNull LinearLayout llStatusTips, @NonNull RecyclerView rvUpdateQualityType,
      @NonNull ShimmerFrameLayout sflCover, @NonNull AppCompatTextView tvStatusTips) {
    this.rootView = rootView;
    this.blurTarget2D = blurTarget2D;
    this.blurView = blurView;
    this.cl2dContent = cl2dContent;
    this.clWorkQuality = clWorkQuality;
    this.iv2dResult = iv2dResult;
    this.ivArrowQuality = ivArrowQuality;
    this.layoutWorkQuality = layoutWorkQuality;
    this.llDownload2d = llDownload2d;
    this.llStatusTips = llStatusTips;
    this.rvUpdateQualityType = rvUpdateQualityType;
    this.sflCover = sflCover;
    this.tvStatusTips = tvStatusTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDetail2dWorkStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the XML layout params of the root are not
    // applied and the caller must add the root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDetail2dWorkStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's XML layout params are resolved against it. Attaching
    // is always false here and is done by hand below, so attachToParent set to true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_detail_2d_work_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind works the same whether or not the root was attached above.
    return bind(root);
  }

  @NonNull
  public static LayoutDetail2dWorkStatusBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error below.
    int id;
    // id is set before each lookup, so on a break it still holds the id that failed, and the first
    // missing view in this order is the one reported. For example, if blurTarget2D is found but
    // blurView is not, the block exits with id equal to R.id.blurView.
    missingId: {
      id = R.id.blurTarget2D;
      BlurTarget blurTarget2D = ViewBindings.findChildViewById(rootView, id);
      if (blurTarget2D == null) {
        break missingId;
      }

      id = R.id.blurView;
      BlurView blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      // The root is cast rather than searched for; a root that is not a ConstraintLayout throws
      // ClassCastException here instead of the missing-view error.
      ConstraintLayout cl2dContent = (ConstraintLayout) rootView;

      id = R.id.cl_work_quality;
      ConstraintLayout clWorkQuality = ViewBindings.findChildViewById(rootView, id);
      if (clWorkQuality == null) {
        break missingId;
      }

      id = R.id.iv_2d_result;
      AspectRatioImageView iv2dResult = ViewBindings.findChildViewById(rootView, id);
      if (iv2dResult == null) {
        break missingId;
      }

      id = R.id.iv_arrow_quality;
      AppCompatImageView ivArrowQuality = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowQuality == null) {
        break missingId;
      }

      id = R.id.layout_work_quality;
      // Fetched as a plain View because the next line wraps it in its own binding type.
      View layoutWorkQuality = ViewBindings.findChildViewById(rootView, id);
      if (layoutWorkQuality == null) {
        break missingId;
      }
      ItemWorkQualityTypeBinding binding_layoutWorkQuality = ItemWorkQualityTypeBinding.bind(layoutWorkQuality);

      id = R.id.ll_download_2d;
      LinearLayout llDownload2d = ViewBindings.findChildViewById(rootView, id);
      if (llDownload2d == null) {
        break missingId;
      }

      id = R.id.ll_status_tips;
      LinearLayout llStatusTips = ViewBindings.findChildViewById(rootView, id);
      if (llStatusTips == null) {
        break missingId;
      }

      id = R.id.rv_update_quality_type;
      RecyclerView rvUpdateQualityType = ViewBindings.findChildViewById(rootView, id);
      if (rvUpdateQualityType == null) {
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

      // Reached only when every lookup above returned non-null.
      return new LayoutDetail2dWorkStatusBinding((ConstraintLayout) rootView, blurTarget2D,
          blurView, cl2dContent, clWorkQuality, iv2dResult, ivArrowQuality,
          binding_layoutWorkQuality, llDownload2d, llStatusTips, rvUpdateQualityType, sflCover,
          tvStatusTips);
    }
    // getResourceName turns the numeric id into the full resource name, of the form
    // package:id/entry, so the message names the id rather than printing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
