/*
 * Holds typed references to the eleven required children of the dialog_buy_work_cer layout, whose
 * root is a LinearLayout: two MaterialCheckBoxes, one image, four LinearLayouts and four text
 * views. Both inflate overloads inflate the layout and hand its root to bind. bind finds each
 * child by id in a fixed order and either builds the binding or throws, naming the first id it
 * could not find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.belnofen.design.R;

/**
 * Inflated binding class for layout: dialog_buy_work_cer
 */
public final class DialogBuyWorkCerBinding implements ViewBinding {
  /**
   * The root is kept private and returned by getRoot, which narrows the ViewBinding return type to
   * LinearLayout so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCheckBox cbAliPay;

  @NonNull
  public final MaterialCheckBox cbWechatPay;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final LinearLayout llAliPay;

  @NonNull
  public final LinearLayout llOption;

  @NonNull
  public final LinearLayout llPayType;

  @NonNull
  public final LinearLayout llWechatPay;

  @NonNull
  public final AppCompatTextView tvGenerate1;

  @NonNull
  public final AppCompatTextView tvGenerate2;

  @NonNull
  public final AppCompatTextView tvTips;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private and called only from bind after all eleven lookups succeed, so every public field is
   * non-null for the life of the object.
   */
  private DialogBuyWorkCerBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCheckBox cbAliPay, @NonNull MaterialCheckBox cbWechatPay,
      @NonNull AppCompatImageView ivClose, @NonNull LinearLayout llAliPay,
      @NonNull LinearLayout llOption, @NonNull LinearLayout llPayType,
      @NonNull LinearLayout llWechatPay, @NonNull AppCompatTextView tvGenerate1,
      @NonNull AppCompatTextView tvGenerate2, @NonNull AppCompatTextView tvTips,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.cbAliPay = cbAliPay;
    this.cbWechatPay = cbWechatPay;
    this.ivClose = ivClose;
    this.llAliPay = llAliPay;
    this.llOption = llOption;
    this.llPayType = llPayType;
    this.llWechatPay = llWechatPay;
    this.tvGenerate1 = tvGenerate1;
    this.tvGenerate2 = tvGenerate2;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBuyWorkCerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater drops the root's XML layout params and does not attach the
    // view, so the caller must place the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBuyWorkCerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed so the inflater returns the layout root, not the parent; attaching happens
    // separately, and attachToParent true requires a non-null parent because addView is called on
    // it.
    View root = inflater.inflate(R.layout.dialog_buy_work_cer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBuyWorkCerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each lookup sets id before searching, so after a break id still holds the failing view's id;
    // with both checkboxes present but iv_close absent, the message names iv_close and the later
    // ids are never checked.
    missingId: {
      id = R.id.cb_ali_pay;
      MaterialCheckBox cbAliPay = ViewBindings.findChildViewById(rootView, id);
      if (cbAliPay == null) {
        break missingId;
      }

      id = R.id.cb_wechat_pay;
      MaterialCheckBox cbWechatPay = ViewBindings.findChildViewById(rootView, id);
      if (cbWechatPay == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_ali_pay;
      LinearLayout llAliPay = ViewBindings.findChildViewById(rootView, id);
      if (llAliPay == null) {
        break missingId;
      }

      id = R.id.ll_option;
      LinearLayout llOption = ViewBindings.findChildViewById(rootView, id);
      if (llOption == null) {
        break missingId;
      }

      id = R.id.ll_pay_type;
      LinearLayout llPayType = ViewBindings.findChildViewById(rootView, id);
      if (llPayType == null) {
        break missingId;
      }

      id = R.id.ll_wechat_pay;
      LinearLayout llWechatPay = ViewBindings.findChildViewById(rootView, id);
      if (llWechatPay == null) {
        break missingId;
      }

      id = R.id.tv_generate1;
      AppCompatTextView tvGenerate1 = ViewBindings.findChildViewById(rootView, id);
      if (tvGenerate1 == null) {
        break missingId;
      }

      id = R.id.tv_generate2;
      AppCompatTextView tvGenerate2 = ViewBindings.findChildViewById(rootView, id);
      if (tvGenerate2 == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      AppCompatTextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout; another root type throws
      // ClassCastException instead of the missing-view error.
      return new DialogBuyWorkCerBinding((LinearLayout) rootView, cbAliPay, cbWechatPay, ivClose,
          llAliPay, llOption, llPayType, llWechatPay, tvGenerate1, tvGenerate2, tvTips, tvTitle);
    }
    // The name has the package:type/entry form, such as com.belnofen.design:id/tv_tips.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
