/*
 * Routes two UI callbacks of a user-works screen to one UserWorksFragment. Adapter item clicks and
 * pull-to-refresh are each passed to a static helper on that fragment, together with the fragment
 * this listener holds.
 */
package com.belnofen.design.module.asset.works.user;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belnofen.design.infra.base.ui.adapter.TIBaseAdapter;

/**
 * One instance can be registered as both the TIBaseAdapter item listener and the
 * SwipeRefreshLayout refresh listener.
 */
public final class UserWorksListener implements TIBaseAdapter.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {

    public final UserWorksFragment fragment;

    public UserWorksListener(UserWorksFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(TIBaseAdapter adapter, View view, int position) {
        UserWorksFragment.onWorkItemClick(fragment, adapter, view, position);
    }

    @Override
    public void onRefresh() {
        UserWorksFragment.refreshFromLayout(fragment);
    }
}
