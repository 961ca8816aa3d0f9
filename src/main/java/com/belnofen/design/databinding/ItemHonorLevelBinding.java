/*
 * Binds the item_honor_level layout, a row whose children include a badge, an achieved tag, a
 * progress bar and five text views. inflate builds the layout and hands the root to bind. bind
 * looks up nine children in a fixed order and throws a NullPointerException naming the first one
 * it cannot find. If all nine are found, it wraps them with the root, cast to ConstraintLayout, in
 * an immutable holder that getRoot exposes.
 */
package com.belnofen.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belnofen.design.R;

public final class ItemHonorLevelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivAchievedTag;

  @NonNull
  public final AppCompatImageView ivLevelBadge;

  @NonNull
  public final LinearLayout llCurrentLevel;

  /**
   * Stored as the generic ProgressBar type, so any ProgressBar subclass in the layout satisfies
   * the lookup.
   */
  @NonNull
  public final ProgressBar progressLevel;

  @NonNull
  public final AppCompatTextView tvLevelDesc;

  @NonNull
  public final AppCompatTextView tvLevelName;

  @NonNull
  public final AppCompatTextView tvLevelNameEng;

  @NonNull
  public final AppCompatTextView tvMeetConditions;

  @NonNull
  public final AppCompatTextView tvNextLevelAchievementPrompt;

  /**
   * Only bind calls this, once every child has been found, so no field is ever null.
   */
  private ItemHonorLevelBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivAchievedTag, @NonNull AppCompatImageView ivLevelBadge,
      @NonNull LinearLayout llCurrentLevel, @NonNull ProgressBar progressLevel,
      @NonNull AppCompatTextView tvLevelDesc, @NonNull AppCompatTextView tvLevelName,
      @NonNull AppCompatTextView tvLevelNameEng, @NonNull AppCompatTextView tvMeetConditions,
      @NonNull AppCompatTextView tvNextLevelAchievementPrompt) {
    this.rootView = rootView;
    this.ivAchievedTag = ivAchievedTag;
    this.ivLevelBadge = ivLevelBadge;
    this.llCurrentLevel = llCurrentLevel;
    this.progressLevel = progressLevel;
    this.tvLevelDesc = tvLevelDesc;
    this.tvLevelName = tvLevelName;
    this.tvLevelNameEng = tvLevelNameEng;
    this.tvMeetConditions = tvMeetConditions;
    this.tvNextLevelAchievementPrompt = tvNextLevelAchievementPrompt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHonorLevelBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no parent layout params, for callers that attach it
    // themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHonorLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached so that the returned value is the item's own root; when
    // attachToParent is true, the root is added to parent afterwards, which then requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_honor_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHonorLevelBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      // Each lookup stores its id in id before searching, so the error path can name exactly the
      // view that failed.
      id = R.id.iv_achieved_tag;
      AppCompatImageView ivAchievedTag = ViewBindings.findChildViewById(rootView, id);
      if (ivAchievedTag == null) {
        break missingId;
      }

      id = R.id.iv_level_badge;
      AppCompatImageView ivLevelBadge = ViewBindings.findChildViewById(rootView, id);
      if (ivLevelBadge == null) {
        break missingId;
      }

      id = R.id.ll_current_level;
      LinearLayout llCurrentLevel = ViewBindings.findChildViewById(rootView, id);
      if (llCurrentLevel == null) {
        break missingId;
      }

      id = R.id.progress_level;
      // The found view is returned as the declared type, so a layout element with this id that is
      // not a ProgressBar fails with a ClassCastException here instead of the missing-view error.
      ProgressBar progressLevel = ViewBindings.findChildViewById(rootView, id);
      if (progressLevel == null) {
        break missingId;
      }

      id = R.id.tv_level_desc;
      AppCompatTextView tvLevelDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelDesc == null) {
        break missingId;
      }

      id = R.id.tv_level_name;
      AppCompatTextView tvLevelName = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelName == null) {
        break missingId;
      }

      id = R.id.tv_level_name_eng;
      AppCompatTextView tvLevelNameEng = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelNameEng == null) {
        break missingId;
      }

      id = R.id.tv_meet_conditions;
      AppCompatTextView tvMeetConditions = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetConditions == null) {
        break missingId;
      }

      // This is the last required child; passing it means all nine lookups succeeded and
      // construction can proceed.
      id = R.id.tv_next_level_achievement_prompt;
      AppCompatTextView tvNextLevelAchievementPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvNextLevelAchievementPrompt == null) {
        break missingId;
      }

      // This cast throws a ClassCastException if the layout's top element is not a
      // ConstraintLayout.
      return new ItemHonorLevelBinding((ConstraintLayout) rootView, ivAchievedTag, ivLevelBadge,
          llCurrentLevel, progressLevel, tvLevelDesc, tvLevelName, tvLevelNameEng, tvMeetConditions,
          tvNextLevelAchievementPrompt);
    }
    // Turns the numeric id into its package:type/name form for the message, for example the name
    // of iv_level_badge if that lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
