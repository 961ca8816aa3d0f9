/*
 * Lets one object serve a LikeOrCollectMessagesFragment as both its swipe-to-refresh listener and
 * its adapter item click listener. Each event is forwarded to a static fragment method that
 * receives the fragment first.
 */
package com.belnofen.design.module.user.msg.interaction.work;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belnofen.design.infra.base.ui.adapter.TIBaseAdapter;

public final class LikeOrCollectMessagesFragmentListener implements SwipeRefreshLayout.OnRefreshListener, TIBaseAdapter.OnItemClickListener {
    public final LikeOrCollectMessagesFragment fragment;

    public LikeOrCollectMessagesFragmentListener(LikeOrCollectMessagesFragment likeOrCollectMessagesFragment) {
        this.fragment = likeOrCollectMessagesFragment;
    }

    @Override
    public final void onRefresh() {
        LikeOrCollectMessagesFragment.refreshMessages(this.fragment);
    }

    @Override
    public final void onClick(TIBaseAdapter tIBaseAdapter, View view, int i) {
        // The adapter, view and position reach the fragment untouched. With no id field, every
        // instance forwards both events identically.
        LikeOrCollectMessagesFragment.onMessageItemClick(this.fragment, tIBaseAdapter, view, i);
    }
}
