/*
 * Binds the home layout's views under a ConstraintLayout root: a BlurTarget and a BlurView from
 * the BlurView library, a bottom container, a tab layout and a ViewPager2. inflate creates the
 * layout and passes its root to bind, which resolves each child by ID and throws on the first
 * missing one. rootLayout is taken from the root itself rather than looked up, so it and getRoot
 * refer to the same ConstraintLayout.
 */
package com.belnofen.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.belnofen.design.R;
import com.belnofen.design.infra.base.ui.components.InterceptAbleTabLayout;

import eightbitlab.com.blurview.BlurTarget;
import eightbitlab.com.blurview.BlurView;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BlurTarget blurTarget;

  @NonNull
  public final BlurView blurView;

  @NonNull
  public final ConstraintLayout clBottom;

  /**
   * Same object as rootView, since bind assigns the root view to both fields.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final InterceptAbleTabLayout tabMain;

  @NonNull
  public final ViewPager2 vpMain;

  private FragmentHomeBinding(@NonNull ConstraintLayout rootView, @NonNull BlurTarget blurTarget,
      @NonNull BlurView blurView, @NonNull ConstraintLayout clBottom,
      @NonNull ConstraintLayout rootLayout, @NonNull InterceptAbleTabLayout tabMain,
      @NonNull ViewPager2 vpMain) {
    this.rootView = rootView;
    this.blurTarget = blurTarget;
    this.blurView = blurView;
    this.clBottom = clBottom;
    this.rootLayout = rootLayout;
    this.tabMain = tabMain;
    this.vpMain = vpMain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root, not parent; parent only supplies
    // layout params here.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // Passing true with a null parent throws NullPointerException on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported below.
    int id;
    missingId: {
      // id is updated before each lookup, so a break leaves it naming exactly the view that was
      // not found.
      id = R.id.blurTarget;
      BlurTarget blurTarget = ViewBindings.findChildViewById(rootView, id);
      if (blurTarget == null) {
        break missingId;
      }

      id = R.id.blurView;
      BlurView blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.cl_bottom;
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      // The root layout itself carries the root_layout ID.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      // No lookup exists for rootLayout, so the error message can never name root_layout.
      id = R.id.tab_main;
      InterceptAbleTabLayout tabMain = ViewBindings.findChildViewById(rootView, id);
      if (tabMain == null) {
        break missingId;
      }

      id = R.id.vp_main;
      ViewPager2 vpMain = ViewBindings.findChildViewById(rootView, id);
      if (vpMain == null) {
        break missingId;
      }

      return new FragmentHomeBinding((ConstraintLayout) rootView, blurTarget, blurView, clBottom,
          rootLayout, tabMain, vpMain);
    }
    // For example, a layout lacking vp_main passes the first four lookups, breaks at vp_main, and
    // the exception reports that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
