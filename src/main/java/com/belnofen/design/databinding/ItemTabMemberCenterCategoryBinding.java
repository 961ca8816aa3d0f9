/*
 * Wraps the item_tab_member_center_category layout, whose root is itself a GradientTextView with
 * no children bound. bind casts the given view directly and stores the same object both as the
 * root and as tvTabText, so the two fields always refer to one view.
 */
package com.belnofen.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belnofen.design.R;
import com.belnofen.design.infra.base.ui.components.GradientTextView;

public final class ItemTabMemberCenterCategoryBinding implements ViewBinding {
  @NonNull
  private final GradientTextView rootView;

  @NonNull
  public final GradientTextView tvTabText;

  private ItemTabMemberCenterCategoryBinding(@NonNull GradientTextView rootView,
      @NonNull GradientTextView tvTabText) {
    this.rootView = rootView;
    this.tvTabText = tvTabText;
  }

  @Override
  @NonNull
  public GradientTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTabMemberCenterCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTabMemberCenterCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_tab_member_center_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTabMemberCenterCategoryBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not checked at run time, so this test turns a null argument into
    // an exception naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No ID lookup is needed here; a root of another view type fails this cast with
    // ClassCastException.
    GradientTextView tvTabText = (GradientTextView) rootView;

    return new ItemTabMemberCenterCategoryBinding((GradientTextView) rootView, tvTabText);
  }
}
