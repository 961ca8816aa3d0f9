/*
 * Gives typed access to the fragment_settings layout, whose LinearLayout root contains a
 * ConstraintLayout, an image view, eleven SettingItemLayout rows, a TextView and three plain
 * Views. Both inflate overloads produce the root and pass it to bind. bind resolves seventeen
 * views by id, in alphabetical order of the ids. It either builds the binding through the private
 * constructor or, at the first id it cannot find, throws a NullPointerException naming that id.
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
 * Every public field is final and set once, so a binding keeps pointing at the views it was built
 * from; inflating the layout again needs a new binding.
 */
public final class FragmentSettingsBinding implements ViewBinding {
  /**
   * Returned by getRoot, narrowed to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final SettingItemLayout slAccountManage;

  @NonNull
  public final SettingItemLayout slCheckUpdate;

  @NonNull
  public final SettingItemLayout slClearCache;

  @NonNull
  public final SettingItemLayout slCrowdfunding;

  @NonNull
  public final SettingItemLayout slFeedback;

  @NonNull
  public final SettingItemLayout slLoginOut;

  @NonNull
  public final SettingItemLayout slPrivacyPolicy;

  @NonNull
  public final SettingItemLayout slServiceAgreement;

  @NonNull
  public final SettingItemLayout slShareApp;

  @NonNull
  public final SettingItemLayout slSwitchAccount;

  @NonNull
  public final SettingItemLayout slTeamManage;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as plain View, so only View methods such as setVisibility are usable without a cast.
   */
  @NonNull
  public final View viewLineCrowdfunding;

  @NonNull
  public final View viewLineShapeApp;

  @NonNull
  public final View viewLineTeamManage;

  /**
   * Private, so instances exist only after bind has found every view; the eighteen arguments are
   * stored without further checks.
   */
  private FragmentSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clTitle, @NonNull AppCompatImageView ivBack,
      @NonNull SettingItemLayout slAccountManage, @NonNull SettingItemLayout slCheckUpdate,
      @NonNull SettingItemLayout slClearCache, @NonNull SettingItemLayout slCrowdfunding,
      @NonNull SettingItemLayout slFeedback, @NonNull SettingItemLayout slLoginOut,
      @NonNull SettingItemLayout slPrivacyPolicy, @NonNull SettingItemLayout slServiceAgreement,
      @NonNull SettingItemLayout slShareApp, @NonNull SettingItemLayout slSwitchAccount,
      @NonNull SettingItemLayout slTeamManage, @NonNull TextView tvTitle,
      @NonNull View viewLineCrowdfunding, @NonNull View viewLineShapeApp,
      @NonNull View viewLineTeamManage) {
    this.rootView = rootView;
    this.clTitle = clTitle;
    this.ivBack = ivBack;
    this.slAccountManage = slAccountManage;
    this.slCheckUpdate = slCheckUpdate;
    this.slClearCache = slClearCache;
    this.slCrowdfunding = slCrowdfunding;
    this.slFeedback = slFeedback;
    this.slLoginOut = slLoginOut;
    this.slPrivacyPolicy = slPrivacyPolicy;
    this.slServiceAgreement = slServiceAgreement;
    this.slShareApp = slShareApp;
    this.slSwitchAccount = slSwitchAccount;
    this.slTeamManage = slTeamManage;
    this.tvTitle = tvTitle;
    this.viewLineCrowdfunding = viewLineCrowdfunding;
    this.viewLineShapeApp = viewLineShapeApp;
    this.viewLineTeamManage = viewLineTeamManage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent; the returned root has no container layout parameters and must be
   * attached by the caller.
   */
  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing a parent with attachToParent false still lets the inflater make layout parameters for
   * that parent, while leaving the root detached. Passing true adds the root through addView,
   * which needs a non-null parent.
   */
  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run from cl_title to view_line_team_manage. Only after all seventeen succeed is the
   * root cast to LinearLayout, so a wrong root type shows up as ClassCastException, not as a
   * missing id.
   */
  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Each failed lookup breaks to the code after this block; the normal exit is the return inside
    // it.
    missingId: {
      // id is overwritten before every lookup, so after a break it names the view that failed.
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

      id = R.id.sl_account_manage;
      SettingItemLayout slAccountManage = ViewBindings.findChildViewById(rootView, id);
      if (slAccountManage == null) {
        break missingId;
      }

      id = R.id.sl_check_update;
      SettingItemLayout slCheckUpdate = ViewBindings.findChildViewById(rootView, id);
      if (slCheckUpdate == null) {
        break missingId;
      }

      id = R.id.sl_clear_cache;
      SettingItemLayout slClearCache = ViewBindings.findChildViewById(rootView, id);
      if (slClearCache == null) {
        break missingId;
      }

      id = R.id.sl_crowdfunding;
      SettingItemLayout slCrowdfunding = ViewBindings.findChildViewById(rootView, id);
      if (slCrowdfunding == null) {
        break missingId;
      }

      id = R.id.sl_feedback;
      SettingItemLayout slFeedback = ViewBindings.findChildViewById(rootView, id);
      if (slFeedback == null) {
        break missingId;
      }

      id = R.id.sl_login_out;
      SettingItemLayout slLoginOut = ViewBindings.findChildViewById(rootView, id);
      if (slLoginOut == null) {
        break missingId;
      }

      id = R.id.sl_privacy_policy;
      SettingItemLayout slPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (slPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.sl_service_agreement;
      SettingItemLayout slServiceAgreement = ViewBindings.findChildViewById(rootView, id);
      if (slServiceAgreement == null) {
        break missingId;
      }

      id = R.id.sl_share_app;
      SettingItemLayout slShareApp = ViewBindings.findChildViewById(rootView, id);
      if (slShareApp == null) {
        break missingId;
      }

      id = R.id.sl_switch_account;
      SettingItemLayout slSwitchAccount = ViewBindings.findChildViewById(rootView, id);
      if (slSwitchAccount == null) {
        break missingId;
      }

      id = R.id.sl_team_manage;
      SettingItemLayout slTeamManage = ViewBindings.findChildViewById(rootView, id);
      if (slTeamManage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The three plain View lookups come last. For example, a layout lacking
      // view_line_crowdfunding and sl_feedback reports sl_feedback, since that check runs earlier.
      id = R.id.view_line_crowdfunding;
      View viewLineCrowdfunding = ViewBindings.findChildViewById(rootView, id);
      if (viewLineCrowdfunding == null) {
        break missingId;
      }

      id = R.id.view_line_shape_app;
      View viewLineShapeApp = ViewBindings.findChildViewById(rootView, id);
      if (viewLineShapeApp == null) {
        break missingId;
      }

      id = R.id.view_line_team_manage;
      View viewLineTeamManage = ViewBindings.findChildViewById(rootView, id);
      if (viewLineTeamManage == null) {
        break missingId;
      }

      // The root is cast here, not earlier, so every required view has been found by the time the
      // root type is tested.
      return new FragmentSettingsBinding((LinearLayout) rootView, clTitle, ivBack, slAccountManage,
          slCheckUpdate, slClearCache, slCrowdfunding, slFeedback, slLoginOut, slPrivacyPolicy,
          slServiceAgreement, slShareApp, slSwitchAccount, slTeamManage, tvTitle,
          viewLineCrowdfunding, viewLineShapeApp, viewLineTeamManage);
    }
    // getResourceName converts the failing numeric id into its package:type/entry form for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
