/*
 * Gives typed access to the views of the fragment_bind_phone layout, whose root is a
 * ConstraintLayout. Both inflate overloads build the tree and pass its root to bind, which can
 * also be called on an existing tree. bind resolves twelve views in a fixed order and throws on
 * the first one not found, naming it. Otherwise it builds the binding through the private
 * constructor, whose final fields then always refer to views under getRoot.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belnofen.design.R;
import com.belnofen.design.infra.base.ui.components.SearchEditText;

/**
 * Only bind creates instances, and only after every required view was found.
 */
public final class FragmentBindPhoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final AppCompatEditText etPhone;

  @NonNull
  public final SearchEditText etVerifyCode;

  @NonNull
  public final SearchEditText etVerifyCodeOld;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final LinearLayout llBindNew;

  @NonNull
  public final LinearLayout llVerifyOld;

  @NonNull
  public final TextView tvBind;

  @NonNull
  public final TextView tvGetVerifyCode;

  @NonNull
  public final TextView tvGetVerifyCodeOld;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final AppCompatTextView tvOldPhone;

  /**
   * Plain assignment; bind has already checked every argument against null.
   */
  private FragmentBindPhoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTitle, @NonNull AppCompatEditText etPhone,
      @NonNull SearchEditText etVerifyCode, @NonNull SearchEditText etVerifyCodeOld,
      @NonNull AppCompatImageView ivBack, @NonNull LinearLayout llBindNew,
      @NonNull LinearLayout llVerifyOld, @NonNull TextView tvBind, @NonNull TextView tvGetVerifyCode,
      @NonNull TextView tvGetVerifyCodeOld, @NonNull TextView tvNext,
      @NonNull AppCompatTextView tvOldPhone) {
    this.rootView = rootView;
    this.clTitle = clTitle;
    this.etPhone = etPhone;
    this.etVerifyCode = etVerifyCode;
    this.etVerifyCodeOld = etVerifyCodeOld;
    this.ivBack = ivBack;
    this.llBindNew = llBindNew;
    this.llVerifyOld = llVerifyOld;
    this.tvBind = tvBind;
    this.tvGetVerifyCode = tvGetVerifyCode;
    this.tvGetVerifyCodeOld = tvGetVerifyCodeOld;
    this.tvNext = tvNext;
    this.tvOldPhone = tvOldPhone;
  }

  /**
   * The return type is narrowed to ConstraintLayout, matching the cast bind applies to the root.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument form with a null parent and attachToParent false.
   */
  @NonNull
  public static FragmentBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed here is always false, so the returned view is the layout root and
    // never the parent; a non-null parent only shapes the root's LayoutParams.
    View root = inflater.inflate(R.layout.fragment_bind_phone, parent, false);
    // Attaching is done here instead, which means a true attachToParent with a null parent fails
    // on this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds the twelve ids; the root must also be a ConstraintLayout
   * for the final cast to succeed.
   */
  @NonNull
  public static FragmentBindPhoneBinding bind(@NonNull View rootView) {
    // Every view is required; the first one not found is reported by its resource name.
    int id;
    // A break from this block skips the return and falls through to the throw, so the two exits
    // are a full binding or an exception.
    missingId: {
      // Each step writes id first, so after a break it names the failed lookup; if cl_title and
      // et_phone exist but et_verify_code does not, the error names et_verify_code and the nine
      // views after it go unchecked.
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

      id = R.id.et_verify_code_old;
      SearchEditText etVerifyCodeOld = ViewBindings.findChildViewById(rootView, id);
      if (etVerifyCodeOld == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_bind_new;
      LinearLayout llBindNew = ViewBindings.findChildViewById(rootView, id);
      if (llBindNew == null) {
        break missingId;
      }

      id = R.id.ll_verify_old;
      LinearLayout llVerifyOld = ViewBindings.findChildViewById(rootView, id);
      if (llVerifyOld == null) {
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

      id = R.id.tv_get_verify_code_old;
      TextView tvGetVerifyCodeOld = ViewBindings.findChildViewById(rootView, id);
      if (tvGetVerifyCodeOld == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_old_phone;
      AppCompatTextView tvOldPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvOldPhone == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout gets past every lookup and fails only here, with
      // ClassCastException.
      return new FragmentBindPhoneBinding((ConstraintLayout) rootView, clTitle, etPhone,
          etVerifyCode, etVerifyCodeOld, ivBack, llBindNew, llVerifyOld, tvBind, tvGetVerifyCode,
          tvGetVerifyCodeOld, tvNext, tvOldPhone);
    }
    // The numeric id is resolved to its package:type/entry name so the message can be matched to
    // the layout file.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
