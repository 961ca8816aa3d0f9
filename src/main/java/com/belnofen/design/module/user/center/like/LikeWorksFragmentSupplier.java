/*
 * Exposes four LikeWorksFragment queries as a Kotlin no-argument function. The selector fixed at
 * construction chooses which static method runs on each invoke call.
 */
package com.belnofen.design.module.user.center.like;

import kotlin.jvm.functions.Function0;

public final class LikeWorksFragmentSupplier implements Function0 {
   public final int selector;
   public final LikeWorksFragment fragment;

   public LikeWorksFragmentSupplier(LikeWorksFragment fragment, int selector) {
      this.selector = selector;
      this.fragment = fragment;
   }

   @Override
   public final Object invoke() {
      switch (selector) {
         case 0:
            return LikeWorksFragment.isNotRefreshing(fragment);
         case 1:
            return LikeWorksFragment.getLoadingState(fragment);
         case 2:
            return LikeWorksFragment.getPageCount(fragment);
         // Selector 3 and any unmatched selector return getEmptyState's result.
         default:
            return LikeWorksFragment.getEmptyState(fragment);
      }
   }
}
