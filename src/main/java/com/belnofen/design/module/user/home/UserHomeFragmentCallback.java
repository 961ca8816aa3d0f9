/*
 * Routes eight UserHomeFragment callbacks through one Kotlin one-argument function. The
 * constructor's selector picks the static handler, and invoke casts the single argument to that
 * handler's type before returning its result.
 */
package com.belnofen.design.module.user.home;

import android.view.View;

import com.belnofen.design.deps.service.model.response.UserCenterInfo;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class UserHomeFragmentCallback implements Function1 {
   public final int selector;
   public final UserHomeFragment fragment;

   public UserHomeFragmentCallback(UserHomeFragment fragment, int selector) {
      this.selector = selector;
      this.fragment = fragment;
   }

   @Override
   public final Object invoke(Object value) {
      switch (selector) {
         case 0:
            return UserHomeFragment.onFollowClick(fragment, (View) value);
         case 1:
            return UserHomeFragment.onUserInfoLoaded(fragment, (UserCenterInfo) value);
         case 2:
            return UserHomeFragment.onFollowStateChanged(fragment, (Boolean) value);
         case 3:
            return UserHomeFragment.onMoreClick(fragment, (View)value);
         case 4:
            return UserHomeFragment.onShareClick(fragment, (View)value);
         case 5:
            // The Boolean is unboxed before the call, so a null value throws NullPointerException
            // instead of reaching the handler.
            boolean booleanValue = ((Boolean) value).booleanValue();
            return UserHomeFragment.onUnfollowConfirmed(fragment, booleanValue);
         case 6:
            return UserHomeFragment.onOperationListChanged(fragment, (List) value);
         default:
            // This reuses the local declared in case 5, which stays in scope across the switch.
            // Selector 7 and any unmatched value unbox a Boolean for onReportConfirmed.
            booleanValue = ((Boolean) value).booleanValue();
            return UserHomeFragment.onReportConfirmed(fragment, booleanValue);
      }
   }
}
