/*
 * Binds the views of R.layout.layout_deepen_design_2d_status, among them a BlurView with a
 * BlurTarget, a ShimmerFrameLayout, an AspectRatioImageView and status-tip widgets, to typed
 * fields. Inflation goes through bind, which looks up each child by ID in a fixed order, throws on
 * the first one missing, and otherwise passes the results to the private constructor. The content
 * field cl2dContent is the root view itself, so getRoot() and cl2dContent return the same object.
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

public final class LayoutDeepenDesign2dStatusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BlurTarget blurTargetImg;

  @NonNull
  public final BlurView blurView;

  @NonNull
  public final ConstraintLayout cl2dContent;

  @NonNull
  public final AspectRatioImageView iv2dResult;

  @NonNull
  public final LinearLayout llReUpload;

  @NonNull
  public final LinearLayout llStatusTips;

  @NonNull
  public final ShimmerFrameLayout sflCover;

  @NonNull
  public final AppCompatTextView tvStatusTips;

  /**
   * Only bind calls this, after every lookup succeeded; rootView and cl2dContent receive the same
   * reference.
   */
  private LayoutDeepenDesign2dStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull BlurTarget blurTargetImg, @NonNull BlurView blurView,
      @NonNull ConstraintLayout cl2dContent, @NonNull AspectRatioImageView iv2dResult,
      @NonNull LinearLayout llReUpload, @NonNull LinearLayout llStatusTips,
      @NonNull ShimmerFrameLayout sflCover, @NonNull AppCompatTextView tvStatusTips) {
    this.rootView = rootView;
    this.blurTargetImg = blurTargetImg;
    this.blurView = blurView;
    this.cl2dContent = cl2dContent;
    this.iv2dResult = iv2dResult;
    this.llReUpload = llReUpload;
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
  public static LayoutDeepenDesign2dStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDeepenDesign2dStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the layout's own root; when
    // attachToParent is true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.layout_deepen_design_2d_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDeepenDesign2dStatusBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing ID is reported in the exception.
    int id;
    // Each failed check exits with id still holding the ID just tried; for example, if blurView is
    // missing, the message names blurView and the remaining lookups never run.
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

      // No lookup is made here, so id is not updated and no failure can be reported for this
      // field; the cast throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout cl2dContent = (ConstraintLayout) rootView;

      id = R.id.iv_2d_result;
      AspectRatioImageView iv2dResult = ViewBindings.findChildViewById(rootView, id);
      if (iv2dResult == null) {
        break missingId;
      }

      id = R.id.ll_re_upload;
      LinearLayout llReUpload = ViewBindings.findChildViewById(rootView, id);
      if (llReUpload == null) {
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

      return new LayoutDeepenDesign2dStatusBinding((ConstraintLayout) rootView, blurTargetImg,
          blurView, cl2dContent, iv2dResult, llReUpload, llStatusTips, sflCover, tvStatusTips);
    }
    // Converts the failing numeric ID to its resource name so the exception message identifies
    // which required view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
