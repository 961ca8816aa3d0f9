/*
 * Adapts two HonorLevelsFragment handlers to a Kotlin one-argument function. Selector 0 treats the
 * argument as a clicked View, and any other selector passes it as a raw List to onLevelsLoaded,
 * returning the handler's result.
 */
package com.belnofen.design.module.user.info.honor.level;

import android.view.View;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class HonorLevelsFragmentCallback implements Function1 {
   public final int selector;
   public final HonorLevelsFragment fragment;

   public HonorLevelsFragmentCallback(HonorLevelsFragment fragment, int selector) {
      this.selector = selector;
      this.fragment = fragment;
   }

   @Override
   public final Object invoke(Object value) {
      switch (selector) {
         case 0:
            return HonorLevelsFragment.onBackClick(fragment, (View) value);
         default:
            return HonorLevelsFragment.onLevelsLoaded(fragment, (List) value);
      }
   }
}
