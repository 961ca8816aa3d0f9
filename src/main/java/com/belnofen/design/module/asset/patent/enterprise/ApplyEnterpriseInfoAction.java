/*
 * Wraps one of four ApplyEnterpriseInfoFragment handlers as a Kotlin one-argument callback. The
 * fragment and the handler are fixed at construction. invoke casts its argument to the parameter
 * type of the chosen handler and returns that handler's result.
 */
package com.belnofen.design.module.asset.patent.enterprise;

import android.view.View;

import kotlin.jvm.functions.Function1;

/**
 * Forwards a callback to the {@link ApplyEnterpriseInfoFragment} handler selected by {@code index}.
 */
public final class ApplyEnterpriseInfoAction implements Function1 {
   public final int index;
   public final ApplyEnterpriseInfoFragment fragment;

   public ApplyEnterpriseInfoAction(ApplyEnterpriseInfoFragment fragment, int index) {
      this.index = index;
      this.fragment = fragment;
   }

   public final Object invoke(Object value) {
      switch (this.index) {
         case 0:
            return ApplyEnterpriseInfoFragment.onSubmitClick(this.fragment, (View)value);
         case 1:
            return ApplyEnterpriseInfoFragment.onSelectLogoClick(this.fragment, (View)value);
         case 2:
            return ApplyEnterpriseInfoFragment.onNextClick(this.fragment, (View)value);
         // Any index other than 0, 1 or 2, such as 3 or -1, lands here, so the argument must be a
         // Boolean or the cast throws ClassCastException.
         default:
            return ApplyEnterpriseInfoFragment.onAgreementChanged(this.fragment, (Boolean)value);
      }
   }
}
