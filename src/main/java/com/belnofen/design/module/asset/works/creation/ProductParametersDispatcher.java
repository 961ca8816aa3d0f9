/*
 * Holds a ProductParametersRcvAdapter and runs one of two static WorkCreationFragment actions on
 * it when invoked as a Kotlin no-argument function, returning that action's result.
 */
package com.belnofen.design.module.asset.works.creation;

import kotlin.jvm.functions.Function0;

/**
 * Runs the {@link WorkCreationFragment} action on the parameters adapter selected by {@code index}.
 */
public final class ProductParametersDispatcher implements Function0 {
   public final int index;
   public final ProductParametersRcvAdapter adapter;

   public ProductParametersDispatcher(ProductParametersRcvAdapter adapter, int index) {
      this.index = index;
      this.adapter = adapter;
   }

   public final Object invoke() {
      switch (this.index) {
         case 0:
            return WorkCreationFragment.loadParameters(this.adapter);
         // Index 1, and any value other than 0, runs the clear action.
         default:
            return WorkCreationFragment.clearParameters(this.adapter);
      }
   }
}
