/*
 * Connects the fragment_user_assets_tab layout to typed fields: a title bar, a TabLayout, a
 * ViewPager2, a placeholder view beside the tabs and the root LinearLayout. inflate builds the
 * tree and calls bind. bind looks up the children in a fixed order and builds the binding only
 * once every one has been found. On the first missing id it throws a NullPointerException naming
 * it.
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

public final class FragmentUserAssetsTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clTitle;

  /**
   * The same object as rootView, exposed again under the root layout's own field name.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TabLayout tabAssets;

  /**
   * Declared as a plain View, so any view type carrying view_tab_right_placeholder satisfies the
   * lookup; only its presence is required.
   */
  @NonNull
  public final View viewTabRightPlaceholder;

  @NonNull
  public final ViewPager2 vpAssets;

  private FragmentUserAssetsTabBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clTitle, @NonNull LinearLayout rootLayout,
      @NonNull TabLayout tabAssets, @NonNull View viewTabRightPlaceholder,
      @NonNull ViewPager2 vpAssets) {
    this.rootView = rootView;
    this.clTitle = clTitle;
    this.rootLayout = rootLayout;
    this.tabAssets = tabAssets;
    this.viewTabRightPlaceholder = viewTabRightPlaceholder;
    this.vpAssets = vpAssets;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserAssetsTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserAssetsTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false lets parent supply layout params without attaching; the addView below
    // does that, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_user_assets_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserAssetsTabBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cl_title;
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so it has no missing-id case; a root that is
      // not a LinearLayout throws ClassCastException before tab_assets is checked.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.tab_assets;
      TabLayout tabAssets = ViewBindings.findChildViewById(rootView, id);
      if (tabAssets == null) {
        break missingId;
      }

      // If tab_assets is present but this placeholder is absent, id holds
      // R.id.view_tab_right_placeholder at the break, and the message names it.
      id = R.id.view_tab_right_placeholder;
      View viewTabRightPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (viewTabRightPlaceholder == null) {
        break missingId;
      }

      id = R.id.vp_assets;
      ViewPager2 vpAssets = ViewBindings.findChildViewById(rootView, id);
      if (vpAssets == null) {
        break missingId;
      }

      return new FragmentUserAssetsTabBinding((LinearLayout) rootView, clTitle, rootLayout, tabAssets,
          viewTabRightPlaceholder, vpAssets);
    }
    // getResourceName maps the int id left by the break back to its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
