/*
 * Forwards a RecommendWorksFragment's refresh gesture and adapter item clicks to its static
 * helpers. Refreshes go through refreshWhenReady rather than refreshFromLayout, which the sibling
 * listeners use.
 */
package com.belnofen.design.module.inspiration.recommend;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belnofen.design.infra.base.ui.adapter.TIBaseAdapter;

public final class RecommendWorksListener implements SwipeRefreshLayout.OnRefreshListener, TIBaseAdapter.OnItemClickListener {

    public final RecommendWorksFragment fragment;

    public RecommendWorksListener(RecommendWorksFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        RecommendWorksFragment.refreshWhenReady(fragment);
    }

    @Override
    public void onClick(TIBaseAdapter adapter, View view, int position) {
        // Click arguments are passed through as received, so the position is whatever the adapter
        // reported.
        RecommendWorksFragment.onWorkItemClick(fragment, adapter, view, position);
    }
}
