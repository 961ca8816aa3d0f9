/*
 * Gives typed, non-null access to the views of the layout_deepen_design_legend layout. The inflate
 * overloads inflate that layout and pass the root to bind, which looks up nine required ids in a
 * fixed order. The binding is built only when every lookup succeeds; the first missing view stops
 * the lookup with a NullPointerException naming its resource. Unlike the status bindings, every
 * field is a child found by id, and the root is reachable only through getRoot.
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

public final class LayoutDeepenDesignLegendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by searching for the id cl_legend below the root, so it is a separate view from
   * rootView, not the root itself.
   */
  @NonNull
  public final ConstraintLayout clLegend;

  @NonNull
  public final AspectRatioImageView ivLegend;

  @NonNull
  public final AppCompatImageView ivLegendPlaceholder;

  @NonNull
  public final LinearLayout llLegendFailed;

  @NonNull
  public final ShimmerFrameLayout sflLegend;

  @NonNull
  public final AppCompatTextView tvGenerate;

  @NonNull
  public final AppCompatTextView tvLegend;

  @NonNull
  public final AppCompatTextView tvTransTips;

  /**
   * Typed as plain View, so callers get only the base View API for it.
   */
  @NonNull
  public final View viewLegendSelected;

  /**
   * Private so instances come only from bind, once all nine views are known to exist.
   */
  private LayoutDeepenDesignLegendBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clLegend, @NonNull AspectRatioImageView ivLegend,
      @NonNull AppCompatImageView ivLegendPlaceholder, @NonNull LinearLayout llLegendFailed,
      @NonNull ShimmerFrameLayout sflLegend, @NonNull AppCompatTextView tvGenerate,
      @NonNull AppCompatTextView tvLegend, @NonNull AppCompatTextView tvTransTips,
      @NonNull View viewLegendSelected) {
    this.rootView = rootView;
    this.clLegend = clLegend;
    this.ivLegend = ivLegend;
    this.ivLegendPlaceholder = ivLegendPlaceholder;
    this.llLegendFailed = llLegendFailed;
    this.sflLegend = sflLegend;
    this.tvGenerate = tvGenerate;
    this.tvLegend = tvLegend;
    this.tvTransTips = tvTransTips;
    this.viewLegendSelected = viewLegendSelected;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDeepenDesignLegendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDeepenDesignLegendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; parent only provides layout params, and when attachToParent is
    // true the root is added by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_deepen_design_legend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDeepenDesignLegendBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before its lookup, so a break out of this labeled block leaves id on the
    // first view that was not found, and the views after it are never searched.
    missingId: {
      id = R.id.cl_legend;
      ConstraintLayout clLegend = ViewBindings.findChildViewById(rootView, id);
      if (clLegend == null) {
        break missingId;
      }

      id = R.id.iv_legend;
      AspectRatioImageView ivLegend = ViewBindings.findChildViewById(rootView, id);
      if (ivLegend == null) {
        break missingId;
      }

      id = R.id.iv_legend_placeholder;
      AppCompatImageView ivLegendPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (ivLegendPlaceholder == null) {
        break missingId;
      }

      id = R.id.ll_legend_failed;
      LinearLayout llLegendFailed = ViewBindings.findChildViewById(rootView, id);
      if (llLegendFailed == null) {
        break missingId;
      }

      id = R.id.sfl_legend;
      ShimmerFrameLayout sflLegend = ViewBindings.findChildViewById(rootView, id);
      if (sflLegend == null) {
        break missingId;
      }

      id = R.id.tv_generate;
      AppCompatTextView tvGenerate = ViewBindings.findChildViewById(rootView, id);
      if (tvGenerate == null) {
        break missingId;
      }

      id = R.id.tv_legend;
      AppCompatTextView tvLegend = ViewBindings.findChildViewById(rootView, id);
      if (tvLegend == null) {
        break missingId;
      }

      id = R.id.tv_trans_tips;
      AppCompatTextView tvTransTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTransTips == null) {
        break missingId;
      }

      id = R.id.view_legend_selected;
      View viewLegendSelected = ViewBindings.findChildViewById(rootView, id);
      if (viewLegendSelected == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the root is cast to ConstraintLayout here,
      // so a root of another type throws ClassCastException even after every child is found.
      return new LayoutDeepenDesignLegendBinding((ConstraintLayout) rootView, clLegend, ivLegend,
          ivLegendPlaceholder, llLegendFailed, sflLegend, tvGenerate, tvLegend, tvTransTips,
          viewLegendSelected);
    }
    // Turns the int id into its full resource name, for example the package name followed by
    // ":id/tv_legend" when that text view is absent, and the exception below includes it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
