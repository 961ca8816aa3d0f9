/*
 * Binds the views of the 3D work status layout to typed fields, so callers reach each view without
 * searching for it. Both inflate methods build the tree from that layout resource and hand its
 * root to bind. bind runs fourteen lookups by id in a fixed order and throws at the first one
 * absent, naming that id. The private constructor is called only from bind, so a returned binding
 * never holds a null field. The field cl2dContent is the root view itself, and layoutWorkQuality
 * wraps the included quality item in its own binding.
 */
package com.belnofen.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.belnofen.design.R;
import com.belnofen.design.infra.base.ui.components.AspectRatioImageView;
import com.belnofen.design.infra.base.ui.components.shimmer.ShimmerFrameLayout;

import eightbitlab.com.blurview.BlurTarget;
import eightbitlab.com.blurview.BlurView;

import io.github.sceneview.SceneView;

public final class LayoutDetail3dWorkStatusBinding implements ViewBinding {
  /**
   * Root view of the tree, handed out by getRoot and also stored as cl2dContent.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BlurTarget blurTarget3D;

  @NonNull
  public final BlurView blurView;

  /**
   * Filled by casting the root, not by a lookup, so it is the same object getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout cl2dContent;

  @NonNull
  public final ConstraintLayout clWorkQuality;

  @NonNull
  public final AspectRatioImageView iv2dResult;

  @NonNull
  public final AppCompatImageView iv3dGestureTips;

  @NonNull
  public final AppCompatImageView ivArrowQuality;

  /**
   * Nested binding made by ItemWorkQualityTypeBinding.bind from the view under
   * layout_work_quality, giving typed access to that item's own views.
   */
  @NonNull
  public final ItemWorkQualityTypeBinding layoutWorkQuality;

  @NonNull
  public final LinearLayout llStatusTips;

  @NonNull
  public final MaterialCardView mcvModel;

  @NonNull
  public final ProgressBar progressLoading3d;

  @NonNull
  public final RecyclerView rvUpdateQualityType;

  @NonNull
  public final SceneView sceneView;

  @NonNull
  public final ShimmerFrameLayout sflCover;

  @NonNull
  public final AppCompatTextView tvStatusTips;

  /**
   * Private, so the only way to get an instance is bind, after every view below has been found.
   */
  private LayoutDetail3dWorkStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull BlurTarget blurTarget3D, @NonNull BlurView blurView,
      @NonNull ConstraintLayout cl2dContent, @NonNull ConstraintLayout clWorkQuality,
      @NonNull AspectRatioImageView iv2dResult, @NonNull AppCompatImageView iv3dGestureTips,
      @NonNull AppCompatImageView ivArrowQuality, @NonNull ItemWorkQualityTypeBinding layoutWorkQuality,
      @NonNull LinearLayout llStatusTips, @NonNull MaterialCardView mcvModel,
      @NonNull ProgressBar progressLoading3d, @NonNull RecyclerView rvUpdateQualityType,
      @NonNull SceneView sceneView, @NonNull ShimmerFrameLayout sflCover,
      @NonNull AppCompatTextView tvStatusTips) {
    this.rootView = rootView;
    this.blurTarget3D = blurTarget3D;
    this.blurView = blurView;
    this.cl2dContent = cl2dContent;
    this.clWorkQuality = clWorkQuality;
    this.iv2dResult = iv2dResult;
    this.iv3dGestureTips = iv3dGestureTips;
    this.ivArrowQuality = ivArrowQuality;
    this.layoutWorkQuality = layoutWorkQuality;
    this.llStatusTips = llStatusTips;
    this.mcvModel = mcvModel;
    this.progressLoading3d = progressLoading3d;
    this.rvUpdateQualityType = rvUpdateQualityType;
    this.sceneView = sceneView;
    this.sflCover = sflCover;
    this.tvStatusTips = tvStatusTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDetail3dWorkStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root keeps no XML layout params and the caller must place
    // it in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDetail3dWorkStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root here. Attaching is always false and
    // handled just below, so attachToParent set to true requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_detail_3d_work_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is bound the same way whether or not it was just attached.
    return bind(root);
  }

  @NonNull
  public static LayoutDetail3dWorkStatusBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error below.
    int id;
    // Each step stores its id in id before looking it up, so a break leaves the failing id there.
    // Lookups run top to bottom: if everything up to mcvModel is found but progress_loading_3d is
    // not, id is R.id.progress_loading_3d when the block exits, and later views are never
    // searched.
    missingId: {
      id = R.id.blurTarget3D;
      BlurTarget blurTarget3D = ViewBindings.findChildViewById(rootView, id);
      if (blurTarget3D == null) {
        break missingId;
      }

      id = R.id.blurView;
      BlurView blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      // A cast of the root instead of a search; if the root is not a ConstraintLayout this throws
      // ClassCastException rather than the missing-view error.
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

      id = R.id.iv_3d_gesture_tips;
      AppCompatImageView iv3dGestureTips = ViewBindings.findChildViewById(rootView, id);
      if (iv3dGestureTips == null) {
        break missingId;
      }

      id = R.id.iv_arrow_quality;
      AppCompatImageView ivArrowQuality = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowQuality == null) {
        break missingId;
      }

      id = R.id.layout_work_quality;
      // Kept as a plain View because the next line turns it into a nested binding.
      View layoutWorkQuality = ViewBindings.findChildViewById(rootView, id);
      if (layoutWorkQuality == null) {
        break missingId;
      }
      ItemWorkQualityTypeBinding binding_layoutWorkQuality = ItemWorkQualityTypeBinding.bind(layoutWorkQuality);

      id = R.id.ll_status_tips;
      LinearLayout llStatusTips = ViewBindings.findChildViewById(rootView, id);
      if (llStatusTips == null) {
        break missingId;
      }

      id = R.id.mcv_model;
      MaterialCardView mcvModel = ViewBindings.findChildViewById(rootView, id);
      if (mcvModel == null) {
        break missingId;
      }

      id = R.id.progress_loading_3d;
      ProgressBar progressLoading3d = ViewBindings.findChildViewById(rootView, id);
      if (progressLoading3d == null) {
        break missingId;
      }

      id = R.id.rv_update_quality_type;
      RecyclerView rvUpdateQualityType = ViewBindings.findChildViewById(rootView, id);
      if (rvUpdateQualityType == null) {
        break missingId;
      }

      // This lookup and the three that follow must all succeed before the constructor is reached.
      id = R.id.sceneView;
      SceneView sceneView = ViewBindings.findChildViewById(rootView, id);
      if (sceneView == null) {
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

      // Reached only when all fourteen lookups returned non-null.
      return new LayoutDetail3dWorkStatusBinding((ConstraintLayout) rootView, blurTarget3D,
          blurView, cl2dContent, clWorkQuality, iv2dResult, iv3dGestureTips, ivArrowQuality,
          binding_layoutWorkQuality, llStatusTips, mcvModel, progressLoading3d, rvUpdateQualityType,
          sceneView, sflCover, tvStatusTips);
    }
    // The numeric id becomes its full resource name, of the form package:id/entry, so the error
    // names the view by its layout id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
