/*
 * Adapts four HonorRecordFragment handlers to a Kotlin one-argument function. The selector set at
 * construction chooses the handler, and invoke casts the argument to View, HonorLevel or String
 * before returning the handler's result.
 */
package com.belnofen.design.module.user.info.honor.record;

import android.view.View;

import com.belnofen.design.deps.service.model.response.HonorLevel;

import kotlin.jvm.functions.Function1;

public final class HonorRecordFragmentCallback implements Function1 {
   public final int selector;
   public final HonorRecordFragment fragment;

   public HonorRecordFragmentCallback(HonorRecordFragment fragment, int selector) {
      this.selector = selector;
      this.fragment = fragment;
   }

   @Override
   public final Object invoke(Object value) {
      switch (selector) {
         case 0:
            return HonorRecordFragment.onBackClick(fragment, (View) value);
         case 1:
            return HonorRecordFragment.onShareClicked(fragment, (View) value);
         case 2:
            return HonorRecordFragment.onLevelSelected(fragment, (HonorLevel) value);
         // Selector 3 and any unmatched value expect a String; a null argument passes the cast
         // unchanged.
         default:
            return HonorRecordFragment.onRecordTitleChanged(fragment, (String) value);
      }
   }
}
