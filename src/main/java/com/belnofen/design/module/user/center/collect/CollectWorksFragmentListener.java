/*
 * Routes adapter item clicks and pull-to-refresh gestures to static methods on the held
 * CollectWorksFragment, so one object can be registered as both listeners.
 */
package com.belnofen.design.module.user.center.collect;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belnofen.design.infra.base.ui.adapter.TIBaseAdapter;

public final class CollectWorksFragmentListener implements SwipeRefreshLayout.OnRefreshListener, TIBaseAdapter.OnItemClickListener {
    public final CollectWorksFragment fragment;

    public CollectWorksFragmentListener(CollectWorksFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(TIBaseAdapter adapter, View view, int position) {
        // Adapter, view and position pass through unchanged, with the fragment prepended as the
        // first argument.
        CollectWorksFragment.onWorkItemClick(this.fragment, adapter, view, position);
    }

    @Override
    public final void onRefresh() {
        CollectWorksFragment.onRefreshRequested(this.fragment);
    }
}
