/*
 * Binds the launch screen layout, a LinearLayout root holding two image views for the brand logo
 * and the logo. Inflation goes through bind, which resolves both ids in turn. If either lookup
 * fails, bind throws and names the missing view rather than returning a partial binding.
 */
package com.belnofen.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belnofen.design.R;

public final class FragmentLaunchScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivBrandLogo;

  @NonNull
  public final AppCompatImageView ivLogo;

  private FragmentLaunchScreenBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivBrandLogo, @NonNull AppCompatImageView ivLogo) {
    this.rootView = rootView;
    this.ivBrandLogo = ivBrandLogo;
    this.ivLogo = ivLogo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLaunchScreenBinding inflate(@NonNull LayoutInflater layoutInflater) {
    return inflate(layoutInflater, null, false);
  }

  @NonNull
  public static FragmentLaunchScreenBinding inflate(@NonNull LayoutInflater layoutInflater,
      @Nullable ViewGroup viewGroup, boolean attachToParent) {
    // The inflated root is returned unattached so that bind receives the layout root instead of
    // viewGroup.
    View root = layoutInflater.inflate(R.layout.fragment_launch_screen, viewGroup, false);
    if (attachToParent) {
      viewGroup.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLaunchScreenBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that the first missing view can be reported by name.
    int id;
    // The views are looked up in a fixed order, so when both are missing only iv_brand_logo is
    // reported.
    missingId: {
      id = R.id.iv_brand_logo;
      AppCompatImageView ivBrandLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivBrandLogo == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      AppCompatImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      // bind requires the root of this layout, because any view other than a LinearLayout fails
      // this cast with ClassCastException.
      return new FragmentLaunchScreenBinding((LinearLayout) rootView, ivBrandLogo, ivLogo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
