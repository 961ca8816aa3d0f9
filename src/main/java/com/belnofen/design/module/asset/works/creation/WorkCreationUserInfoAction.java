/*
 * Binds a UserCenterInfo and a fragment at construction so that the single Boolean argument of the
 * callback is delivered together with them. Index 0 selects onUserInfoLoaded and every other index
 * selects onVipStatusChanged. The handler's result is returned from invoke.
 */
package com.belnofen.design.module.asset.works.creation;

import com.belnofen.design.deps.service.model.response.UserCenterInfo;

import kotlin.jvm.functions.Function1;

/**
 * Boolean callback bound to a user info, forwarded to the {@link WorkCreationFragment} handler selected by {@code index}.
 */
public final class WorkCreationUserInfoAction implements Function1 {
   public final int index;
   public final UserCenterInfo info;
   public final WorkCreationFragment fragment;

   public WorkCreationUserInfoAction(UserCenterInfo info, WorkCreationFragment fragment, int index) {
      this.index = index;
      this.info = info;
      this.fragment = fragment;
   }

   public final Object invoke(Object value) {
      switch(this.index) {
      case 0:
         return WorkCreationFragment.onUserInfoLoaded(this.info, this.fragment, (Boolean)value);
      default:
         return WorkCreationFragment.onVipStatusChanged(this.info, this.fragment, (Boolean)value);
      }
   }
}
