/*
 * Turns the fragment_edit_sub_account layout into one object holding typed references to seventeen
 * child views and to its LinearLayout root. The static inflate overloads create the view tree,
 * optionally add it to a parent, and then call bind. bind resolves each child by id in a fixed
 * order and passes the results to the private constructor. A failed lookup stops the sequence and
 * raises an exception naming that id, so a caller never receives a partly filled binding.
 */
package com.belnofen.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.belnofen.design.R;

public final class FragmentEditSubAccountBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; it is the same view that was handed to bind, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * cbTypeAllocate and cbTypeShare are two separate MaterialCheckBox views. Nothing here links
   * their checked states, so any rule between them lives in the code that uses the binding.
   */
  @NonNull
  public final MaterialCheckBox cbTypeAllocate;

  @NonNull
  public final MaterialCheckBox cbTypeShare;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final AppCompatEditText etAccountName;

  @NonNull
  public final AppCompatEditText etAllocatePoints;

  @NonNull
  public final AppCompatEditText etEmail;

  @NonNull
  public final AppCompatEditText etPhone;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final LinearLayout llAllocatePoints;

  @NonNull
  public final LinearLayout llTypeAllocate;

  @NonNull
  public final LinearLayout llTypeShare;

  /**
   * A NestedScrollView from androidx core. bind finds it the same way as the plain views, so
   * nested children such as the edit texts are looked up from the root, not from this container.
   */
  @NonNull
  public final NestedScrollView scrollContent;

  @NonNull
  public final AppCompatTextView tvMaxAllocatableNum;

  @NonNull
  public final AppCompatTextView tvPhoneCannotBeModified;

  @NonNull
  public final AppCompatTextView tvSave;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvTypeAllocate;

  /**
   * Private constructor: bind is the only path that creates an instance, which keeps all eighteen
   * final references non-null.
   */
  private FragmentEditSubAccountBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCheckBox cbTypeAllocate, @NonNull MaterialCheckBox cbTypeShare,
      @NonNull ConstraintLayout clTitle, @NonNull AppCompatEditText etAccountName,
      @NonNull AppCompatEditText etAllocatePoints, @NonNull AppCompatEditText etEmail,
      @NonNull AppCompatEditText etPhone, @NonNull AppCompatImageView ivBack,
      @NonNull LinearLayout llAllocatePoints, @NonNull LinearLayout llTypeAllocate,
      @NonNull LinearLayout llTypeShare, @NonNull NestedScrollView scrollContent,
      @NonNull AppCompatTextView tvMaxAllocatableNum,
      @NonNull AppCompatTextView tvPhoneCannotBeModified, @NonNull AppCompatTextView tvSave,
      @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvTypeAllocate) {
    this.rootView = rootView;
    this.cbTypeAllocate = cbTypeAllocate;
    this.cbTypeShare = cbTypeShare;
    this.clTitle = clTitle;
    this.etAccountName = etAccountName;
    this.etAllocatePoints = etAllocatePoints;
    this.etEmail = etEmail;
    this.etPhone = etPhone;
    this.ivBack = ivBack;
    this.llAllocatePoints = llAllocatePoints;
    this.llTypeAllocate = llTypeAllocate;
    this.llTypeShare = llTypeShare;
    this.scrollContent = scrollContent;
    this.tvMaxAllocatableNum = tvMaxAllocatableNum;
    this.tvPhoneCannotBeModified = tvPhoneCannotBeModified;
    this.tvSave = tvSave;
    this.tvTitle = tvTitle;
    this.tvTypeAllocate = tvTypeAllocate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditSubAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a root that is not attached to anything; the caller decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditSubAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater only uses parent to build layout params.
    // Whether the view is added depends on attachToParent alone.
    View root = inflater.inflate(R.layout.fragment_edit_sub_account, parent, false);
    // With attachToParent true and a null parent, addView is called on null and throws before bind
    // runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attachment, so if a lookup fails the root may already be inside
    // parent when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static FragmentEditSubAccountBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it identifies the view that was not found.
    int id;
    // The labeled block replaces seventeen separate throw sites with one error path, reached by
    // break.
    missingId: {
      id = R.id.cb_type_allocate;
      // findChildViewById yields null when no descendant with this id exists, which triggers the
      // break; a view of the wrong class fails at this assignment with ClassCastException instead.
      MaterialCheckBox cbTypeAllocate = ViewBindings.findChildViewById(rootView, id);
      if (cbTypeAllocate == null) {
        break missingId;
      }

      id = R.id.cb_type_share;
      MaterialCheckBox cbTypeShare = ViewBindings.findChildViewById(rootView, id);
      if (cbTypeShare == null) {
        break missingId;
      }

      id = R.id.cl_title;
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.et_account_name;
      AppCompatEditText etAccountName = ViewBindings.findChildViewById(rootView, id);
      if (etAccountName == null) {
        break missingId;
      }

      id = R.id.et_allocate_points;
      AppCompatEditText etAllocatePoints = ViewBindings.findChildViewById(rootView, id);
      if (etAllocatePoints == null) {
        break missingId;
      }

      id = R.id.et_email;
      AppCompatEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.et_phone;
      AppCompatEditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_allocate_points;
      LinearLayout llAllocatePoints = ViewBindings.findChildViewById(rootView, id);
      if (llAllocatePoints == null) {
        break missingId;
      }

      id = R.id.ll_type_allocate;
      LinearLayout llTypeAllocate = ViewBindings.findChildViewById(rootView, id);
      if (llTypeAllocate == null) {
        break missingId;
      }

      id = R.id.ll_type_share;
      LinearLayout llTypeShare = ViewBindings.findChildViewById(rootView, id);
      if (llTypeShare == null) {
        break missingId;
      }

      id = R.id.scroll_content;
      NestedScrollView scrollContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollContent == null) {
        break missingId;
      }

      // Example: if the first twelve lookups succeed and tv_max_allocatable_num is absent, the
      // break fires here, and the remaining four lookups and the constructor never run.
      id = R.id.tv_max_allocatable_num;
      AppCompatTextView tvMaxAllocatableNum = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxAllocatableNum == null) {
        break missingId;
      }

      id = R.id.tv_phone_cannot_be_modified;
      AppCompatTextView tvPhoneCannotBeModified = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneCannotBeModified == null) {
        break missingId;
      }

      id = R.id.tv_save;
      AppCompatTextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_type_allocate;
      AppCompatTextView tvTypeAllocate = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeAllocate == null) {
        break missingId;
      }

      // The cast to LinearLayout happens last, so a root of another class is detected only after
      // all seventeen children have been found.
      return new FragmentEditSubAccountBinding((LinearLayout) rootView, cbTypeAllocate, cbTypeShare,
          clTitle, etAccountName, etAllocatePoints, etEmail, etPhone, ivBack, llAllocatePoints,
          llTypeAllocate, llTypeShare, scrollContent, tvMaxAllocatableNum, tvPhoneCannotBeModified,
          tvSave, tvTitle, tvTypeAllocate);
    }
    // The id is turned into its resource name, for example package:id/tv_max_allocatable_num in
    // the case traced above, so the message names the layout entry instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Signalled as NullPointerException, matching the null lookup result that caused it; only the
    // first missing id is reported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
