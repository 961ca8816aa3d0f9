/*
 * Gives typed access to the views of the fragment_apply_work_cert layout, whose root is a
 * LinearLayout. Callers either inflate the layout through one of the two inflate overloads, both
 * of which end in bind, or call bind directly on a view tree they already hold. bind looks up
 * fifteen views by id in a fixed order and throws at the first one absent. Otherwise it hands all
 * of them to the private constructor, so every instance has each field filled. The fields are
 * final and set once, so a binding stays tied to the one tree it was built from.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belnofen.design.R;
import com.belnofen.design.infra.base.ui.components.AspectRatioImageView;

/**
 * Instances come only from bind, since the constructor is private, and every public field points
 * into the same tree that getRoot returns.
 */
public final class FragmentApplyWorkCertBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clCertificate2d;

  @NonNull
  public final ConstraintLayout clCertificateAll;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final AspectRatioImageView iv2dResult;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final NestedScrollView scrollContent;

  @NonNull
  public final TextView tvCertificate2d;

  @NonNull
  public final TextView tvCertificate2dRemark;

  @NonNull
  public final TextView tvCertificate2dTips;

  @NonNull
  public final TextView tvCertificateAll;

  @NonNull
  public final TextView tvCertificateAllRemark;

  @NonNull
  public final TextView tvCertificateAllTips;

  @NonNull
  public final AppCompatTextView tvGenerateCertificate2d;

  @NonNull
  public final AppCompatTextView tvGenerateCertificateAll;

  @NonNull
  public final TextView tvWorkName;

  private FragmentApplyWorkCertBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clCertificate2d, @NonNull ConstraintLayout clCertificateAll,
      @NonNull ConstraintLayout clTitle, @NonNull AspectRatioImageView iv2dResult,
      @NonNull AppCompatImageView ivBack, @NonNull NestedScrollView scrollContent,
      @NonNull TextView tvCertificate2d, @NonNull TextView tvCertificate2dRemark,
      @NonNull TextView tvCertificate2dTips, @NonNull TextView tvCertificateAll,
      @NonNull TextView tvCertificateAllRemark, @NonNull TextView tvCertificateAllTips,
      @NonNull AppCompatTextView tvGenerateCertificate2d,
      @NonNull AppCompatTextView tvGenerateCertificateAll, @NonNull TextView tvWorkName) {
    this.rootView = rootView;
    this.clCertificate2d = clCertificate2d;
    this.clCertificateAll = clCertificateAll;
    this.clTitle = clTitle;
    this.iv2dResult = iv2dResult;
    this.ivBack = ivBack;
    this.scrollContent = scrollContent;
    this.tvCertificate2d = tvCertificate2d;
    this.tvCertificate2dRemark = tvCertificate2dRemark;
    this.tvCertificate2dTips = tvCertificate2dTips;
    this.tvCertificateAll = tvCertificateAll;
    this.tvCertificateAllRemark = tvCertificateAllRemark;
    this.tvCertificateAllTips = tvCertificateAllTips;
    this.tvGenerateCertificate2d = tvGenerateCertificate2d;
    this.tvGenerateCertificateAll = tvGenerateCertificateAll;
    this.tvWorkName = tvWorkName;
  }

  /**
   * Returns the same root bind received, typed as LinearLayout because bind already cast it.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attaching, so the root view is built with no container to derive its
   * LayoutParams from.
   */
  @NonNull
  public static FragmentApplyWorkCertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentApplyWorkCertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed here, even when attachToParent is true: a given parent still supplies
    // LayoutParams for the root, and attaching is done by hand below, so bind always gets the
    // inflated root itself rather than the parent that inflate would return when attaching.
    View root = inflater.inflate(R.layout.fragment_apply_work_cert, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a required view is missing the exception is thrown while
    // the root is already inside parent.
    return bind(root);
  }

  @NonNull
  public static FragmentApplyWorkCertBinding bind(@NonNull View rootView) {
    // Every view is required; the first one not found is reported by its resource name.
    int id;
    // The labeled block gives an early exit: any break jumps straight to the error path after the
    // block, and the return at its end is reached only when all fifteen lookups succeed.
    missingId: {
      // id is set before each lookup so that, when a break fires, it still holds the id that
      // failed; for example, with cl_certificate_2d and cl_certificate_all found and cl_title
      // absent, the block exits with id equal to R.id.cl_title and the twelve views after it are
      // never checked.
      id = R.id.cl_certificate_2d;
      ConstraintLayout clCertificate2d = ViewBindings.findChildViewById(rootView, id);
      if (clCertificate2d == null) {
        break missingId;
      }

      id = R.id.cl_certificate_all;
      ConstraintLayout clCertificateAll = ViewBindings.findChildViewById(rootView, id);
      if (clCertificateAll == null) {
        break missingId;
      }

      id = R.id.cl_title;
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.iv_2d_result;
      AspectRatioImageView iv2dResult = ViewBindings.findChildViewById(rootView, id);
      if (iv2dResult == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.scroll_content;
      NestedScrollView scrollContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollContent == null) {
        break missingId;
      }

      id = R.id.tv_certificate_2d;
      TextView tvCertificate2d = ViewBindings.findChildViewById(rootView, id);
      if (tvCertificate2d == null) {
        break missingId;
      }

      id = R.id.tv_certificate_2d_remark;
      TextView tvCertificate2dRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvCertificate2dRemark == null) {
        break missingId;
      }

      id = R.id.tv_certificate_2d_tips;
      TextView tvCertificate2dTips = ViewBindings.findChildViewById(rootView, id);
      if (tvCertificate2dTips == null) {
        break missingId;
      }

      id = R.id.tv_certificate_all;
      TextView tvCertificateAll = ViewBindings.findChildViewById(rootView, id);
      if (tvCertificateAll == null) {
        break missingId;
      }

      id = R.id.tv_certificate_all_remark;
      TextView tvCertificateAllRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvCertificateAllRemark == null) {
        break missingId;
      }

      id = R.id.tv_certificate_all_tips;
      TextView tvCertificateAllTips = ViewBindings.findChildViewById(rootView, id);
      if (tvCertificateAllTips == null) {
        break missingId;
      }

      id = R.id.tv_generate_certificate_2d;
      AppCompatTextView tvGenerateCertificate2d = ViewBindings.findChildViewById(rootView, id);
      if (tvGenerateCertificate2d == null) {
        break missingId;
      }

      id = R.id.tv_generate_certificate_all;
      AppCompatTextView tvGenerateCertificateAll = ViewBindings.findChildViewById(rootView, id);
      if (tvGenerateCertificateAll == null) {
        break missingId;
      }

      id = R.id.tv_work_name;
      TextView tvWorkName = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkName == null) {
        break missingId;
      }

      // The cast comes only after every lookup, so a root of another type passes all the checks
      // and then fails here with ClassCastException instead of the missing-view message.
      return new FragmentApplyWorkCertBinding((LinearLayout) rootView, clCertificate2d,
          clCertificateAll, clTitle, iv2dResult, ivBack, scrollContent, tvCertificate2d,
          tvCertificate2dRemark, tvCertificate2dTips, tvCertificateAll, tvCertificateAllRemark,
          tvCertificateAllTips, tvGenerateCertificate2d, tvGenerateCertificateAll, tvWorkName);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // names the view as it is written in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
