/*
 * Binds the personal center layout, whose root is a CoordinatorLayout, to typed view references.
 * The inflate overloads inflate R.layout.fragment_personal_center and pass the root to bind. bind
 * looks up thirty-nine descendant views by id in a fixed order and takes the root itself as
 * clRoot. It then either returns a binding with every field set or throws, naming the first id it
 * could not find. Instances come only from bind and hold final fields, so a binding refers to one
 * view tree for its whole life. The class only locates views; it sets no text or images and wires
 * nothing together.
 */
package com.belnofen.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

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

/**
 * Each public field is final and non-null once constructed. Reading a field never triggers a
 * lookup, since all lookups happen once in bind.
 */
public final class FragmentPersonalCenterBinding implements ViewBinding {
  /**
   * The view bind was given, cast to CoordinatorLayout. getRoot returns it, and it is the same
   * object as clRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Looked up first, so a layout missing the app bar is reported as app_bar whatever else is also
   * absent.
   */
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ConstraintLayout clHonorLevel;

  @NonNull
  public final ConstraintLayout clMemberStatus;

  /**
   * Not found by id. bind assigns the root itself here, so clRoot == getRoot() always holds.
   */
  @NonNull
  public final CoordinatorLayout clRoot;

  @NonNull
  public final ConstraintLayout clShareInvite;

  @NonNull
  public final ConstraintLayout clSiteMessage;

  @NonNull
  public final ConstraintLayout clUser;

  @NonNull
  public final ConstraintLayout clUserName;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivMemberType;

  @NonNull
  public final AppCompatImageView ivSettings;

  @NonNull
  public final AppCompatImageView ivUserMemberType;

  @NonNull
  public final AppCompatImageView ivUserPoints;

  @NonNull
  public final LinearLayout llEntrance;

  @NonNull
  public final LinearLayout llFansCount;

  @NonNull
  public final LinearLayout llFollowCount;

  @NonNull
  public final LinearLayout llHeader;

  @NonNull
  public final LinearLayout llIntegral;

  @NonNull
  public final LinearLayout llLevelStatus;

  @NonNull
  public final LinearLayout llLikeFavoriteCount;

  @NonNull
  public final ProgressBar progressLevel;

  @NonNull
  public final RoundedImageView rivHonorLevel;

  @NonNull
  public final RoundedImageView rivUserAvatar;

  /**
   * Holds only the tab strip. bind does not connect it to vpInteractionWorks or give either any
   * content.
   */
  @NonNull
  public final TabLayout tabInteractionWorks;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvFansCount;

  @NonNull
  public final AppCompatTextView tvFollowCount;

  @NonNull
  public final AppCompatTextView tvInvite;

  @NonNull
  public final AppCompatTextView tvLikeFavoriteCount;

  /**
   * tvMemberGuideTips1 and tvMemberGuideTips2 are separate lookups, and bind throws unless both
   * exist.
   */
  @NonNull
  public final AppCompatTextView tvMemberGuideTips1;

  @NonNull
  public final AppCompatTextView tvMemberGuideTips2;

  @NonNull
  public final AppCompatTextView tvMemberOption;

  @NonNull
  public final AppCompatTextView tvMsg;

  @NonNull
  public final AppCompatTextView tvNextLevelAchievementPrompt;

  @NonNull
  public final AppCompatTextView tvTitleName;

  @NonNull
  public final AppCompatTextView tvUserName;

  @NonNull
  public final AppCompatTextView tvUserPoints;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View viewMsgUnreadCount;

  @NonNull
  public final ViewPager2 vpInteractionWorks;

