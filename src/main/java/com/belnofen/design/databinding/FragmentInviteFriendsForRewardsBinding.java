/*
 * Wraps the inflated invite-friends layout and holds direct references to its title bar, back and
 * background images, bottom bar, scrolling content and two text views. Both inflate overloads end
 * in bind, which can also be called with a root that was inflated elsewhere. bind looks up every
 * view by id and builds the instance through the private constructor. The fields are final, so a
 * binding stays tied to one view tree.
 */
package com.belnofen.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belnofen.design.R;

public final class FragmentInviteFriendsForRewardsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivBg;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final NestedScrollView scrollContent;

  @NonNull
  public final TextView tvInvite;

  @NonNull
  public final TextView tvInviteRules;

  private FragmentInviteFriendsForRewardsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTitle, @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatImageView ivBg, @NonNull LinearLayout llBottom,
      @NonNull NestedScrollView scrollContent, @NonNull TextView tvInvite,
      @NonNull TextView tvInviteRules) {
    this.rootView = rootView;
    this.clTitle = clTitle;
    this.ivBack = ivBack;
    this.ivBg = ivBg;
    this.llBottom = llBottom;
    this.scrollContent = scrollContent;
    this.tvInvite = tvInvite;
    this.tvInviteRules = tvInviteRules;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInviteFriendsForRewardsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the view is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInviteFriendsForRewardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root, which bind needs, while a non-null
    // parent still supplies its layout params.
    View root = inflater.inflate(R.layout.fragment_invite_friends_for_rewards, parent, false);
    // Attaching is done by hand after inflation, so passing true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInviteFriendsForRewardsBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that the first missing view can be reported by name.
    int id;
    // A break skips the constructor call, so the code after this block runs only when a lookup
    // returned null.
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

      id = R.id.iv_bg;
      AppCompatImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.scroll_content;
      NestedScrollView scrollContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollContent == null) {
        break missingId;
      }

      id = R.id.tv_invite;
      TextView tvInvite = ViewBindings.findChildViewById(rootView, id);
      if (tvInvite == null) {
        break missingId;
      }

      id = R.id.tv_invite_rules;
      TextView tvInviteRules = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteRules == null) {
        break missingId;
      }

      return new FragmentInviteFriendsForRewardsBinding((ConstraintLayout) rootView, clTitle,
          ivBack, ivBg, llBottom, scrollContent, tvInvite, tvInviteRules);
    }
    // id still holds the id that failed: if cl_title and iv_back are found but iv_bg is not, the
    // message ends with the full name of iv_bg, in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
