/*
 * Maps the fragment_patent_apply_guide layout to an object holding seventeen of its id-tagged
 * views in final fields, with a ConstraintLayout as the root. The inflate overloads create the
 * tree and call bind. bind checks the ids one at a time in the order of the fields and stops at
 * the first that is absent, throwing a NullPointerException that names it. When all are found, the
 * private constructor stores them, and the references never change afterwards.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belnofen.design.R;

public final class FragmentPatentApplyGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clApplyEnterprise;

  @NonNull
  public final ConstraintLayout clApplyEntrance;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final AppCompatImageView ivApplyProcess;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivGuidanceTag;

  @NonNull
  public final LinearLayout llApplyEnterprise;

  @NonNull
  public final LinearLayout llApplyIndividual;

  @NonNull
  public final NestedScrollView nsvContent;

  @NonNull
  public final RecyclerView rvSteps;

  @NonNull
  public final TextView tvApplyProcess;

  @NonNull
  public final TextView tvContactCs;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvDesc1;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final View viewBorder;

  /**
   * Private, so each instance comes from bind with every reference already checked for null.
   */
  private FragmentPatentApplyGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clApplyEnterprise, @NonNull ConstraintLayout clApplyEntrance,
      @NonNull ConstraintLayout clTitle, @NonNull ConstraintLayout clTop,
      @NonNull AppCompatImageView ivApplyProcess, @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatImageView ivGuidanceTag, @NonNull LinearLayout llApplyEnterprise,
      @NonNull LinearLayout llApplyIndividual, @NonNull NestedScrollView nsvContent,
      @NonNull RecyclerView rvSteps, @NonNull TextView tvApplyProcess,
      @NonNull TextView tvContactCs, @NonNull TextView tvDesc, @NonNull TextView tvDesc1,
      @NonNull TextView tvName, @NonNull View viewBorder) {
    this.rootView = rootView;
    this.clApplyEnterprise = clApplyEnterprise;
    this.clApplyEntrance = clApplyEntrance;
    this.clTitle = clTitle;
    this.clTop = clTop;
    this.ivApplyProcess = ivApplyProcess;
    this.ivBack = ivBack;
    this.ivGuidanceTag = ivGuidanceTag;
    this.llApplyEnterprise = llApplyEnterprise;
    this.llApplyIndividual = llApplyIndividual;
    this.nsvContent = nsvContent;
    this.rvSteps = rvSteps;
    this.tvApplyProcess = tvApplyProcess;
    this.tvContactCs = tvContactCs;
    this.tvDesc = tvDesc;
    this.tvDesc1 = tvDesc1;
    this.tvName = tvName;
    this.viewBorder = viewBorder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPatentApplyGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent leaves the root's layout_ attributes unresolved, because the
    // inflater has no container to build params for.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPatentApplyGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater only uses parent for layout params; the manual
    // addView below attaches the view, which requires a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_patent_apply_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPatentApplyGuideBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // The labeled block stands in for a chain of nested ifs: any break skips the constructor call
    // and lands on the error path after the block.
    missingId: {
      id = R.id.cl_apply_enterprise;
      // findChildViewById is generic, so a view that has this id but a different class fails with
      // ClassCastException at this assignment rather than with the missing-view error.
      ConstraintLayout clApplyEnterprise = ViewBindings.findChildViewById(rootView, id);
      if (clApplyEnterprise == null) {
        break missingId;
      }

      id = R.id.cl_apply_entrance;
      ConstraintLayout clApplyEntrance = ViewBindings.findChildViewById(rootView, id);
      if (clApplyEntrance == null) {
        break missingId;
      }

      id = R.id.cl_title;
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.cl_top;
      ConstraintLayout clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.iv_apply_process;
      AppCompatImageView ivApplyProcess = ViewBindings.findChildViewById(rootView, id);
      if (ivApplyProcess == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_guidance_tag;
      AppCompatImageView ivGuidanceTag = ViewBindings.findChildViewById(rootView, id);
      if (ivGuidanceTag == null) {
        break missingId;
      }

      id = R.id.ll_apply_enterprise;
      LinearLayout llApplyEnterprise = ViewBindings.findChildViewById(rootView, id);
      if (llApplyEnterprise == null) {
        break missingId;
      }

      id = R.id.ll_apply_individual;
      LinearLayout llApplyIndividual = ViewBindings.findChildViewById(rootView, id);
      if (llApplyIndividual == null) {
        break missingId;
      }

      id = R.id.nsv_content;
      NestedScrollView nsvContent = ViewBindings.findChildViewById(rootView, id);
      if (nsvContent == null) {
        break missingId;
      }

      id = R.id.rv_steps;
      RecyclerView rvSteps = ViewBindings.findChildViewById(rootView, id);
      if (rvSteps == null) {
        break missingId;
      }

      id = R.id.tv_apply_process;
      TextView tvApplyProcess = ViewBindings.findChildViewById(rootView, id);
      if (tvApplyProcess == null) {
        break missingId;
      }

      id = R.id.tv_contact_cs;
      TextView tvContactCs = ViewBindings.findChildViewById(rootView, id);
      if (tvContactCs == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_desc1;
      TextView tvDesc1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc1 == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.view_border;
      View viewBorder = ViewBindings.findChildViewById(rootView, id);
      if (viewBorder == null) {
        break missingId;
      }

      // The root cast needs the layout's top-level element to be a ConstraintLayout; otherwise
      // ClassCastException is thrown.
      return new FragmentPatentApplyGuideBinding((ConstraintLayout) rootView, clApplyEnterprise,
          clApplyEntrance, clTitle, clTop, ivApplyProcess, ivBack, ivGuidanceTag,
          llApplyEnterprise, llApplyIndividual, nsvContent, rvSteps, tvApplyProcess, tvContactCs,
          tvDesc, tvDesc1, tvName, viewBorder);
    }
    // Control gets here only from a break, with id set to the failed lookup. If cl_top and
    // view_border were both absent, cl_top is named, since it is checked fourth and view_border
    // last.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
