/*
 * Binds a layout whose root is itself the operation TextView, so the binding holds one view under
 * two names. bind does no child lookup: it casts the root, and getRoot and tvOperation return the
 * same object.
 */
package com.belnofen.design.infra.base.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belnofen.design.infra.base.ui.R;

public final class ItemOperationTextBinding implements ViewBinding {
  @NonNull private final TextView rootView;

  @NonNull
  public final TextView tvOperation;

  private ItemOperationTextBinding(@NonNull TextView rootView, @NonNull TextView tvOperation) {
    this.rootView = rootView;
    this.tvOperation = tvOperation;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOperationTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOperationTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation only borrows the parent for layout params; the view is attached below when
    // requested, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_operation_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOperationTextBinding bind(@NonNull View rootView) {
    // Checked by hand because, with no id lookup, nothing else here would report a null root by
    // name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any class other than TextView throws ClassCastException here.
    TextView tvOperation = (TextView) rootView;

    return new ItemOperationTextBinding((TextView) rootView, tvOperation);
  }
}
