/*
 * Holds direct references to the nine child views of the item_member_order layout, so a caller can
 * fill one order row without searching the view tree again. Both inflate overloads inflate that
 * layout and pass its root to bind. bind looks up each child by id in a fixed order and either
 * builds the holder or throws an exception that names the first id it could not find. getRoot
 * returns the same ConstraintLayout that bind received, ready for a list row or a parent container
 * to display.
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

public final class ItemMemberOrderBinding implements ViewBinding {
  /**
   * Kept private and reachable only through getRoot; it is the exact view passed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field is final and set once by the private constructor, and bind only calls that
   * constructor after all nine lookups return non-null, so no field of a built binding is null.
   */
  @NonNull
  public final AppCompatImageView ivMemberType;

  @NonNull
  public final AppCompatTextView tvEffectiveDeadline;

  @NonNull
  public final AppCompatTextView tvInvoiceStatus;

  @NonNull
  public final AppCompatTextView tvOpenTime;

  @NonNull
  public final AppCompatTextView tvOrderNo;

  @NonNull
  public final AppCompatTextView tvOrderTitle;

  @NonNull
  public final AppCompatTextView tvPayType;

  @NonNull
  public final AppCompatTextView tvPrice;

  @NonNull
  public final AppCompatTextView tvUnsubInstr;

  private ItemMemberOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivMemberType, @NonNull AppCompatTextView tvEffectiveDeadline,
      @NonNull AppCompatTextView tvInvoiceStatus, @NonNull AppCompatTextView tvOpenTime,
      @NonNull AppCompatTextView tvOrderNo, @NonNull AppCompatTextView tvOrderTitle,
      @NonNull AppCompatTextView tvPayType, @NonNull AppCompatTextView tvPrice,
      @NonNull AppCompatTextView tvUnsubInstr) {
    this.rootView = rootView;
    this.ivMemberType = ivMemberType;
    this.tvEffectiveDeadline = tvEffectiveDeadline;
    this.tvInvoiceStatus = tvInvoiceStatus;
    this.tvOpenTime = tvOpenTime;
    this.tvOrderNo = tvOrderNo;
    this.tvOrderTitle = tvOrderTitle;
    this.tvPayType = tvPayType;
    this.tvPrice = tvPrice;
    this.tvUnsubInstr = tvUnsubInstr;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMemberOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMemberOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. A non-null parent only supplies layout params for the
    // root, and attaching is left to the addView below, so bind still receives the layout's own
    // root rather than the parent.
    View root = inflater.inflate(R.layout.item_member_order, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMemberOrderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id before the lookup, so when a lookup returns null and breaks out of
    // this block, id still holds the missing view's id for the code after the block.
    missingId: {
      // Lookups run in field order and stop at the first miss. For example, if tv_order_no were
      // absent, the four checks before it pass, id is left at R.id.tv_order_no, and the last four
      // views are never searched.
      id = R.id.iv_member_type;
      AppCompatImageView ivMemberType = ViewBindings.findChildViewById(rootView, id);
      if (ivMemberType == null) {
        break missingId;
      }

      id = R.id.tv_effective_deadline;
      AppCompatTextView tvEffectiveDeadline = ViewBindings.findChildViewById(rootView, id);
      if (tvEffectiveDeadline == null) {
        break missingId;
      }

      id = R.id.tv_invoice_status;
      AppCompatTextView tvInvoiceStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvInvoiceStatus == null) {
        break missingId;
      }

      id = R.id.tv_open_time;
      AppCompatTextView tvOpenTime = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenTime == null) {
        break missingId;
      }

      id = R.id.tv_order_no;
      AppCompatTextView tvOrderNo = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNo == null) {
        break missingId;
      }

      id = R.id.tv_order_title;
      AppCompatTextView tvOrderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderTitle == null) {
        break missingId;
      }

      id = R.id.tv_pay_type;
      AppCompatTextView tvPayType = ViewBindings.findChildViewById(rootView, id);
      if (tvPayType == null) {
        break missingId;
      }

      id = R.id.tv_price;
      AppCompatTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_unsub_instr;
      AppCompatTextView tvUnsubInstr = ViewBindings.findChildViewById(rootView, id);
      if (tvUnsubInstr == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded. The cast assumes the layout's root is a
      // ConstraintLayout and throws ClassCastException if it is not.
      return new ItemMemberOrderBinding((ConstraintLayout) rootView, ivMemberType,
          tvEffectiveDeadline, tvInvoiceStatus, tvOpenTime, tvOrderNo, tvOrderTitle, tvPayType,
          tvPrice, tvUnsubInstr);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message
    // identifies the view by name instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
