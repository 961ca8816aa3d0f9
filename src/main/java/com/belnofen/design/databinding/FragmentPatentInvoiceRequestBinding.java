/*
 * Maps the fragment_patent_invoice_request layout, whose root is a LinearLayout, to an object with
 * twenty final fields for its id-tagged checkboxes, edit texts, containers and text views. Callers
 * get an instance from either inflate overload or from bind on an existing tree; every path ends
 * in bind. bind looks up each id in field order and throws a NullPointerException naming the first
 * id it cannot find. The class only hands out references: it sets no listeners, text or visibility
 * on any view.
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

public final class FragmentPatentInvoiceRequestBinding implements ViewBinding {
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
  public final AppCompatEditText etInvoiceName;

  @NonNull
  public final AppCompatEditText etPhone;

  @NonNull
  public final AppCompatEditText etTaxIdNumber;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final LinearLayout llEnterpriseInvoice;

  @NonNull
  public final LinearLayout llIndividualInvoice;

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
   * Private; bind is the only caller, so no instance can exist with a null field.
   */
  private FragmentPatentInvoiceRequestBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCheckBox cbTypeNormal, @NonNull MaterialCheckBox cbTypeSpecial,
      @NonNull ConstraintLayout clTitle, @NonNull AppCompatEditText etAddress,
      @NonNull AppCompatEditText etBankAccountNumber, @NonNull AppCompatEditText etCompanyName,
      @NonNull AppCompatEditText etDepositBank, @NonNull AppCompatEditText etInvoiceName,
      @NonNull AppCompatEditText etPhone, @NonNull AppCompatEditText etTaxIdNumber,
      @NonNull AppCompatImageView ivBack, @NonNull LinearLayout llEnterpriseInvoice,
      @NonNull LinearLayout llIndividualInvoice, @NonNull LinearLayout llInvoiceType,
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
    this.etInvoiceName = etInvoiceName;
    this.etPhone = etPhone;
    this.etTaxIdNumber = etTaxIdNumber;
    this.ivBack = ivBack;
    this.llEnterpriseInvoice = llEnterpriseInvoice;
    this.llIndividualInvoice = llIndividualInvoice;
    this.llInvoiceType = llInvoiceType;
    this.llMoreInfo = llMoreInfo;
    this.llTypeNormal = llTypeNormal;
    this.llTypeSpecial = llTypeSpecial;
    this.scrollContent = scrollContent;
    this.tvConfirm = tvConfirm;
    this.tvInvoiceType = tvInvoiceType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Narrows ViewBinding's View return type to LinearLayout, the type bind cast the root to.
    return rootView;
  }

  @NonNull
  public static FragmentPatentInvoiceRequestBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params for the root are built from its XML attributes, and the
    // root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPatentInvoiceRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is a separate addView, so calling
    // with attachToParent true and a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_patent_invoice_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPatentInvoiceRequestBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // A break from any check below skips the constructor and falls through to the error path after
    // the block.
    missingId: {
      id = R.id.cb_type_normal;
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
      // Lookups are typed by the variable, so a view with et_address that is not an
      // AppCompatEditText causes ClassCastException here instead of the missing-view message.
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

      id = R.id.et_invoice_name;
      AppCompatEditText etInvoiceName = ViewBindings.findChildViewById(rootView, id);
      if (etInvoiceName == null) {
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

      id = R.id.ll_enterprise_invoice;
      LinearLayout llEnterpriseInvoice = ViewBindings.findChildViewById(rootView, id);
      if (llEnterpriseInvoice == null) {
        break missingId;
      }

      id = R.id.ll_individual_invoice;
      LinearLayout llIndividualInvoice = ViewBindings.findChildViewById(rootView, id);
      if (llIndividualInvoice == null) {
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

      // Fails with ClassCastException if the inflated root is not a LinearLayout.
      return new FragmentPatentInvoiceRequestBinding((LinearLayout) rootView, cbTypeNormal,
          cbTypeSpecial, clTitle, etAddress, etBankAccountNumber, etCompanyName, etDepositBank,
          etInvoiceName, etPhone, etTaxIdNumber, ivBack, llEnterpriseInvoice, llIndividualInvoice,
          llInvoiceType, llMoreInfo, llTypeNormal, llTypeSpecial, scrollContent, tvConfirm,
          tvInvoiceType);
    }
    // id holds the id of the lookup that broke out. With et_phone and tv_invoice_type both absent,
    // et_phone is reported because it is checked ninth and tv_invoice_type twentieth.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
