/*
 * Binds the views of the fragment_wechat_bind_phone layout, a form with a title bar, two inputs
 * and text actions under a LinearLayout root. inflate creates the tree and forwards it to bind.
 * bind fetches each of seven child views by ID, records the ID before each fetch, and throws
 * naming the first one that is absent. The root has no field of its own and is reachable only
 * through getRoot.
 */
package com.belnofen.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belnofen.design.R;
import com.belnofen.design.infra.base.ui.components.SearchEditText;
import com.belnofen.design.infra.base.ui.components.roundedimageview.RoundedImageView;

public final class FragmentWechatBindPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final AppCompatEditText etPhone;

  /**
   * Declared with the project's SearchEditText type rather than a platform edit text, so the
   * layout's et_verify_code view must be that class or bind throws ClassCastException.
   */
  @NonNull
  public final SearchEditText etVerifyCode;

  @NonNull
  public final AppCompatImageView ivBack;

  /**
   * Although named like the image views, this is a RoundedImageView, and the layout's iv_logo view
   * must be one for bind to succeed.
   */
  @NonNull
  public final RoundedImageView ivLogo;

  @NonNull
  public final TextView tvBind;

  @NonNull
  public final TextView tvGetVerifyCode;

  private FragmentWechatBindPhoneBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clTitle, @NonNull AppCompatEditText etPhone,
      @NonNull SearchEditText etVerifyCode, @NonNull AppCompatImageView ivBack,
      @NonNull RoundedImageView ivLogo, @NonNull TextView tvBind,
      @NonNull TextView tvGetVerifyCode) {
    this.rootView = rootView;
    this.clTitle = clTitle;
    this.etPhone = etPhone;
    this.etVerifyCode = etVerifyCode;
    this.ivBack = ivBack;
    this.ivLogo = ivLogo;
    this.tvBind = tvBind;
    this.tvGetVerifyCode = tvGetVerifyCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWechatBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWechatBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root, so bind receives the LinearLayout
    // itself. A null parent together with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.fragment_wechat_bind_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWechatBindPhoneBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // The root is not cast until the constructor call, so a root of the wrong type passes all
    // seven lookups and only then throws ClassCastException.
    missingId: {
      id = R.id.cl_title;
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.et_phone;
      AppCompatEditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.et_verify_code;
      SearchEditText etVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (etVerifyCode == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      RoundedImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tv_bind;
      TextView tvBind = ViewBindings.findChildViewById(rootView, id);
      if (tvBind == null) {
        break missingId;
      }

      id = R.id.tv_get_verify_code;
      TextView tvGetVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGetVerifyCode == null) {
        break missingId;
      }

      return new FragmentWechatBindPhoneBinding((LinearLayout) rootView, clTitle, etPhone,
          etVerifyCode, ivBack, ivLogo, tvBind, tvGetVerifyCode);
    }
    // Only reached through a break, so id holds the first missing view's ID. For example, with
    // et_phone absent the lookups stop there, and the message names et_phone even if later views
    // are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
