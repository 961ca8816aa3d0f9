/*
 * Captures a binding, a text value and a fragment at construction and runs one of two static
 * actions with them when invoked as a Kotlin no-argument function. Index 0 calls applySubData on a
 * separate helper class, and every other index calls WorkCreationFragment.loadSubData. Both
 * actions receive the same three values, and their result is returned.
 */
package com.belnofen.design.module.asset.works.creation;

import com.belnofen.design.databinding.FragmentWorkCreationBinding;

import kotlin.jvm.functions.Function0;

/**
 * Deferred sub data action on the binding and text; {@code index} selects which one runs.
 */
public final class WorkCreationSubDataSupplier implements Function0 {
   public final int index;
   public final FragmentWorkCreationBinding binding;
   public final String text;
   public final WorkCreationFragment fragment;

   public WorkCreationSubDataSupplier(FragmentWorkCreationBinding binding, String text, WorkCreationFragment fragment, int index) {
      this.index = index;
      this.binding = binding;
      this.text = text;
      this.fragment = fragment;
   }

   public final Object invoke() {
      switch(this.index) {
      case 0: {
         WorkCreationFragment target = this.fragment;
         return WorkCreationFragment$subData$4$1.applySubData(this.binding, this.text, target);
      }
      default: {
         WorkCreationFragment target = this.fragment;
         return WorkCreationFragment.loadSubData(this.binding, this.text, target);
      }
      }
   }
}
