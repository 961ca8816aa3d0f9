/*
 * Wraps the item_switch_account layout in an object whose final fields hold the root and five
 * child views: an image, a RoundedImageView and three text views. The inflate overloads build the
 * tree and pass it to bind; bind resolves every child by ID, casts the root to ConstraintLayout
 * and only then calls the private constructor, so a returned binding never holds a null view.
 */
package com.belnofen.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belnofen.design.R;
import com.belnofen.design.infra.base.ui.components.roundedimageview.RoundedImageView;

public final class ItemSwitchAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivCurrentAccountTag;

  @NonNull
  public final RoundedImageView rivAvatar;

  @NonNull
  public final AppCompatTextView tvAccountPhone;

  @NonNull
  public final AppCompatTextView tvAccountType;

  @NonNull
  public final AppCompatTextView tvUserName;

  private ItemSwitchAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivCurrentAccountTag, @NonNull RoundedImageView rivAvatar,
      @NonNull AppCompatTextView tvAccountPhone, @NonNull AppCompatTextView tvAccountType,
      @NonNull AppCompatTextView tvUserName) {
    this.rootView = rootView;
    this.ivCurrentAccountTag = ivCurrentAccountTag;
    this.rivAvatar = rivAvatar;
    this.tvAccountPhone = tvAccountPhone;
    this.tvAccountType = tvAccountType;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSwitchAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build the root's layout params from, so layout_
    // attributes on the root tag are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSwitchAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_switch_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSwitchAccountBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    // Lookups run in this fixed order, so when several views are absent only the earliest one is
    // named; with both riv_avatar and tv_user_name missing, the message names riv_avatar.
    missingId: {
      id = R.id.iv_current_account_tag;
      AppCompatImageView ivCurrentAccountTag = ViewBindings.findChildViewById(rootView, id);
      if (ivCurrentAccountTag == null) {
        break missingId;
      }

      id = R.id.riv_avatar;
      RoundedImageView rivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_account_phone;
      AppCompatTextView tvAccountPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountPhone == null) {
        break missingId;
      }

      id = R.id.tv_account_type;
      AppCompatTextView tvAccountType = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountType == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      AppCompatTextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // The root cast happens only after all five children are found, and throws
      // ClassCastException if the layout's root is not a ConstraintLayout.
      return new ItemSwitchAccountBinding((ConstraintLayout) rootView, ivCurrentAccountTag,
          rivAvatar, tvAccountPhone, tvAccountType, tvUserName);
    }
    // getResourceName turns the integer ID left by the break into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
