/*
 * Binds the item_product_style_child layout, a ConstraintLayout holding a rounded style background
 * and a style-name label. bind checks both children in order and returns a binding holding them,
 * or throws naming the first missing ID.
 */
package com.belnofen.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belnofen.design.R;
import com.belnofen.design.infra.base.ui.components.roundedimageview.RoundedImageView;

public final class ItemProductStyleChildBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Resolved from riv_style_bg. Like every field here, it is non-null once the constructor has
   * run, because bind never calls the constructor after a failed lookup.
   */
  @NonNull
  public final RoundedImageView rivStyleBg;

  @NonNull
  public final AppCompatTextView tvStyleName;

  private ItemProductStyleChildBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView rivStyleBg, @NonNull AppCompatTextView tvStyleName) {
    this.rootView = rootView;
    this.rivStyleBg = rivStyleBg;
    this.tvStyleName = tvStyleName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductStyleChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductStyleChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater size the root from the
    // parent's layout params. The branch below then adds the root only once.
    View root = inflater.inflate(R.layout.item_product_style_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductStyleChildBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.riv_style_bg;
      RoundedImageView rivStyleBg = ViewBindings.findChildViewById(rootView, id);
      if (rivStyleBg == null) {
        break missingId;
      }

      id = R.id.tv_style_name;
      AppCompatTextView tvStyleName = ViewBindings.findChildViewById(rootView, id);
      if (tvStyleName == null) {
        break missingId;
      }

      return new ItemProductStyleChildBinding((ConstraintLayout) rootView, rivStyleBg, tvStyleName);
    }
    // getResourceName turns the numeric ID into a readable name, such as package:id/tv_style_name
    // when only the label is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
