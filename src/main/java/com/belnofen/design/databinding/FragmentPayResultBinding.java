/*
 * Holds typed references to the views of the pay result layout so callers can reach them without
 * repeated lookups. A binding comes only from bind. bind can be called directly on a view that is
 * already inflated. The inflate overloads instead inflate R.layout.fragment_pay_result and pass
 * its root to bind. bind resolves all twelve child views up front and throws if any is absent, so
 * every public field of a returned binding is set and non-null. The fields are final, so a binding
 * stays tied to the one view tree it was built from.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belnofen.design.R;
import com.belnofen.design.infra.base.ui.components.SettingItemLayout;

public final class FragmentPayResultBinding implements ViewBinding {
  /**
   * The layout root, exposed through getRoot. bind casts it to ConstraintLayout, so a layout with
   * a different root type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivPayResult;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final SettingItemLayout slOrderNo;

  @NonNull
  public final SettingItemLayout slPayType;

  @NonNull
  public final TextView tvBackPage;

  @NonNull
  public final TextView tvGoDetail;

  @NonNull
  public final TextView tvPayResult;

  @NonNull
  public final TextView tvPayResultTips;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewLineCreateTime;

  /**
   * Private so that bind is the only way to get an instance. It stores each view as given without
   * checks, relying on bind having already rejected nulls.
   */
  private FragmentPayResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTitle, @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatImageView ivPayResult, @NonNull LinearLayout llContent,
      @NonNull SettingItemLayout slOrderNo, @NonNull SettingItemLayout slPayType,
      @NonNull TextView tvBackPage, @NonNull TextView tvGoDetail, @NonNull TextView tvPayResult,
      @NonNull TextView tvPayResultTips, @NonNull TextView tvTitle,
      @NonNull View viewLineCreateTime) {
    this.rootView = rootView;
    this.clTitle = clTitle;
    this.ivBack = ivBack;
    this.ivPayResult = ivPayResult;
    this.llContent = llContent;
    this.slOrderNo = slOrderNo;
    this.slPayType = slPayType;
    this.tvBackPage = tvBackPage;
    this.tvGoDetail = tvGoDetail;
    this.tvPayResult = tvPayResult;
    this.tvPayResultTips = tvPayResultTips;
    this.tvTitle = tvTitle;
    this.viewLineCreateTime = viewLineCreateTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_* attributes have no container to build layout
   * params from and nothing is attached. The caller must add getRoot() itself.
   */
  @NonNull
  public static FragmentPayResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPayResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, even when attaching, so that inflate returns the layout root
    // rather than the parent. Passing parent still lets the inflater build layout params for the
    // root from parent's type.
    View root = inflater.inflate(R.layout.fragment_pay_result, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPayResultBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in this fixed order and stop at the first null. If both tv_go_detail and
    // tv_title are absent, id holds R.id.tv_go_detail when the block is left, and only that name
    // is reported.
    missingId: {
      id = R.id.cl_title;
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_pay_result;
      AppCompatImageView ivPayResult = ViewBindings.findChildViewById(rootView, id);
      if (ivPayResult == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.sl_order_no;
      SettingItemLayout slOrderNo = ViewBindings.findChildViewById(rootView, id);
      if (slOrderNo == null) {
        break missingId;
      }

      id = R.id.sl_pay_type;
      SettingItemLayout slPayType = ViewBindings.findChildViewById(rootView, id);
      if (slPayType == null) {
        break missingId;
      }

      id = R.id.tv_back_page;
      TextView tvBackPage = ViewBindings.findChildViewById(rootView, id);
      if (tvBackPage == null) {
        break missingId;
      }

      id = R.id.tv_go_detail;
      TextView tvGoDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvGoDetail == null) {
        break missingId;
      }

      id = R.id.tv_pay_result;
      TextView tvPayResult = ViewBindings.findChildViewById(rootView, id);
      if (tvPayResult == null) {
        break missingId;
      }

      id = R.id.tv_pay_result_tips;
      TextView tvPayResultTips = ViewBindings.findChildViewById(rootView, id);
      if (tvPayResultTips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_line_create_time;
      View viewLineCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (viewLineCreateTime == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null.
      return new FragmentPayResultBinding((ConstraintLayout) rootView, clTitle, ivBack, ivPayResult,
          llContent, slOrderNo, slPayType, tvBackPage, tvGoDetail, tvPayResult, tvPayResultTips,
          tvTitle, viewLineCreateTime);
    }
    // Turns the numeric id into its resource name, in package:type/entry form, so the message
    // names the view. The exception is thrown instead of returning a partly filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
