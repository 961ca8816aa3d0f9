/*
 * Lets one object serve a FollowMessagesFragment as both the swipe-to-refresh listener and the
 * adapter item click listener. Each event is forwarded to a static fragment method, with the
 * fragment as the first argument.
 */
package com.belnofen.design.module.user.msg.interaction.follow;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belnofen.design.infra.base.ui.adapter.TIBaseAdapter;

public final class FollowMessagesFragmentListener implements SwipeRefreshLayout.OnRefreshListener, TIBaseAdapter.OnItemClickListener {
    public final FollowMessagesFragment fragment;

    public FollowMessagesFragmentListener(FollowMessagesFragment followMessagesFragment) {
        this.fragment = followMessagesFragment;
    }

    @Override
    public final void onRefresh() {
        FollowMessagesFragment.refreshMessages(this.fragment);
    }

    @Override
    public final void onClick(TIBaseAdapter tIBaseAdapter, View view, int i) {
        // Adapter, clicked view and position are passed through unchanged. No id is kept, so every
        // instance behaves the same.
        FollowMessagesFragment.onMessageItemClick(this.fragment, tIBaseAdapter, view, i);
    }
}
