/*
 * Binds the views of the fragment_default_login layout into one object that holds typed, final
 * references to them. Callers either inflate the layout through one of the two inflate methods or
 * pass an already inflated root to bind, and both paths end in bind. bind looks up all twelve
 * child views by id, then either builds the instance or throws with the name of the first id it
 * could not find. Once the object is built its references never change, and getRoot returns the
 * ConstraintLayout at the top of the tree.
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

import com.google.android.material.checkbox.MaterialCheckBox;
import com.belnofen.design.R;
import com.belnofen.design.infra.base.ui.components.SearchEditText;

public final class FragmentDefaultLoginBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot; it is the view passed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout cardInputPhone;

  @NonNull
  public final LinearLayout cardVerifyCode;

  @NonNull
  public final MaterialCheckBox cbAgreement;

  @NonNull
  public final SearchEditText etPhone;

  @NonNull
  public final SearchEditText etVerifyCode;

  @NonNull
  public final AppCompatImageView ivBrandLogo;

  @NonNull
  public final AppCompatImageView ivPlaceholder;

  @NonNull
  public final LinearLayout llWechatLogin;

  @NonNull
  public final AppCompatTextView tvAgreement;

  @NonNull
  public final AppCompatTextView tvGetVerifyCode;

  @NonNull
  public final AppCompatTextView tvLogin;

  /**
   * Typed as plain View, so any widget class under view_debug satisfies the lookup in bind.
   */
  @NonNull
  public final View viewDebug;

  /**
   * Private, so instances come only from bind, and only after every reference has been checked for
   * null.
   */
  private FragmentDefaultLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout cardInputPhone, @NonNull LinearLayout cardVerifyCode,
      @NonNull MaterialCheckBox cbAgreement, @NonNull SearchEditText etPhone,
      @NonNull SearchEditText etVerifyCode, @NonNull AppCompatImageView ivBrandLogo,
      @NonNull AppCompatImageView ivPlaceholder, @NonNull LinearLayout llWechatLogin,
      @NonNull AppCompatTextView tvAgreement, @NonNull AppCompatTextView tvGetVerifyCode,
      @NonNull AppCompatTextView tvLogin, @NonNull View viewDebug) {
    this.rootView = rootView;
    this.cardInputPhone = cardInputPhone;
    this.cardVerifyCode = cardVerifyCode;
    this.cbAgreement = cbAgreement;
    this.etPhone = etPhone;
    this.etVerifyCode = etVerifyCode;
    this.ivBrandLogo = ivBrandLogo;
    this.ivPlaceholder = ivPlaceholder;
    this.llWechatLogin = llWechatLogin;
    this.tvAgreement = tvAgreement;
    this.tvGetVerifyCode = tvGetVerifyCode;
    this.tvLogin = tvLogin;
    this.viewDebug = viewDebug;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDefaultLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, which leaves the caller to add the returned
    // root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDefaultLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false, so the inflater can build layout params for
    // that parent without adding the view to it. The explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.fragment_default_login, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is bound whether or not it was attached, so the returned object is the same in both
    // cases.
    return bind(root);
  }

  @NonNull
  public static FragmentDefaultLoginBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id whose lookup
    // failed.
    int id;
    // Each break skips the rest of the block, including the return, and lands on the error path
    // below; the block can only finish normally through that return.
    missingId: {
      id = R.id.card_input_phone;
      // findChildViewById returns null when no view with this id is found under rootView, and the
      // null sends control to the error path.
      LinearLayout cardInputPhone = ViewBindings.findChildViewById(rootView, id);
      if (cardInputPhone == null) {
        break missingId;
      }

      id = R.id.card_verify_code;
      LinearLayout cardVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (cardVerifyCode == null) {
        break missingId;
      }

      id = R.id.cb_agreement;
      MaterialCheckBox cbAgreement = ViewBindings.findChildViewById(rootView, id);
      if (cbAgreement == null) {
        break missingId;
      }

      id = R.id.et_phone;
      SearchEditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.et_verify_code;
      SearchEditText etVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (etVerifyCode == null) {
        break missingId;
      }

      id = R.id.iv_brand_logo;
      AppCompatImageView ivBrandLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivBrandLogo == null) {
        break missingId;
      }

      id = R.id.iv_placeholder;
      AppCompatImageView ivPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (ivPlaceholder == null) {
        break missingId;
      }

      id = R.id.ll_wechat_login;
      LinearLayout llWechatLogin = ViewBindings.findChildViewById(rootView, id);
      if (llWechatLogin == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      AppCompatTextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tv_get_verify_code;
      AppCompatTextView tvGetVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGetVerifyCode == null) {
        break missingId;
      }

      id = R.id.tv_login;
      AppCompatTextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.view_debug;
      View viewDebug = ViewBindings.findChildViewById(rootView, id);
      if (viewDebug == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, even when all
      // twelve children were found.
      return new FragmentDefaultLoginBinding((ConstraintLayout) rootView, cardInputPhone,
          cardVerifyCode, cbAgreement, etPhone, etVerifyCode, ivBrandLogo, ivPlaceholder,
          llWechatLogin, tvAgreement, tvGetVerifyCode, tvLogin, viewDebug);
    }
    // Example: if card_input_phone is found but card_verify_code is not, id still holds
    // R.id.card_verify_code here, and getResourceName gives a name of the form
    // package:id/card_verify_code for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id in check order is named, even if several views are absent, and
    // bind never returns null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
