/*
 * Binds the item_product_parameter_custom layout, whose root is a ConstraintLayout holding a
 * delete icon and a custom-parameter text view. bind looks up both children by ID. If one is
 * absent, it throws a NullPointerException naming the first missing view; otherwise it stores both
 * in an immutable holder returned to the inflate overloads.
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

public final class ItemProductParameterCustomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This uses the same iv_delete ID as the feature item. IDs are shared across layouts, so each
   * binding resolves it only beneath its own root.
   */
  @NonNull
  public final AppCompatImageView ivDelete;

  @NonNull
  public final AppCompatTextView tvCustomParameter;

  private ItemProductParameterCustomBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivDelete, @NonNull AppCompatTextView tvCustomParameter) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.tvCustomParameter = tvCustomParameter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductParameterCustomBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container, and the view is
    // returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductParameterCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_product_parameter_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductParameterCustomBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_delete;
      AppCompatImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.tv_custom_parameter;
      AppCompatTextView tvCustomParameter = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomParameter == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails with ClassCastException here, after both child
      // lookups have passed.
      return new ItemProductParameterCustomBinding((ConstraintLayout) rootView, ivDelete,
          tvCustomParameter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
