/*
 * Holds typed references to the views of the dialog_center_input layout: a title, an EditText for
 * input, and cancel and confirm texts under a LinearLayout root. inflate creates the layout
 * without attaching it unless asked, then calls bind. bind looks up the four children in order and
 * throws, naming the first one it cannot find, so a returned binding has all of them.
 */
package com.belnofen.design.infra.base.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.belnofen.design.infra.base.ui.R;

/** View binding of dialog_center_input. */
public final class DialogCenterInputBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  @NonNull public final TextView tvTitle;

  @NonNull public final EditText etInput;

  @NonNull public final TextView tvCancel;

  @NonNull public final TextView tvConfirm;

  private DialogCenterInputBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle, @NonNull EditText etInput, @NonNull TextView tvCancel, @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.etInput = etInput;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCenterInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCenterInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the parent only provides layout params and the inflated root itself is returned,
    // so bind sees the layout root. attachToParent true then requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_center_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCenterInputBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets every failed lookup break to one shared error path. id always holds
    // the id last tried, which is the one that failed.
    missingId: {
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.et_input;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // The cast requires bind to be given this layout's LinearLayout root.
      return new DialogCenterInputBinding((LinearLayout) rootView, tvTitle, etInput, tvCancel, tvConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
