/*
 * Holds typed references to the views of the fragment_personal_profile layout, whose root is a
 * LinearLayout. Both inflate overloads inflate that layout and hand the new root to bind, which
 * looks up eleven child views by id in a fixed order and passes them, with the root, to the
 * private constructor. bind can also be called on its own with a root that is already inflated. If
 * any child id is absent, no object is built and a NullPointerException naming that id is thrown,
 * so every binding that exists has all its fields set.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belnofen.design.R;
import com.belnofen.design.infra.base.ui.components.SettingItemLayout;
import com.belnofen.design.infra.base.ui.components.roundedimageview.RoundedImageView;

public final class FragmentPersonalProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final AppCompatEditText etNickName;

  @NonNull
  public final AppCompatEditText etSignature;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final LinearLayout llAvatar;

  @NonNull
  public final RoundedImageView rivUserAvatar;

  @NonNull
  public final NestedScrollView scrollContent;

  @NonNull
  public final SettingItemLayout slAddress;

  @NonNull
  public final SettingItemLayout slBirthday;

  @NonNull
  public final SettingItemLayout slSex;

  @NonNull
  public final TextView tvSaveChange;

  /**
   * Private so that instances come only from bind, which has already checked every argument
   * against null.
   */
  private FragmentPersonalProfileBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clTitle, @NonNull AppCompatEditText etNickName,
      @NonNull AppCompatEditText etSignature, @NonNull AppCompatImageView ivBack,
      @NonNull LinearLayout llAvatar, @NonNull RoundedImageView rivUserAvatar,
      @NonNull NestedScrollView scrollContent, @NonNull SettingItemLayout slAddress,
      @NonNull SettingItemLayout slBirthday, @NonNull SettingItemLayout slSex,
      @NonNull TextView tvSaveChange) {
    this.rootView = rootView;
    this.clTitle = clTitle;
    this.etNickName = etNickName;
    this.etSignature = etSignature;
    this.ivBack = ivBack;
    this.llAvatar = llAvatar;
    this.rivUserAvatar = rivUserAvatar;
    this.scrollContent = scrollContent;
    this.slAddress = slAddress;
    this.slBirthday = slBirthday;
    this.slSex = slSex;
    this.tvSaveChange = tvSaveChange;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPersonalProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPersonalProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can derive the root's layout
    // params from it without adding the root. Attaching is done separately below, so bind always
    // receives the layout root rather than the parent that an attaching inflate would return.
    View root = inflater.inflate(R.layout.fragment_personal_profile, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPersonalProfileBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The ids are tried from top to bottom, and id is assigned before each lookup, so on a break
      // it still holds the id that failed. For example, if sl_birthday is absent, sl_sex and
      // tv_save_change are never looked up and the message names sl_birthday.
      id = R.id.cl_title;
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.et_nick_name;
      AppCompatEditText etNickName = ViewBindings.findChildViewById(rootView, id);
      if (etNickName == null) {
        break missingId;
      }

      id = R.id.et_signature;
      AppCompatEditText etSignature = ViewBindings.findChildViewById(rootView, id);
      if (etSignature == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_avatar;
      LinearLayout llAvatar = ViewBindings.findChildViewById(rootView, id);
      if (llAvatar == null) {
        break missingId;
      }

      id = R.id.riv_user_avatar;
      RoundedImageView rivUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rivUserAvatar == null) {
        break missingId;
      }

      id = R.id.scroll_content;
      NestedScrollView scrollContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollContent == null) {
        break missingId;
      }

      id = R.id.sl_address;
      SettingItemLayout slAddress = ViewBindings.findChildViewById(rootView, id);
      if (slAddress == null) {
        break missingId;
      }

      id = R.id.sl_birthday;
      SettingItemLayout slBirthday = ViewBindings.findChildViewById(rootView, id);
      if (slBirthday == null) {
        break missingId;
      }

      id = R.id.sl_sex;
      SettingItemLayout slSex = ViewBindings.findChildViewById(rootView, id);
      if (slSex == null) {
        break missingId;
      }

      id = R.id.tv_save_change;
      TextView tvSaveChange = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveChange == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all eleven lookups succeed, so a root of
      // another type that carries every id fails here with a ClassCastException instead of the
      // missing-view error.
      return new FragmentPersonalProfileBinding((LinearLayout) rootView, clTitle, etNickName,
          etSignature, ivBack, llAvatar, rivUserAvatar, scrollContent, slAddress, slBirthday, slSex,
          tvSaveChange);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full name in
    // package:id/entry form, so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, which keeps the @NonNull result of bind and of both
    // inflate overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
