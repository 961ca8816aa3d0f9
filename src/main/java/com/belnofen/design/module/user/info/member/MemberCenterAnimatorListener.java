/*
 * Feeds each ValueAnimator frame into a static MemberCenterFragment update, expand for selector 0
 * and collapse otherwise. The view binding and an index stored at construction are passed along
 * with the animator.
 */
package com.belnofen.design.module.user.info.member;

import android.animation.ValueAnimator;

import com.belnofen.design.databinding.FragmentMemberCenterBinding;

public final class MemberCenterAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
   public final int selector;
   public final FragmentMemberCenterBinding binding;
   /**
    * Fixed at construction and passed unchanged to the update method on every frame.
    */
   public final int index;

   public MemberCenterAnimatorListener(FragmentMemberCenterBinding binding, int index, int selector) {
      this.selector = selector;
      this.binding = binding;
      this.index = index;
   }

   @Override
   public final void onAnimationUpdate(ValueAnimator animator) {
      switch (selector) {
         case 0:
            MemberCenterFragment.onExpandAnimatorUpdate(binding, index, animator);
            break;
         default:
            MemberCenterFragment.onCollapseAnimatorUpdate(binding, index, animator);
      }
   }
}
