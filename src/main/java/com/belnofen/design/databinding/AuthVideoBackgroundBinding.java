/*
 * Wraps the auth_video_background layout, a ConstraintLayout root holding two AppCompatImageViews,
 * so callers reach those views as typed fields instead of looking them up each time. Both inflate
 * overloads end in bind, which finds each required child by id, casts the root and builds the
 * object, or throws if a child is missing.
 */
package com.belnofen.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belnofen.design.R;

/**
 * Inflated binding class for layout: auth_video_background
 */
public final class AuthVideoBackgroundBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivBrandLogo;

  @NonNull
  public final AppCompatImageView ivPlaceholder;

  private AuthVideoBackgroundBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivBrandLogo, @NonNull AppCompatImageView ivPlaceholder) {
    this.rootView = rootView;
    this.ivBrandLogo = ivBrandLogo;
    this.ivPlaceholder = ivPlaceholder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthVideoBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuthVideoBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // Passing false makes inflate return this layout's own root rather than the parent; when
    // attachToRoot is true the root is added by hand, so parent must then be non-null.
    View root = inflater.inflate(R.layout.auth_video_background, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthVideoBackgroundBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Ids are checked in field order, so a root that lacks both views reports iv_brand_logo.
    missingId: {
      id = R.id.iv_brand_logo;
      AppCompatImageView ivBrandLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivBrandLogo == null) {
        break missingId;
      }

      id = R.id.iv_placeholder;
      AppCompatImageView ivPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (ivPlaceholder == null) {
        break missingId;
      }

      return new AuthVideoBackgroundBinding((ConstraintLayout) rootView, ivBrandLogo,
          ivPlaceholder);
    }
    // getResourceName gives the package:type/entry form, for example
    // com.belnofen.design:id/iv_placeholder when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
