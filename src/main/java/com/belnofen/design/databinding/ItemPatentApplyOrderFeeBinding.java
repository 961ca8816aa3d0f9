/*
 * Wraps the item_patent_apply_order_fee layout in a typed reference to one SettingItemLayout under
 * a LinearLayout root. inflate creates the view and passes it to bind, which builds the binding
 * once that one child is found and throws otherwise.
 */
package com.belnofen.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belnofen.design.R;
import com.belnofen.design.infra.base.ui.components.SettingItemLayout;

public final class ItemPatentApplyOrderFeeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SettingItemLayout slFee;

  private ItemPatentApplyOrderFeeBinding(@NonNull LinearLayout rootView,
      @NonNull SettingItemLayout slFee) {
    this.rootView = rootView;
    this.slFee = slFee;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPatentApplyOrderFeeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPatentApplyOrderFeeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag stops the inflater from attaching the view; only the addView below does that,
    // and only with a non-null parent.
    View root = inflater.inflate(R.layout.item_patent_apply_order_fee, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPatentApplyOrderFeeBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.sl_fee;
      // A null result means the layout has no view with this id under rootView; the break turns
      // that into the exception below.
      SettingItemLayout slFee = ViewBindings.findChildViewById(rootView, id);
      if (slFee == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemPatentApplyOrderFeeBinding((LinearLayout) rootView, slFee);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
