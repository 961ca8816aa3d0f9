/*
 * Lets one object serve as both the adapter item-click listener and the swipe-refresh listener for
 * a LikeWorksFragment. Each event is forwarded to a static method on that fragment, with the
 * fragment as the first argument.
 */
package com.belnofen.design.module.user.center.like;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belnofen.design.infra.base.ui.adapter.TIBaseAdapter;

public final class LikeWorksFragmentListener implements TIBaseAdapter.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {
   public final LikeWorksFragment fragment;

   public LikeWorksFragmentListener(LikeWorksFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onClick(TIBaseAdapter adapter, View view, int position) {
      LikeWorksFragment.onWorkItemClick(this.fragment, adapter, view, position);
   }

   @Override
   public final void onRefresh() {
      LikeWorksFragment.onRefreshRequested(this.fragment);
   }
}
