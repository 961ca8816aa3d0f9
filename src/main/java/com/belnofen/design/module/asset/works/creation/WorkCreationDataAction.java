/*
 * Wraps one of seven WorkCreationFragment handlers as a Kotlin one-argument callback for loaded
 * results rather than clicks. Index 0 receives a WorkTemplateDetail, 1 and 2 receive a
 * WorkInfoDetail, and 3 to 5 receive a raw List. Every other index receives a String. The argument
 * is cast on each invoke call.
 */
package com.belnofen.design.module.asset.works.creation;

import com.belnofen.design.deps.service.model.response.WorkInfoDetail;
import com.belnofen.design.deps.service.model.response.WorkTemplateDetail;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Data callback forwarded to the {@link WorkCreationFragment} handler selected by {@code index}.
 */
public final class WorkCreationDataAction implements Function1 {
   public final int index;
   public final WorkCreationFragment fragment;

   public WorkCreationDataAction(WorkCreationFragment fragment, int index) {
      this.index = index;
      this.fragment = fragment;
   }

   public final Object invoke(Object value) {
      switch (this.index) {
         case 0:
            return WorkCreationFragment.onTemplateDetailLoaded(this.fragment, (WorkTemplateDetail)value);
         case 1:
            return WorkCreationFragment.onWorkInfoLoaded(this.fragment, (WorkInfoDetail)value);
         // Indices 1 and 2 take the same WorkInfoDetail type but reach different handlers, so
         // swapping them causes no cast error.
         case 2:
            return WorkCreationFragment.onWorkInfoUpdated(this.fragment, (WorkInfoDetail)value);
         case 3:
            return WorkCreationFragment.onCategoriesLoaded(this.fragment, (List)value);
         case 4:
            return WorkCreationFragment.onFeaturesLoaded(this.fragment, (List)value);
         case 5:
            return WorkCreationFragment.onParametersLoaded(this.fragment, (List)value);
         default:
            return WorkCreationFragment.onCoverUrlChanged(this.fragment, (String)value);
      }
   }
}
