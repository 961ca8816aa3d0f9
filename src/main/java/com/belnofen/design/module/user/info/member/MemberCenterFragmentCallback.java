/*
 * Adapts thirteen MemberCenterFragment handlers to one Kotlin one-argument function, with the
 * selector fixed at construction picking which runs. Selectors 1 through 5 deliver loaded data as
 * a UserCenterInfo or a raw List, while the rest deliver a clicked View. invoke casts to the
 * matching type and returns the handler's result.
 */
package com.belnofen.design.module.user.info.member;

import android.view.View;

import com.belnofen.design.deps.service.model.response.UserCenterInfo;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class MemberCenterFragmentCallback implements Function1 {
   public final int selector;
   public final MemberCenterFragment fragment;

   public MemberCenterFragmentCallback(MemberCenterFragment fragment, int selector) {
      this.selector = selector;
      this.fragment = fragment;
   }

   @Override
   public final Object invoke(Object value) {
      switch (selector) {
         // Selector 0 and the default branch call two separate enterprise-buy methods. The
         // selector values used at construction must stay in step with this case order.
         case 0:
            return MemberCenterFragment.onEnterpriseBuyClickAlt(fragment, (View) value);
         case 1:
            return MemberCenterFragment.onUserInfoChanged(fragment, (UserCenterInfo) value);
         case 2:
            // Selectors 2 to 5 cast to a raw List, so this cast does not check element types.
            return MemberCenterFragment.bindMemberPrivileges(fragment, (List) value);
         case 3:
            return MemberCenterFragment.onBenefitsLoaded(fragment, (List) value);
         case 4:
            return MemberCenterFragment.bindMemberPackages(fragment, (List) value);
         case 5:
            return MemberCenterFragment.onPackagesLoaded(fragment, (List) value);
         case 6:
            return MemberCenterFragment.onBackClick(fragment, (View) value);
         case 7:
            return MemberCenterFragment.onMemberRuleClick(fragment, (View) value);
         case 8:
            return MemberCenterFragment.onRechargeClick(fragment, (View) value);
         case 9:
            return MemberCenterFragment.onEnterpriseBenefitsClick(fragment, (View) value);
         case 10:
            return MemberCenterFragment.onCustomerServiceClick(fragment, (View) value);
         case 11:
            return MemberCenterFragment.onPersonalBuyClick(fragment, (View) value);
         default:
            return MemberCenterFragment.onEnterpriseBuyClick(fragment, (View) value);
      }
   }
}
