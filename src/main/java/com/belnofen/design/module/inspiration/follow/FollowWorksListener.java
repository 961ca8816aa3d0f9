/*
 * Forwards pull-to-refresh and adapter item clicks for one FollowWorksFragment to its static
 * helpers. This lets a single object serve as both the SwipeRefreshLayout listener and the
 * TIBaseAdapter click listener.
 */
package com.belnofen.design.module.inspiration.follow;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belnofen.design.infra.base.ui.adapter.TIBaseAdapter;

public final class FollowWorksListener implements SwipeRefreshLayout.OnRefreshListener, TIBaseAdapter.OnItemClickListener {

    public final FollowWorksFragment fragment;

    public FollowWorksListener(FollowWorksFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        FollowWorksFragment.refreshFromLayout(fragment);
    }

    @Override
    public void onClick(TIBaseAdapter adapter, View view, int position) {
        // The adapter, the clicked view and the position pass through unchanged, with no range
        // check on the position here.
        FollowWorksFragment.onWorkItemClick(fragment, adapter, view, position);
    }
}
