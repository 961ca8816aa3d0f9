/*
 * Exposes five UserOpenWorksFragment operations as a Kotlin no-argument function. The selector
 * stored at construction is final and picks which static method invoke calls, so each instance
 * keeps calling the same method.
 */
package com.belnofen.design.module.user.center.open;

import kotlin.jvm.functions.Function0;

public final class UserOpenWorksFragmentSupplier implements Function0 {
   public final int selector;
   public final UserOpenWorksFragment fragment;

   public UserOpenWorksFragmentSupplier(UserOpenWorksFragment fragment, int selector) {
      this.selector = selector;
      this.fragment = fragment;
   }

   @Override
   public final Object invoke() {
      switch (selector) {
         case 0:
            return UserOpenWorksFragment.refreshFromSubscription(fragment);
         case 1:
            return UserOpenWorksFragment.getPageIndex(fragment);
         case 2:
            return UserOpenWorksFragment.getLoadState(fragment);
         case 3:
            return UserOpenWorksFragment.getEmptyState(fragment);
         // Selector 4 and any unmatched value, negatives included, reach this branch.
         default:
            return UserOpenWorksFragment.createLoadMoreAdapter(fragment);
      }
   }
}
