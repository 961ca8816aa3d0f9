/*
 * Binds the dialog_guide_exper_memeber layout, rooted in a LinearLayout, to seven child
 * references: a ConstraintLayout container, two images and four AppCompat text views. Both inflate
 * overloads end in bind. bind searches beneath the root for each id in order, stops at the first
 * absent one, and otherwise constructs the binding. Names follow the layout file exactly, so
 * renaming an id there changes the R constant used here.
 */
package com.belnofen.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belnofen.design.R;

public final class DialogGuideExperMemeberBinding implements ViewBinding {
  /**
   * Exposed through getRoot as a LinearLayout, matching the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A container found beneath the root, unlike cases where the root itself is the content view; it
   * is looked up like any other child.
   */
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final AppCompatImageView ivBg;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatTextView tvBenefitsTips;

  @NonNull
  public final AppCompatTextView tvExperTips;

  @NonNull
  public final AppCompatTextView tvOpenMember;

  @NonNull
  public final AppCompatTextView tvTips;

  /**
   * Reached only from bind, which supplies the root and the seven children after every one has
   * been found.
   */
  private DialogGuideExperMemeberBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull AppCompatImageView ivBg,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatTextView tvBenefitsTips,
      @NonNull AppCompatTextView tvExperTips, @NonNull AppCompatTextView tvOpenMember,
      @NonNull AppCompatTextView tvTips) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.ivBg = ivBg;
    this.ivClose = ivClose;
    this.tvBenefitsTips = tvBenefitsTips;
    this.tvExperTips = tvExperTips;
    this.tvOpenMember = tvOpenMember;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGuideExperMemeberBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument form with a null parent and false, so the null parent is never
    // dereferenced.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGuideExperMemeberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater sees the parent only to build layout params; attaching is done by the explicit
    // addView below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_guide_exper_memeber, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGuideExperMemeberBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // findChildViewById searches the descendants of the root, not the root itself, and returns
    // null when the root is not a ViewGroup, in which case the first check, for cl_content, breaks
    // out.
    missingId: {
      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      AppCompatImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_benefits_tips;
      AppCompatTextView tvBenefitsTips = ViewBindings.findChildViewById(rootView, id);
      if (tvBenefitsTips == null) {
        break missingId;
      }

      id = R.id.tv_exper_tips;
      AppCompatTextView tvExperTips = ViewBindings.findChildViewById(rootView, id);
      if (tvExperTips == null) {
        break missingId;
      }

      id = R.id.tv_open_member;
      AppCompatTextView tvOpenMember = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenMember == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      AppCompatTextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // All seven lookups succeeded; the root is cast to LinearLayout here, so a mismatched root
      // type fails only after the children were found.
      return new DialogGuideExperMemeberBinding((LinearLayout) rootView, clContent, ivBg, ivClose,
          tvBenefitsTips, tvExperTips, tvOpenMember, tvTips);
    }
    // Runs only after a break, with id naming the first child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
