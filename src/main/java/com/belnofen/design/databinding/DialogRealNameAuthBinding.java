/*
 * Wraps the dialog_real_name_auth layout, exposing four AppCompatEditText inputs, four
 * LinearLayout containers and three text views as typed fields. Both inflate methods delegate to
 * bind, which looks up all eleven child IDs in a fixed order and builds the binding only when each
 * one is found. Fields are public, final and non-null, so callers read them directly without
 * further lookups; the binding holds no other state.
 */
package com.belnofen.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belnofen.design.R;

public final class DialogRealNameAuthBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText etIdNumber;

  @NonNull
  public final AppCompatEditText etName;

  @NonNull
  public final AppCompatEditText etPhone;

  @NonNull
  public final AppCompatEditText etVerCode;

  @NonNull
  public final LinearLayout llIdNumber;

  @NonNull
  public final LinearLayout llName;

  @NonNull
  public final LinearLayout llPhone;

  @NonNull
  public final LinearLayout llVerCode;

  @NonNull
  public final AppCompatTextView tvCommit;

  @NonNull
  public final TextView tvGetVerifyCode;

  @NonNull
  public final AppCompatTextView tvTitle;

  private DialogRealNameAuthBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText etIdNumber, @NonNull AppCompatEditText etName,
      @NonNull AppCompatEditText etPhone, @NonNull AppCompatEditText etVerCode,
      @NonNull LinearLayout llIdNumber, @NonNull LinearLayout llName, @NonNull LinearLayout llPhone,
      @NonNull LinearLayout llVerCode, @NonNull AppCompatTextView tvCommit,
      @NonNull TextView tvGetVerifyCode, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.etIdNumber = etIdNumber;
    this.etName = etName;
    this.etPhone = etPhone;
    this.etVerCode = etVerCode;
    this.llIdNumber = llIdNumber;
    this.llName = llName;
    this.llPhone = llPhone;
    this.llVerCode = llVerCode;
    this.tvCommit = tvCommit;
    this.tvGetVerifyCode = tvGetVerifyCode;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRealNameAuthBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot build layout params for the root, so its layout
    // attributes are not applied until the caller adds the root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRealNameAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root rather than the parent; attaching
    // is done separately below, and only when asked.
    View root = inflater.inflate(R.layout.dialog_real_name_auth, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRealNameAuthBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first, so a missing view can be reported by name.
    int id;
    // Lookups run in alphabetical order of field names and the first null breaks out, so only one
    // ID is reported even if several views are missing, and later IDs are never looked up.
    missingId: {
      id = R.id.et_id_number;
      // findChildViewById casts to its generic type unchecked, so if the view with this ID were
      // not an AppCompatEditText, this assignment would throw ClassCastException rather than
      // break.
      AppCompatEditText etIdNumber = ViewBindings.findChildViewById(rootView, id);
      if (etIdNumber == null) {
        break missingId;
      }

      id = R.id.et_name;
      AppCompatEditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.et_phone;
      AppCompatEditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.et_ver_code;
      AppCompatEditText etVerCode = ViewBindings.findChildViewById(rootView, id);
      if (etVerCode == null) {
        break missingId;
      }

      id = R.id.ll_id_number;
      LinearLayout llIdNumber = ViewBindings.findChildViewById(rootView, id);
      if (llIdNumber == null) {
        break missingId;
      }

      id = R.id.ll_name;
      LinearLayout llName = ViewBindings.findChildViewById(rootView, id);
      if (llName == null) {
        break missingId;
      }

      id = R.id.ll_phone;
      LinearLayout llPhone = ViewBindings.findChildViewById(rootView, id);
      if (llPhone == null) {
        break missingId;
      }

      id = R.id.ll_ver_code;
      LinearLayout llVerCode = ViewBindings.findChildViewById(rootView, id);
      if (llVerCode == null) {
        break missingId;
      }

      id = R.id.tv_commit;
      AppCompatTextView tvCommit = ViewBindings.findChildViewById(rootView, id);
      if (tvCommit == null) {
        break missingId;
      }

      id = R.id.tv_get_verify_code;
      TextView tvGetVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGetVerifyCode == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the root cast throws ClassCastException if
      // the layout root is not a ConstraintLayout.
      return new DialogRealNameAuthBinding((ConstraintLayout) rootView, etIdNumber, etName, etPhone,
          etVerCode, llIdNumber, llName, llPhone, llVerCode, tvCommit, tvGetVerifyCode, tvTitle);
    }
    // Runs only after a break; id still holds the last ID tried, so getResourceName turns it into
    // a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
