/*
 * Wraps one call as a Runnable: MemberCenterFragment.expandMemberPackage2 for selector 0, or
 * collapseMemberPackage2 for any other selector. The call runs on the view binding held since
 * construction.
 */
package com.belnofen.design.module.user.info.member;

import com.belnofen.design.databinding.FragmentMemberCenterBinding;

public final class MemberCenterRunnable implements Runnable {
   public final int selector;
   public final FragmentMemberCenterBinding binding;

   public MemberCenterRunnable(FragmentMemberCenterBinding binding, int selector) {
      this.selector = selector;
      this.binding = binding;
   }

   @Override
   public final void run() {
      switch (selector) {
         case 0:
            MemberCenterFragment.expandMemberPackage2(binding);
            break;
         default:
            MemberCenterFragment.collapseMemberPackage2(binding);
      }
   }
}
