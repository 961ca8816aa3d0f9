/*
 * Gives typed, non-null access to the views of the layout_deepen_design_3d_status layout. Both
 * inflate overloads inflate that layout and pass its root to bind. bind looks up each required id
 * in a fixed order and builds the binding only if every lookup succeeds; the first missing view
 * ends the lookup with a NullPointerException that names its resource. The root ConstraintLayout
 * is returned by getRoot and is also the cl2dContent field, so both refer to one view. The
 * included work-quality item is kept as its own nested binding, not as a raw view.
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

public final class LayoutDeepenDesign3dStatusBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind casts the given view to ConstraintLayout, so a root of any
   * other type fails with ClassCastException instead of producing a binding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BlurTarget blurTarget3D;

  @NonNull
  public final BlurView blurView;

  /**
   * The same instance as rootView: bind assigns the cast root here instead of searching for a
   * child view.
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
   * Nested binding made by ItemWorkQualityTypeBinding.bind from the view with id
   * layout_work_quality; that item's own views are reached through this object.
   */
  @NonNull
  public final ItemWorkQualityTypeBinding layoutWorkQuality;

  @NonNull
  public final LinearLayout llCompareOriginal;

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
   * Private so that instances come only from bind, after every view has been found and is
   * non-null.
   */
  private LayoutDeepenDesign3dStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull BlurTarget blurTarget3D, @NonNull BlurView blurView,
      @NonNull ConstraintLayout cl2dContent, @NonNull ConstraintLayout clWorkQuality,
      @NonNull AspectRatioImageView iv2dResult, @NonNull AppCompatImageView iv3dGestureTips,
      @NonNull AppCompatImageView ivArrowQuality,
      @NonNull ItemWorkQualityTypeBinding layoutWorkQuality,
      @NonNull LinearLayout llCompareOriginal, @NonNull LinearLayout llStatusTips,
      @NonNull MaterialCardView mcvModel, @NonNull ProgressBar progressLoading3d,
      @NonNull RecyclerView rvUpdateQualityType, @NonNull SceneView sceneView,
      @NonNull ShimmerFrameLayout sflCover, @NonNull AppCompatTextView tvStatusTips) {
    this.rootView = rootView;
    this.blurTarget3D = blurTarget3D;
    this.blurView = blurView;
    this.cl2dContent = cl2dContent;
    this.clWorkQuality = clWorkQuality;
    this.iv2dResult = iv2dResult;
    this.iv3dGestureTips = iv3dGestureTips;
    this.ivArrowQuality = ivArrowQuality;
    this.layoutWorkQuality = layoutWorkQuality;
    this.llCompareOriginal = llCompareOriginal;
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
  public static LayoutDeepenDesign3dStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the root gets no layout params from a container and
    // stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDeepenDesign3dStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, while parent, if given, still supplies the root's
    // layout params; attaching is done by hand below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_deepen_design_3d_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both the detached and the attached root go through the same lookup, so a layout missing a
    // view fails here either way.
    return bind(root);
  }

  @NonNull
  public static LayoutDeepenDesign3dStatusBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id in id before the lookup, so when a lookup returns null and breaks
    // out of this labeled block, id still holds the missing view's id for the message built after
    // the block.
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

      // Taken from the root itself and cast, not searched for, so this step has no null check and
      // never triggers the missing-id path.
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
      // Found as a plain View because the next line hands it to the included layout's own binding,
      // and the field stores that nested binding.
      View layoutWorkQuality = ViewBindings.findChildViewById(rootView, id);
      if (layoutWorkQuality == null) {
        break missingId;
      }
      ItemWorkQualityTypeBinding binding_layoutWorkQuality = ItemWorkQualityTypeBinding.bind(layoutWorkQuality);

      id = R.id.ll_compare_original;
      LinearLayout llCompareOriginal = ViewBindings.findChildViewById(rootView, id);
      if (llCompareOriginal == null) {
        break missingId;
      }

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

      // Reached only when all lookups succeeded; rootView is cast again for the root field, so
      // getRoot and cl2dContent return the same object.
      return new LayoutDeepenDesign3dStatusBinding((ConstraintLayout) rootView, blurTarget3D,
          blurView, cl2dContent, clWorkQuality, iv2dResult, iv3dGestureTips, ivArrowQuality,
          binding_layoutWorkQuality, llCompareOriginal, llStatusTips, mcvModel, progressLoading3d,
          rvUpdateQualityType, sceneView, sflCover, tvStatusTips);
    }
    // getResourceName turns the int id into its full name; if, say, sceneView was the first view
    // missing, the message ends with the package name followed by ":id/sceneView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
