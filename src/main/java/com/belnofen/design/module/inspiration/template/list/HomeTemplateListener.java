/*
 * Sends pull-to-refresh and adapter item clicks from the template list to one
 * HomeTemplateFragment's static helpers. A single instance can therefore be registered as both
 * kinds of listener.
 */
package com.belnofen.design.module.inspiration.template.list;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belnofen.design.infra.base.ui.adapter.TIBaseAdapter;

public final class HomeTemplateListener implements SwipeRefreshLayout.OnRefreshListener, TIBaseAdapter.OnItemClickListener {

    public final HomeTemplateFragment fragment;

    public HomeTemplateListener(HomeTemplateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        HomeTemplateFragment.refreshFromLayout(fragment);
    }

    @Override
    public void onClick(TIBaseAdapter adapter, View view, int position) {
        // The adapter, the clicked view and the position are handed on unchanged, with no position
        // check in this listener.
        HomeTemplateFragment.onWorkItemClick(fragment, adapter, view, position);
    }
}
