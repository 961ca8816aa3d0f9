/*
 * Holds typed references to the views of the dialog_bottom_operation layout: a LinearLayout root
 * with a RecyclerView and a cancel TextView. inflate creates the layout, adds it to a parent only
 * when asked, and passes the root to bind. bind looks up each required child by id and fails on
 * the first one it cannot find. Instances come only from inflate or bind.
 */
package com.belnofen.design.infra.base.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.belnofen.design.infra.base.ui.R;

/** View binding of dialog_bottom_operation. */
public final class DialogBottomOperationBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  @NonNull public final RecyclerView rvOperation;

  @NonNull public final TextView tvCancel;

  private DialogBottomOperationBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvOperation, @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.rvOperation = rvOperation;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomOperationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomOperationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; with false the layout root is returned and
    // attaching is left to the branch below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_bottom_operation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomOperationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookups run in a fixed order, rv_operation and then tv_cancel. When a lookup fails,
      // the break leaves the block with id still set to the failing view.
      id = R.id.rv_operation;
      RecyclerView rvOperation = ViewBindings.findChildViewById(rootView, id);
      if (rvOperation == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // The cast requires bind to be given the root of this layout, which is a LinearLayout; any
      // other view type throws ClassCastException.
      return new DialogBottomOperationBinding((LinearLayout) rootView, rvOperation, tvCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
