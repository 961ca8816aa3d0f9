/*
 * Binds the fragment_account_management layout. Its LinearLayout root holds a ConstraintLayout, an
 * image view, four SettingItemLayout rows and a TextView. inflate builds the view tree and always
 * passes it to bind; bind can also be called on an existing tree. bind resolves the seven ids one
 * after another. The first null lookup ends the labeled block with id set to that view's id, which
 * is then reported by resource name in a NullPointerException. Only a complete set of views
 * reaches the private constructor.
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

public final class FragmentAccountManagementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final AppCompatImageView ivBack;

  /**
   * The four SettingItemLayout fields share one type, so a swapped argument in the constructor
   * call would pass type checks. Each field is tied to its view only by the id bind used.
   */
  @NonNull
  public final SettingItemLayout slCancelAccount;

  @NonNull
  public final SettingItemLayout slEditUserInfo;

  @NonNull
  public final SettingItemLayout slPhoneNumber;

  @NonNull
  public final SettingItemLayout slWechatBind;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, which supplies the views in the same order it
   * looked them up.
   */
  private FragmentAccountManagementBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clTitle, @NonNull AppCompatImageView ivBack,
      @NonNull SettingItemLayout slCancelAccount, @NonNull SettingItemLayout slEditUserInfo,
      @NonNull SettingItemLayout slPhoneNumber, @NonNull SettingItemLayout slWechatBind,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clTitle = clTitle;
    this.ivBack = ivBack;
    this.slCancelAccount = slCancelAccount;
    this.slEditUserInfo = slEditUserInfo;
    this.slPhoneNumber = slPhoneNumber;
    this.slWechatBind = slWechatBind;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountManagementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as the LinearLayout root; the parent
    // only affects layout parameters.
    View root = inflater.inflate(R.layout.fragment_account_management, parent, false);
    // A null parent combined with attachToParent true fails here with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountManagementBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in alphabetical order by id, matching the constructor. The order decides which
      // id is reported when several are missing: if both sl_phone_number and tv_title are absent,
      // only sl_phone_number is named.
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

      id = R.id.sl_cancel_account;
      SettingItemLayout slCancelAccount = ViewBindings.findChildViewById(rootView, id);
      if (slCancelAccount == null) {
        break missingId;
      }

      id = R.id.sl_edit_user_info;
      SettingItemLayout slEditUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (slEditUserInfo == null) {
        break missingId;
      }

      id = R.id.sl_phone_number;
      SettingItemLayout slPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (slPhoneNumber == null) {
        break missingId;
      }

      id = R.id.sl_wechat_bind;
      SettingItemLayout slWechatBind = ViewBindings.findChildViewById(rootView, id);
      if (slWechatBind == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the root passed to bind is a LinearLayout. Any other view type raises
      // ClassCastException here, even though all seven lookups succeeded.
      return new FragmentAccountManagementBinding((LinearLayout) rootView, clTitle, ivBack,
          slCancelAccount, slEditUserInfo, slPhoneNumber, slWechatBind, tvTitle);
    }
    // Only the id from the failed lookup reaches this line, because every successful path returns
    // inside the labeled block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
