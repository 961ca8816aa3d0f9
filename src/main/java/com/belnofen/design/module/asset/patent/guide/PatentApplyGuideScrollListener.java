/*
 * Serves as the scroll listener for two different screens. It stores the binding and the fragment
 * under their shared base types and casts them to the concrete types only when a scroll event
 * arrives. The index given to the constructor therefore has to match the pair passed in.
 */
package com.belnofen.design.module.asset.patent.guide;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.belnofen.design.databinding.FragmentPatentApplyGuideBinding;
import com.belnofen.design.databinding.FragmentWorkCreationBinding;
import com.belnofen.design.infra.base.ui.TIBaseVBFragment;
import com.belnofen.design.module.asset.works.creation.WorkCreationFragment;

/**
 * Scroll listener shared by the patent guide screen (index 0) and the work creation screen (any other index).
 */
public final class PatentApplyGuideScrollListener implements View.OnScrollChangeListener {
   public final int index;
   public final ViewBinding binding;
   public final TIBaseVBFragment fragment;

   public PatentApplyGuideScrollListener(ViewBinding binding, TIBaseVBFragment fragment, int index) {
      this.index = index;
      this.binding = binding;
      this.fragment = fragment;
   }

   public final void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
      switch (this.index) {
         case 0:
            PatentApplyGuideFragment.onGuideScrolled((FragmentPatentApplyGuideBinding)this.binding, (PatentApplyGuideFragment)this.fragment, view, scrollX, scrollY, oldScrollX, oldScrollY);
            break;
         // Any index other than 0 lands here. A patent guide binding paired with index 1 would
         // throw ClassCastException on the first scroll.
         default:
            WorkCreationFragment.onWorkCreationScrolled((FragmentWorkCreationBinding)this.binding, (WorkCreationFragment)this.fragment, view, scrollX, scrollY, oldScrollX, oldScrollY);
      }

   }
}
