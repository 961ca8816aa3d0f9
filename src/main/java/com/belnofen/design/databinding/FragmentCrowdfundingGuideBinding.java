/*
 * Gives typed access to the root and five child views of the fragment_crowdfunding_guide layout.
 * inflate builds the tree and passes it to bind, which resolves each child by id in turn and
 * builds the instance only when all are found; otherwise it throws an exception naming the missing
 * id.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belnofen.design.R;

// 由 Viewbinding 生成的类
public final class FragmentCrowdfundingGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final LinearLayout llContactCs;

  @NonNull
  public final NestedScrollView nsvContent;

  @NonNull
  public final AppCompatTextView tvCopyLink;

  /**
   * Reached only through bind, after all five lookups succeeded; the fields are set once here and
   * never change.
   */
  private FragmentCrowdfundingGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTitle, @NonNull AppCompatImageView ivBack,
      @NonNull LinearLayout llContactCs, @NonNull NestedScrollView nsvContent,
      @NonNull AppCompatTextView tvCopyLink) {
    this.rootView = rootView;
    this.clTitle = clTitle;
    this.ivBack = ivBack;
    this.llContactCs = llContactCs;
    this.nsvContent = nsvContent;
    this.tvCopyLink = tvCopyLink;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to the three-argument form with a null parent and no attaching, so the root gets no
   * layout params from a container.
   */
  @NonNull
  public static FragmentCrowdfundingGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCrowdfundingGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_crowdfunding_guide, parent, false);
    // Attaching happens here rather than in the inflater call above; a true flag with a null
    // parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCrowdfundingGuideBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order cl_title, iv_back, ll_contact_cs, nsv_content, tv_copy_link and
    // stop at the first miss, so only one missing view is reported even if several are absent.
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

      id = R.id.ll_contact_cs;
      LinearLayout llContactCs = ViewBindings.findChildViewById(rootView, id);
      if (llContactCs == null) {
        break missingId;
      }

      id = R.id.nsv_content;
      NestedScrollView nsvContent = ViewBindings.findChildViewById(rootView, id);
      if (nsvContent == null) {
        break missingId;
      }

      id = R.id.tv_copy_link;
      AppCompatTextView tvCopyLink = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyLink == null) {
        break missingId;
      }

      return new FragmentCrowdfundingGuideBinding((ConstraintLayout) rootView, clTitle, ivBack,
          llContactCs, nsvContent, tvCopyLink);
    }
    // getResourceName yields the package-qualified name, so a missing tv_copy_link gives a message
    // ending in id/tv_copy_link.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
