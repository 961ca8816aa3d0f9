/*
 * Binds the item_eligible_apply_cert_bottom layout, whose root is itself the text view. bind needs
 * no child lookup and cannot fail for a missing id, only for a null or wrongly typed root.
 */
package com.belnofen.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.belnofen.design.R;

public final class ItemEligibleApplyCertBottomBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView tvApply;

  private ItemEligibleApplyCertBottomBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView tvApply) {
    this.rootView = rootView;
    this.tvApply = tvApply;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEligibleApplyCertBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEligibleApplyCertBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and attached by hand below, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_eligible_apply_cert_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEligibleApplyCertBottomBinding bind(@NonNull View rootView) {
    // Checks the root explicitly instead of searching by id; a null root throws with the message
    // rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // tvApply and rootView end up as the same view. A root that is not an AppCompatTextView throws
    // ClassCastException here.
    AppCompatTextView tvApply = (AppCompatTextView) rootView;

    return new ItemEligibleApplyCertBottomBinding((AppCompatTextView) rootView, tvApply);
  }
}
