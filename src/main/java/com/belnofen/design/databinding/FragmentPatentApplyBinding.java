/*
 * Holds typed references to the views of the fragment_patent_apply layout, so callers reach them
 * without their own findViewById calls. Either inflate method builds the view tree from
 * R.layout.fragment_patent_apply and passes its root to bind. bind looks up every required id
 * under that root, stops at the first one it cannot find and throws; otherwise it hands all the
 * found views to the private constructor. The constructor only copies them into final fields, so a
 * binding always refers to the views of the tree it was bound from. getRoot returns the top
 * ConstraintLayout of that tree.
 */
package com.belnofen.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.belnofen.design.R;
import com.belnofen.design.infra.base.ui.components.roundedimageview.RoundedImageView;

/**
 * Typed handles to the views of fragment_patent_apply (the patent application form).
 */
public final class FragmentPatentApplyBinding implements ViewBinding {
  /**
   * The layout's top view. bind casts the view it is given to this type, and getRoot hands it
   * back; unlike the other views it is reached only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Non-null once the object exists, like every public view field here, because bind throws before
   * calling the constructor when any of them is missing from the tree.
   */
  @NonNull
  public final AppCompatCheckBox cbDeductionAmount;

  @NonNull
  public final AppCompatCheckBox cbFreeUrgent;

  @NonNull
  public final AppCompatCheckBox cbIntellectualPropertyRight;

  @NonNull
  public final AppCompatCheckBox cbIssueInvoice;

  @NonNull
  public final AppCompatCheckBox cbPatentAgency;

  /**
   * Typed as ConstraintLayout, so the view with id cl_deduction_amount must be of that class. A
   * view of another class with that id passes the null check in bind but fails its typed
   * assignment with a ClassCastException.
   */
  @NonNull
  public final ConstraintLayout clDeductionAmount;

  @NonNull
  public final ConstraintLayout clIntellectualPropertyRight;

  @NonNull
  public final ConstraintLayout clPatentAgency;

  @NonNull
  public final ConstraintLayout clQualification;

  @NonNull
  public final ConstraintLayout clTitle;

  /**
   * The only AppCompatEditText bound here. Its text is not read or set by this class, which only
   * stores the reference.
   */
  @NonNull
  public final AppCompatEditText etPatentName;

  /**
   * Stored only; this class attaches no listener to it or to any other view.
   */
  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivProductImage;

  @NonNull
  public final LinearLayout llAgreement;

  @NonNull
  public final LinearLayout llAppearance;

  @NonNull
  public final LinearLayout llContactCs;

  @NonNull
  public final LinearLayout llFreeUrgent;

  @NonNull
  public final LinearLayout llIdCard;

  /**
   * A container distinct from rvInventors below. Each has its own id, and both must be present for
   * bind to succeed.
   */
  @NonNull
  public final LinearLayout llInventors;

  @NonNull
  public final LinearLayout llIssueInvoice;

  @NonNull
  public final LinearLayout llMandatoryFeeOption;

  @NonNull
  public final LinearLayout llOptionalFeeOption;

  @NonNull
  public final LinearLayout llOrderStatus;

  @NonNull
  public final LinearLayout llUploadAppearance;

  /**
   * RoundedImageView is the project's widget from infra.base.ui.components.roundedimageview. The
   * XML must use that class, or a subclass, for the typed lookup in bind to hold.
   */
  @NonNull
  public final RoundedImageView rivIdCardBack;

  @NonNull
  public final RoundedImageView rivIdCardFront;

  @NonNull
  public final RoundedImageView rivQualification;

  @NonNull
  public final RecyclerView rvInventors;

  @NonNull
  public final NestedScrollView scrollContent;

  /**
   * One of the text views, like the rest of the tv fields. Its text is whatever the XML gives
   * until a caller changes it.
   */
  @NonNull
  public final AppCompatTextView tvAddInventor;

  @NonNull
  public final AppCompatTextView tvAgreement;

  @NonNull
  public final AppCompatTextView tvApplyStatus;

  @NonNull
  public final AppCompatTextView tvApplyStatusTips;

  @NonNull
  public final AppCompatTextView tvCostAnnualFee;

