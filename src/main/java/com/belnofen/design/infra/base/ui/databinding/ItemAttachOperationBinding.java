/*
 * Binds a list-style item made of an operation icon and its text inside a LinearLayout root.
 * inflate builds the layout from its resource and passes the root to bind. bind finds the icon
 * first and the text second, and creates the binding only if both exist. When either is missing,
 * bind throws a NullPointerException carrying the resource name of that id.
 */
package com.belnofen.design.infra.base.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belnofen.design.infra.base.ui.R;

public final class ItemAttachOperationBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivOperation;

  @NonNull
  public final TextView tvOperation;

  private ItemAttachOperationBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivOperation, @NonNull TextView tvOperation) {
    this.rootView = rootView;
    this.ivOperation = ivOperation;
    this.tvOperation = tvOperation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAttachOperationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent layout params; for a view placed into a list
    // or container, the three-argument overload with that parent is the one that supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAttachOperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the item root itself, which bind needs; attachment is
    // a separate step.
    View root = inflater.inflate(R.layout.item_attach_operation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAttachOperationBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.iv_operation;
      AppCompatImageView ivOperation = ViewBindings.findChildViewById(rootView, id);
      if (ivOperation == null) {
        break missingId;
      }

      id = R.id.tv_operation;
      TextView tvOperation = ViewBindings.findChildViewById(rootView, id);
      if (tvOperation == null) {
        break missingId;
      }

      // The LinearLayout cast fails with ClassCastException for any other root type.
      return new ItemAttachOperationBinding((LinearLayout) rootView, ivOperation, tvOperation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
