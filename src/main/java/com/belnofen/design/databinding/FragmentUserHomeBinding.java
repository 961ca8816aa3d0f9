/*
 * Holds typed references to the views of the fragment_user_home layout, so callers reach them
 * without repeated ID lookups. Instances come only from the static factories: inflate builds the
 * view tree and passes its root to bind. bind then fetches each required child by ID, stops at the
 * first one that is absent and throws, and otherwise hands every view to the private constructor.
 * The root must be a CoordinatorLayout, and getRoot and the clRoot field both return that same
 * object. All fields are final, so a binding stays tied to the one view tree it was built from.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.belnofen.design.R;
import com.belnofen.design.infra.base.ui.components.roundedimageview.RoundedImageView;

public final class FragmentUserHomeBinding implements ViewBinding {
  /**
   * Kept under the exact CoordinatorLayout type so getRoot can return it with no cast; it is the
   * same object as clRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ConstraintLayout clHeader;

  /**
   * Not looked up by ID: bind sets it to the root view itself, so it equals rootView and
   * getRoot().
   */
  @NonNull
  public final CoordinatorLayout clRoot;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivOperation;

  @NonNull
  public final LinearLayout llLikeFavoriteCount;

  @NonNull
  public final RoundedImageView rivUserAvatar;

  @NonNull
  public final TabLayout tabInteractionWorks;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvFansCount;

  @NonNull
  public final TextView tvFansTag;

  @NonNull
  public final TextView tvFollowCount;

  @NonNull
  public final TextView tvFollowStatus;

  @NonNull
  public final TextView tvFollowTag;

  @NonNull
  public final AppCompatTextView tvLikeFavoriteCount;

  @NonNull
  public final TextView tvLikeFavoriteTag;

  @NonNull
  public final TextView tvTitleName;

  @NonNull
  public final AppCompatTextView tvUserName;

  @NonNull
  public final ViewPager2 vpInteractionWorks;

  /**
   * Private so that instances come only from bind, which has already checked that none of these
   * arguments is null; the constructor stores them with no further checks.
   */
  private FragmentUserHomeBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull ConstraintLayout clHeader, @NonNull CoordinatorLayout clRoot,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatImageView ivOperation, @NonNull LinearLayout llLikeFavoriteCount,
      @NonNull RoundedImageView rivUserAvatar, @NonNull TabLayout tabInteractionWorks,
      @NonNull Toolbar toolbar, @NonNull TextView tvDesc, @NonNull TextView tvFansCount,
      @NonNull TextView tvFansTag, @NonNull TextView tvFollowCount, @NonNull TextView tvFollowStatus,
      @NonNull TextView tvFollowTag, @NonNull AppCompatTextView tvLikeFavoriteCount,
      @NonNull TextView tvLikeFavoriteTag, @NonNull TextView tvTitleName,
      @NonNull AppCompatTextView tvUserName, @NonNull ViewPager2 vpInteractionWorks) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.clHeader = clHeader;
    this.clRoot = clRoot;
    this.collapsingToolbar = collapsingToolbar;
    this.ivBack = ivBack;
    this.ivOperation = ivOperation;
    this.llLikeFavoriteCount = llLikeFavoriteCount;
    this.rivUserAvatar = rivUserAvatar;
    this.tabInteractionWorks = tabInteractionWorks;
    this.toolbar = toolbar;
    this.tvDesc = tvDesc;
    this.tvFansCount = tvFansCount;
    this.tvFansTag = tvFansTag;
    this.tvFollowCount = tvFollowCount;
    this.tvFollowStatus = tvFollowStatus;
    this.tvFollowTag = tvFollowTag;
    this.tvLikeFavoriteCount = tvLikeFavoriteCount;
    this.tvLikeFavoriteTag = tvLikeFavoriteTag;
    this.tvTitleName = tvTitleName;
    this.tvUserName = tvUserName;
    this.vpInteractionWorks = vpInteractionWorks;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout parameters from a
   * container; use the three-argument form when the parent is known.
   */
  @NonNull
  public static FragmentUserHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so parent only supplies layout
    // parameters and bind still receives the layout's own root rather than the parent. When
    // attachToParent is true, parent must not be null, since addView is called on it directly.
    View root = inflater.inflate(R.layout.fragment_user_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs the same checks on every inflated tree, so a layout edit that removes or retypes a
    // required view fails here at creation rather than later, when the view is used.
    return bind(root);
  }

  @NonNull
  public static FragmentUserHomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // Each lookup first records its ID in id, so when a view is missing the break carries that ID
    // out of the block. Checks run in the order below and only the first missing view is reported:
    // if both tv_desc and tv_fans_count are absent, the tv_desc check breaks first and the message
    // names only tv_desc.
    missingId: {
      id = R.id.app_bar;
      // findChildViewById returns a generic type, so if a view with this ID exists but is not an
      // AppBarLayout, the assignment throws ClassCastException instead of breaking out.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.cl_header;
      ConstraintLayout clHeader = ViewBindings.findChildViewById(rootView, id);
      if (clHeader == null) {
        break missingId;
      }

      // The root is bound by cast, not by lookup. A root that is not a CoordinatorLayout throws
      // ClassCastException here, and only after app_bar and cl_header have been found.
      CoordinatorLayout clRoot = (CoordinatorLayout) rootView;

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_operation;
      AppCompatImageView ivOperation = ViewBindings.findChildViewById(rootView, id);
      if (ivOperation == null) {
        break missingId;
      }

      id = R.id.ll_like_favorite_count;
      LinearLayout llLikeFavoriteCount = ViewBindings.findChildViewById(rootView, id);
      if (llLikeFavoriteCount == null) {
        break missingId;
      }

      id = R.id.riv_user_avatar;
      RoundedImageView rivUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rivUserAvatar == null) {
        break missingId;
      }

      id = R.id.tab_interaction_works;
      TabLayout tabInteractionWorks = ViewBindings.findChildViewById(rootView, id);
      if (tabInteractionWorks == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_fans_count;
      TextView tvFansCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFansCount == null) {
        break missingId;
      }

      id = R.id.tv_fans_tag;
      TextView tvFansTag = ViewBindings.findChildViewById(rootView, id);
      if (tvFansTag == null) {
        break missingId;
      }

      id = R.id.tv_follow_count;
      TextView tvFollowCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowCount == null) {
        break missingId;
      }

      id = R.id.tv_follow_status;
      TextView tvFollowStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowStatus == null) {
        break missingId;
      }

      id = R.id.tv_follow_tag;
      TextView tvFollowTag = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowTag == null) {
        break missingId;
      }

      id = R.id.tv_like_favorite_count;
      AppCompatTextView tvLikeFavoriteCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeFavoriteCount == null) {
        break missingId;
      }

      id = R.id.tv_like_favorite_tag;
      TextView tvLikeFavoriteTag = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeFavoriteTag == null) {
        break missingId;
      }

      id = R.id.tv_title_name;
      TextView tvTitleName = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleName == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      AppCompatTextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.vp_interaction_works;
      ViewPager2 vpInteractionWorks = ViewBindings.findChildViewById(rootView, id);
      if (vpInteractionWorks == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view, so all constructor arguments are non-null.
      return new FragmentUserHomeBinding((CoordinatorLayout) rootView, appBar, clHeader, clRoot,
          collapsingToolbar, ivBack, ivOperation, llLikeFavoriteCount, rivUserAvatar,
          tabInteractionWorks, toolbar, tvDesc, tvFansCount, tvFansTag, tvFollowCount,
          tvFollowStatus, tvFollowTag, tvLikeFavoriteCount, tvLikeFavoriteTag, tvTitleName,
          tvUserName, vpInteractionWorks);
    }
    // getResourceName gives the full package:type/entry name of the recorded ID, so the message
    // identifies the exact view; callers see a NullPointerException, not a custom exception type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
