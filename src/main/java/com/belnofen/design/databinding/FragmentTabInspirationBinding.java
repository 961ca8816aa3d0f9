/*
 * Connects the fragment_tab_inspiration layout to typed fields: a title bar, a TabLayout and a
 * ViewPager2, plus the root LinearLayout. inflate builds the tree and hands it to bind, which
 * looks up each required child by id. A binding is returned only when all of them are found. If
 * one is missing, a NullPointerException names it.
 */
package com.belnofen.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.belnofen.design.R;

public final class FragmentTabInspirationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final LinearLayout rootLayout;

  /**
   * Holds the same object as rootView, because bind casts the root instead of searching for it.
   */
  @NonNull
  public final TabLayout tabInspiration;

  @NonNull
  public final ViewPager2 vpInspiration;

  private FragmentTabInspirationBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clTitle, @NonNull LinearLayout rootLayout,
      @NonNull TabLayout tabInspiration, @NonNull ViewPager2 vpInspiration) {
    this.rootView = rootView;
    this.clTitle = clTitle;
    this.rootLayout = rootLayout;
    this.tabInspiration = tabInspiration;
    this.vpInspiration = vpInspiration;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTabInspirationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTabInspirationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply layout params without adding the view.
    // addView below does the attaching, so parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_tab_inspiration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTabInspirationBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cl_title;
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      // The root needs no lookup or null check, because the caller passed it in; a
      // non-LinearLayout root throws ClassCastException here, before tab_inspiration is searched.
      LinearLayout rootLayout = (LinearLayout) rootView;

      // If cl_title is found but tab_inspiration is not, id still holds R.id.tab_inspiration at
      // the break, and that is the name reported.
      id = R.id.tab_inspiration;
      TabLayout tabInspiration = ViewBindings.findChildViewById(rootView, id);
      if (tabInspiration == null) {
        break missingId;
      }

      id = R.id.vp_inspiration;
      ViewPager2 vpInspiration = ViewBindings.findChildViewById(rootView, id);
      if (vpInspiration == null) {
        break missingId;
      }

      return new FragmentTabInspirationBinding((LinearLayout) rootView, clTitle, rootLayout,
          tabInspiration, vpInspiration);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
