/*
 * Connects the fragment_tab_interaction layout to typed fields: a title bar, a TabLayout, a
 * ViewPager2 and the root LinearLayout. bind receives the tree that inflate creates and resolves
 * each required child by id in a fixed order. It builds the binding only after all lookups
 * succeed. On the first missing id it throws a NullPointerException naming that id.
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

public final class FragmentTabInteractionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final LinearLayout rootLayout;

  /**
   * Set only after a non-null lookup of tab_interaction, as are the other public fields.
   */
  @NonNull
  public final TabLayout tabInteraction;

  @NonNull
  public final ViewPager2 vpInteraction;

  private FragmentTabInteractionBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clTitle, @NonNull LinearLayout rootLayout,
      @NonNull TabLayout tabInteraction, @NonNull ViewPager2 vpInteraction) {
    this.rootView = rootView;
    this.clTitle = clTitle;
    this.rootLayout = rootLayout;
    this.tabInteraction = tabInteraction;
    this.vpInteraction = vpInteraction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTabInteractionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTabInteractionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only contributes layout params; when attachToParent is
    // true the parent must be non-null, since addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_tab_interaction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTabInteractionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cl_title;
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      // The root view itself is exposed as rootLayout, so rootLayout and getRoot refer to one
      // object and this step has no missing-id case.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.tab_interaction;
      TabLayout tabInteraction = ViewBindings.findChildViewById(rootView, id);
      if (tabInteraction == null) {
        break missingId;
      }

      id = R.id.vp_interaction;
      ViewPager2 vpInteraction = ViewBindings.findChildViewById(rootView, id);
      if (vpInteraction == null) {
        break missingId;
      }

      return new FragmentTabInteractionBinding((LinearLayout) rootView, clTitle, rootLayout,
          tabInteraction, vpInteraction);
    }
    // Reached only through a break, with id holding the last id assigned before the failed lookup,
    // such as R.id.vp_interaction when only the pager is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