  /**
   * Stores the forty-one arguments with no checks. The argument order must match bind's call
   * exactly, because many parameters share a type: a swapped pair of AppCompatTextView arguments
   * would compile and silently bind the wrong views.
   */
  private FragmentPersonalCenterBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull ConstraintLayout clHonorLevel,
      @NonNull ConstraintLayout clMemberStatus, @NonNull CoordinatorLayout clRoot,
      @NonNull ConstraintLayout clShareInvite, @NonNull ConstraintLayout clSiteMessage,
      @NonNull ConstraintLayout clUser, @NonNull ConstraintLayout clUserName,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatImageView ivMemberType, @NonNull AppCompatImageView ivSettings,
      @NonNull AppCompatImageView ivUserMemberType, @NonNull AppCompatImageView ivUserPoints,
      @NonNull LinearLayout llEntrance, @NonNull LinearLayout llFansCount,
      @NonNull LinearLayout llFollowCount, @NonNull LinearLayout llHeader,
      @NonNull LinearLayout llIntegral, @NonNull LinearLayout llLevelStatus,
      @NonNull LinearLayout llLikeFavoriteCount, @NonNull ProgressBar progressLevel,
      @NonNull RoundedImageView rivHonorLevel, @NonNull RoundedImageView rivUserAvatar,
      @NonNull TabLayout tabInteractionWorks, @NonNull Toolbar toolbar,
      @NonNull AppCompatTextView tvFansCount, @NonNull AppCompatTextView tvFollowCount,
      @NonNull AppCompatTextView tvInvite, @NonNull AppCompatTextView tvLikeFavoriteCount,
      @NonNull AppCompatTextView tvMemberGuideTips1, @NonNull AppCompatTextView tvMemberGuideTips2,
      @NonNull AppCompatTextView tvMemberOption, @NonNull AppCompatTextView tvMsg,
      @NonNull AppCompatTextView tvNextLevelAchievementPrompt,
      @NonNull AppCompatTextView tvTitleName, @NonNull AppCompatTextView tvUserName,
      @NonNull AppCompatTextView tvUserPoints, @NonNull View viewMsgUnreadCount,
      @NonNull ViewPager2 vpInteractionWorks) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.clHonorLevel = clHonorLevel;
    this.clMemberStatus = clMemberStatus;
    this.clRoot = clRoot;
    this.clShareInvite = clShareInvite;
    this.clSiteMessage = clSiteMessage;
    this.clUser = clUser;
    this.clUserName = clUserName;
    this.collapsingToolbar = collapsingToolbar;
    this.ivBack = ivBack;
    this.ivMemberType = ivMemberType;
    this.ivSettings = ivSettings;
    this.ivUserMemberType = ivUserMemberType;
    this.ivUserPoints = ivUserPoints;
    this.llEntrance = llEntrance;
    this.llFansCount = llFansCount;
    this.llFollowCount = llFollowCount;
    this.llHeader = llHeader;
    this.llIntegral = llIntegral;
    this.llLevelStatus = llLevelStatus;
    this.llLikeFavoriteCount = llLikeFavoriteCount;
    this.progressLevel = progressLevel;
    this.rivHonorLevel = rivHonorLevel;
    this.rivUserAvatar = rivUserAvatar;
    this.tabInteractionWorks = tabInteractionWorks;
    this.toolbar = toolbar;
    this.tvFansCount = tvFansCount;
    this.tvFollowCount = tvFollowCount;
    this.tvInvite = tvInvite;
    this.tvLikeFavoriteCount = tvLikeFavoriteCount;
    this.tvMemberGuideTips1 = tvMemberGuideTips1;
    this.tvMemberGuideTips2 = tvMemberGuideTips2;
    this.tvMemberOption = tvMemberOption;
    this.tvMsg = tvMsg;
    this.tvNextLevelAchievementPrompt = tvNextLevelAchievementPrompt;
    this.tvTitleName = tvTitleName;
    this.tvUserName = tvUserName;
    this.tvUserPoints = tvUserPoints;
    this.viewMsgUnreadCount = viewMsgUnreadCount;
    this.vpInteractionWorks = vpInteractionWorks;
  }

  /**
   * Returns the root as CoordinatorLayout rather than View, narrowing the return type of
   * ViewBinding's getRoot.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate(inflater, null, false). The root is inflated without a parent, so its
   * layout_* attributes get no container to produce layout params, and nothing is attached.
   */
  @NonNull
  public static FragmentPersonalCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPersonalCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Attachment, if asked for, is done by addView below, so
    // that bind always receives the inflated layout root rather than the parent that inflate would
    // return when attaching.
    View root = inflater.inflate(R.layout.fragment_personal_center, parent, false);
    // parent must not be null when attachToParent is true, because addView is called on it
    // directly inside this branch.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPersonalCenterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step stores the id before its lookup, so on any break id already names the missing
    // view. For example, if app_bar is present but cl_honor_level is not, the block is left at the
    // second step with id == R.id.cl_honor_level, and the later thirty-seven ids are never
    // searched.
    missingId: {
      id = R.id.app_bar;
      // The search covers the descendants of rootView. When an id occurs more than once, the first
      // match found is used.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.cl_honor_level;
      ConstraintLayout clHonorLevel = ViewBindings.findChildViewById(rootView, id);
      if (clHonorLevel == null) {
        break missingId;
      }

      id = R.id.cl_member_status;
      ConstraintLayout clMemberStatus = ViewBindings.findChildViewById(rootView, id);
      if (clMemberStatus == null) {
        break missingId;
      }

      // The root is taken by cast instead of a lookup, because the child search does not examine
      // rootView itself. If the root is not a CoordinatorLayout, this cast throws
      // ClassCastException before the remaining lookups run.
      CoordinatorLayout clRoot = (CoordinatorLayout) rootView;

      id = R.id.cl_share_invite;
      ConstraintLayout clShareInvite = ViewBindings.findChildViewById(rootView, id);
      if (clShareInvite == null) {
        break missingId;
      }

      id = R.id.cl_site_message;
      ConstraintLayout clSiteMessage = ViewBindings.findChildViewById(rootView, id);
      if (clSiteMessage == null) {
        break missingId;
      }

      id = R.id.cl_user;
      ConstraintLayout clUser = ViewBindings.findChildViewById(rootView, id);
      if (clUser == null) {
        break missingId;
      }

      id = R.id.cl_user_name;
      ConstraintLayout clUserName = ViewBindings.findChildViewById(rootView, id);
      if (clUserName == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      // Same id name as in the pay result binding. Each bind searches only the tree it is given,
      // so the two do not interfere.
      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_member_type;
      AppCompatImageView ivMemberType = ViewBindings.findChildViewById(rootView, id);
      if (ivMemberType == null) {
        break missingId;
      }

      id = R.id.iv_settings;
      AppCompatImageView ivSettings = ViewBindings.findChildViewById(rootView, id);
      if (ivSettings == null) {
        break missingId;
      }

      id = R.id.iv_user_member_type;
      AppCompatImageView ivUserMemberType = ViewBindings.findChildViewById(rootView, id);
      if (ivUserMemberType == null) {
        break missingId;
      }

      id = R.id.iv_user_points;
      AppCompatImageView ivUserPoints = ViewBindings.findChildViewById(rootView, id);
      if (ivUserPoints == null) {
        break missingId;
      }

      id = R.id.ll_entrance;
      LinearLayout llEntrance = ViewBindings.findChildViewById(rootView, id);
      if (llEntrance == null) {
        break missingId;
      }

      id = R.id.ll_fans_count;
      LinearLayout llFansCount = ViewBindings.findChildViewById(rootView, id);
      if (llFansCount == null) {
        break missingId;
      }

      id = R.id.ll_follow_count;
      LinearLayout llFollowCount = ViewBindings.findChildViewById(rootView, id);
      if (llFollowCount == null) {
        break missingId;
      }

      id = R.id.ll_header;
      LinearLayout llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.ll_integral;
      LinearLayout llIntegral = ViewBindings.findChildViewById(rootView, id);
      if (llIntegral == null) {
        break missingId;
      }

      id = R.id.ll_level_status;
      LinearLayout llLevelStatus = ViewBindings.findChildViewById(rootView, id);
      if (llLevelStatus == null) {
        break missingId;
      }

      id = R.id.ll_like_favorite_count;
      LinearLayout llLikeFavoriteCount = ViewBindings.findChildViewById(rootView, id);
      if (llLikeFavoriteCount == null) {
        break missingId;
      }

      id = R.id.progress_level;
      ProgressBar progressLevel = ViewBindings.findChildViewById(rootView, id);
      if (progressLevel == null) {
        break missingId;
      }

      id = R.id.riv_honor_level;
      RoundedImageView rivHonorLevel = ViewBindings.findChildViewById(rootView, id);
      if (rivHonorLevel == null) {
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

      // Twelve lookups from here on return AppCompatTextView. ViewBindings.findChildViewById hands
      // back its result through an unchecked generic cast, so a view with the right id but a
      // different class fails with ClassCastException at this assignment, not with the
      // missing-view message.
      id = R.id.tv_fans_count;
      AppCompatTextView tvFansCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFansCount == null) {
        break missingId;
      }

      id = R.id.tv_follow_count;
      AppCompatTextView tvFollowCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowCount == null) {
        break missingId;
      }

      id = R.id.tv_invite;
      AppCompatTextView tvInvite = ViewBindings.findChildViewById(rootView, id);
      if (tvInvite == null) {
        break missingId;
      }

      id = R.id.tv_like_favorite_count;
      AppCompatTextView tvLikeFavoriteCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeFavoriteCount == null) {
        break missingId;
      }

      id = R.id.tv_member_guide_tips1;
      AppCompatTextView tvMemberGuideTips1 = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberGuideTips1 == null) {
        break missingId;
      }

      id = R.id.tv_member_guide_tips2;
      AppCompatTextView tvMemberGuideTips2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberGuideTips2 == null) {
        break missingId;
      }

      id = R.id.tv_member_option;
      AppCompatTextView tvMemberOption = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberOption == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      AppCompatTextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tv_next_level_achievement_prompt;
      AppCompatTextView tvNextLevelAchievementPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvNextLevelAchievementPrompt == null) {
        break missingId;
      }

      id = R.id.tv_title_name;
      AppCompatTextView tvTitleName = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleName == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      AppCompatTextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tv_user_points;
      AppCompatTextView tvUserPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvUserPoints == null) {
        break missingId;
      }

      id = R.id.view_msg_unread_count;
      View viewMsgUnreadCount = ViewBindings.findChildViewById(rootView, id);
      if (viewMsgUnreadCount == null) {
        break missingId;
      }

      // Last lookup. If only vp_interaction_works is missing, the thirty-eight earlier views are
      // all found and then dropped when the block is left, since they are locals that are never
      // stored.
      id = R.id.vp_interaction_works;
      ViewPager2 vpInteractionWorks = ViewBindings.findChildViewById(rootView, id);
      if (vpInteractionWorks == null) {
        break missingId;
      }

      // Reached only after all thirty-nine lookups returned non-null. rootView is cast again here,
      // which cannot fail because the cast to clRoot already succeeded.
      return new FragmentPersonalCenterBinding((CoordinatorLayout) rootView, appBar, clHonorLevel,
          clMemberStatus, clRoot, clShareInvite, clSiteMessage, clUser, clUserName,
          collapsingToolbar, ivBack, ivMemberType, ivSettings, ivUserMemberType, ivUserPoints,
          llEntrance, llFansCount, llFollowCount, llHeader, llIntegral, llLevelStatus,
          llLikeFavoriteCount, progressLevel, rivHonorLevel, rivUserAvatar, tabInteractionWorks,
          toolbar, tvFansCount, tvFollowCount, tvInvite, tvLikeFavoriteCount, tvMemberGuideTips1,
          tvMemberGuideTips2, tvMemberOption, tvMsg, tvNextLevelAchievementPrompt, tvTitleName,
          tvUserName, tvUserPoints, viewMsgUnreadCount, vpInteractionWorks);
    }
    // Converts the integer id to its resource name, in package:type/entry form, for the message. A
    // NullPointerException is thrown rather than returning a binding with empty fields, so the
    // caller sees at once which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
