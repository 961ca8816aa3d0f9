/*
 * Collects the views of the fragment_dev_info layout into one object rooted at a LinearLayout.
 * Both inflate overloads lead to bind, which resolves a title ConstraintLayout, a back image and
 * ten SettingItemLayout rows by id, in a fixed order. Construction succeeds only when all twelve
 * lookups return a view. Otherwise bind throws with the resource name of the first lookup that
 * failed.
 */
package com.belnofen.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belnofen.design.R;
import com.belnofen.design.infra.base.ui.components.SettingItemLayout;

public final class FragmentDevInfoBinding implements ViewBinding {
  /**
   * getRoot returns this typed as LinearLayout, which is narrower than the View declared by the
   * ViewBinding interface.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final AppCompatImageView ivBack;

  /**
   * If the view under sil_account_name has some other class, the assignment in bind fails with
   * ClassCastException instead of producing a null result.
   */
  @NonNull
  public final SettingItemLayout silAccountName;

  @NonNull
  public final SettingItemLayout silAndroidVersion;

  @NonNull
  public final SettingItemLayout silAppVersion;

  @NonNull
  public final SettingItemLayout silCpu;

  @NonNull
  public final SettingItemLayout silDeviceName;

  @NonNull
  public final SettingItemLayout silNetType;

  @NonNull
  public final SettingItemLayout silPhoneDisplay;

  @NonNull
  public final SettingItemLayout silPhoneModel;

  @NonNull
  public final SettingItemLayout silSysVersion;

  @NonNull
  public final SettingItemLayout silVersionChannel;

  /**
   * Reachable only from bind, so every argument has already passed its null check.
   */
  private FragmentDevInfoBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout clTitle,
      @NonNull AppCompatImageView ivBack, @NonNull SettingItemLayout silAccountName,
      @NonNull SettingItemLayout silAndroidVersion, @NonNull SettingItemLayout silAppVersion,
      @NonNull SettingItemLayout silCpu, @NonNull SettingItemLayout silDeviceName,
      @NonNull SettingItemLayout silNetType, @NonNull SettingItemLayout silPhoneDisplay,
      @NonNull SettingItemLayout silPhoneModel, @NonNull SettingItemLayout silSysVersion,
      @NonNull SettingItemLayout silVersionChannel) {
    this.rootView = rootView;
    this.clTitle = clTitle;
    this.ivBack = ivBack;
    this.silAccountName = silAccountName;
    this.silAndroidVersion = silAndroidVersion;
    this.silAppVersion = silAppVersion;
    this.silCpu = silCpu;
    this.silDeviceName = silDeviceName;
    this.silNetType = silNetType;
    this.silPhoneDisplay = silPhoneDisplay;
    this.silPhoneModel = silPhoneModel;
    this.silSysVersion = silSysVersion;
    this.silVersionChannel = silVersionChannel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDevInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDevInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached. The parent only supplies layout params, and
    // attachment, if asked for, happens in the next step.
    View root = inflater.inflate(R.layout.fragment_dev_info, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent; with a null parent this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDevInfoBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so the error path can name whichever view was
    // missing.
    int id;
    // Any failed lookup breaks out of this labeled block to the throw, skipping the remaining
    // lookups and the constructor.
    missingId: {
      // The lookups run top to bottom, so this order decides which id is reported when more than
      // one view is absent.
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

      id = R.id.sil_account_name;
      SettingItemLayout silAccountName = ViewBindings.findChildViewById(rootView, id);
      if (silAccountName == null) {
        break missingId;
      }

      id = R.id.sil_android_version;
      SettingItemLayout silAndroidVersion = ViewBindings.findChildViewById(rootView, id);
      if (silAndroidVersion == null) {
        break missingId;
      }

      id = R.id.sil_app_version;
      SettingItemLayout silAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (silAppVersion == null) {
        break missingId;
      }

      id = R.id.sil_cpu;
      SettingItemLayout silCpu = ViewBindings.findChildViewById(rootView, id);
      if (silCpu == null) {
        break missingId;
      }

      id = R.id.sil_device_name;
      SettingItemLayout silDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (silDeviceName == null) {
        break missingId;
      }

      id = R.id.sil_net_type;
      SettingItemLayout silNetType = ViewBindings.findChildViewById(rootView, id);
      if (silNetType == null) {
        break missingId;
      }

      id = R.id.sil_phone_display;
      SettingItemLayout silPhoneDisplay = ViewBindings.findChildViewById(rootView, id);
      if (silPhoneDisplay == null) {
        break missingId;
      }

      id = R.id.sil_phone_model;
      SettingItemLayout silPhoneModel = ViewBindings.findChildViewById(rootView, id);
      if (silPhoneModel == null) {
        break missingId;
      }

      id = R.id.sil_sys_version;
      SettingItemLayout silSysVersion = ViewBindings.findChildViewById(rootView, id);
      if (silSysVersion == null) {
        break missingId;
      }

      id = R.id.sil_version_channel;
      SettingItemLayout silVersionChannel = ViewBindings.findChildViewById(rootView, id);
      if (silVersionChannel == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout only here, so a root of another class fails with
      // ClassCastException after all twelve lookups have passed.
      return new FragmentDevInfoBinding((LinearLayout) rootView, clTitle, ivBack, silAccountName,
          silAndroidVersion, silAppVersion, silCpu, silDeviceName, silNetType, silPhoneDisplay,
          silPhoneModel, silSysVersion, silVersionChannel);
    }
    // Example: if every view is present except sil_cpu, the break leaves id equal to R.id.sil_cpu,
    // and the message ends in that resource name rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so callers of bind and inflate get either a fully populated
    // binding or this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
