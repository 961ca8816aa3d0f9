/*
 * Wraps the fragment_open_work_operation layout, rooted at a LinearLayout, in a binding holding
 * thirteen required child views, including an AppCompatEditText, two TISwitch views and an
 * AspectRatioImageView. Both inflate overloads inflate without attaching, add the root to parent
 * only on request, then call bind. bind looks up each id in a fixed order and constructs the
 * binding only when every lookup succeeds, so no public field of a returned instance is null. The
 * first failed lookup instead ends in a NullPointerException naming that id.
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
import com.belnofen.design.infra.base.ui.components.AspectRatioImageView;
import com.belnofen.design.infra.base.ui.components.TISwitch;

/**
 * Final with a private constructor, so every instance comes from bind and has passed its null
 * checks.
 */
public final class FragmentOpenWorkOperationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clExperienceDesc;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final AppCompatEditText etExperienceDesc;

  /**
   * Held as AspectRatioImageView, so the view under iv_2d_result must be of that type or a
   * subclass, or the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final AspectRatioImageView iv2dResult;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final NestedScrollView scrollContent;

  @NonNull
  public final TISwitch switchAllowRemake;

  @NonNull
  public final TISwitch switchPublic;

  @NonNull
  public final AppCompatTextView tvConfirm;

  /**
   * Typed as plain TextView, so bind accepts any TextView subclass under tv_experience.
   */
  @NonNull
  public final TextView tvExperience;

  @NonNull
  public final TextView tvInputCount;

  @NonNull
  public final TextView tvPretty;

  @NonNull
  public final AppCompatTextView tvWorkName;

  private FragmentOpenWorkOperationBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clExperienceDesc, @NonNull ConstraintLayout clTitle,
      @NonNull AppCompatEditText etExperienceDesc, @NonNull AspectRatioImageView iv2dResult,
      @NonNull AppCompatImageView ivBack, @NonNull NestedScrollView scrollContent,
      @NonNull TISwitch switchAllowRemake, @NonNull TISwitch switchPublic,
      @NonNull AppCompatTextView tvConfirm, @NonNull TextView tvExperience,
      @NonNull TextView tvInputCount, @NonNull TextView tvPretty,
      @NonNull AppCompatTextView tvWorkName) {
    this.rootView = rootView;
    this.clExperienceDesc = clExperienceDesc;
    this.clTitle = clTitle;
    this.etExperienceDesc = etExperienceDesc;
    this.iv2dResult = iv2dResult;
    this.ivBack = ivBack;
    this.scrollContent = scrollContent;
    this.switchAllowRemake = switchAllowRemake;
    this.switchPublic = switchPublic;
    this.tvConfirm = tvConfirm;
    this.tvExperience = tvExperience;
    this.tvInputCount = tvInputCount;
    this.tvPretty = tvPretty;
    this.tvWorkName = tvWorkName;
  }

  /**
   * Returns the LinearLayout handed to bind, which after inflate(inflater, parent, true) is
   * already a child of parent.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOpenWorkOperationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with true, addView is called on it.
   */
  @NonNull
  public static FragmentOpenWorkOperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_open_work_operation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOpenWorkOperationBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is not found.
    int id;
    // Every failed lookup breaks to the end of this block. For instance, if the first eight ids
    // resolve but tv_confirm does not, id equals R.id.tv_confirm when control leaves the block,
    // and that name goes into the message.
    missingId: {
      id = R.id.cl_experience_desc;
      ConstraintLayout clExperienceDesc = ViewBindings.findChildViewById(rootView, id);
      if (clExperienceDesc == null) {
        break missingId;
      }

      id = R.id.cl_title;
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.et_experience_desc;
      AppCompatEditText etExperienceDesc = ViewBindings.findChildViewById(rootView, id);
      if (etExperienceDesc == null) {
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

      id = R.id.switch_allow_remake;
      TISwitch switchAllowRemake = ViewBindings.findChildViewById(rootView, id);
      if (switchAllowRemake == null) {
        break missingId;
      }

      id = R.id.switch_public;
      TISwitch switchPublic = ViewBindings.findChildViewById(rootView, id);
      if (switchPublic == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      AppCompatTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_experience;
      TextView tvExperience = ViewBindings.findChildViewById(rootView, id);
      if (tvExperience == null) {
        break missingId;
      }

      id = R.id.tv_input_count;
      TextView tvInputCount = ViewBindings.findChildViewById(rootView, id);
      if (tvInputCount == null) {
        break missingId;
      }

      id = R.id.tv_pretty;
      TextView tvPretty = ViewBindings.findChildViewById(rootView, id);
      if (tvPretty == null) {
        break missingId;
      }

      id = R.id.tv_work_name;
      AppCompatTextView tvWorkName = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkName == null) {
        break missingId;
      }

      // All thirteen views are non-null here; the cast requires the given root to be a
      // LinearLayout.
      return new FragmentOpenWorkOperationBinding((LinearLayout) rootView, clExperienceDesc,
          clTitle, etExperienceDesc, iv2dResult, ivBack, scrollContent, switchAllowRemake,
          switchPublic, tvConfirm, tvExperience, tvInputCount, tvPretty, tvWorkName);
    }
    // Looks up the text name of the failed id so the exception message shows a name instead of a
    // bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
