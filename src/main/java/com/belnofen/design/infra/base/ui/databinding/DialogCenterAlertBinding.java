/*
 * Holds typed references to the views of the dialog_center_alert layout: title and content texts,
 * cancel and confirm texts, and a close image under a LinearLayout root. inflate creates the
 * layout and hands its root to bind. bind resolves the five children by id, one after another, and
 * throws naming the first one it cannot find. The private constructor means a binding always has
 * all five views.
 */
package com.belnofen.design.infra.base.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.belnofen.design.infra.base.ui.R;

/** View binding of dialog_center_alert. */
public final class DialogCenterAlertBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  @NonNull public final TextView tvTitle;

  @NonNull public final TextView tvContent;

  @NonNull public final TextView tvCancel;

  @NonNull public final TextView tvConfirm;

  @NonNull public final ImageView ivClose;

  private DialogCenterAlertBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle, @NonNull TextView tvContent, @NonNull TextView tvCancel, @NonNull TextView tvConfirm, @NonNull ImageView ivClose) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.tvContent = tvContent;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCenterAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCenterAlertBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends its layout params. Because false is passed, the inflated root is what
    // gets bound, and attachToParent true then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.dialog_center_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCenterAlertBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id and breaks out of the block when the view is absent. For
    // example, if tv_confirm is missing, id is R.id.tv_confirm when control reaches the throw
    // below, and iv_close is never looked up.
    missingId: {
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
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

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // Reaching this line means every lookup succeeded. The cast requires rootView to be this
      // layout's LinearLayout root.
      return new DialogCenterAlertBinding((LinearLayout) rootView, tvTitle, tvContent, tvCancel, tvConfirm, ivClose);
    }
    // getResourceName turns the failing id into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
