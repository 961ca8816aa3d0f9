/*
 * One object acts as both the window insets listener and an adapter item click listener for
 * WorkCreationFragment. Insets handling ignores the index and forwards to a single handler. Item
 * clicks use index 0 for the material handler and any other index for the parameter handler.
 */
package com.belnofen.design.module.asset.works.creation;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.belnofen.design.infra.base.ui.adapter.TIBaseAdapter;

/**
 * Window insets and adapter item click listener for {@link WorkCreationFragment}; {@code index} selects the click handler.
 */
public final class WorkCreationListener implements TIBaseAdapter.OnItemClickListener, OnApplyWindowInsetsListener {
   public final int index;
   public final WorkCreationFragment fragment;

   public WorkCreationListener(WorkCreationFragment fragment, int index) {
      this.index = index;
      this.fragment = fragment;
   }

   public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
      // The returned insets are what gets passed on to child views, so the handler's return value
      // decides what the children see.
      return WorkCreationFragment.onWindowInsetsApplied(this.fragment, view, insets);
   }

   public final void onClick(TIBaseAdapter adapter, View view, int position) {
      switch (this.index) {
         case 0:
            WorkCreationFragment.onMaterialItemClick(this.fragment, adapter, view, position);
            break;
         default:
            WorkCreationFragment.onParameterItemClick(this.fragment, adapter, view, position);
      }

   }
}
