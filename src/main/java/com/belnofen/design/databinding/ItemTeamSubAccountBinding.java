/*
 * Wraps the item_team_sub_account layout in an object whose final fields hold the root and ten
 * child views: two images, a LinearLayout, a RoundedImageView and six text views. Either inflate
 * overload builds the tree and passes it to bind, which resolves the children one by one and calls
 * the private constructor only after all ten are found. Callers reach each view through its public
 * field and the root through getRoot; the fields are final, so a binding never switches to another
 * tree.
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
import com.belnofen.design.infra.base.ui.components.roundedimageview.RoundedImageView;

public final class ItemTeamSubAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivDelete;

  @NonNull
  public final AppCompatImageView ivEdit;

  @NonNull
  public final LinearLayout llPoints;

  @NonNull
  public final RoundedImageView rivAvatar;

  @NonNull
  public final AppCompatTextView tvAccountPhone;

  @NonNull
  public final AppCompatTextView tvAllocatePoints;

  @NonNull
  public final AppCompatTextView tvAvailablePoints;

  @NonNull
  public final AppCompatTextView tvCreateTime;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvPointsType;

  private ItemTeamSubAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivDelete, @NonNull AppCompatImageView ivEdit,
      @NonNull LinearLayout llPoints, @NonNull RoundedImageView rivAvatar,
      @NonNull AppCompatTextView tvAccountPhone, @NonNull AppCompatTextView tvAllocatePoints,
      @NonNull AppCompatTextView tvAvailablePoints, @NonNull AppCompatTextView tvCreateTime,
      @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvPointsType) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.ivEdit = ivEdit;
    this.llPoints = llPoints;
    this.rivAvatar = rivAvatar;
    this.tvAccountPhone = tvAccountPhone;
    this.tvAllocatePoints = tvAllocatePoints;
    this.tvAvailablePoints = tvAvailablePoints;
    this.tvCreateTime = tvCreateTime;
    this.tvName = tvName;
    this.tvPointsType = tvPointsType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTeamSubAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTeamSubAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The new root is attached only when attachToParent is true, through addView on the given
    // parent; with false it stays detached and the caller adds getRoot itself.
    View root = inflater.inflate(R.layout.item_team_sub_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTeamSubAccountBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    // Ten lookups run in field order, and the first null one ends the block; if ll_points is
    // missing, the two image views have been found, id holds R.id.ll_points, and the seven later
    // lookups never run.
    missingId: {
      id = R.id.iv_delete;
      AppCompatImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      AppCompatImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.ll_points;
      LinearLayout llPoints = ViewBindings.findChildViewById(rootView, id);
      if (llPoints == null) {
        break missingId;
      }

      // Only views under this rootView are searched, so the same riv_avatar ID used in another
      // layout does not collide with this one.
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

      id = R.id.tv_allocate_points;
      AppCompatTextView tvAllocatePoints = ViewBindings.findChildViewById(rootView, id);
      if (tvAllocatePoints == null) {
        break missingId;
      }

      id = R.id.tv_available_points;
      AppCompatTextView tvAvailablePoints = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailablePoints == null) {
        break missingId;
      }

      id = R.id.tv_create_time;
      AppCompatTextView tvCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTime == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_points_type;
      AppCompatTextView tvPointsType = ViewBindings.findChildViewById(rootView, id);
      if (tvPointsType == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs after all ten children are found, so a layout with a
      // different root type fails here with ClassCastException rather than earlier.
      return new ItemTeamSubAccountBinding((ConstraintLayout) rootView, ivDelete, ivEdit, llPoints,
          rivAvatar, tvAccountPhone, tvAllocatePoints, tvAvailablePoints, tvCreateTime, tvName,
          tvPointsType);
    }
    // getResourceName gives the name for the integer ID left by the failing lookup, so the message
    // names the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
