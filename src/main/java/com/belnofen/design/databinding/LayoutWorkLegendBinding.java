/*
 * Binds the ten child views of the work legend layout, among them a BlurTarget and a BlurView from
 * the blurview library, a shimmer container and an aspect-ratio image view. inflate builds the
 * tree from the layout resource and passes its root to bind. bind finds each child by id in a
 * fixed order and returns a binding only when every one was found; otherwise it throws, naming the
 * first missing id. The fields are final and set once by the private constructor.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belnofen.design.R;
import com.belnofen.design.infra.base.ui.components.AspectRatioImageView;
import com.belnofen.design.infra.base.ui.components.shimmer.ShimmerFrameLayout;

import eightbitlab.com.blurview.BlurTarget;
import eightbitlab.com.blurview.BlurView;

public final class LayoutWorkLegendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind only looks this view and blurViewLegend up; it sets no properties on either, so any setup
   * between them is left to callers.
   */
  @NonNull
  public final BlurTarget blurTargetLegend;

  @NonNull
  public final BlurView blurViewLegend;

  @NonNull
  public final AppCompatImageView ivEmpty;

  @NonNull
  public final AspectRatioImageView ivLegend;

  @NonNull
  public final AppCompatImageView ivLegendLock;

  @NonNull
  public final LinearLayout llLegendStatus;

  @NonNull
  public final ShimmerFrameLayout sflLegend;

  @NonNull
  public final AppCompatTextView tvLegend;

  @NonNull
  public final AppCompatTextView tvLegendStatus;

  /**
   * Typed as plain View, so the layout may use any view class for this id without the lookup's
   * cast failing.
   */
  @NonNull
  public final View viewLegendSelected;

  /**
   * Private so that a binding can only come from bind, after all ten lookups have returned
   * non-null views.
   */
  private LayoutWorkLegendBinding(@NonNull ConstraintLayout rootView,
      @NonNull BlurTarget blurTargetLegend, @NonNull BlurView blurViewLegend,
      @NonNull AppCompatImageView ivEmpty, @NonNull AspectRatioImageView ivLegend,
      @NonNull AppCompatImageView ivLegendLock, @NonNull LinearLayout llLegendStatus,
      @NonNull ShimmerFrameLayout sflLegend, @NonNull AppCompatTextView tvLegend,
      @NonNull AppCompatTextView tvLegendStatus, @NonNull View viewLegendSelected) {
    this.rootView = rootView;
    this.blurTargetLegend = blurTargetLegend;
    this.blurViewLegend = blurViewLegend;
    this.ivEmpty = ivEmpty;
    this.ivLegend = ivLegend;
    this.ivLegendLock = ivLegendLock;
    this.llLegendStatus = llLegendStatus;
    this.sflLegend = sflLegend;
    this.tvLegend = tvLegend;
    this.tvLegendStatus = tvLegendStatus;
    this.viewLegendSelected = viewLegendSelected;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWorkLegendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWorkLegendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; parent is used only to generate fitting layout params,
    // and the add happens by hand below.
    View root = inflater.inflate(R.layout.layout_work_legend, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the add, so a missing child throws with root already inside parent.
    return bind(root);
  }

  @NonNull
  public static LayoutWorkLegendBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    // id is set before each lookup so that after a break it names the failing view. For example,
    // if blurTarget_legend and blurView_legend exist but iv_empty does not, id holds R.id.iv_empty
    // and no later id is checked.
    missingId: {
      id = R.id.blurTarget_legend;
      // Assigning the generic result to a typed local casts it, so a view with this id but of
      // another class throws ClassCastException instead of breaking out.
      BlurTarget blurTargetLegend = ViewBindings.findChildViewById(rootView, id);
      if (blurTargetLegend == null) {
        break missingId;
      }

      id = R.id.blurView_legend;
      BlurView blurViewLegend = ViewBindings.findChildViewById(rootView, id);
      if (blurViewLegend == null) {
        break missingId;
      }

      id = R.id.iv_empty;
      AppCompatImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.iv_legend;
      AspectRatioImageView ivLegend = ViewBindings.findChildViewById(rootView, id);
      if (ivLegend == null) {
        break missingId;
      }

      id = R.id.iv_legend_lock;
      AppCompatImageView ivLegendLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLegendLock == null) {
        break missingId;
      }

      id = R.id.ll_legend_status;
      LinearLayout llLegendStatus = ViewBindings.findChildViewById(rootView, id);
      if (llLegendStatus == null) {
        break missingId;
      }

      id = R.id.sfl_legend;
      ShimmerFrameLayout sflLegend = ViewBindings.findChildViewById(rootView, id);
      if (sflLegend == null) {
        break missingId;
      }

      id = R.id.tv_legend;
      AppCompatTextView tvLegend = ViewBindings.findChildViewById(rootView, id);
      if (tvLegend == null) {
        break missingId;
      }

      id = R.id.tv_legend_status;
      AppCompatTextView tvLegendStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvLegendStatus == null) {
        break missingId;
      }

      id = R.id.view_legend_selected;
      View viewLegendSelected = ViewBindings.findChildViewById(rootView, id);
      if (viewLegendSelected == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; a root that is not a ConstraintLayout fails
      // this cast with ClassCastException.
      return new LayoutWorkLegendBinding((ConstraintLayout) rootView, blurTargetLegend,
          blurViewLegend, ivEmpty, ivLegend, ivLegendLock, llLegendStatus, sflLegend, tvLegend,
          tvLegendStatus, viewLegendSelected);
    }
    // getResourceName returns the "package:id/name" form, so in the example above the message ends
    // in ":id/iv_empty".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
