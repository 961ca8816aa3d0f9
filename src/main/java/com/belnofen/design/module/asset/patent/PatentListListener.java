/*
 * One object serves PatentListFragment both as the adapter's item click listener and as the
 * SwipeRefreshLayout refresh listener. An item tap passes the adapter, view and position to
 * onItemClicked, and a pull to refresh calls onRefreshList. No type code is needed, because each
 * interface method maps to exactly one handler.
 */
package com.belnofen.design.module.asset.patent;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belnofen.design.infra.base.ui.adapter.TIBaseAdapter;

public final class PatentListListener implements TIBaseAdapter.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {
    public final PatentListFragment fragment;

    public PatentListListener(PatentListFragment patentListFragment) {
        this.fragment = patentListFragment;
    }

    @Override // com.belnofen.design.infra.base.ui.adapter.TIBaseAdapter.OnItemClickListener
    public void onClick(TIBaseAdapter tIBaseAdapter, View view, int i) {
        PatentListFragment.onItemClicked(this.fragment, tIBaseAdapter, view, i);
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public void onRefresh() {
        PatentListFragment.onRefreshList(this.fragment);
    }
}
