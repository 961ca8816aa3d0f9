/*
 * Wraps one of three FillInEnterpriseBasicInfoFragment handlers as a Kotlin one-argument callback.
 * The index chosen at construction decides both the handler and whether the argument is cast to
 * View or to Boolean.
 */
package com.belnofen.design.module.asset.patent.enterprise;

import android.view.View;

import kotlin.jvm.functions.Function1;

/**
 * Forwards a callback to the {@link FillInEnterpriseBasicInfoFragment} handler selected by {@code index}.
 */
public final class FillInEnterpriseBasicInfoAction implements Function1 {
   public final int index;
   public final FillInEnterpriseBasicInfoFragment fragment;

   public FillInEnterpriseBasicInfoAction(FillInEnterpriseBasicInfoFragment fragment, int index) {
      this.index = index;
      this.fragment = fragment;
   }

   public final Object invoke(Object value) {
      switch (this.index) {
         case 0:
            return FillInEnterpriseBasicInfoFragment.onBackClicked(this.fragment, (View)value);
         case 1:
            return FillInEnterpriseBasicInfoFragment.onNextClick(this.fragment, (View)value);
         // Every index except 0 and 1 reaches this Boolean branch, for example index 2 or 5.
         default:
            return FillInEnterpriseBasicInfoFragment.onCheckChanged(this.fragment, (Boolean)value);
      }
   }
}
