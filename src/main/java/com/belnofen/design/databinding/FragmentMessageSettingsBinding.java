/*
 * Wraps the fragment_message_settings layout, rooted at a LinearLayout, in a binding with nine
 * required child views, among them two TISwitch views. Both inflate overloads lead to bind, which
 * checks each id in field order and only then calls the private constructor, so every public field
 * of a returned binding is non-null. A failed lookup stops the search and raises a
 * NullPointerException that carries the missing id's resource name.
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

import com.belnofen.design.R;
import com.belnofen.design.infra.base.ui.components.TISwitch;

/**
 * Exposes the root through getRoot and each looked-up child as a public final field assigned once
 * in the constructor.
 */
public final class FragmentMessageSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final AppCompatImageView ivBack;

  /**
   * Looked up as a ConstraintLayout; a view of another type under ll_interaction_message would
   * make the assignment in bind fail with a ClassCastException.
   */
  @NonNull
  public final ConstraintLayout llInteractionMessage;

  @NonNull
  public final ConstraintLayout llLocalNotification;

  /**
   * Held as TISwitch, so the view declared under switch_interaction_message must be a TISwitch or
   * a subclass, or bind fails with a ClassCastException.
   */
  @NonNull
  public final TISwitch switchInteractionMessage;

  @NonNull
  public final TISwitch switchLocalNotification;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvTitleInteraction;

  private FragmentMessageSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clTitle, @NonNull AppCompatImageView ivBack,
      @NonNull ConstraintLayout llInteractionMessage, @NonNull ConstraintLayout llLocalNotification,
      @NonNull TISwitch switchInteractionMessage, @NonNull TISwitch switchLocalNotification,
      @NonNull AppCompatTextView tvDesc, @NonNull AppCompatTextView tvTitle,
      @NonNull AppCompatTextView tvTitleInteraction) {
    this.rootView = rootView;
    this.clTitle = clTitle;
    this.ivBack = ivBack;
    this.llInteractionMessage = llInteractionMessage;
    this.llLocalNotification = llLocalNotification;
    this.switchInteractionMessage = switchInteractionMessage;
    this.switchLocalNotification = switchLocalNotification;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
    this.tvTitleInteraction = tvTitleInteraction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessageSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false and adds root to parent itself only when asked. The binding
   * is built from root either way, so getRoot returns the inflated LinearLayout, not parent.
   */
  @NonNull
  public static FragmentMessageSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_message_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessageSettingsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is not found.
    int id;
    // Each null result breaks here with id still set to the id just tried. For example, a layout
    // lacking only tv_desc passes the first six lookups and exits with id equal to R.id.tv_desc,
    // so the message names tv_desc.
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

      id = R.id.ll_interaction_message;
      ConstraintLayout llInteractionMessage = ViewBindings.findChildViewById(rootView, id);
      if (llInteractionMessage == null) {
        break missingId;
      }

      id = R.id.ll_local_notification;
      ConstraintLayout llLocalNotification = ViewBindings.findChildViewById(rootView, id);
      if (llLocalNotification == null) {
        break missingId;
      }

      id = R.id.switch_interaction_message;
      TISwitch switchInteractionMessage = ViewBindings.findChildViewById(rootView, id);
      if (switchInteractionMessage == null) {
        break missingId;
      }

      id = R.id.switch_local_notification;
      TISwitch switchLocalNotification = ViewBindings.findChildViewById(rootView, id);
      if (switchLocalNotification == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_interaction;
      AppCompatTextView tvTitleInteraction = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleInteraction == null) {
        break missingId;
      }

      // Reached only after all nine checks pass; the cast makes a root that is not a LinearLayout
      // fail with a ClassCastException.
      return new FragmentMessageSettingsBinding((LinearLayout) rootView, clTitle, ivBack,
          llInteractionMessage, llLocalNotification, switchInteractionMessage,
          switchLocalNotification, tvDesc, tvTitle, tvTitleInteraction);
    }
    // getResourceName turns the integer id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
