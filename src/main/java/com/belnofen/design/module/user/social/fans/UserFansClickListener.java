/*
 * Registers one object as both the SwipeRefreshLayout refresh listener and the adapter item-click
 * listener for UserFansFragment. Neither callback keeps state; each forwards to a static fragment
 * method, and onClick hands the adapter, view and position through untouched.
 */
package com.belnofen.design.module.user.social.fans;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belnofen.design.infra.base.ui.adapter.TIBaseAdapter;

/**
 * UserFansFragment 点击与刷新监听器转换器
 */
public final class UserFansClickListener implements SwipeRefreshLayout.OnRefreshListener, TIBaseAdapter.OnItemClickListener {
    public final UserFansFragment fragment;

    public UserFansClickListener(UserFansFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        UserFansFragment.onRefreshRequested(this.fragment);
    }

    @Override
    public void onClick(TIBaseAdapter adapter, View view, int position) {
        UserFansFragment.onFollowClick(this.fragment, adapter, view, position);
    }
}
