/*
 * Binds the honor-record layout's views under a ConstraintLayout root: a title container, two
 * image views, a LinearLayout and two text views. inflate inflates the layout and passes its root
 * to bind, which looks up six children by ID in a fixed order. The first one missing aborts with
 * an exception naming it; otherwise all six go to the private constructor.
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

public final class FragmentHonorRecordBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given view to ConstraintLayout, so any other root type
   * fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivLevelBadge;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final AppCompatTextView tvAchievedTime;

  @NonNull
  public final AppCompatTextView tvLevelName;

  /**
   * Called only from bind, once every lookup has returned a view.
   */
  private FragmentHonorRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTitle, @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatImageView ivLevelBadge, @NonNull LinearLayout llShare,
      @NonNull AppCompatTextView tvAchievedTime, @NonNull AppCompatTextView tvLevelName) {
    this.rootView = rootView;
    this.clTitle = clTitle;
    this.ivBack = ivBack;
    this.ivLevelBadge = ivLevelBadge;
    this.llShare = llShare;
    this.tvAchievedTime = tvAchievedTime;
    this.tvLevelName = tvLevelName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHonorRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHonorRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so the layout root, not parent, is returned; a non-null
    // parent still shapes the layout params.
    View root = inflater.inflate(R.layout.fragment_honor_record, parent, false);
    // A null parent with attachToParent true throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHonorRecordBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported below.
    int id;
    // Each failed check breaks out here with id left at the ID it was looking for.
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

      id = R.id.iv_level_badge;
      AppCompatImageView ivLevelBadge = ViewBindings.findChildViewById(rootView, id);
      if (ivLevelBadge == null) {
        break missingId;
      }

      id = R.id.ll_share;
      LinearLayout llShare = ViewBindings.findChildViewById(rootView, id);
      if (llShare == null) {
        break missingId;
      }

      id = R.id.tv_achieved_time;
      AppCompatTextView tvAchievedTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAchievedTime == null) {
        break missingId;
      }

      id = R.id.tv_level_name;
      AppCompatTextView tvLevelName = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelName == null) {
        break missingId;
      }

      // Reached only if all six lookups succeeded, so the constructor never receives null.
      return new FragmentHonorRecordBinding((ConstraintLayout) rootView, clTitle, ivBack,
          ivLevelBadge, llShare, tvAchievedTime, tvLevelName);
    }
    // getResourceName renders the ID as package:type/entry, for example package:id/ll_share when
    // ll_share is the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
