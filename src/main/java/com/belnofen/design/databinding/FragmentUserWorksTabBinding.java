/*
 * Wraps the fragment_user_works_tab layout, whose root is a ConstraintLayout, and exposes its tab
 * strip, generate text and pager as final fields. inflate builds the tree and passes the root to
 * bind. bind checks tab_works, tv_generate and vp_works in that order and throws naming the first
 * missing one, so an instance exists only when all three were found.
 */
package com.belnofen.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.belnofen.design.R;

public final class FragmentUserWorksTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Set by bind to the root view itself, so it is the same object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TabLayout tabWorks;

  @NonNull
  public final AppCompatTextView tvGenerate;

  @NonNull
  public final ViewPager2 vpWorks;

  private FragmentUserWorksTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootLayout, @NonNull TabLayout tabWorks,
      @NonNull AppCompatTextView tvGenerate, @NonNull ViewPager2 vpWorks) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.tabWorks = tabWorks;
    this.tvGenerate = tvGenerate;
    this.vpWorks = vpWorks;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserWorksTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserWorksTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so that bind gets the layout root. The parent, if any, only
    // provides layout parameters, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_user_works_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserWorksTabBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root of another type fails with
      // ClassCastException before any child is searched.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.tab_works;
      TabLayout tabWorks = ViewBindings.findChildViewById(rootView, id);
      if (tabWorks == null) {
        break missingId;
      }

      id = R.id.tv_generate;
      AppCompatTextView tvGenerate = ViewBindings.findChildViewById(rootView, id);
      if (tvGenerate == null) {
        break missingId;
      }

      id = R.id.vp_works;
      ViewPager2 vpWorks = ViewBindings.findChildViewById(rootView, id);
      if (vpWorks == null) {
        break missingId;
      }

      // Both the first argument and rootLayout come from the same rootView, so the two fields hold
      // one object.
      return new FragmentUserWorksTabBinding((ConstraintLayout) rootView, rootLayout, tabWorks,
          tvGenerate, vpWorks);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
