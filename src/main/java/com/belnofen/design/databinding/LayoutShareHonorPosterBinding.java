/*
 * Binds the honor poster layout, a ConstraintLayout root with background, level badge and QR code
 * images, a nested ConstraintLayout and two text views, to typed fields. inflate builds the tree
 * and hands its root to bind, which resolves the six children by ID in declaration order and
 * throws naming the first missing one, so any returned binding has no null field.
 */
package com.belnofen.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belnofen.design.R;

public final class LayoutShareHonorPosterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivBg;

  @NonNull
  public final AppCompatImageView ivLevelBadge;

  @NonNull
  public final AppCompatImageView ivQrCode;

  @NonNull
  public final ConstraintLayout layoutShareCustomPoster;

  @NonNull
  public final AppCompatTextView tvLevelName;

  @NonNull
  public final AppCompatTextView tvTips;

  private LayoutShareHonorPosterBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivBg, @NonNull AppCompatImageView ivLevelBadge,
      @NonNull AppCompatImageView ivQrCode, @NonNull ConstraintLayout layoutShareCustomPoster,
      @NonNull AppCompatTextView tvLevelName, @NonNull AppCompatTextView tvTips) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivLevelBadge = ivLevelBadge;
    this.ivQrCode = ivQrCode;
    this.layoutShareCustomPoster = layoutShareCustomPoster;
    this.tvLevelName = tvLevelName;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShareHonorPosterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShareHonorPosterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated root instead of the parent because attachToRoot is false; the parent,
    // if given, only supplies layout params here and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_share_honor_poster, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShareHonorPosterBinding bind(@NonNull View view) {
    int id;
    AppCompatImageView ivBg;
    AppCompatImageView ivLevelBadge;
    AppCompatImageView ivQrCode;
    ConstraintLayout layoutShareCustomPoster;
    AppCompatTextView tvLevelName;
    AppCompatTextView tvTips;
    // Each nested check runs only after the previous view was found, and id is reassigned just
    // before every lookup so it always holds the ID being tried.
    id = R.id.iv_bg;
    ivBg = ViewBindings.findChildViewById(view, id);
    if (ivBg != null) {
      id = R.id.iv_level_badge;
      ivLevelBadge = ViewBindings.findChildViewById(view, id);
      if (ivLevelBadge != null) {
        id = R.id.iv_qr_code;
        ivQrCode = ViewBindings.findChildViewById(view, id);
        if (ivQrCode != null) {
          id = R.id.layout_share_custom_poster;
          layoutShareCustomPoster = ViewBindings.findChildViewById(view, id);
          if (layoutShareCustomPoster != null) {
            id = R.id.tv_level_name;
            tvLevelName = ViewBindings.findChildViewById(view, id);
            if (tvLevelName != null) {
              id = R.id.tv_tips;
              tvTips = ViewBindings.findChildViewById(view, id);
              if (tvTips != null) {
                // The root cast happens only here, after all six lookups succeed.
                return new LayoutShareHonorPosterBinding((ConstraintLayout) view, ivBg,
                    ivLevelBadge, ivQrCode, layoutShareCustomPoster, tvLevelName, tvTips);
              }
            }
          }
        }
      }
    }
    // e.g. if iv_bg, iv_level_badge and iv_qr_code are found but layout_share_custom_poster is
    // not, tv_level_name and tv_tips are never searched and the message names
    // layout_share_custom_poster.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
