/*
 * Wraps one of thirty WorkCreationFragment handlers as a Kotlin one-argument callback, with the
 * fragment and index fixed at construction. The expected type of the argument depends on the
 * index: View for clicks, Boolean for toggles, String for text, Integer for selections, List for
 * loaded collections and WorkFeature for a feature pick. The index chosen at creation must match
 * the value the caller will pass.
 */
package com.belnofen.design.module.asset.works.creation;

import android.view.View;

import com.belnofen.design.deps.service.model.response.WorkFeature;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Forwards a callback to the {@link WorkCreationFragment} handler selected by {@code index}.
 */
public final class WorkCreationAction implements Function1 {
   /**
    * Selects the branch in invoke. Values 0 to 28 map to named cases and every other value maps to
    * the link handler.
    */
   public final int index;
   public final WorkCreationFragment fragment;

   public WorkCreationAction(WorkCreationFragment fragment, int index) {
      this.index = index;
      this.fragment = fragment;
   }

   public final Object invoke(Object value) {
      switch (this.index) {
         case 0:
            // Boolean toggles are at indices 0, 18 and 19. String input is at 2, 27 and 28 and in
            // the default branch. Integer selections are at 24 to 26.
            return WorkCreationFragment.onSwitchChanged(this.fragment, (Boolean)value);
         case 1:
            return WorkCreationFragment.onTopBarClick(this.fragment, (View)value);
         case 2:
            return WorkCreationFragment.onTitleTextChanged(this.fragment, (String)value);
         case 3:
            return WorkCreationFragment.onPreviewClick(this.fragment, (View)value);
         case 4:
            return WorkCreationFragment.onPublishClick(this.fragment, (View)value);
         case 5:
            return WorkCreationFragment.onSaveDraftClick(this.fragment, (View)value);
         case 6:
            return WorkCreationFragment.onAddMaterialClick(this.fragment, (View)value);
         case 7:
            return WorkCreationFragment.onAddParameterClick(this.fragment, (View)value);
         case 8:
            return WorkCreationFragment.onSelectCategoryClick(this.fragment, (View)value);
         case 9:
            return WorkCreationFragment.onSelectTagClick(this.fragment, (View)value);
         case 10:
            return WorkCreationFragment.onSelectCoverClick(this.fragment, (View)value);
         case 11:
            return WorkCreationFragment.onSelectFileClick(this.fragment, (View)value);
         case 12:
            return WorkCreationFragment.onDeleteClick(this.fragment, (View)value);
         case 13:
            return WorkCreationFragment.onExpandClick(this.fragment, (View)value);
         case 14:
            return WorkCreationFragment.onSelectTemplateClick(this.fragment, (View)value);
         case 15:
            return WorkCreationFragment.onRestoreClick(this.fragment, (View)value);
         case 16:
            return WorkCreationFragment.onAgreementClick(this.fragment, (View)value);
         case 17:
            return WorkCreationFragment.onHelpClick(this.fragment, (View)value);
         case 18:
            return WorkCreationFragment.onPrivateChanged(this.fragment, (Boolean)value);
         case 19:
            return WorkCreationFragment.onCommercialChanged(this.fragment, (Boolean)value);
         case 20:
            return WorkCreationFragment.onCreateClick(this.fragment, (View)value);
         case 21:
            return WorkCreationFragment.onFeatureSelected(this.fragment, (WorkFeature)value);
         case 22:
            // The raw List casts at 22 and 23 check only the container type, not the element type.
            return WorkCreationFragment.onMaterialsLoaded(this.fragment, (List)value);
         case 23:
            return WorkCreationFragment.onTagsLoaded(this.fragment, (List)value);
         case 24:
            // This is a cast to the boxed Integer, so a null argument passes the cast and reaches
            // the handler as null.
            return WorkCreationFragment.onTypeSelected(this.fragment, (Integer)value);
         case 25:
            return WorkCreationFragment.onStatusChanged(this.fragment, (Integer)value);
         case 26:
            return WorkCreationFragment.onCategorySelected(this.fragment, (Integer)value);
         case 27:
            return WorkCreationFragment.onDescriptionChanged(this.fragment, (String)value);
         case 28:
            return WorkCreationFragment.onKeywordChanged(this.fragment, (String)value);
         // Reached by index 29 or by any unlisted value such as -1 or 30. Such an index must
         // receive a String, because a View would throw ClassCastException.
         default:
            return WorkCreationFragment.onLinkChanged(this.fragment, (String)value);
      }
   }
}
