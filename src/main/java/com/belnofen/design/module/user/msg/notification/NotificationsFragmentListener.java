/*
 * Lets one object act for a NotificationsFragment as both the swipe-to-refresh listener and the
 * adapter item click listener. Each event goes to a static fragment method that takes the fragment
 * first.
 */
package com.belnofen.design.module.user.msg.notification;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belnofen.design.infra.base.ui.adapter.TIBaseAdapter;

public final class NotificationsFragmentListener implements SwipeRefreshLayout.OnRefreshListener, TIBaseAdapter.OnItemClickListener {
    public final NotificationsFragment fragment;

    public NotificationsFragmentListener(NotificationsFragment notificationsFragment) {
        this.fragment = notificationsFragment;
    }

    @Override
    public final void onRefresh() {
        NotificationsFragment.refreshNotifications(this.fragment);
    }

    @Override
    public final void onClick(TIBaseAdapter tIBaseAdapter, View view, int i) {
        // The adapter, view and position pass through unchanged. There is no id, so all instances
        // route the same way.
        NotificationsFragment.onNotificationItemClick(this.fragment, tIBaseAdapter, view, i);
    }
}
