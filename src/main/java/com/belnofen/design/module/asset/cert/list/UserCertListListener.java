/*
 * Gives a UserCertListFragment one object to register as both its adapter's item-click listener
 * and its SwipeRefreshLayout refresh listener. Item clicks go to onCertItemClick with the adapter,
 * view and position, and pull-to-refresh goes to onRefreshRequested.
 */
package com.belnofen.design.module.asset.cert.list;

import com.belnofen.design.infra.base.ui.adapter.TIBaseAdapter;

public final class UserCertListListener
        implements com.belnofen.design.infra.base.ui.adapter.TIBaseAdapter.OnItemClickListener,
        androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener {

    public final com.belnofen.design.module.asset.cert.list.UserCertListFragment fragment;

    public UserCertListListener(UserCertListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(TIBaseAdapter adapter, android.view.View view, int position) {
        UserCertListFragment.onCertItemClick(fragment, adapter, view, position);
    }

    @Override
    public void onRefresh() {
        UserCertListFragment.onRefreshRequested(fragment);
    }

}
