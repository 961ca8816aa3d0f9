/*
 * Holds typed references to the views of the dialog_attach_operation layout, whose root is a
 * LinearLayout with one RecyclerView. The inflate overloads create the layout, add it to a parent
 * only when asked, and pass the root to bind. bind checks that the required child exists. Build
 * instances only through inflate or bind, since the constructor is private.
 */
package com.belnofen.design.infra.base.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.belnofen.design.infra.base.ui.R;

/** View binding of dialog_attach_operation. */
public final class DialogAttachOperationBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  @NonNull public final RecyclerView rvOperation;

  private DialogAttachOperationBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvOperation) {
    this.rootView = rootView;
    this.rvOperation = rvOperation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAttachOperationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAttachOperationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false uses it only for the root's layout params, so the returned view is
    // the layout root and not the parent; attaching happens separately below.
    View root = inflater.inflate(R.layout.dialog_attach_operation, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAttachOperationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_operation;
      RecyclerView rvOperation = ViewBindings.findChildViewById(rootView, id);
      if (rvOperation == null) {
        break missingId;
      }

      return new DialogAttachOperationBinding((LinearLayout) rootView, rvOperation);
    }
    // id still holds the id whose lookup failed, so the message names that view by its resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
