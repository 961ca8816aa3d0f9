/*
 * Binds the fragment_apply_enterprise_info layout, whose LinearLayout root has fifteen required
 * children. They include five AppCompatEditText inputs, a NestedScrollView, a RoundedImageView,
 * container layouts and text views. Callers usually go through inflate, which inflates without
 * attaching, optionally adds the root to the parent, and then calls bind. bind can also wrap a
 * tree inflated elsewhere. bind walks the fifteen ids in a fixed order and stops at the first
 * absent one, throwing a NullPointerException with that id's resource name, so every public field
 * of a returned holder is set.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belnofen.design.R;
import com.belnofen.design.infra.base.ui.components.roundedimageview.RoundedImageView;

public final class FragmentApplyEnterpriseInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clBusinessLicense;

  @NonNull
  public final ConstraintLayout clTitle;

  /**
   * The five edit text fields share a type, so they are told apart only by the id each was found
   * under in bind; swapping two constructor arguments would still pass type checks.
   */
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
  public final LinearLayout llAgreement;

  @NonNull
  public final LinearLayout llBusinessLicense;

  @NonNull
  public final RoundedImageView rivBusinessLicense;

  /**
   * Found by id anywhere under the root, so it may sit inside other containers; the holder does
   * not record its position in the tree.
   */
  @NonNull
  public final NestedScrollView scrollContent;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final AppCompatTextView tvBusinessLicense;

  @NonNull
  public final AppCompatTextView tvPatentApply;

  /**
   * Private so that the only way to get an instance is through bind, which passes the fifteen
   * looked-up views only after checking each for null.
   */
  private FragmentApplyEnterpriseInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clBusinessLicense, @NonNull ConstraintLayout clTitle,
      @NonNull AppCompatEditText etCompanyName, @NonNull AppCompatEditText etIdNumber,
      @NonNull AppCompatEditText etLegalRepresentativeName, @NonNull AppCompatEditText etPhone,
      @NonNull AppCompatEditText etSocialCreditCode, @NonNull AppCompatImageView ivBack,
      @NonNull LinearLayout llAgreement, @NonNull LinearLayout llBusinessLicense,
      @NonNull RoundedImageView rivBusinessLicense, @NonNull NestedScrollView scrollContent,
      @NonNull TextView tvAgreement, @NonNull AppCompatTextView tvBusinessLicense,
      @NonNull AppCompatTextView tvPatentApply) {
    this.rootView = rootView;
    this.clBusinessLicense = clBusinessLicense;
    this.clTitle = clTitle;
    this.etCompanyName = etCompanyName;
    this.etIdNumber = etIdNumber;
    this.etLegalRepresentativeName = etLegalRepresentativeName;
    this.etPhone = etPhone;
    this.etSocialCreditCode = etSocialCreditCode;
    this.ivBack = ivBack;
    this.llAgreement = llAgreement;
    this.llBusinessLicense = llBusinessLicense;
    this.rivBusinessLicense = rivBusinessLicense;
    this.scrollContent = scrollContent;
    this.tvAgreement = tvAgreement;
    this.tvBusinessLicense = tvBusinessLicense;
    this.tvPatentApply = tvPatentApply;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentApplyEnterpriseInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the caller gets a detached tree and must add it
    // to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentApplyEnterpriseInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_apply_enterprise_info, parent, false);
    // Adding after inflation, instead of passing attachToRoot true, keeps root as the inflated
    // LinearLayout that bind casts. With attach true, inflate would return the parent instead.
    if (attachToParent) {
      // A true attachToParent requires a non-null parent; with null, this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentApplyEnterpriseInfoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Ids are checked in alphabetical order, matching the constructor. With a layout lacking
      // both et_phone and tv_agreement, et_phone is reported because it comes first and the block
      // exits there.
      id = R.id.cl_business_license;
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

      id = R.id.ll_agreement;
      LinearLayout llAgreement = ViewBindings.findChildViewById(rootView, id);
      if (llAgreement == null) {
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

      id = R.id.tv_agreement;
      TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tv_business_license;
      AppCompatTextView tvBusinessLicense = ViewBindings.findChildViewById(rootView, id);
      if (tvBusinessLicense == null) {
        break missingId;
      }

      id = R.id.tv_patent_apply;
      AppCompatTextView tvPatentApply = ViewBindings.findChildViewById(rootView, id);
      if (tvPatentApply == null) {
        break missingId;
      }

      // The cast assumes the root passed to bind is a LinearLayout. A root of another type raises
      // ClassCastException here, after all fifteen lookups have succeeded.
      return new FragmentApplyEnterpriseInfoBinding((LinearLayout) rootView, clBusinessLicense,
          clTitle, etCompanyName, etIdNumber, etLegalRepresentativeName, etPhone, etSocialCreditCode,
          ivBack, llAgreement, llBusinessLicense, rivBusinessLicense, scrollContent, tvAgreement,
          tvBusinessLicense, tvPatentApply);
    }
    // The resource name is looked up only on this failure path, so a successful bind never touches
    // the view's Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
