/*
 * Adapts two LikeWorksFragment handlers to a Kotlin one-argument function. Selector 0 treats the
 * argument as a clicked View, and every other selector treats it as a Resource result.
 */
package com.belnofen.design.module.user.center.like;

import android.view.View;

import com.belnofen.design.deps.service.model.Resource;

import kotlin.jvm.functions.Function1;

public final class LikeWorksFragmentCallback implements Function1 {
   public final int selector;
   public final LikeWorksFragment fragment;

   public LikeWorksFragmentCallback(LikeWorksFragment fragment, int selector) {
      this.selector = selector;
      this.fragment = fragment;
   }

   @Override
   public final Object invoke(Object value) {
      switch (selector) {
         case 0:
            return LikeWorksFragment.onLikeClick(fragment, (View)value);
         default:
            // A non-Resource argument here fails the cast with ClassCastException.
            return LikeWorksFragment.handleWorksResult(fragment, (Resource) value);
      }
   }
}
