/*
 * Binds the member-center screen's inflated layout to typed, final references for its root
 * ConstraintLayout and each child view the screen uses, so callers reach views through fields
 * instead of repeated id lookups. Control runs from either inflate overload into bind, which
 * resolves every child id under the root in a fixed order and, only when all are found, hands them
 * positionally to the private constructor. If any id is absent, bind stops at the first missing
 * one and throws a NullPointerException naming that resource, so a returned instance never holds a
 * null view. After construction nothing is reassigned; callers show the hierarchy through getRoot.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.belnofen.design.R;
import com.belnofen.design.infra.base.ui.components.roundedimageview.RoundedImageView;

public final class FragmentMemberCenterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMemberContent;

  @NonNull
  public final ConstraintLayout clMemberEnterprise;

  @NonNull
  public final ConstraintLayout clMemberIndividual;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final ConstraintLayout clUser;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivSwitchMoreMemberPackage;

  @NonNull
  public final AppCompatImageView ivUserMemberType;

  @NonNull
  public final AppCompatImageView ivUserPoints;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llEnterpriseMemberBenefits;

  @NonNull
  public final LinearLayout llMemberAgreement;

  @NonNull
  public final LinearLayout llMemberBenefits;

  @NonNull
  public final LinearLayout llMemberPackage2;

  @NonNull
  public final LinearLayout llOpenMember;

  @NonNull
  public final LinearLayout llSwitchMoreMemberPackage;

  @NonNull
  public final LinearLayout llUserPoints;

  @NonNull
  public final RoundedImageView rivUserAvatar;

  @NonNull
  public final RecyclerView rvEnterprisePackage;

  @NonNull
  public final RecyclerView rvEnterprisePrivileges;

  @NonNull
  public final RecyclerView rvMemberPackage;

  @NonNull
  public final RecyclerView rvMemberPackage2;

  @NonNull
  public final RecyclerView rvMemberPrivileges;

  @NonNull
  public final NestedScrollView scrollContent;

  @NonNull
  public final AppCompatImageView sivTopBg;

  @NonNull
  public final TabLayout tabMemberCategory;

  @NonNull
  public final AppCompatTextView tvEnterprisePrivileges;

  /**
   * Declared as plain TextView while the other text fields are AppCompatTextView; the field type
   * must match what the layout actually creates for this id, since the lookup result is cast to
   * the declared type and a mismatch raises ClassCastException during bind.
   */
  @NonNull
  public final TextView tvMemberAgreement;

  @NonNull
  public final AppCompatTextView tvMemberOrder;

  @NonNull
  public final AppCompatTextView tvMemberPrivileges;

  @NonNull
  public final AppCompatTextView tvMemberTips;

  @NonNull
  public final AppCompatTextView tvOpenEnterpriseMember;

  @NonNull
  public final AppCompatTextView tvOpenMember;

  @NonNull
  public final AppCompatTextView tvSwitchMoreTips;

  @NonNull
  public final AppCompatTextView tvUserName;

  @NonNull
  public final AppCompatTextView tvUserPoints;

  /**
   * Parameters are positional and many share a type (five ConstraintLayouts, eight LinearLayouts,
   * five RecyclerViews), so reordering them here or in the call inside bind still compiles but
   * silently wires the wrong view to a field.
   */
  private FragmentMemberCenterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMemberContent, @NonNull ConstraintLayout clMemberEnterprise,
      @NonNull ConstraintLayout clMemberIndividual, @NonNull ConstraintLayout clTitle,
      @NonNull ConstraintLayout clUser, @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatImageView ivSwitchMoreMemberPackage,
      @NonNull AppCompatImageView ivUserMemberType, @NonNull AppCompatImageView ivUserPoints,
      @NonNull LinearLayout llBottom, @NonNull LinearLayout llEnterpriseMemberBenefits,
      @NonNull LinearLayout llMemberAgreement, @NonNull LinearLayout llMemberBenefits,
      @NonNull LinearLayout llMemberPackage2, @NonNull LinearLayout llOpenMember,
      @NonNull LinearLayout llSwitchMoreMemberPackage, @NonNull LinearLayout llUserPoints,
      @NonNull RoundedImageView rivUserAvatar, @NonNull RecyclerView rvEnterprisePackage,
      @NonNull RecyclerView rvEnterprisePrivileges, @NonNull RecyclerView rvMemberPackage,
      @NonNull RecyclerView rvMemberPackage2, @NonNull RecyclerView rvMemberPrivileges,
      @NonNull NestedScrollView scrollContent, @NonNull AppCompatImageView sivTopBg,
      @NonNull TabLayout tabMemberCategory, @NonNull AppCompatTextView tvEnterprisePrivileges,
      @NonNull TextView tvMemberAgreement, @NonNull AppCompatTextView tvMemberOrder,
      @NonNull AppCompatTextView tvMemberPrivileges, @NonNull AppCompatTextView tvMemberTips,
      @NonNull AppCompatTextView tvOpenEnterpriseMember, @NonNull AppCompatTextView tvOpenMember,
      @NonNull AppCompatTextView tvSwitchMoreTips, @NonNull AppCompatTextView tvUserName,
      @NonNull AppCompatTextView tvUserPoints) {
    // Plain assignments with no checks; non-nullness is guaranteed by bind having already rejected
    // any null lookup before calling this.
    this.rootView = rootView;
    this.clMemberContent = clMemberContent;
    this.clMemberEnterprise = clMemberEnterprise;
    this.clMemberIndividual = clMemberIndividual;
    this.clTitle = clTitle;
    this.clUser = clUser;
    this.ivBack = ivBack;
    this.ivSwitchMoreMemberPackage = ivSwitchMoreMemberPackage;
    this.ivUserMemberType = ivUserMemberType;
    this.ivUserPoints = ivUserPoints;
    this.llBottom = llBottom;
    this.llEnterpriseMemberBenefits = llEnterpriseMemberBenefits;
    this.llMemberAgreement = llMemberAgreement;
    this.llMemberBenefits = llMemberBenefits;
    this.llMemberPackage2 = llMemberPackage2;
    this.llOpenMember = llOpenMember;
    this.llSwitchMoreMemberPackage = llSwitchMoreMemberPackage;
    this.llUserPoints = llUserPoints;
    this.rivUserAvatar = rivUserAvatar;
    this.rvEnterprisePackage = rvEnterprisePackage;
    this.rvEnterprisePrivileges = rvEnterprisePrivileges;
    this.rvMemberPackage = rvMemberPackage;
    this.rvMemberPackage2 = rvMemberPackage2;
    this.rvMemberPrivileges = rvMemberPrivileges;
    this.scrollContent = scrollContent;
    this.sivTopBg = sivTopBg;
    this.tabMemberCategory = tabMemberCategory;
    this.tvEnterprisePrivileges = tvEnterprisePrivileges;
    this.tvMemberAgreement = tvMemberAgreement;
    this.tvMemberOrder = tvMemberOrder;
    this.tvMemberPrivileges = tvMemberPrivileges;
    this.tvMemberTips = tvMemberTips;
    this.tvOpenEnterpriseMember = tvOpenEnterpriseMember;
    this.tvOpenMember = tvOpenMember;
    this.tvSwitchMoreTips = tvSwitchMoreTips;
    this.tvUserName = tvUserName;
    this.tvUserPoints = tvUserPoints;
  }

  /**
   * Returns the view that was passed to bind, which is the layout's outermost ConstraintLayout;
   * this is the view to return from a fragment's onCreateView or to add to a container.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_* attributes have no parent to resolve against,
   * and the returned root is detached until the caller adds it somewhere.
   */
  @NonNull
  public static FragmentMemberCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMemberCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false even when attachToParent is true: LayoutInflater
    // returns the parent itself when attaching, and bind needs the layout's own root, so the
    // attach is done by hand on the next lines instead.
    View root = inflater.inflate(R.layout.fragment_member_center, parent, false);
    // Precondition: when attachToParent is true, parent must be non-null, otherwise the addView
    // call below fails with a NullPointerException; with attachToParent false, parent is used only
    // to build layout params for the root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView must be the root of the member-center layout (a ConstraintLayout) or a
   * hierarchy with the same ids; a root of another type passes every lookup check but fails with
   * ClassCastException at the final cast.
   */
  @NonNull
  public static FragmentMemberCenterBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first view that is missing.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below, while id
    // keeps the value of the lookup that failed.
    missingId: {
      // Ids are checked in the same order the fields are declared, so when several views are
      // missing only the first in this order is reported; for example, if both iv_back and
      // tv_user_name are absent, the message names iv_back.
      id = R.id.cl_member_content;
      // The search runs beneath rootView, so an id carried only by the root itself would not be
      // found here and would be reported as missing.
      ConstraintLayout clMemberContent = ViewBindings.findChildViewById(rootView, id);
      if (clMemberContent == null) {
        break missingId;
      }

      id = R.id.cl_member_enterprise;
      ConstraintLayout clMemberEnterprise = ViewBindings.findChildViewById(rootView, id);
      if (clMemberEnterprise == null) {
        break missingId;
      }

      id = R.id.cl_member_individual;
      ConstraintLayout clMemberIndividual = ViewBindings.findChildViewById(rootView, id);
      if (clMemberIndividual == null) {
        break missingId;
      }

      id = R.id.cl_title;
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.cl_user;
      ConstraintLayout clUser = ViewBindings.findChildViewById(rootView, id);
      if (clUser == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_switch_more_member_package;
      AppCompatImageView ivSwitchMoreMemberPackage = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitchMoreMemberPackage == null) {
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

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_enterprise_member_benefits;
      LinearLayout llEnterpriseMemberBenefits = ViewBindings.findChildViewById(rootView, id);
      if (llEnterpriseMemberBenefits == null) {
        break missingId;
      }

      id = R.id.ll_member_agreement;
      LinearLayout llMemberAgreement = ViewBindings.findChildViewById(rootView, id);
      if (llMemberAgreement == null) {
        break missingId;
      }

      id = R.id.ll_member_benefits;
      LinearLayout llMemberBenefits = ViewBindings.findChildViewById(rootView, id);
      if (llMemberBenefits == null) {
        break missingId;
      }

      id = R.id.ll_member_package2;
      LinearLayout llMemberPackage2 = ViewBindings.findChildViewById(rootView, id);
      if (llMemberPackage2 == null) {
        break missingId;
      }

      id = R.id.ll_open_member;
      LinearLayout llOpenMember = ViewBindings.findChildViewById(rootView, id);
      if (llOpenMember == null) {
        break missingId;
      }

      id = R.id.ll_switch_more_member_package;
      LinearLayout llSwitchMoreMemberPackage = ViewBindings.findChildViewById(rootView, id);
      if (llSwitchMoreMemberPackage == null) {
        break missingId;
      }

      id = R.id.ll_user_points;
      LinearLayout llUserPoints = ViewBindings.findChildViewById(rootView, id);
      if (llUserPoints == null) {
        break missingId;
      }

      id = R.id.riv_user_avatar;
      // Resolved to the project's own RoundedImageView class, so the layout must declare that
      // exact class (or a subclass) for this id.
      RoundedImageView rivUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rivUserAvatar == null) {
        break missingId;
      }

      id = R.id.rv_enterprise_package;
      RecyclerView rvEnterprisePackage = ViewBindings.findChildViewById(rootView, id);
      if (rvEnterprisePackage == null) {
        break missingId;
      }

      id = R.id.rv_enterprise_privileges;
      RecyclerView rvEnterprisePrivileges = ViewBindings.findChildViewById(rootView, id);
      if (rvEnterprisePrivileges == null) {
        break missingId;
      }

      id = R.id.rv_member_package;
      RecyclerView rvMemberPackage = ViewBindings.findChildViewById(rootView, id);
      if (rvMemberPackage == null) {
        break missingId;
      }

      id = R.id.rv_member_package2;
      RecyclerView rvMemberPackage2 = ViewBindings.findChildViewById(rootView, id);
      if (rvMemberPackage2 == null) {
        break missingId;
      }

      id = R.id.rv_member_privileges;
      RecyclerView rvMemberPrivileges = ViewBindings.findChildViewById(rootView, id);
      if (rvMemberPrivileges == null) {
        break missingId;
      }

      id = R.id.scroll_content;
      NestedScrollView scrollContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollContent == null) {
        break missingId;
      }

      id = R.id.siv_top_bg;
      AppCompatImageView sivTopBg = ViewBindings.findChildViewById(rootView, id);
      if (sivTopBg == null) {
        break missingId;
      }

      id = R.id.tab_member_category;
      // TabLayout comes from the Material Components library; a layout using a different tab
      // widget for this id would fail the cast at this assignment.
      TabLayout tabMemberCategory = ViewBindings.findChildViewById(rootView, id);
      if (tabMemberCategory == null) {
        break missingId;
      }

      id = R.id.tv_enterprise_privileges;
      AppCompatTextView tvEnterprisePrivileges = ViewBindings.findChildViewById(rootView, id);
      if (tvEnterprisePrivileges == null) {
        break missingId;
      }

      id = R.id.tv_member_agreement;
      TextView tvMemberAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberAgreement == null) {
        break missingId;
      }

      id = R.id.tv_member_order;
      AppCompatTextView tvMemberOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberOrder == null) {
        break missingId;
      }

      id = R.id.tv_member_privileges;
      AppCompatTextView tvMemberPrivileges = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberPrivileges == null) {
        break missingId;
      }

      id = R.id.tv_member_tips;
      AppCompatTextView tvMemberTips = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberTips == null) {
        break missingId;
      }

      id = R.id.tv_open_enterprise_member;
      AppCompatTextView tvOpenEnterpriseMember = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenEnterpriseMember == null) {
        break missingId;
      }

      id = R.id.tv_open_member;
      AppCompatTextView tvOpenMember = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenMember == null) {
        break missingId;
      }

      id = R.id.tv_switch_more_tips;
      AppCompatTextView tvSwitchMoreTips = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchMoreTips == null) {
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

      // Reached only after all thirty-six lookups returned non-null views; the cast of rootView is
      // the last check and the only one that throws ClassCastException instead of the missing-id
      // error.
      return new FragmentMemberCenterBinding((ConstraintLayout) rootView, clMemberContent,
          clMemberEnterprise, clMemberIndividual, clTitle, clUser, ivBack, ivSwitchMoreMemberPackage,
          ivUserMemberType, ivUserPoints, llBottom, llEnterpriseMemberBenefits, llMemberAgreement,
          llMemberBenefits, llMemberPackage2, llOpenMember, llSwitchMoreMemberPackage, llUserPoints,
          rivUserAvatar, rvEnterprisePackage, rvEnterprisePrivileges, rvMemberPackage,
          rvMemberPackage2, rvMemberPrivileges, scrollContent, sivTopBg, tabMemberCategory,
          tvEnterprisePrivileges, tvMemberAgreement, tvMemberOrder, tvMemberPrivileges,
          tvMemberTips, tvOpenEnterpriseMember, tvOpenMember, tvSwitchMoreTips, tvUserName,
          tvUserPoints);
    }
    // Runs only after a break, with id set to the lookup that came back null; getResourceName
    // turns the integer into a readable "package:type/entry" string such as pkg:id/tv_user_points,
    // and throws Resources.NotFoundException if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown so a layout and binding out of step fail at bind time with
    // the view's name, instead of later when some caller touches a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
