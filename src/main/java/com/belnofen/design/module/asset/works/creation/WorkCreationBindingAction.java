/*
 * Binds a FragmentWorkCreationBinding instead of a fragment, so both handlers it reaches work
 * directly on the view binding. Index 0 expects an Editable from a text change and every other
 * index expects a SystemBarsInfo. The handler's result is returned from invoke.
 */
package com.belnofen.design.module.asset.works.creation;

import android.text.Editable;

import com.belnofen.design.databinding.FragmentWorkCreationBinding;
import com.belnofen.design.infra.common.kts.SystemBarsInfo;

import kotlin.jvm.functions.Function1;

/**
 * Callback bound to the work creation binding, forwarded to the handler selected by {@code index}.
 */
public final class WorkCreationBindingAction implements Function1 {
   public final int index;
   public final FragmentWorkCreationBinding binding;

   public WorkCreationBindingAction(FragmentWorkCreationBinding binding, int index) {
      this.index = index;
      this.binding = binding;
   }

   public final Object invoke(Object value) {
      switch (this.index) {
         case 0:
            return WorkCreationFragment.onTitleEdited(this.binding, (Editable)value);
         default:
            return WorkCreationFragment.onSystemBarsChanged(this.binding, (SystemBarsInfo)value);
      }
   }
}
