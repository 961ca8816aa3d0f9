/*
 * Holds typed references to the views of the fragment_points_usage_records layout, whose root is a
 * LinearLayout. The inflate overloads inflate that layout and delegate to bind. bind finds
 * fourteen child views by id in a fixed order and hands them to the private constructor. One of
 * them, empty_view, is not stored as a plain view: bind passes it to ItemEmptyStateBinding.bind,
 * and the field holds the resulting binding. Any absent id stops construction with a
 * NullPointerException that names it.
 */
package com.belnofen.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belnofen.design.R;

public final class FragmentPointsUsageRecordsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clMemberTips;

  @NonNull
  public final ConstraintLayout clTitle;

  /**
   * Holds the nested binding built from the empty_view child, not the child view itself.
   */
  @NonNull
  public final ItemEmptyStateBinding emptyView;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivPointsBg;

  @NonNull
  public final AppCompatImageView ivShare;

  @NonNull
  public final AppCompatImageView ivUserPoints;

  @NonNull
  public final LinearLayout llMemberTips;

  @NonNull
  public final RecyclerView rvRecords;

  @NonNull
  public final NestedScrollView scrollContent;

  @NonNull
  public final TextView tvAvailablePoint;

  @NonNull
  public final TextView tvMemberName;

  @NonNull
  public final AppCompatTextView tvMemberStatusTips;

  @NonNull
  public final TextView tvUserPoints;

  /**
   * Private; bind is the only caller and has already null-checked every argument.
   */
  private FragmentPointsUsageRecordsBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clMemberTips, @NonNull ConstraintLayout clTitle,
      @NonNull ItemEmptyStateBinding emptyView, @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatImageView ivPointsBg, @NonNull AppCompatImageView ivShare,
      @NonNull AppCompatImageView ivUserPoints, @NonNull LinearLayout llMemberTips,
      @NonNull RecyclerView rvRecords, @NonNull NestedScrollView scrollContent,
      @NonNull TextView tvAvailablePoint, @NonNull TextView tvMemberName,
      @NonNull AppCompatTextView tvMemberStatusTips, @NonNull TextView tvUserPoints) {
    this.rootView = rootView;
    this.clMemberTips = clMemberTips;
    this.clTitle = clTitle;
    this.emptyView = emptyView;
    this.ivBack = ivBack;
    this.ivPointsBg = ivPointsBg;
    this.ivShare = ivShare;
    this.ivUserPoints = ivUserPoints;
    this.llMemberTips = llMemberTips;
    this.rvRecords = rvRecords;
    this.scrollContent = scrollContent;
    this.tvAvailablePoint = tvAvailablePoint;
    this.tvMemberName = tvMemberName;
    this.tvMemberStatusTips = tvMemberStatusTips;
    this.tvUserPoints = tvUserPoints;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPointsUsageRecordsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPointsUsageRecordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the layout params come from the parent while
    // the returned view stays the layout root. bind needs that root, not the parent that an
    // attaching inflate would return.
    View root = inflater.inflate(R.layout.fragment_points_usage_records, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPointsUsageRecordsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in this order and id is set before each one, so a break leaves id at the first
      // absent view and nothing after it is searched. For example, with rv_records missing,
      // scroll_content and the four text views are never looked up.
      id = R.id.cl_member_tips;
      ConstraintLayout clMemberTips = ViewBindings.findChildViewById(rootView, id);
      if (clMemberTips == null) {
        break missingId;
      }

      id = R.id.cl_title;
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.empty_view;
      // Looked up as a plain View and converted into a nested binding just below.
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      // The nested bind runs before iv_back is searched, so anything it throws leaves this method
      // before the later ids are checked.
      ItemEmptyStateBinding binding_emptyView = ItemEmptyStateBinding.bind(emptyView);

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_points_bg;
      AppCompatImageView ivPointsBg = ViewBindings.findChildViewById(rootView, id);
      if (ivPointsBg == null) {
        break missingId;
      }

      id = R.id.iv_share;
      AppCompatImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.iv_user_points;
      AppCompatImageView ivUserPoints = ViewBindings.findChildViewById(rootView, id);
      if (ivUserPoints == null) {
        break missingId;
      }

      id = R.id.ll_member_tips;
      LinearLayout llMemberTips = ViewBindings.findChildViewById(rootView, id);
      if (llMemberTips == null) {
        break missingId;
      }

      id = R.id.rv_records;
      RecyclerView rvRecords = ViewBindings.findChildViewById(rootView, id);
      if (rvRecords == null) {
        break missingId;
      }

      id = R.id.scroll_content;
      NestedScrollView scrollContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollContent == null) {
        break missingId;
      }

      id = R.id.tv_available_point;
      TextView tvAvailablePoint = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailablePoint == null) {
        break missingId;
      }

      id = R.id.tv_member_name;
      TextView tvMemberName = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberName == null) {
        break missingId;
      }

      id = R.id.tv_member_status_tips;
      AppCompatTextView tvMemberStatusTips = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberStatusTips == null) {
        break missingId;
      }

      id = R.id.tv_user_points;
      TextView tvUserPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvUserPoints == null) {
        break missingId;
      }

      // The LinearLayout cast happens only after all fourteen lookups pass, so a root of another
      // type fails with a ClassCastException rather than the missing-view message.
      return new FragmentPointsUsageRecordsBinding((LinearLayout) rootView, clMemberTips, clTitle,
          binding_emptyView, ivBack, ivPointsBg, ivShare, ivUserPoints, llMemberTips, rvRecords,
          scrollContent, tvAvailablePoint, tvMemberName, tvMemberStatusTips, tvUserPoints);
    }
    // Reached only through a break; the numeric id is resolved to its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null because bind and both inflate overloads promise a non-null
    // result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
