/*
 * Wraps one of five PatentApplyGuideFragment handlers as a Kotlin one-argument callback. Index 0
 * takes a loaded List and the other indices take the clicked View. invoke returns whatever the
 * chosen handler returns.
 */
package com.belnofen.design.module.asset.patent.guide;

import android.view.View;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Forwards a callback to the {@link PatentApplyGuideFragment} handler selected by {@code index}.
 */
public final class PatentApplyGuideAction implements Function1 {
   public final int index;
   public final PatentApplyGuideFragment fragment;

   public PatentApplyGuideAction(PatentApplyGuideFragment fragment, int index) {
      this.index = index;
      this.fragment = fragment;
   }

   public final Object invoke(Object value) {
      switch (this.index) {
         case 0:
            // The cast is to a raw List, so the element types are not checked at this point.
            return PatentApplyGuideFragment.onItemsLoaded(this.fragment, (List)value);
         case 1:
            return PatentApplyGuideFragment.finishClick(this.fragment, (View)value);
         case 2:
            return PatentApplyGuideFragment.onNextClick(this.fragment, (View)value);
         case 3:
            return PatentApplyGuideFragment.onStartClick(this.fragment, (View)value);
         // Index 4 and any unlisted index, including negative ones, go to the help handler.
         default:
            return PatentApplyGuideFragment.onHelpClick(this.fragment, (View)value);
      }
   }
}
