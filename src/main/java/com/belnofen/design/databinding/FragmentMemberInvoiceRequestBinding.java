/*
 * Wraps the views of the fragment_member_invoice_request layout in one object, with a typed,
 * non-null field for each required view. Both inflate overloads end in bind, which looks up
 * eighteen ids in a fixed order and passes every result to the private constructor. A binding
 * therefore exists only when all of those views were found. If any lookup returns null, bind
 * throws a NullPointerException naming the first missing id instead of returning a partial
 * binding. The fields are final and set once, so a binding keeps pointing at the same view tree
 * for its whole life.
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

/**
 * Implements ViewBinding so callers can reach the inflated tree through getRoot and each required
 * child through a public final field.
 */
public final class FragmentMemberInvoiceRequestBinding implements ViewBinding {
  /**
   * The layout's top view. bind casts whatever view it is given to LinearLayout, so a root of any
   * other type fails with a ClassCastException before the constructor runs.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCheckBox cbTypeNormal;

  @NonNull
  public final MaterialCheckBox cbTypeSpecial;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final AppCompatEditText etAddress;

  @NonNull
  public final AppCompatEditText etBankAccountNumber;

  @NonNull
  public final AppCompatEditText etCompanyName;

  @NonNull
  public final AppCompatEditText etDepositBank;

  @NonNull
  public final AppCompatEditText etEmail;

  @NonNull
  public final AppCompatEditText etPhone;

  @NonNull
  public final AppCompatEditText etTaxIdNumber;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final LinearLayout llInvoiceType;

  @NonNull
  public final LinearLayout llMoreInfo;

  @NonNull
  public final LinearLayout llTypeNormal;

  @NonNull
  public final LinearLayout llTypeSpecial;

  @NonNull
  public final NestedScrollView scrollContent;

  @NonNull
  public final AppCompatTextView tvConfirm;

  @NonNull
  public final AppCompatTextView tvInvoiceType;

  /**
   * Private, so instances come only from bind, after every argument has been checked against null.
   */
  private FragmentMemberInvoiceRequestBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCheckBox cbTypeNormal, @NonNull MaterialCheckBox cbTypeSpecial,
      @NonNull ConstraintLayout clTitle, @NonNull AppCompatEditText etAddress,
      @NonNull AppCompatEditText etBankAccountNumber, @NonNull AppCompatEditText etCompanyName,
      @NonNull AppCompatEditText etDepositBank, @NonNull AppCompatEditText etEmail,
      @NonNull AppCompatEditText etPhone, @NonNull AppCompatEditText etTaxIdNumber,
      @NonNull AppCompatImageView ivBack, @NonNull LinearLayout llInvoiceType,
      @NonNull LinearLayout llMoreInfo, @NonNull LinearLayout llTypeNormal,
      @NonNull LinearLayout llTypeSpecial, @NonNull NestedScrollView scrollContent,
      @NonNull AppCompatTextView tvConfirm, @NonNull AppCompatTextView tvInvoiceType) {
    this.rootView = rootView;
    this.cbTypeNormal = cbTypeNormal;
    this.cbTypeSpecial = cbTypeSpecial;
    this.clTitle = clTitle;
    this.etAddress = etAddress;
    this.etBankAccountNumber = etBankAccountNumber;
    this.etCompanyName = etCompanyName;
    this.etDepositBank = etDepositBank;
    this.etEmail = etEmail;
    this.etPhone = etPhone;
    this.etTaxIdNumber = etTaxIdNumber;
    this.ivBack = ivBack;
    this.llInvoiceType = llInvoiceType;
    this.llMoreInfo = llMoreInfo;
    this.llTypeNormal = llTypeNormal;
    this.llTypeSpecial = llTypeSpecial;
    this.scrollContent = scrollContent;
    this.tvConfirm = tvConfirm;
    this.tvInvoiceType = tvInvoiceType;
  }

  /**
   * Returns the same LinearLayout that was passed to bind, not a view found anew.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument form with a null parent and false, so the root is inflated
   * without layout params from any parent.
   */
  @NonNull
  public static FragmentMemberInvoiceRequestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMemberInvoiceRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater and attaches by hand below. Passing parent still lets
    // the inflater build layout params suited to that parent, while attaching manually keeps the
    // inflated view, rather than the parent, as the value handed to bind.
    View root = inflater.inflate(R.layout.fragment_member_invoice_request, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing view still throws even though root has already been
    // added to parent.
    return bind(root);
  }

  /**
   * Checks every required id against rootView and builds the binding only if all are present; it
   * works on a view inflated elsewhere as well as on the output of inflate.
   */
  @NonNull
  public static FragmentMemberInvoiceRequestBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is not found.
    int id;
    // The labeled block lets each failed lookup jump straight to the throw below while id still
    // holds the id just tried. For example, if cb_type_normal through et_deposit_bank are found
    // but et_email is not, id is R.id.et_email and the message names that resource.
    missingId: {
      id = R.id.cb_type_normal;
      // A null result here, rather than an exception, is what each following null check relies on.
      MaterialCheckBox cbTypeNormal = ViewBindings.findChildViewById(rootView, id);
      if (cbTypeNormal == null) {
        break missingId;
      }

      id = R.id.cb_type_special;
      MaterialCheckBox cbTypeSpecial = ViewBindings.findChildViewById(rootView, id);
      if (cbTypeSpecial == null) {
        break missingId;
      }

      id = R.id.cl_title;
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.et_address;
      AppCompatEditText etAddress = ViewBindings.findChildViewById(rootView, id);
      if (etAddress == null) {
        break missingId;
      }

      id = R.id.et_bank_account_number;
      AppCompatEditText etBankAccountNumber = ViewBindings.findChildViewById(rootView, id);
      if (etBankAccountNumber == null) {
        break missingId;
      }

      id = R.id.et_company_name;
      AppCompatEditText etCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (etCompanyName == null) {
        break missingId;
      }

      id = R.id.et_deposit_bank;
      AppCompatEditText etDepositBank = ViewBindings.findChildViewById(rootView, id);
      if (etDepositBank == null) {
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

      id = R.id.et_tax_id_number;
      AppCompatEditText etTaxIdNumber = ViewBindings.findChildViewById(rootView, id);
      if (etTaxIdNumber == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_invoice_type;
      LinearLayout llInvoiceType = ViewBindings.findChildViewById(rootView, id);
      if (llInvoiceType == null) {
        break missingId;
      }

      id = R.id.ll_more_info;
      LinearLayout llMoreInfo = ViewBindings.findChildViewById(rootView, id);
      if (llMoreInfo == null) {
        break missingId;
      }

      id = R.id.ll_type_normal;
      LinearLayout llTypeNormal = ViewBindings.findChildViewById(rootView, id);
      if (llTypeNormal == null) {
        break missingId;
      }

      id = R.id.ll_type_special;
      LinearLayout llTypeSpecial = ViewBindings.findChildViewById(rootView, id);
      if (llTypeSpecial == null) {
        break missingId;
      }

      id = R.id.scroll_content;
      NestedScrollView scrollContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollContent == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      AppCompatTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_invoice_type;
      AppCompatTextView tvInvoiceType = ViewBindings.findChildViewById(rootView, id);
      if (tvInvoiceType == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups returned non-null views; the cast requires the
      // layout's root to be a LinearLayout.
      return new FragmentMemberInvoiceRequestBinding((LinearLayout) rootView, cbTypeNormal,
          cbTypeSpecial, clTitle, etAddress, etBankAccountNumber, etCompanyName, etDepositBank,
          etEmail, etPhone, etTaxIdNumber, ivBack, llInvoiceType, llMoreInfo, llTypeNormal,
          llTypeSpecial, scrollContent, tvConfirm, tvInvoiceType);
    }
    // Converts the numeric id into its resource name so the exception message identifies the view
    // by name.
    String missingId = rootView.getResources().getResourceName(id);
    // Neither inflate overload catches this, so it reaches whoever called inflate or bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
