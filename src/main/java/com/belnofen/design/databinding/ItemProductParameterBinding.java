/*
 * Binds the item_product_parameter layout and exposes a clear-selection container and two text
 * views as typed fields. Data flows one way: inflate builds the tree, bind finds each required
 * child in a fixed order, and the constructor only stores what bind found. As a result, a binding
 * never holds a null view.
 */
package com.belnofen.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belnofen.design.R;

public final class ItemProductParameterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field is declared as LinearLayout, so the view carrying ll_clear_selected must be a
   * LinearLayout. Otherwise the typed lookup result fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout llClearSelected;

  @NonNull
  public final AppCompatTextView tvSelectValue;

  @NonNull
  public final AppCompatTextView tvSelectedParameter;

  private ItemProductParameterBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llClearSelected, @NonNull AppCompatTextView tvSelectValue,
      @NonNull AppCompatTextView tvSelectedParameter) {
    this.rootView = rootView;
    this.llClearSelected = llClearSelected;
    this.tvSelectValue = tvSelectValue;
    this.tvSelectedParameter = tvSelectedParameter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductParameterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductParameterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so the inflater never attaches the view. The parent only
    // supplies layout params, and attachment happens in the branch below.
    View root = inflater.inflate(R.layout.item_product_parameter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductParameterBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first miss. When several views are missing,
      // only the earliest absent one is reported.
      id = R.id.ll_clear_selected;
      LinearLayout llClearSelected = ViewBindings.findChildViewById(rootView, id);
      if (llClearSelected == null) {
        break missingId;
      }

      id = R.id.tv_select_value;
      AppCompatTextView tvSelectValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectValue == null) {
        break missingId;
      }

      id = R.id.tv_selected_parameter;
      AppCompatTextView tvSelectedParameter = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedParameter == null) {
        break missingId;
      }

      return new ItemProductParameterBinding((LinearLayout) rootView, llClearSelected,
          tvSelectValue, tvSelectedParameter);
    }
    // Example: if the first two lookups succeed and tv_selected_parameter is absent, id still
    // holds that third ID when the break lands here, so the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
