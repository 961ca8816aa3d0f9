/*
 * Gives typed, direct access to the views of the fragment_real_name_auth layout, so callers read
 * fields instead of searching by id. Both inflate overloads build the layout and hand its root to
 * bind. bind looks up all fourteen child views in a fixed order and stops at the first one it
 * cannot find, throwing a NullPointerException that names that id. When all are found, it passes
 * them with the root to the private constructor. The root must be a LinearLayout, because bind
 * casts it to one only after every lookup has succeeded.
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

/**
 * Instances come only from bind, which returns only after every lookup succeeded, so no public
 * field here is ever null.
 */
public final class FragmentRealNameAuthBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, whose return type is narrowed from View to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clIdCardBack;

  @NonNull
  public final ConstraintLayout clIdCardFront;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final AppCompatEditText etIdNumber;

  @NonNull
  public final AppCompatEditText etRealName;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final RoundedImageView rivIdCardBack;

  @NonNull
  public final RoundedImageView rivIdCardFront;

  @NonNull
  public final NestedScrollView scrollContent;

  @NonNull
  public final AppCompatTextView tvCommitAuth;

  @NonNull
  public final AppCompatTextView tvExample;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final AppCompatTextView tvUploadTips;

  @NonNull
  public final AppCompatTextView tvUploadTips1;

  /**
   * Private, so bind is the single way to get an instance; the arguments are stored as given
   * without any further check.
   */
  private FragmentRealNameAuthBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clIdCardBack, @NonNull ConstraintLayout clIdCardFront,
      @NonNull ConstraintLayout clTitle, @NonNull AppCompatEditText etIdNumber,
      @NonNull AppCompatEditText etRealName, @NonNull AppCompatImageView ivBack,
      @NonNull RoundedImageView rivIdCardBack, @NonNull RoundedImageView rivIdCardFront,
      @NonNull NestedScrollView scrollContent, @NonNull AppCompatTextView tvCommitAuth,
      @NonNull AppCompatTextView tvExample, @NonNull TextView tvTitle,
      @NonNull AppCompatTextView tvUploadTips, @NonNull AppCompatTextView tvUploadTips1) {
    this.rootView = rootView;
    this.clIdCardBack = clIdCardBack;
    this.clIdCardFront = clIdCardFront;
    this.clTitle = clTitle;
    this.etIdNumber = etIdNumber;
    this.etRealName = etRealName;
    this.ivBack = ivBack;
    this.rivIdCardBack = rivIdCardBack;
    this.rivIdCardFront = rivIdCardFront;
    this.scrollContent = scrollContent;
    this.tvCommitAuth = tvCommitAuth;
    this.tvExample = tvExample;
    this.tvTitle = tvTitle;
    this.tvUploadTips = tvUploadTips;
    this.tvUploadTips1 = tvUploadTips1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout parameters from a container and is attached nowhere;
   * the caller must add it to a hierarchy.
   */
  @NonNull
  public static FragmentRealNameAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater only so the root's layout parameters are made for that
   * container. Attaching happens separately through addView. A null parent is therefore allowed
   * only when attachToParent is false.
   */
  @NonNull
  public static FragmentRealNameAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own root rather than the parent,
    // which is what bind needs.
    View root = inflater.inflate(R.layout.fragment_real_name_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any already-inflated tree containing all fourteen ids. A missing view is reported
   * before the root type is checked, so a root that is not a LinearLayout fails with
   * ClassCastException only at the final constructor call.
   */
  @NonNull
  public static FragmentRealNameAuthBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // The order of the checks decides the message when several views are absent. For example, if
    // both tv_example and tv_title are gone, the tv_example lookup runs first and breaks out, so
    // the exception names tv_example.
    missingId: {
      // id is reassigned before every lookup so that, after a break, it still holds the id of the
      // view that was not found.
      id = R.id.cl_id_card_back;
      ConstraintLayout clIdCardBack = ViewBindings.findChildViewById(rootView, id);
      if (clIdCardBack == null) {
        break missingId;
      }

      id = R.id.cl_id_card_front;
      ConstraintLayout clIdCardFront = ViewBindings.findChildViewById(rootView, id);
      if (clIdCardFront == null) {
        break missingId;
      }

      id = R.id.cl_title;
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.et_id_number;
      AppCompatEditText etIdNumber = ViewBindings.findChildViewById(rootView, id);
      if (etIdNumber == null) {
        break missingId;
      }

      id = R.id.et_real_name;
      AppCompatEditText etRealName = ViewBindings.findChildViewById(rootView, id);
      if (etRealName == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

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

      id = R.id.scroll_content;
      NestedScrollView scrollContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollContent == null) {
        break missingId;
      }

      id = R.id.tv_commit_auth;
      AppCompatTextView tvCommitAuth = ViewBindings.findChildViewById(rootView, id);
      if (tvCommitAuth == null) {
        break missingId;
      }

      id = R.id.tv_example;
      AppCompatTextView tvExample = ViewBindings.findChildViewById(rootView, id);
      if (tvExample == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_upload_tips;
      AppCompatTextView tvUploadTips = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadTips == null) {
        break missingId;
      }

      id = R.id.tv_upload_tips1;
      AppCompatTextView tvUploadTips1 = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadTips1 == null) {
        break missingId;
      }

      return new FragmentRealNameAuthBinding((LinearLayout) rootView, clIdCardBack, clIdCardFront,
          clTitle, etIdNumber, etRealName, ivBack, rivIdCardBack, rivIdCardFront, scrollContent,
          tvCommitAuth, tvExample, tvTitle, tvUploadTips, tvUploadTips1);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
