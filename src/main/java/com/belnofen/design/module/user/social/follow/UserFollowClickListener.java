/*
 * Serves UserFollowFragment as both the SwipeRefreshLayout refresh listener and the adapter
 * item-click listener through one stateless object. A pull-to-refresh calls triggerRefresh, and an
 * item click forwards the adapter, view and position unchanged to onFollowButtonClick.
 */
package com.belnofen.design.module.user.social.follow;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belnofen.design.infra.base.ui.adapter.TIBaseAdapter;

/**
 * UserFollowFragment 点击与刷新监听器转换器
 */
public final class UserFollowClickListener implements SwipeRefreshLayout.OnRefreshListener, TIBaseAdapter.OnItemClickListener {
    public final UserFollowFragment fragment;

    public UserFollowClickListener(UserFollowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        UserFollowFragment.triggerRefresh(fragment);
    }

    @Override
    public void onClick(TIBaseAdapter adapter, View view, int position) {
        UserFollowFragment.onFollowButtonClick(fragment, adapter, view, position);
    }
}
