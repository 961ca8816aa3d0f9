/*
 * Binds the member benefits layout: a LinearLayout root with a title bar, a back arrow, a title
 * text and a benefits image of the project's SmartCropImageView type. Callers use either inflate
 * overload or bind, and every path goes through bind's id lookups. The result is returned only
 * when all four views are found. A missing view ends in a NullPointerException that carries the
 * missing view's resource name.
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
import com.belnofen.design.infra.base.ui.components.SmartCropImageView;

public final class FragmentMemberBenefitsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final AppCompatImageView ivBack;

  /**
   * Declared as SmartCropImageView, so the view under iv_membership_benefits must be of that type
   * for the assignment in bind to succeed.
   */
  @NonNull
  public final SmartCropImageView ivMembershipBenefits;

  @NonNull
  public final AppCompatTextView tvTitle;

  private FragmentMemberBenefitsBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clTitle, @NonNull AppCompatImageView ivBack,
      @NonNull SmartCropImageView ivMembershipBenefits, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.clTitle = clTitle;
    this.ivBack = ivBack;
    this.ivMembershipBenefits = ivMembershipBenefits;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMemberBenefitsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMemberBenefitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout root itself; parent, if given, still shapes its
    // layout params.
    View root = inflater.inflate(R.layout.fragment_member_benefits, parent, false);
    // A true attachToParent requires a non-null parent, since the view is added to it here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMemberBenefitsBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that the first missing view can be reported by name.
    int id;
    // Only a break reaches the statements after this block, and id then holds the id whose lookup
    // returned null.
    missingId: {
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

      id = R.id.iv_membership_benefits;
      SmartCropImageView ivMembershipBenefits = ViewBindings.findChildViewById(rootView, id);
      if (ivMembershipBenefits == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be this layout's LinearLayout, or the cast throws ClassCastException.
      return new FragmentMemberBenefitsBinding((LinearLayout) rootView, clTitle, ivBack,
          ivMembershipBenefits, tvTitle);
    }
    // getResourceName turns the numeric id into its package:id/entry name, for example the entry
    // tv_title when only the title text is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