  @NonNull
  public final AppCompatTextView tvCostAnnualFeeDesc;

  @NonNull
  public final AppCompatTextView tvDeductionAmount;

  @NonNull
  public final AppCompatTextView tvFreeUrgent;

  @NonNull
  public final AppCompatTextView tvIntellectualPropertyRight;

  @NonNull
  public final AppCompatTextView tvIntellectualPropertyRightDesc;

  @NonNull
  public final AppCompatTextView tvInvoiceRequest;

  @NonNull
  public final AppCompatTextView tvPatentAgency;

  @NonNull
  public final AppCompatTextView tvPatentAgencyDesc;

  @NonNull
  public final AppCompatTextView tvPatentApply;

  @NonNull
  public final AppCompatTextView tvPatentName;

  @NonNull
  public final AppCompatTextView tvQualification;

  /**
   * tv_qualification_tips and tv_qualification_tips1 are two separate ids. The trailing 1 is part
   * of the second name, not an index into a list.
   */
  @NonNull
  public final AppCompatTextView tvQualificationTips;

  @NonNull
  public final AppCompatTextView tvQualificationTips1;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvUploadIdCardBack;

  @NonNull
  public final AppCompatTextView tvUploadIdCardFront;

  /**
   * Last of the fifty-one view fields. They follow the alphabetical order of their ids, which is
   * also the order in which bind checks them and the constructor takes them.
   */
  @NonNull
  public final AppCompatTextView tvUploadProductImage;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * The parameter order matches the field order. A view added to the binding needs a matching
   * place in the field list, in this signature, in the assignments and in the call at the end of
   * bind.
   */
  private FragmentPatentApplyBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox cbDeductionAmount,
      @NonNull AppCompatCheckBox cbFreeUrgent,
      @NonNull AppCompatCheckBox cbIntellectualPropertyRight,
      @NonNull AppCompatCheckBox cbIssueInvoice,
      @NonNull AppCompatCheckBox cbPatentAgency,
      @NonNull ConstraintLayout clDeductionAmount,
      @NonNull ConstraintLayout clIntellectualPropertyRight,
      @NonNull ConstraintLayout clPatentAgency,
      @NonNull ConstraintLayout clQualification,
      @NonNull ConstraintLayout clTitle,
      @NonNull AppCompatEditText etPatentName,
      @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatImageView ivProductImage,
      @NonNull LinearLayout llAgreement,
      @NonNull LinearLayout llAppearance,
      @NonNull LinearLayout llContactCs,
      @NonNull LinearLayout llFreeUrgent,
      @NonNull LinearLayout llIdCard,
      @NonNull LinearLayout llInventors,
      @NonNull LinearLayout llIssueInvoice,
      @NonNull LinearLayout llMandatoryFeeOption,
      @NonNull LinearLayout llOptionalFeeOption,
      @NonNull LinearLayout llOrderStatus,
      @NonNull LinearLayout llUploadAppearance,
      @NonNull RoundedImageView rivIdCardBack,
      @NonNull RoundedImageView rivIdCardFront,
      @NonNull RoundedImageView rivQualification,
      @NonNull RecyclerView rvInventors,
      @NonNull NestedScrollView scrollContent,
      @NonNull AppCompatTextView tvAddInventor,
      @NonNull AppCompatTextView tvAgreement,
      @NonNull AppCompatTextView tvApplyStatus,
      @NonNull AppCompatTextView tvApplyStatusTips,
      @NonNull AppCompatTextView tvCostAnnualFee,
      @NonNull AppCompatTextView tvCostAnnualFeeDesc,
      @NonNull AppCompatTextView tvDeductionAmount,
      @NonNull AppCompatTextView tvFreeUrgent,
      @NonNull AppCompatTextView tvIntellectualPropertyRight,
      @NonNull AppCompatTextView tvIntellectualPropertyRightDesc,
      @NonNull AppCompatTextView tvInvoiceRequest,
      @NonNull AppCompatTextView tvPatentAgency,
      @NonNull AppCompatTextView tvPatentAgencyDesc,
      @NonNull AppCompatTextView tvPatentApply,
      @NonNull AppCompatTextView tvPatentName,
      @NonNull AppCompatTextView tvQualification,
      @NonNull AppCompatTextView tvQualificationTips,
      @NonNull AppCompatTextView tvQualificationTips1,
      @NonNull AppCompatTextView tvTitle,
      @NonNull AppCompatTextView tvUploadIdCardBack,
      @NonNull AppCompatTextView tvUploadIdCardFront,
      @NonNull AppCompatTextView tvUploadProductImage) {
    // Plain copies into final fields. No view is read or changed, so building a binding has no
    // effect on the tree itself.
    this.rootView = rootView;
    this.cbDeductionAmount = cbDeductionAmount;
    this.cbFreeUrgent = cbFreeUrgent;
    this.cbIntellectualPropertyRight = cbIntellectualPropertyRight;
    this.cbIssueInvoice = cbIssueInvoice;
    this.cbPatentAgency = cbPatentAgency;
    this.clDeductionAmount = clDeductionAmount;
    this.clIntellectualPropertyRight = clIntellectualPropertyRight;
    this.clPatentAgency = clPatentAgency;
    this.clQualification = clQualification;
    this.clTitle = clTitle;
    this.etPatentName = etPatentName;
    this.ivBack = ivBack;
    this.ivProductImage = ivProductImage;
    this.llAgreement = llAgreement;
    this.llAppearance = llAppearance;
    this.llContactCs = llContactCs;
    this.llFreeUrgent = llFreeUrgent;
    this.llIdCard = llIdCard;
    this.llInventors = llInventors;
    this.llIssueInvoice = llIssueInvoice;
    this.llMandatoryFeeOption = llMandatoryFeeOption;
    this.llOptionalFeeOption = llOptionalFeeOption;
    this.llOrderStatus = llOrderStatus;
    this.llUploadAppearance = llUploadAppearance;
    this.rivIdCardBack = rivIdCardBack;
    this.rivIdCardFront = rivIdCardFront;
    this.rivQualification = rivQualification;
    // Stored as given. No adapter or layout manager is set on the RecyclerView here; whoever uses
    // the binding must attach them.
    this.rvInventors = rvInventors;
    this.scrollContent = scrollContent;
    this.tvAddInventor = tvAddInventor;
    this.tvAgreement = tvAgreement;
    this.tvApplyStatus = tvApplyStatus;
    this.tvApplyStatusTips = tvApplyStatusTips;
    this.tvCostAnnualFee = tvCostAnnualFee;
    this.tvCostAnnualFeeDesc = tvCostAnnualFeeDesc;
    this.tvDeductionAmount = tvDeductionAmount;
    this.tvFreeUrgent = tvFreeUrgent;
    this.tvIntellectualPropertyRight = tvIntellectualPropertyRight;
    this.tvIntellectualPropertyRightDesc = tvIntellectualPropertyRightDesc;
    this.tvInvoiceRequest = tvInvoiceRequest;
    this.tvPatentAgency = tvPatentAgency;
    this.tvPatentAgencyDesc = tvPatentAgencyDesc;
    this.tvPatentApply = tvPatentApply;
    this.tvPatentName = tvPatentName;
    this.tvQualification = tvQualification;
    this.tvQualificationTips = tvQualificationTips;
    this.tvQualificationTips1 = tvQualificationTips1;
    this.tvTitle = tvTitle;
    this.tvUploadIdCardBack = tvUploadIdCardBack;
    this.tvUploadIdCardFront = tvUploadIdCardFront;
    // With this last assignment every field is set, which is what lets the @NonNull annotations on
    // them hold.
    this.tvUploadProductImage = tvUploadProductImage;
  }

  /**
   * The ViewBinding root. It is the same object bind received, already cast to ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Builds the tree with no parent. With a null root, LayoutInflater makes no LayoutParams from
   * the XML root's layout_ attributes, so the root gets its params only once it is added to some
   * parent.
   */
  @NonNull
  public static FragmentPatentApplyBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates, so both inflate entry points share one path through the three-argument form and
    // bind.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent without letting LayoutInflater attach, then adds the root by hand when
   * attachToParent is true. A true attachToParent needs a non-null parent, since addView is called
   * on it.
   */
  @NonNull
  public static FragmentPatentApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false still lets LayoutInflater build LayoutParams for the root from
    // parent's type. The later addView then keeps the XML's layout_ sizes.
    View root = inflater.inflate(R.layout.fragment_patent_apply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs whether or not the root was attached. If an id is missing, the throw comes after
    // addView, so the root may already sit inside parent.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds all the ids. rootView itself must also be a
   * ConstraintLayout for the cast in the final return.
   */
  @NonNull
  public static FragmentPatentApplyBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up. After a break it still names the view that was
    // missing, and the message after the block is built from it.
    int id;
    // Labeled block. Each failed lookup breaks out of it, which skips the return and falls through
    // to the throw below; the only normal way out is that return.
    missingId: {
      // Lookups run in the fields' alphabetical order and stop at the first missing view. If
      // several are absent, the error names only the first: for example cb_free_urgent is reported
      // before tv_title.
      id = R.id.cb_deduction_amount;
      // findChildViewById searches the subtree under rootView, not rootView itself, and returns
      // null when no view has the id. The assignment to the declared local type is where a wrong
      // view class fails.
      AppCompatCheckBox cbDeductionAmount = ViewBindings.findChildViewById(rootView, id);
      if (cbDeductionAmount == null) {
        break missingId;
      }

      id = R.id.cb_free_urgent;
      AppCompatCheckBox cbFreeUrgent = ViewBindings.findChildViewById(rootView, id);
      if (cbFreeUrgent == null) {
        break missingId;
      }

      id = R.id.cb_intellectual_property_right;
      AppCompatCheckBox cbIntellectualPropertyRight = ViewBindings.findChildViewById(rootView, id);
      if (cbIntellectualPropertyRight == null) {
        break missingId;
      }

      id = R.id.cb_issue_invoice;
      AppCompatCheckBox cbIssueInvoice = ViewBindings.findChildViewById(rootView, id);
      if (cbIssueInvoice == null) {
        break missingId;
      }

      id = R.id.cb_patent_agency;
      AppCompatCheckBox cbPatentAgency = ViewBindings.findChildViewById(rootView, id);
      if (cbPatentAgency == null) {
        break missingId;
      }

      id = R.id.cl_deduction_amount;
      ConstraintLayout clDeductionAmount = ViewBindings.findChildViewById(rootView, id);
      if (clDeductionAmount == null) {
        break missingId;
      }

      id = R.id.cl_intellectual_property_right;
      ConstraintLayout clIntellectualPropertyRight = ViewBindings.findChildViewById(rootView, id);
      if (clIntellectualPropertyRight == null) {
        break missingId;
      }

      id = R.id.cl_patent_agency;
      ConstraintLayout clPatentAgency = ViewBindings.findChildViewById(rootView, id);
      if (clPatentAgency == null) {
        break missingId;
      }

      id = R.id.cl_qualification;
      ConstraintLayout clQualification = ViewBindings.findChildViewById(rootView, id);
      if (clQualification == null) {
        break missingId;
      }

      id = R.id.cl_title;
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      // A view of some other class under et_patent_name would pass this null check and fail on the
      // typed assignment above it. That gives a ClassCastException instead of the missing-view
      // message.
      id = R.id.et_patent_name;
      AppCompatEditText etPatentName = ViewBindings.findChildViewById(rootView, id);
      if (etPatentName == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_product_image;
      AppCompatImageView ivProductImage = ViewBindings.findChildViewById(rootView, id);
      if (ivProductImage == null) {
        break missingId;
      }

      id = R.id.ll_agreement;
      LinearLayout llAgreement = ViewBindings.findChildViewById(rootView, id);
      if (llAgreement == null) {
        break missingId;
      }

      id = R.id.ll_appearance;
      LinearLayout llAppearance = ViewBindings.findChildViewById(rootView, id);
      if (llAppearance == null) {
        break missingId;
      }

      // Each check follows the same three steps: store the id, look it up, break on null. Keeping
      // id updated before each lookup is what makes the final message accurate.
      id = R.id.ll_contact_cs;
      LinearLayout llContactCs = ViewBindings.findChildViewById(rootView, id);
      if (llContactCs == null) {
        break missingId;
      }

      id = R.id.ll_free_urgent;
      LinearLayout llFreeUrgent = ViewBindings.findChildViewById(rootView, id);
      if (llFreeUrgent == null) {
        break missingId;
      }

      id = R.id.ll_id_card;
      LinearLayout llIdCard = ViewBindings.findChildViewById(rootView, id);
      if (llIdCard == null) {
        break missingId;
      }

      id = R.id.ll_inventors;
      LinearLayout llInventors = ViewBindings.findChildViewById(rootView, id);
      if (llInventors == null) {
        break missingId;
      }

      id = R.id.ll_issue_invoice;
      LinearLayout llIssueInvoice = ViewBindings.findChildViewById(rootView, id);
      if (llIssueInvoice == null) {
        break missingId;
      }

      id = R.id.ll_mandatory_fee_option;
      LinearLayout llMandatoryFeeOption = ViewBindings.findChildViewById(rootView, id);
      if (llMandatoryFeeOption == null) {
        break missingId;
      }

      id = R.id.ll_optional_fee_option;
      LinearLayout llOptionalFeeOption = ViewBindings.findChildViewById(rootView, id);
      if (llOptionalFeeOption == null) {
        break missingId;
      }

      id = R.id.ll_order_status;
      LinearLayout llOrderStatus = ViewBindings.findChildViewById(rootView, id);
      if (llOrderStatus == null) {
        break missingId;
      }

      id = R.id.ll_upload_appearance;
      LinearLayout llUploadAppearance = ViewBindings.findChildViewById(rootView, id);
      if (llUploadAppearance == null) {
        break missingId;
      }

      // riv_id_card_back is checked before riv_id_card_front only because the checks follow
      // alphabetical id order.
      id = R.id.riv_id_card_back;
      RoundedImageView rivIdCardBack = ViewBindings.findChildViewById(rootView, id);
      if (rivIdCardBack == null) {
        break missingId;
      }

      id = R.id.riv_id_card_front;
      RoundedImageView rivIdCardFront = ViewBindings.findChildViewById(rootView, id);
      if (rivIdCardFront == null) {
        break missingId;
      }

      id = R.id.riv_qualification;
      RoundedImageView rivQualification = ViewBindings.findChildViewById(rootView, id);
      if (rivQualification == null) {
        break missingId;
      }

      // Only the RecyclerView's presence and class are checked, not its contents.
      id = R.id.rv_inventors;
      RecyclerView rvInventors = ViewBindings.findChildViewById(rootView, id);
      if (rvInventors == null) {
        break missingId;
      }

      // Views nested inside this scroll view are still found from rootView, since the lookup walks
      // the whole subtree; they are not looked up through scrollContent.
      id = R.id.scroll_content;
      NestedScrollView scrollContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollContent == null) {
        break missingId;
      }

      id = R.id.tv_add_inventor;
      AppCompatTextView tvAddInventor = ViewBindings.findChildViewById(rootView, id);
      if (tvAddInventor == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      AppCompatTextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tv_apply_status;
      AppCompatTextView tvApplyStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvApplyStatus == null) {
        break missingId;
      }

      id = R.id.tv_apply_status_tips;
      AppCompatTextView tvApplyStatusTips = ViewBindings.findChildViewById(rootView, id);
      if (tvApplyStatusTips == null) {
        break missingId;
      }

      id = R.id.tv_cost_annual_fee;
      AppCompatTextView tvCostAnnualFee = ViewBindings.findChildViewById(rootView, id);
      if (tvCostAnnualFee == null) {
        break missingId;
      }

      id = R.id.tv_cost_annual_fee_desc;
      AppCompatTextView tvCostAnnualFeeDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvCostAnnualFeeDesc == null) {
        break missingId;
      }

      id = R.id.tv_deduction_amount;
      AppCompatTextView tvDeductionAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvDeductionAmount == null) {
        break missingId;
      }

      id = R.id.tv_free_urgent;
      AppCompatTextView tvFreeUrgent = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeUrgent == null) {
        break missingId;
      }

      id = R.id.tv_intellectual_property_right;
      AppCompatTextView tvIntellectualPropertyRight = ViewBindings.findChildViewById(rootView, id);
      if (tvIntellectualPropertyRight == null) {
        break missingId;
      }

      id = R.id.tv_intellectual_property_right_desc;
      AppCompatTextView tvIntellectualPropertyRightDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvIntellectualPropertyRightDesc == null) {
        break missingId;
      }

      id = R.id.tv_invoice_request;
      AppCompatTextView tvInvoiceRequest = ViewBindings.findChildViewById(rootView, id);
      if (tvInvoiceRequest == null) {
        break missingId;
      }

      id = R.id.tv_patent_agency;
      AppCompatTextView tvPatentAgency = ViewBindings.findChildViewById(rootView, id);
      if (tvPatentAgency == null) {
        break missingId;
      }

      id = R.id.tv_patent_agency_desc;
      AppCompatTextView tvPatentAgencyDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPatentAgencyDesc == null) {
        break missingId;
      }

      id = R.id.tv_patent_apply;
      AppCompatTextView tvPatentApply = ViewBindings.findChildViewById(rootView, id);
      if (tvPatentApply == null) {
        break missingId;
      }

      id = R.id.tv_patent_name;
      AppCompatTextView tvPatentName = ViewBindings.findChildViewById(rootView, id);
      if (tvPatentName == null) {
        break missingId;
      }

      id = R.id.tv_qualification;
      AppCompatTextView tvQualification = ViewBindings.findChildViewById(rootView, id);
      if (tvQualification == null) {
        break missingId;
      }

      id = R.id.tv_qualification_tips;
      AppCompatTextView tvQualificationTips = ViewBindings.findChildViewById(rootView, id);
      if (tvQualificationTips == null) {
        break missingId;
      }

      // The check for tv_qualification_tips1 is separate from the one for tv_qualification_tips
      // just above; each id must exist on its own.
      id = R.id.tv_qualification_tips1;
      AppCompatTextView tvQualificationTips1 = ViewBindings.findChildViewById(rootView, id);
      if (tvQualificationTips1 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_upload_id_card_back;
      AppCompatTextView tvUploadIdCardBack = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadIdCardBack == null) {
        break missingId;
      }

      id = R.id.tv_upload_id_card_front;
      AppCompatTextView tvUploadIdCardFront = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadIdCardFront == null) {
        break missingId;
      }

      // Last check. Reaching the return below means all fifty-one lookups succeeded.
      id = R.id.tv_upload_product_image;
      AppCompatTextView tvUploadProductImage = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadProductImage == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException if the root is any other class, and
      // that is not routed through the missingId path. The arguments follow field order.
      return new FragmentPatentApplyBinding((ConstraintLayout) rootView, cbDeductionAmount, cbFreeUrgent, cbIntellectualPropertyRight, cbIssueInvoice, cbPatentAgency, clDeductionAmount, clIntellectualPropertyRight, clPatentAgency, clQualification, clTitle, etPatentName, ivBack, ivProductImage, llAgreement, llAppearance, llContactCs, llFreeUrgent, llIdCard, llInventors, llIssueInvoice, llMandatoryFeeOption, llOptionalFeeOption, llOrderStatus, llUploadAppearance, rivIdCardBack, rivIdCardFront, rivQualification, rvInventors, scrollContent, tvAddInventor, tvAgreement, tvApplyStatus, tvApplyStatusTips, tvCostAnnualFee, tvCostAnnualFeeDesc, tvDeductionAmount, tvFreeUrgent, tvIntellectualPropertyRight, tvIntellectualPropertyRightDesc, tvInvoiceRequest, tvPatentAgency, tvPatentAgencyDesc, tvPatentApply, tvPatentName, tvQualification, tvQualificationTips, tvQualificationTips1, tvTitle, tvUploadIdCardBack, tvUploadIdCardFront, tvUploadProductImage);
    }
    // Resources.getResourceName gives the full name in the form package:id/entry. With
    // ll_agreement absent, for example, id still holds R.id.ll_agreement and the text ends in
    // id/ll_agreement.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception leaves bind and both inflate methods uncaught, so a layout lacking any of
    // these views fails when it is bound rather than when the view is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
