/*
 * Gives typed access to the children of the fragment_patent_order_detail layout, so callers need
 * no repeated findViewById calls or casts. Either inflate overload builds the view tree and hands
 * its root to bind. bind then looks up every required child by id and passes all of them to the
 * private constructor, so the fields are only filled once every lookup has succeeded. The result
 * is immutable: every field is final and set once. Callers read the views through the public
 * fields and attach the tree through getRoot.
 */
package com.belnofen.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belnofen.design.R;
import com.belnofen.design.infra.base.ui.components.SettingItemLayout;
import com.belnofen.design.infra.base.ui.components.roundedimageview.RoundedImageView;

/**
 * Instances come only from bind, reached directly or through inflate, because the constructor is
 * private. Every public field therefore refers to a view found under the same root.
 */
public final class FragmentPatentOrderDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * LinearLayout. bind casts the inflated root to that type, so the layout's top-level element
   * must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llInvoiceInfo;

  @NonNull
  public final ConstraintLayout llOrderStatus;

  @NonNull
  public final SeekBar progressStep;

  @NonNull
  public final RoundedImageView rivProductImage;

  @NonNull
  public final RecyclerView rvFees;

  @NonNull
  public final RecyclerView rvNodes;

  @NonNull
  public final NestedScrollView scrollContent;

  @NonNull
  public final SettingItemLayout slCreateTime;

  @NonNull
  public final SettingItemLayout slTotalFree;

  @NonNull
  public final TextView tvApplyStatus;

  @NonNull
  public final TextView tvApplyStatusTips;

  @NonNull
  public final TextView tvCancelOrder;

  @NonNull
  public final TextView tvContactCs;

  @NonNull
  public final AppCompatTextView tvCopy;

  @NonNull
  public final TextView tvModifyInfo;

  @NonNull
  public final TextView tvModifyInfo1;

  @NonNull
  public final AppCompatTextView tvOrderNo;

  @NonNull
  public final TextView tvPay;

  @NonNull
  public final TextView tvPay1;

  @NonNull
  public final TextView tvSignAgreement;

  @NonNull
  public final TextView tvSignAgreement1;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvViewCert;

  @NonNull
  public final TextView tvViewCert1;

  @NonNull
  public final AppCompatTextView tvViewInvoice;

  /**
   * Only stores the references it is given and does no null checks of its own. It relies on bind
   * having already rejected any missing child before it calls this constructor.
   */
  private FragmentPatentOrderDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clTitle, @NonNull AppCompatImageView ivBack,
      @NonNull LinearLayout llBottom, @NonNull LinearLayout llInvoiceInfo,
      @NonNull ConstraintLayout llOrderStatus, @NonNull SeekBar progressStep,
      @NonNull RoundedImageView rivProductImage, @NonNull RecyclerView rvFees,
      @NonNull RecyclerView rvNodes, @NonNull NestedScrollView scrollContent,
      @NonNull SettingItemLayout slCreateTime, @NonNull SettingItemLayout slTotalFree,
      @NonNull TextView tvApplyStatus, @NonNull TextView tvApplyStatusTips,
      @NonNull TextView tvCancelOrder, @NonNull TextView tvContactCs, @NonNull AppCompatTextView tvCopy,
      @NonNull TextView tvModifyInfo, @NonNull TextView tvModifyInfo1,
      @NonNull AppCompatTextView tvOrderNo, @NonNull TextView tvPay, @NonNull TextView tvPay1,
      @NonNull TextView tvSignAgreement, @NonNull TextView tvSignAgreement1,
      @NonNull TextView tvTitle, @NonNull TextView tvViewCert, @NonNull TextView tvViewCert1,
      @NonNull AppCompatTextView tvViewInvoice) {
    this.rootView = rootView;
    this.clTitle = clTitle;
    this.ivBack = ivBack;
    this.llBottom = llBottom;
    this.llInvoiceInfo = llInvoiceInfo;
    this.llOrderStatus = llOrderStatus;
    this.progressStep = progressStep;
    this.rivProductImage = rivProductImage;
    this.rvFees = rvFees;
    this.rvNodes = rvNodes;
    this.scrollContent = scrollContent;
    this.slCreateTime = slCreateTime;
    this.slTotalFree = slTotalFree;
    this.tvApplyStatus = tvApplyStatus;
    this.tvApplyStatusTips = tvApplyStatusTips;
    this.tvCancelOrder = tvCancelOrder;
    this.tvContactCs = tvContactCs;
    this.tvCopy = tvCopy;
    this.tvModifyInfo = tvModifyInfo;
    this.tvModifyInfo1 = tvModifyInfo1;
    this.tvOrderNo = tvOrderNo;
    this.tvPay = tvPay;
    this.tvPay1 = tvPay1;
    this.tvSignAgreement = tvSignAgreement;
    this.tvSignAgreement1 = tvSignAgreement1;
    this.tvTitle = tvTitle;
    this.tvViewCert = tvViewCert;
    this.tvViewCert1 = tvViewCert1;
    this.tvViewInvoice = tvViewInvoice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout the binding was built from. Callers attach this view, for
    // example as a fragment's content view, when the tree was not added to a parent during
    // inflate.
    return rootView;
  }

  @NonNull
  public static FragmentPatentOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a parent
    // container. The caller must add getRoot() to a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPatentOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachment, even when the caller asked to attach. Passing the parent
    // still lets the inflater build layout params for the root from it. Any attaching is done by
    // the addView call below.
    View root = inflater.inflate(R.layout.fragment_patent_order_detail, parent, false);
    // If attachToParent is true, parent must be non-null, because the next line calls addView on
    // it. The tree is added before bind runs, so a failure in bind leaves an already attached view
    // behind.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so inflated and existing views go through the same lookup of
    // required children.
    return bind(root);
  }

  @NonNull
  public static FragmentPatentOrderDetailBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first one missing breaks out
    // with its id so the exception can name it.
    int id;
    // The checks run in a fixed order, so if several children are missing, only the first in this
    // order is reported. For example, if both iv_back and tv_pay are absent, the exception names
    // iv_back.
    missingId: {
      id = R.id.cl_title;
      // ViewBindings.findChildViewById searches the views beneath rootView for the id and returns
      // null when none matches. Its result is assigned to the declared type without a check, so a
      // child of another class fails with a ClassCastException here.
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_invoice_info;
      LinearLayout llInvoiceInfo = ViewBindings.findChildViewById(rootView, id);
      if (llInvoiceInfo == null) {
        break missingId;
      }

      id = R.id.ll_order_status;
      ConstraintLayout llOrderStatus = ViewBindings.findChildViewById(rootView, id);
      if (llOrderStatus == null) {
        break missingId;
      }

      id = R.id.progress_step;
      SeekBar progressStep = ViewBindings.findChildViewById(rootView, id);
      if (progressStep == null) {
        break missingId;
      }

      id = R.id.riv_product_image;
      RoundedImageView rivProductImage = ViewBindings.findChildViewById(rootView, id);
      if (rivProductImage == null) {
        break missingId;
      }

      id = R.id.rv_fees;
      RecyclerView rvFees = ViewBindings.findChildViewById(rootView, id);
      if (rvFees == null) {
        break missingId;
      }

      id = R.id.rv_nodes;
      RecyclerView rvNodes = ViewBindings.findChildViewById(rootView, id);
      if (rvNodes == null) {
        break missingId;
      }

      id = R.id.scroll_content;
      NestedScrollView scrollContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollContent == null) {
        break missingId;
      }

      id = R.id.sl_create_time;
      SettingItemLayout slCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (slCreateTime == null) {
        break missingId;
      }

      id = R.id.sl_total_free;
      SettingItemLayout slTotalFree = ViewBindings.findChildViewById(rootView, id);
      if (slTotalFree == null) {
        break missingId;
      }

      id = R.id.tv_apply_status;
      TextView tvApplyStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvApplyStatus == null) {
        break missingId;
      }

      id = R.id.tv_apply_status_tips;
      TextView tvApplyStatusTips = ViewBindings.findChildViewById(rootView, id);
      if (tvApplyStatusTips == null) {
        break missingId;
      }

      id = R.id.tv_cancel_order;
      TextView tvCancelOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelOrder == null) {
        break missingId;
      }

      id = R.id.tv_contact_cs;
      TextView tvContactCs = ViewBindings.findChildViewById(rootView, id);
      if (tvContactCs == null) {
        break missingId;
      }

      id = R.id.tv_copy;
      AppCompatTextView tvCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tv_modify_info;
      TextView tvModifyInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvModifyInfo == null) {
        break missingId;
      }

      id = R.id.tv_modify_info1;
      TextView tvModifyInfo1 = ViewBindings.findChildViewById(rootView, id);
      if (tvModifyInfo1 == null) {
        break missingId;
      }

      id = R.id.tv_order_no;
      AppCompatTextView tvOrderNo = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNo == null) {
        break missingId;
      }

      id = R.id.tv_pay;
      TextView tvPay = ViewBindings.findChildViewById(rootView, id);
      if (tvPay == null) {
        break missingId;
      }

      id = R.id.tv_pay1;
      TextView tvPay1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPay1 == null) {
        break missingId;
      }

      id = R.id.tv_sign_agreement;
      TextView tvSignAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvSignAgreement == null) {
        break missingId;
      }

      id = R.id.tv_sign_agreement1;
      TextView tvSignAgreement1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSignAgreement1 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_view_cert;
      TextView tvViewCert = ViewBindings.findChildViewById(rootView, id);
      if (tvViewCert == null) {
        break missingId;
      }

      id = R.id.tv_view_cert1;
      TextView tvViewCert1 = ViewBindings.findChildViewById(rootView, id);
      if (tvViewCert1 == null) {
        break missingId;
      }

      id = R.id.tv_view_invoice;
      AppCompatTextView tvViewInvoice = ViewBindings.findChildViewById(rootView, id);
      if (tvViewInvoice == null) {
        break missingId;
      }

      // This point is reached only when every lookup above returned non-null. The cast to
      // LinearLayout throws a ClassCastException if the layout's root element is some other type.
      return new FragmentPatentOrderDetailBinding((LinearLayout) rootView, clTitle, ivBack,
          llBottom, llInvoiceInfo, llOrderStatus, progressStep, rivProductImage, rvFees, rvNodes,
          scrollContent, slCreateTime, slTotalFree, tvApplyStatus, tvApplyStatusTips, tvCancelOrder,
          tvContactCs, tvCopy, tvModifyInfo, tvModifyInfo1, tvOrderNo, tvPay, tvPay1,
          tvSignAgreement, tvSignAgreement1, tvTitle, tvViewCert, tvViewCert1, tvViewInvoice);
    }
    // Reached only through a break, when id still holds the id that was not found. getResourceName
    // turns it into the package:type/entry form, so a missing tv_copy gives a message ending in
    // ":id/tv_copy".
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
