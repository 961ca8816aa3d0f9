/*
 * Connects a RecommendProductsFragment to its list UI. Item clicks from the TIBaseAdapter and
 * refresh gestures from the SwipeRefreshLayout are each sent to a static fragment helper along
 * with the held fragment.
 */
package com.belnofen.design.module.inspiration.recommend;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belnofen.design.infra.base.ui.adapter.TIBaseAdapter;

public final class RecommendProductsListener implements TIBaseAdapter.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {

    public final RecommendProductsFragment fragment;

    public RecommendProductsListener(RecommendProductsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(TIBaseAdapter adapter, View view, int position) {
        RecommendProductsFragment.onWorkItemClick(fragment, adapter, view, position);
    }

    @Override
    public void onRefresh() {
        // Runs on each pull-to-refresh gesture and hands the work to refreshFromLayout for this
        // listener's fragment.
        RecommendProductsFragment.refreshFromLayout(fragment);
    }
}
