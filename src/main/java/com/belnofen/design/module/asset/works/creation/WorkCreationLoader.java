/*
 * Holds a WorkCreationFragment and runs one of five of its load actions when invoked as a Kotlin
 * no-argument function, returning the action's result.
 */
package com.belnofen.design.module.asset.works.creation;

import kotlin.jvm.functions.Function0;

/**
 * Runs the {@link WorkCreationFragment} action selected by {@code index}.
 */
public final class WorkCreationLoader implements Function0 {
   public final int index;
   public final WorkCreationFragment fragment;

   public WorkCreationLoader(WorkCreationFragment fragment, int index) {
      this.index = index;
      this.fragment = fragment;
   }

   public final Object invoke() {
      switch(this.index) {
      case 0:
         return WorkCreationFragment.loadDraftData(this.fragment);
      case 1:
         return WorkCreationFragment.loadCategories(this.fragment);
      case 2:
         return WorkCreationFragment.loadTemplates(this.fragment);
      case 3:
         return WorkCreationFragment.loadFeatures(this.fragment);
      // Index 4 and any unlisted index run the user info load.
      default:
         return WorkCreationFragment.loadUserInfo(this.fragment);
      }
   }
}
