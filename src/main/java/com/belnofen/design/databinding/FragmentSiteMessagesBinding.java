/*
 * Gives typed access to the fragment_site_messages layout. Its LinearLayout root holds a
 * ConstraintLayout, two image views, a TabLayout and a ViewPager2. bind finds those five child
 * views by id in order and stops with a NullPointerException naming the first one absent. It also
 * records the root a second time as rootLayout.
 */
package com.belnofen.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.belnofen.design.R;

public final class FragmentSiteMessagesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivSettings;

  /**
   * The same object that getRoot returns, set by casting the root rather than by an id lookup.
   */
  @NonNull
  public final LinearLayout rootLayout;

  /**
   * The tabs and the pager are exposed as separate fields; nothing here links them, so connecting
   * them is left to callers.
   */
  @NonNull
  public final TabLayout tabSiteMessage;

  @NonNull
  public final ViewPager2 vpSiteMessage;

  private FragmentSiteMessagesBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clTitle, @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatImageView ivSettings, @NonNull LinearLayout rootLayout,
      @NonNull TabLayout tabSiteMessage, @NonNull ViewPager2 vpSiteMessage) {
    this.rootView = rootView;
    this.clTitle = clTitle;
    this.ivBack = ivBack;
    this.ivSettings = ivSettings;
    this.rootLayout = rootLayout;
    this.tabSiteMessage = tabSiteMessage;
    this.vpSiteMessage = vpSiteMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSiteMessagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSiteMessagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root; adding it to the parent
    // happens next, and only when requested.
    View root = inflater.inflate(R.layout.fragment_site_messages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSiteMessagesBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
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

      id = R.id.iv_settings;
      AppCompatImageView ivSettings = ViewBindings.findChildViewById(rootView, id);
      if (ivSettings == null) {
        break missingId;
      }

      // This step does no lookup and leaves id unchanged. It runs after iv_settings is found, so a
      // root that is not a LinearLayout fails here with ClassCastException, but only if the first
      // three views exist.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.tab_site_message;
      TabLayout tabSiteMessage = ViewBindings.findChildViewById(rootView, id);
      if (tabSiteMessage == null) {
        break missingId;
      }

      id = R.id.vp_site_message;
      ViewPager2 vpSiteMessage = ViewBindings.findChildViewById(rootView, id);
      if (vpSiteMessage == null) {
        break missingId;
      }

      // rootView appears twice, as the private root and as rootLayout, so both fields hold the
      // same view.
      return new FragmentSiteMessagesBinding((LinearLayout) rootView, clTitle, ivBack, ivSettings,
          rootLayout, tabSiteMessage, vpSiteMessage);
    }
    // Reached only by a break, with id holding the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
