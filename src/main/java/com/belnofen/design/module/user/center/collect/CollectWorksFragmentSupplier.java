/*
 * Supplies values on demand from CollectWorksFragment through a Kotlin no-argument function. The
 * selector given at construction picks which of four static methods runs, and its result is
 * returned as an Object.
 */
package com.belnofen.design.module.user.center.collect;

import kotlin.jvm.functions.Function0;

public final class CollectWorksFragmentSupplier implements Function0 {
   public final int selector;
   public final CollectWorksFragment fragment;

   public CollectWorksFragmentSupplier(CollectWorksFragment fragment, int selector) {
      this.selector = selector;
      this.fragment = fragment;
   }

   @Override
   public final Object invoke() {
      switch (selector) {
         case 0:
            return CollectWorksFragment.createAdapter(fragment);
         case 1:
            return CollectWorksFragment.getEmptyState(fragment);
         case 2:
            return CollectWorksFragment.getLoadState(fragment);
         // Selector 3 and any unmatched value, negatives included, fall through to getPageIndex.
         default:
            return CollectWorksFragment.getPageIndex(fragment);
      }
   }
}
