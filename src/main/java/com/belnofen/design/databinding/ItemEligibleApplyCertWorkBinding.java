/*
 * Gives typed access to the item_eligible_apply_cert_work layout: a check icon, a rounded cover
 * image and three text views under a LinearLayout root. inflate creates the tree and passes it to
 * bind. bind finds each child by id in a fixed order, then either builds the binding or throws,
 * naming the first id it could not resolve. Every field is final and non-null once an instance
 * exists.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belnofen.design.R;
import com.belnofen.design.infra.base.ui.components.roundedimageview.RoundedImageView;

public final class ItemEligibleApplyCertWorkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivCheck;

  @NonNull
  public final RoundedImageView rivWorkCover;

  /**
   * The three texts are typed as plain TextView, so only TextView methods are reachable without a
   * cast.
   */
  @NonNull
  public final TextView tvCreateDate;

  @NonNull
  public final TextView tvWorkName;

  @NonNull
  public final TextView tvWorkType;

  private ItemEligibleApplyCertWorkBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivCheck, @NonNull RoundedImageView rivWorkCover,
      @NonNull TextView tvCreateDate, @NonNull TextView tvWorkName, @NonNull TextView tvWorkType) {
    this.rootView = rootView;
    this.ivCheck = ivCheck;
    this.rivWorkCover = rivWorkCover;
    this.tvCreateDate = tvCreateDate;
    this.tvWorkName = tvWorkName;
    this.tvWorkType = tvWorkType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEligibleApplyCertWorkBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEligibleApplyCertWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attaching so root is this layout's root, not the parent. The parent still
    // supplies layout params.
    View root = inflater.inflate(R.layout.item_eligible_apply_cert_work, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEligibleApplyCertWorkBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each search and kept on a miss, so the exception names the first missing
    // view. If tv_work_name is absent, iv_check, riv_work_cover and tv_create_date resolve and the
    // message names tv_work_name.
    missingId: {
      id = R.id.iv_check;
      AppCompatImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.riv_work_cover;
      RoundedImageView rivWorkCover = ViewBindings.findChildViewById(rootView, id);
      if (rivWorkCover == null) {
        break missingId;
      }

      id = R.id.tv_create_date;
      TextView tvCreateDate = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateDate == null) {
        break missingId;
      }

      id = R.id.tv_work_name;
      TextView tvWorkName = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkName == null) {
        break missingId;
      }

      id = R.id.tv_work_type;
      TextView tvWorkType = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkType == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ItemEligibleApplyCertWorkBinding((LinearLayout) rootView, ivCheck, rivWorkCover,
          tvCreateDate, tvWorkName, tvWorkType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
