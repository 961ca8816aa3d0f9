/*
 * Wraps the inflated dialog_edit_product_param layout and keeps final references to its seven
 * child views, so callers reach them without repeated lookups. Both inflate overloads produce the
 * root view and pass it to bind. bind can also be called on a view inflated elsewhere; it resolves
 * each child by id in a fixed order and then builds the instance through the private constructor.
 * A missing child ends construction with an exception, so a binding with only some views filled
 * never exists.
 */
package com.belnofen.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belnofen.design.R;

public final class DialogEditProductParamBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot; its type is ConstraintLayout because bind casts
   * the passed root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Public so callers can read or fill the two edit fields directly; none of these references is
   * null once the constructor has run, because bind checks every lookup first.
   */
  @NonNull
  public final AppCompatEditText etParamName;

  @NonNull
  public final AppCompatEditText etParamValue;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final AppCompatTextView tvParamName;

  @NonNull
  public final AppCompatTextView tvParamValue;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private so that bind is the only route to an instance, which means every argument has already
   * passed its null check.
   */
  private DialogEditProductParamBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText etParamName, @NonNull AppCompatEditText etParamValue,
      @NonNull TextView tvCancel, @NonNull TextView tvConfirm,
      @NonNull AppCompatTextView tvParamName, @NonNull AppCompatTextView tvParamValue,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.etParamName = etParamName;
    this.etParamValue = etParamValue;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvParamName = tvParamName;
    this.tvParamValue = tvParamValue;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditProductParamBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditProductParamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent lets the inflater derive layout params from it, while false defers
    // attaching so the code can add the view itself; attachToParent true therefore needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_edit_product_param, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditProductParamBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Lookups stop at the first miss; if both tv_cancel and tv_title are absent, id still holds
    // tv_cancel when control leaves the block, so only that id is reported.
    missingId: {
      id = R.id.et_param_name;
      AppCompatEditText etParamName = ViewBindings.findChildViewById(rootView, id);
      if (etParamName == null) {
        break missingId;
      }

      id = R.id.et_param_value;
      AppCompatEditText etParamValue = ViewBindings.findChildViewById(rootView, id);
      if (etParamValue == null) {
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

      id = R.id.tv_param_name;
      AppCompatTextView tvParamName = ViewBindings.findChildViewById(rootView, id);
      if (tvParamName == null) {
        break missingId;
      }

      id = R.id.tv_param_value;
      AppCompatTextView tvParamValue = ViewBindings.findChildViewById(rootView, id);
      if (tvParamValue == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, and this only
      // happens after all seven child lookups have succeeded.
      return new DialogEditProductParamBinding((ConstraintLayout) rootView, etParamName,
          etParamValue, tvCancel, tvConfirm, tvParamName, tvParamValue, tvTitle);
    }
    // Reached only through a break; getResourceName turns the numeric id into a name such as
    // com.belnofen.design:id/tv_cancel for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
