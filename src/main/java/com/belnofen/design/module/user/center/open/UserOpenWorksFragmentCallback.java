/*
 * Adapts two UserOpenWorksFragment handlers to a Kotlin one-argument function. Selector 0 passes
 * the argument on as a Resource and any other selector as a View, and the handler's result is
 * returned as an Object.
 */
package com.belnofen.design.module.user.center.open;

import android.view.View;

import com.belnofen.design.deps.service.model.Resource;

import kotlin.jvm.functions.Function1;

public final class UserOpenWorksFragmentCallback implements Function1 {
   public final int selector;
   public final UserOpenWorksFragment fragment;

   public UserOpenWorksFragmentCallback(UserOpenWorksFragment fragment, int selector) {
      this.selector = selector;
      this.fragment = fragment;
   }

   @Override
   public final Object invoke(Object value) {
      switch (selector) {
         case 0:
            return UserOpenWorksFragment.onResourceChanged(fragment, (Resource) value);
         default:
            return UserOpenWorksFragment.onRetryClick(fragment, (View)value);
      }
   }
}
