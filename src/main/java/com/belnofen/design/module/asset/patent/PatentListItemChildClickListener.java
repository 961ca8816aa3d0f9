/*
 * An item child click listener for the patent list adapter. It forwards the adapter, the clicked
 * child view and its position to a PatentListFragment handler picked by the type code. Type 0 goes
 * to onCancelOrderClick, and every other value goes to onApplyChildClick.
 */
package com.belnofen.design.module.asset.patent;

import android.view.View;

import com.belnofen.design.infra.base.ui.adapter.TIBaseAdapter;

public final class PatentListItemChildClickListener implements TIBaseAdapter.OnItemChildClickListener {
    public final int type;
    public final PatentListFragment fragment;

    public PatentListItemChildClickListener(PatentListFragment patentListFragment, int i) {
        this.type = i;
        this.fragment = patentListFragment;
    }

    @Override // com.belnofen.design.infra.base.ui.adapter.TIBaseAdapter.OnItemChildClickListener
    public final void onItemClick(TIBaseAdapter tIBaseAdapter, View view, int i) {
        switch (this.type) {
            case 0:
                PatentListFragment.onCancelOrderClick(this.fragment, tIBaseAdapter, view, i);
                return;
            default:
                PatentListFragment.onApplyChildClick(this.fragment, tIBaseAdapter, view, i);
                return;
        }
    }
}
