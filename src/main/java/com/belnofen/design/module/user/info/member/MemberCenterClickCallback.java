/*
 * Routes clicks and selection changes on the member-center screen to static MemberCenterFragment
 * handlers chosen by selector. Each handler receives the view binding and the fragment plus the
 * argument, cast to View for clicks or Integer for selections.
 */
package com.belnofen.design.module.user.info.member;

import android.view.View;

import com.belnofen.design.databinding.FragmentMemberCenterBinding;

import kotlin.jvm.functions.Function1;

public final class MemberCenterClickCallback implements Function1 {
   public final int selector;
   public final MemberCenterFragment fragment;
   public final FragmentMemberCenterBinding binding;

   public MemberCenterClickCallback(MemberCenterFragment fragment, FragmentMemberCenterBinding binding, int selector) {
      this.selector = selector;
      this.fragment = fragment;
      this.binding = binding;
   }

   /**
    * Takes the same values as the other constructor with fragment and binding swapped. Both leave
    * the object in the same state, so callers may use either order.
    */
   public MemberCenterClickCallback(FragmentMemberCenterBinding binding, MemberCenterFragment fragment, int selector) {
      this.selector = selector;
      this.binding = binding;
      this.fragment = fragment;
   }

   @Override
   public final Object invoke(Object value) {
      switch (selector) {
         case 0:
            return MemberCenterFragment.onMemberOpenClickFromTab(binding, fragment, (View)value);
         case 1:
            return MemberCenterFragment.onMemberOpenClickAlt(binding, fragment, (View)value);
         case 2:
            return MemberCenterFragment.onMemberPackage2Selected(binding, fragment, (Integer)value);
         case 3:
            return MemberCenterFragment.onPackagesSelected(binding, fragment, (Integer)value);
         // Selector 4 and any unmatched value treat the argument as a clicked View.
         default:
            return MemberCenterFragment.onPrivilegeClick(binding, fragment, (View)value);
      }
   }
}
