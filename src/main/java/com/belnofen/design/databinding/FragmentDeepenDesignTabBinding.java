/*
 * Gives typed access to the views of the fragment_deepen_design_tab layout, whose root is a
 * CoordinatorLayout. As with the detail binding, inflate loads the layout and calls bind, bind
 * finds each view by id in a fixed order, and the private constructor only stores what bind found.
 * The root is exposed twice, through getRoot and through clRoot, and the empty-state include is
 * wrapped in an ItemEmptyStateBinding.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.belnofen.design.R;
import com.belnofen.design.infra.base.ui.components.swipe.SwipeMenuRecyclerView;

public final class FragmentDeepenDesignTabBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * Same object as rootView: bind takes it by casting the root rather than by an id lookup.
   */
  @NonNull
  public final CoordinatorLayout clRoot;

  @NonNull
  public final ConstraintLayout clUpload2dImage;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final ItemEmptyStateBinding emptyView;

  @NonNull
  public final AppCompatImageView ivTips;

  @NonNull
  public final LinearLayout llUpload2dImage;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final SwipeMenuRecyclerView rvContent;

  @NonNull
  public final AppCompatTextView tvContentUploadAgreement;

  @NonNull
  public final AppCompatTextView tvHistoryUpload;

  @NonNull
  public final AppCompatTextView tvTips;

  /**
   * Private, so instances exist only after bind has found every required view.
   */
  private FragmentDeepenDesignTabBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull CoordinatorLayout clRoot,
      @NonNull ConstraintLayout clUpload2dImage,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull ItemEmptyStateBinding emptyView,
      @NonNull AppCompatImageView ivTips, @NonNull LinearLayout llUpload2dImage,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull SwipeMenuRecyclerView rvContent,
      @NonNull AppCompatTextView tvContentUploadAgreement, @NonNull AppCompatTextView tvHistoryUpload,
      @NonNull AppCompatTextView tvTips) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.clRoot = clRoot;
    this.clUpload2dImage = clUpload2dImage;
    this.collapsingToolbar = collapsingToolbar;
    this.emptyView = emptyView;
    this.ivTips = ivTips;
    this.llUpload2dImage = llUpload2dImage;
    this.refreshLayout = refreshLayout;
    this.rvContent = rvContent;
    this.tvContentUploadAgreement = tvContentUploadAgreement;
    this.tvHistoryUpload = tvHistoryUpload;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeepenDesignTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeepenDesignTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with false even when attaching, so the returned view is the layout root and not
    // parent; parent still supplies the root's LayoutParams.
    View root = inflater.inflate(R.layout.fragment_deepen_design_tab, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here, before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a CoordinatorLayout; the cast happens after app_bar is found, so a root of
   * another type that lacks app_bar reports the missing view instead of failing the cast.
   */
  @NonNull
  public static FragmentDeepenDesignTabBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block; id then names the missing view.
    int id;
    // Each lookup sets id first, so a break leaves id naming the view that was not found.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // The root is taken directly as clRoot; a view that is not a CoordinatorLayout throws
      // ClassCastException at this point.
      CoordinatorLayout clRoot = (CoordinatorLayout) rootView;

      id = R.id.cl_upload_2d_image;
      ConstraintLayout clUpload2dImage = ViewBindings.findChildViewById(rootView, id);
      if (clUpload2dImage == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.empty_view;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      // ItemEmptyStateBinding.bind checks its own views inside the include and can throw for one
      // missing there.
      ItemEmptyStateBinding binding_emptyView = ItemEmptyStateBinding.bind(emptyView);

      id = R.id.iv_tips;
      AppCompatImageView ivTips = ViewBindings.findChildViewById(rootView, id);
      if (ivTips == null) {
        break missingId;
      }

      id = R.id.ll_upload_2d_image;
      LinearLayout llUpload2dImage = ViewBindings.findChildViewById(rootView, id);
      if (llUpload2dImage == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_content;
      // The view found under rv_content must be a SwipeMenuRecyclerView; any other class fails the
      // cast on assignment.
      SwipeMenuRecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.tv_content_upload_agreement;
      AppCompatTextView tvContentUploadAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvContentUploadAgreement == null) {
        break missingId;
      }

      id = R.id.tv_history_upload;
      AppCompatTextView tvHistoryUpload = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryUpload == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      AppCompatTextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      return new FragmentDeepenDesignTabBinding((CoordinatorLayout) rootView, appBar, clRoot,
          clUpload2dImage, collapsingToolbar, binding_emptyView, ivTips, llUpload2dImage,
          refreshLayout, rvContent, tvContentUploadAgreement, tvHistoryUpload, tvTips);
    }
    // Converts the id left by the failed step into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
