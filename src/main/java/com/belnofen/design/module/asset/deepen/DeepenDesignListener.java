/*
 * Both callbacks here call instance methods on the fragment rather than static handlers. An item
 * click looks up the adapter's item at the clicked position and passes it on as a DeepenProduct. A
 * refresh request simply calls onRefreshRequested.
 */
package com.belnofen.design.module.asset.deepen;

import com.belnofen.design.infra.base.ui.adapter.TIBaseAdapter;

/**
 * Item clicks and refresh requests for one DeepenDesignTabFragment, forwarded to its handlers.
 */
public final class DeepenDesignListener
        implements com.belnofen.design.infra.base.ui.adapter.TIBaseAdapter.OnItemClickListener,
        androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener {

    public final com.belnofen.design.module.asset.deepen.DeepenDesignTabFragment fragment;

    public DeepenDesignListener(DeepenDesignTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(TIBaseAdapter adapter, android.view.View view, int position) {
        // The cast expects the item at this position to be a DeepenProduct; an item of another
        // type throws ClassCastException.
        fragment.onProductItemClick((com.belnofen.design.deps.service.model.response.DeepenProduct) adapter.getItem(position));
    }

    @Override
    public void onRefresh() {
        fragment.onRefreshRequested();
    }

}
