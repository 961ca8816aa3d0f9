/*
 * Wraps the item_patent_order layout, whose root is a ConstraintLayout, in typed references to
 * twelve child views: two nested layouts, a rounded image, and nine text views. Callers inflate
 * the layout and the result goes straight to bind, or they pass an existing root to bind
 * themselves. bind looks each child up in a fixed order and stops at the first one it cannot find.
 * That view's resource name goes into a NullPointerException. Only when all twelve are found does
 * it call the private constructor, so every public field of a returned binding is non-null.
 */
package com.belnofen.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belnofen.design.R;
import com.belnofen.design.infra.base.ui.components.roundedimageview.RoundedImageView;

public final class ItemPatentOrderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested ConstraintLayout, separate from the private root, even though both have the same
   * type.
   */
  @NonNull
  public final ConstraintLayout clStatusTips;

  @NonNull
  public final LinearLayout llStatusTips;

  @NonNull
  public final RoundedImageView rivCover;

  @NonNull
  public final AppCompatTextView tvApplyTime;

  @NonNull
  public final AppCompatTextView tvApplyType;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final AppCompatTextView tvPay;

  @NonNull
  public final AppCompatTextView tvStatus;

  @NonNull
  public final TextView tvTipsDesc;

  @NonNull
  public final TextView tvTipsType;

  @NonNull
  public final AppCompatTextView tvViewDetails1;

  @NonNull
  public final AppCompatTextView tvViewDetails2;

  /**
   * The parameters follow the order of the fields, and bind passes its locals in that same
   * positional order. Swapping two views of the same type here or in the call would compile, but
   * it would wire the wrong view to a field.
   */
  private ItemPatentOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clStatusTips, @NonNull LinearLayout llStatusTips,
      @NonNull RoundedImageView rivCover, @NonNull AppCompatTextView tvApplyTime,
      @NonNull AppCompatTextView tvApplyType, @NonNull AppCompatTextView tvCancel,
      @NonNull AppCompatTextView tvPay, @NonNull AppCompatTextView tvStatus,
      @NonNull TextView tvTipsDesc, @NonNull TextView tvTipsType,
      @NonNull AppCompatTextView tvViewDetails1, @NonNull AppCompatTextView tvViewDetails2) {
    this.rootView = rootView;
    this.clStatusTips = clStatusTips;
    this.llStatusTips = llStatusTips;
    this.rivCover = rivCover;
    this.tvApplyTime = tvApplyTime;
    this.tvApplyType = tvApplyType;
    this.tvCancel = tvCancel;
    this.tvPay = tvPay;
    this.tvStatus = tvStatus;
    this.tvTipsDesc = tvTipsDesc;
    this.tvTipsType = tvTipsType;
    this.tvViewDetails1 = tvViewDetails1;
    this.tvViewDetails2 = tvViewDetails2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPatentOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no parent to build the root's layout params from, so
    // the layout_ attributes on the XML root are not turned into params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPatentOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false leaves attaching to the addView below, which needs parent to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_patent_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPatentOrderBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      // The twelve lookups run in this order, and the first failure ends the search. For example,
      // if riv_cover and tv_pay are both missing, the break happens at riv_cover and the message
      // names only riv_cover.
      id = R.id.cl_status_tips;
      ConstraintLayout clStatusTips = ViewBindings.findChildViewById(rootView, id);
      if (clStatusTips == null) {
        break missingId;
      }

      id = R.id.ll_status_tips;
      LinearLayout llStatusTips = ViewBindings.findChildViewById(rootView, id);
      if (llStatusTips == null) {
        break missingId;
      }

      id = R.id.riv_cover;
      // If the view under this id is not a RoundedImageView, the assignment throws
      // ClassCastException, not the missing-view exception.
      RoundedImageView rivCover = ViewBindings.findChildViewById(rootView, id);
      if (rivCover == null) {
        break missingId;
      }

      id = R.id.tv_apply_time;
      AppCompatTextView tvApplyTime = ViewBindings.findChildViewById(rootView, id);
      if (tvApplyTime == null) {
        break missingId;
      }

      id = R.id.tv_apply_type;
      AppCompatTextView tvApplyType = ViewBindings.findChildViewById(rootView, id);
      if (tvApplyType == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      AppCompatTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_pay;
      AppCompatTextView tvPay = ViewBindings.findChildViewById(rootView, id);
      if (tvPay == null) {
        break missingId;
      }

      id = R.id.tv_status;
      AppCompatTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_tips_desc;
      // A plain TextView is enough for the two tips fields, while the other text fields must be
      // AppCompatTextView.
      TextView tvTipsDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTipsDesc == null) {
        break missingId;
      }

      id = R.id.tv_tips_type;
      TextView tvTipsType = ViewBindings.findChildViewById(rootView, id);
      if (tvTipsType == null) {
        break missingId;
      }

      id = R.id.tv_view_details1;
      AppCompatTextView tvViewDetails1 = ViewBindings.findChildViewById(rootView, id);
      if (tvViewDetails1 == null) {
        break missingId;
      }

      id = R.id.tv_view_details2;
      AppCompatTextView tvViewDetails2 = ViewBindings.findChildViewById(rootView, id);
      if (tvViewDetails2 == null) {
        break missingId;
      }

      // The root cast expects a ConstraintLayout.
      return new ItemPatentOrderBinding((ConstraintLayout) rootView, clStatusTips, llStatusTips,
          rivCover, tvApplyTime, tvApplyType, tvCancel, tvPay, tvStatus, tvTipsDesc, tvTipsType,
          tvViewDetails1, tvViewDetails2);
    }
    // id still holds the lookup that failed, because each step sets id before it searches.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
