/*
 * Holds typed references to the views of the enterprise-basic-info layout, so callers can use them
 * without repeated lookups. The one-argument inflate delegates to the three-argument one, which
 * inflates the layout and passes its root to bind. bind resolves each required child by ID and
 * throws on the first one that is absent; otherwise it hands every view to the private
 * constructor. Every field is final and assigned once, and getRoot returns the same view that bind
 * received, cast to LinearLayout.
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

import com.belnofen.design.R;
import com.belnofen.design.infra.base.ui.components.roundedimageview.RoundedImageView;

public final class FragmentFillInEnterpriseBasicInfoBinding implements ViewBinding {
  /**
   * Exposed only through getRoot and set to the view passed to bind, so the layout's top-level
   * element must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clBusinessLicense;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final AppCompatEditText etCompanyName;

  @NonNull
  public final AppCompatEditText etIdNumber;

  @NonNull
  public final AppCompatEditText etLegalRepresentativeName;

  @NonNull
  public final AppCompatEditText etPhone;

  @NonNull
  public final AppCompatEditText etSocialCreditCode;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final LinearLayout llBusinessLicense;

  @NonNull
  public final RoundedImageView rivBusinessLicense;

  @NonNull
  public final NestedScrollView scrollContent;

  @NonNull
  public final AppCompatTextView tvBusinessLicense;

  @NonNull
  public final AppCompatTextView tvNext;

  /**
   * Only bind calls this private constructor, and only after every lookup has returned a view, so
   * no argument is null here.
   */
  private FragmentFillInEnterpriseBasicInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clBusinessLicense, @NonNull ConstraintLayout clTitle,
      @NonNull AppCompatEditText etCompanyName, @NonNull AppCompatEditText etIdNumber,
      @NonNull AppCompatEditText etLegalRepresentativeName, @NonNull AppCompatEditText etPhone,
      @NonNull AppCompatEditText etSocialCreditCode, @NonNull AppCompatImageView ivBack,
      @NonNull LinearLayout llBusinessLicense, @NonNull RoundedImageView rivBusinessLicense,
      @NonNull NestedScrollView scrollContent, @NonNull AppCompatTextView tvBusinessLicense,
      @NonNull AppCompatTextView tvNext) {
    this.rootView = rootView;
    this.clBusinessLicense = clBusinessLicense;
    this.clTitle = clTitle;
    this.etCompanyName = etCompanyName;
    this.etIdNumber = etIdNumber;
    this.etLegalRepresentativeName = etLegalRepresentativeName;
    this.etPhone = etPhone;
    this.etSocialCreditCode = etSocialCreditCode;
    this.ivBack = ivBack;
    this.llBusinessLicense = llBusinessLicense;
    this.rivBusinessLicense = rivBusinessLicense;
    this.scrollContent = scrollContent;
    this.tvBusinessLicense = tvBusinessLicense;
    this.tvNext = tvNext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFillInEnterpriseBasicInfoBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no parent-derived layout params and stays detached
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFillInEnterpriseBasicInfoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout's own root rather than parent, which is
    // what bind needs; a non-null parent still supplies the layout params.
    View root = inflater.inflate(R.layout.fragment_fill_in_enterprise_basic_info, parent, false);
    // A true flag needs a non-null parent, because addView is called on it directly and a null
    // parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFillInEnterpriseBasicInfoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported below.
    int id;
    // Any failed lookup breaks out past the return below, leaving id set to the ID that was not
    // found, so the code after the block can name it.
    missingId: {
      id = R.id.cl_business_license;
      // findChildViewById searches only the descendants of rootView, not rootView itself, and
      // yields null when nothing matches.
      ConstraintLayout clBusinessLicense = ViewBindings.findChildViewById(rootView, id);
      if (clBusinessLicense == null) {
        break missingId;
      }

      id = R.id.cl_title;
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.et_company_name;
      AppCompatEditText etCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (etCompanyName == null) {
        break missingId;
      }

      id = R.id.et_id_number;
      AppCompatEditText etIdNumber = ViewBindings.findChildViewById(rootView, id);
      if (etIdNumber == null) {
        break missingId;
      }

      id = R.id.et_legal_representative_name;
      AppCompatEditText etLegalRepresentativeName = ViewBindings.findChildViewById(rootView, id);
      if (etLegalRepresentativeName == null) {
        break missingId;
      }

      id = R.id.et_phone;
      AppCompatEditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.et_social_credit_code;
      AppCompatEditText etSocialCreditCode = ViewBindings.findChildViewById(rootView, id);
      if (etSocialCreditCode == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_business_license;
      LinearLayout llBusinessLicense = ViewBindings.findChildViewById(rootView, id);
      if (llBusinessLicense == null) {
        break missingId;
      }

      id = R.id.riv_business_license;
      RoundedImageView rivBusinessLicense = ViewBindings.findChildViewById(rootView, id);
      if (rivBusinessLicense == null) {
        break missingId;
      }

      id = R.id.scroll_content;
      NestedScrollView scrollContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollContent == null) {
        break missingId;
      }

      id = R.id.tv_business_license;
      AppCompatTextView tvBusinessLicense = ViewBindings.findChildViewById(rootView, id);
      if (tvBusinessLicense == null) {
        break missingId;
      }

      id = R.id.tv_next;
      AppCompatTextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new FragmentFillInEnterpriseBasicInfoBinding((LinearLayout) rootView,
          clBusinessLicense, clTitle, etCompanyName, etIdNumber, etLegalRepresentativeName, etPhone,
          etSocialCreditCode, ivBack, llBusinessLicense, rivBusinessLicense, scrollContent,
          tvBusinessLicense, tvNext);
    }
    // Reached only through a break. For example, if every view through
    // et_legal_representative_name exists but et_phone does not, id is R.id.et_phone and
    // getResourceName yields a name of the form package:id/et_phone.
    String missingId = rootView.getResources().getResourceName(id);
    // The method throws instead of returning null, so callers get either a fully populated binding
    // or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
