/*
 * Wraps the item_product_feature_add layout, whose root LinearLayout is itself the one exposed
 * view. bind does no child lookups; it casts the root and stores it both as the root and as
 * llAddCustom.
 */
package com.belnofen.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belnofen.design.R;

public final class ItemProductFeatureAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llAddCustom;

  private ItemProductFeatureAddBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llAddCustom) {
    this.rootView = rootView;
    this.llAddCustom = llAddCustom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductFeatureAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductFeatureAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent with a null parent would fail at addView, because the inflater itself never
    // attaches.
    View root = inflater.inflate(R.layout.item_product_feature_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductFeatureAddBinding bind(@NonNull View rootView) {
    // With no child lookup to fail, a null rootView would otherwise pass the casts and produce a
    // binding with null fields, so this check rejects it at the start.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // llAddCustom and the root refer to the same object, so changes through either field affect
    // the same view.
    LinearLayout llAddCustom = (LinearLayout) rootView;

    return new ItemProductFeatureAddBinding((LinearLayout) rootView, llAddCustom);
  }
}
