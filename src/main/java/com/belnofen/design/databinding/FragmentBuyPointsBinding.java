/*
 * Gives typed access to the views of the fragment_buy_points layout, whose root is a LinearLayout.
 * The inflate overloads create the tree and pass its root to bind, and bind can also wrap a tree
 * built elsewhere. bind finds fourteen views by id, one after another, and throws on the first
 * that is absent. When all are present it passes them to the private constructor. The resulting
 * binding holds final references into that one tree, typed to each view's class, including the
 * custom MultiScrollNumber and a RecyclerView.
 */
package com.belnofen.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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
import com.belnofen.design.infra.base.ui.components.scrollNumber.MultiScrollNumber;

/**
 * Built only by bind, so a caller holding an instance can use every field without null checks.
 */
public final class FragmentBuyPointsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivUserPoints;

  @NonNull
  public final LinearLayout llAliPay;

  @NonNull
  public final LinearLayout llWechatPay;

  @NonNull
  public final MultiScrollNumber numberUserPoints;

  @NonNull
  public final RecyclerView rvConfigPoints;

  @NonNull
  public final NestedScrollView scrollContent;

  @NonNull
  public final AppCompatTextView tvAvailablePoint;

  @NonNull
  public final TextView tvBuyNotice;

  @NonNull
  public final AppCompatTextView tvBuyPoints;

  @NonNull
  public final TextView tvFqa;

  @NonNull
  public final TextView tvPointsAgreement;

  @NonNull
  public final TextView tvPointsUseRecords;

  /**
   * Stores each reference as given; bind is the single caller and has already rejected nulls.
   */
  private FragmentBuyPointsBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clTitle, @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatImageView ivUserPoints, @NonNull LinearLayout llAliPay,
      @NonNull LinearLayout llWechatPay, @NonNull MultiScrollNumber numberUserPoints,
      @NonNull RecyclerView rvConfigPoints, @NonNull NestedScrollView scrollContent,
      @NonNull AppCompatTextView tvAvailablePoint, @NonNull TextView tvBuyNotice,
      @NonNull AppCompatTextView tvBuyPoints, @NonNull TextView tvFqa,
      @NonNull TextView tvPointsAgreement, @NonNull TextView tvPointsUseRecords) {
    this.rootView = rootView;
    this.clTitle = clTitle;
    this.ivBack = ivBack;
    this.ivUserPoints = ivUserPoints;
    this.llAliPay = llAliPay;
    this.llWechatPay = llWechatPay;
    this.numberUserPoints = numberUserPoints;
    this.rvConfigPoints = rvConfigPoints;
    this.scrollContent = scrollContent;
    this.tvAvailablePoint = tvAvailablePoint;
    this.tvBuyNotice = tvBuyNotice;
    this.tvBuyPoints = tvBuyPoints;
    this.tvFqa = tvFqa;
    this.tvPointsAgreement = tvPointsAgreement;
    this.tvPointsUseRecords = tvPointsUseRecords;
  }

  /**
   * Hands back the root bind was given, narrowed to LinearLayout by the cast in bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with a null parent and attachToParent false, leaving the root detached.
   */
  @NonNull
  public static FragmentBuyPointsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBuyPointsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false so that inflate returns the layout root and not the parent,
    // which is the view bind has to search; a non-null parent still provides the root's
    // LayoutParams.
    View root = inflater.inflate(R.layout.fragment_buy_points, parent, false);
    if (attachToParent) {
      // Manual attach replaces the inflater's own; a true attachToParent with a null parent throws
      // on this call.
      parent.addView(root);
    }
    // Attaching happens before binding, so a bind failure leaves the root already added to parent.
    return bind(root);
  }

  /**
   * Works on any subtree that holds all fourteen ids, provided the root itself is a LinearLayout.
   */
  @NonNull
  public static FragmentBuyPointsBinding bind(@NonNull View rootView) {
    // Every view is required; the first one not found is reported by its resource name.
    int id;
    // Every failed lookup breaks out of this block to the throw below; the return at its end runs
    // only when nothing breaks.
    missingId: {
      // Each step sets id before searching, so after a break it identifies the missing view; if
      // cl_title through ll_wechat_pay are found but number_user_points is not, the message names
      // number_user_points and the eight later ids are never searched.
      id = R.id.cl_title;
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_user_points;
      AppCompatImageView ivUserPoints = ViewBindings.findChildViewById(rootView, id);
      if (ivUserPoints == null) {
        break missingId;
      }

      id = R.id.ll_ali_pay;
      LinearLayout llAliPay = ViewBindings.findChildViewById(rootView, id);
      if (llAliPay == null) {
        break missingId;
      }

      id = R.id.ll_wechat_pay;
      LinearLayout llWechatPay = ViewBindings.findChildViewById(rootView, id);
      if (llWechatPay == null) {
        break missingId;
      }

      id = R.id.number_user_points;
      MultiScrollNumber numberUserPoints = ViewBindings.findChildViewById(rootView, id);
      if (numberUserPoints == null) {
        break missingId;
      }

      id = R.id.rv_config_points;
      RecyclerView rvConfigPoints = ViewBindings.findChildViewById(rootView, id);
      if (rvConfigPoints == null) {
        break missingId;
      }

      id = R.id.scroll_content;
      NestedScrollView scrollContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollContent == null) {
        break missingId;
      }

      id = R.id.tv_available_point;
      AppCompatTextView tvAvailablePoint = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailablePoint == null) {
        break missingId;
      }

      id = R.id.tv_buy_notice;
      TextView tvBuyNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyNotice == null) {
        break missingId;
      }

      id = R.id.tv_buy_points;
      AppCompatTextView tvBuyPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyPoints == null) {
        break missingId;
      }

      id = R.id.tv_fqa;
      TextView tvFqa = ViewBindings.findChildViewById(rootView, id);
      if (tvFqa == null) {
        break missingId;
      }

      id = R.id.tv_points_agreement;
      TextView tvPointsAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvPointsAgreement == null) {
        break missingId;
      }

      id = R.id.tv_points_use_records;
      TextView tvPointsUseRecords = ViewBindings.findChildViewById(rootView, id);
      if (tvPointsUseRecords == null) {
        break missingId;
      }

      // The root cast is checked last, so a root of another type fails here with
      // ClassCastException even though every view was found.
      return new FragmentBuyPointsBinding((LinearLayout) rootView, clTitle, ivBack, ivUserPoints,
          llAliPay, llWechatPay, numberUserPoints, rvConfigPoints, scrollContent, tvAvailablePoint,
          tvBuyNotice, tvBuyPoints, tvFqa, tvPointsAgreement, tvPointsUseRecords);
    }
    // Resolves the id to its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown with the resolved name appended, so a layout missing several
    // ids reports only the earliest one in lookup order.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
