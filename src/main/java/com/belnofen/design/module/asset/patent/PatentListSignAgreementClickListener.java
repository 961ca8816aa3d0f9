/*
 * A listener that holds no fields. It passes the adapter, the clicked view and the position
 * straight to the static PatentListFragment.onSignAgreementClick, without keeping any fragment
 * reference.
 */
package com.belnofen.design.module.asset.patent;

import android.view.View;

import com.belnofen.design.infra.base.ui.adapter.TIBaseAdapter;

public final class PatentListSignAgreementClickListener implements TIBaseAdapter.OnItemChildClickListener {
    @Override // com.belnofen.design.infra.base.ui.adapter.TIBaseAdapter.OnItemChildClickListener
    public final void onItemClick(TIBaseAdapter tIBaseAdapter, View view, int i) {
        PatentListFragment.onSignAgreementClick(tIBaseAdapter, view, i);
    }
}
