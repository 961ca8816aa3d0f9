/*
 * Wraps one EligibleApplyCertWorkListFragment as both its adapter's item-click listener and its
 * SwipeRefreshLayout refresh listener, so a single object serves both events. Each callback passes
 * its arguments unchanged to a static handler on the fragment.
 */
package com.belnofen.design.module.asset.cert.eligible;

import com.belnofen.design.infra.base.ui.adapter.TIBaseAdapter;

public final class EligibleCertListener
        implements com.belnofen.design.infra.base.ui.adapter.TIBaseAdapter.OnItemClickListener,
        androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener {

    public final com.belnofen.design.module.asset.cert.eligible.EligibleApplyCertWorkListFragment fragment;

    public EligibleCertListener(EligibleApplyCertWorkListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(TIBaseAdapter adapter, android.view.View view, int position) {
        EligibleApplyCertWorkListFragment.onWorkItemClick(fragment, adapter, view, position);
    }

    @Override
    public void onRefresh() {
        EligibleApplyCertWorkListFragment.onRefreshLayoutRefresh(fragment);
    }

}
