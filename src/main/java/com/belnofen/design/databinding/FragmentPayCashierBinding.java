/*
 * Binds the fragment_pay_cashier layout in the same way. inflate builds the tree, bind finds each
 * required child by id, and the private constructor stores them in final public fields. The root
 * is a ConstraintLayout reached through getRoot. Construction succeeds only when all fourteen
 * children are present under that root, so callers can use every field without a null check.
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

/**
 * Instances come only from bind, reached directly or through inflate, because the constructor is
 * private.
 */
public final class FragmentPayCashierBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clPayInfo;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final LinearLayout llAgreement;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final SettingItemLayout slAliPay;

  @NonNull
  public final SettingItemLayout slWechatPay;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvPayMethod;

  @NonNull
  public final TextView tvPayNow;

  @NonNull
  public final TextView tvPayPrice;

  @NonNull
  public final TextView tvPriceUnit;

  @NonNull
  public final TextView tvTime;

  /**
   * Held as a plain View, so only View methods such as setVisibility are available through this
   * field without a cast.
   */
  @NonNull
  public final View viewPayTypeLine;

  /**
   * Stores the references without checking them. bind guarantees each one is non-null before
   * calling.
   */
  private FragmentPayCashierBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clPayInfo, @NonNull ConstraintLayout clTitle,
      @NonNull AppCompatImageView ivBack, @NonNull LinearLayout llAgreement,
      @NonNull LinearLayout llContent, @NonNull SettingItemLayout slAliPay,
      @NonNull SettingItemLayout slWechatPay, @NonNull TextView tvAgreement,
      @NonNull TextView tvPayMethod, @NonNull TextView tvPayNow, @NonNull TextView tvPayPrice,
      @NonNull TextView tvPriceUnit, @NonNull TextView tvTime, @NonNull View viewPayTypeLine) {
    this.rootView = rootView;
    this.clPayInfo = clPayInfo;
    this.clTitle = clTitle;
    this.ivBack = ivBack;
    this.llAgreement = llAgreement;
    this.llContent = llContent;
    this.slAliPay = slAliPay;
    this.slWechatPay = slWechatPay;
    this.tvAgreement = tvAgreement;
    this.tvPayMethod = tvPayMethod;
    this.tvPayNow = tvPayNow;
    this.tvPayPrice = tvPayPrice;
    this.tvPriceUnit = tvPriceUnit;
    this.tvTime = tvTime;
    this.viewPayTypeLine = viewPayTypeLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPayCashierBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so no parent-based layout params are applied. The caller must add
    // getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPayCashierBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false here. The parent, if given, only supplies layout params, and the
    // addView below does the attaching, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_pay_cashier, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPayCashierBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first one missing breaks out
    // with its id so the exception can name it.
    int id;
    // Lookups run in a fixed order. The id variable is updated before each one, so at a break it
    // names the first absent child.
    missingId: {
      id = R.id.cl_pay_info;
      ConstraintLayout clPayInfo = ViewBindings.findChildViewById(rootView, id);
      if (clPayInfo == null) {
        break missingId;
      }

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

      id = R.id.ll_agreement;
      LinearLayout llAgreement = ViewBindings.findChildViewById(rootView, id);
      if (llAgreement == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.sl_ali_pay;
      SettingItemLayout slAliPay = ViewBindings.findChildViewById(rootView, id);
      if (slAliPay == null) {
        break missingId;
      }

      id = R.id.sl_wechat_pay;
      SettingItemLayout slWechatPay = ViewBindings.findChildViewById(rootView, id);
      if (slWechatPay == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tv_pay_method;
      TextView tvPayMethod = ViewBindings.findChildViewById(rootView, id);
      if (tvPayMethod == null) {
        break missingId;
      }

      id = R.id.tv_pay_now;
      TextView tvPayNow = ViewBindings.findChildViewById(rootView, id);
      if (tvPayNow == null) {
        break missingId;
      }

      id = R.id.tv_pay_price;
      TextView tvPayPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPayPrice == null) {
        break missingId;
      }

      id = R.id.tv_price_unit;
      TextView tvPriceUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceUnit == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The lookup is untyped for this field, so any view class carrying this id is accepted.
      id = R.id.view_pay_type_line;
      View viewPayTypeLine = ViewBindings.findChildViewById(rootView, id);
      if (viewPayTypeLine == null) {
        break missingId;
      }

      // This point is reached only when all lookups succeeded. The cast requires the layout's root
      // element to be a ConstraintLayout, and otherwise throws a ClassCastException.
      return new FragmentPayCashierBinding((ConstraintLayout) rootView, clPayInfo, clTitle, ivBack,
          llAgreement, llContent, slAliPay, slWechatPay, tvAgreement, tvPayMethod, tvPayNow,
          tvPayPrice, tvPriceUnit, tvTime, viewPayTypeLine);
    }
    // Reached only through a break. The message gives the missing id's full resource name, for
    // example one ending in ":id/tv_pay_now".
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
