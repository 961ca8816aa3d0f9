/*
 * Adapts two static CollectWorksFragment handlers to a Kotlin one-argument function. The selector
 * fixed at construction picks the handler, and the handler's return value is passed back
 * unchanged.
 */
package com.belnofen.design.module.user.center.collect;

import android.view.View;

import com.belnofen.design.deps.service.model.Resource;

import kotlin.jvm.functions.Function1;

public final class CollectWorksFragmentCallback implements Function1 {
   public final int selector;
   public final CollectWorksFragment fragment;

   public CollectWorksFragmentCallback(CollectWorksFragment fragment, int selector) {
      this.selector = selector;
      this.fragment = fragment;
   }

   @Override
   public final Object invoke(Object value) {
      switch (selector) {
         case 0:
            return CollectWorksFragment.onResourceChanged(fragment, (Resource) value);
         // Selector 1 and any unmatched value, negatives included, land here. The argument must be
         // a View or the cast throws ClassCastException.
         default:
            return CollectWorksFragment.onBackClick(fragment, (View)value);
      }
   }
}
