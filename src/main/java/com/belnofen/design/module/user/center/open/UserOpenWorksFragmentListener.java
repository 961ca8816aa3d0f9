/*
 * Forwards adapter item clicks and swipe-to-refresh events to static methods on the held
 * UserOpenWorksFragment. A single instance can therefore be registered with both the list adapter
 * and the SwipeRefreshLayout.
 */
package com.belnofen.design.module.user.center.open;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belnofen.design.infra.base.ui.adapter.TIBaseAdapter;

public final class UserOpenWorksFragmentListener implements SwipeRefreshLayout.OnRefreshListener, TIBaseAdapter.OnItemClickListener {
   public final UserOpenWorksFragment fragment;

   public UserOpenWorksFragmentListener(UserOpenWorksFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onClick(TIBaseAdapter adapter, View view, int position) {
      UserOpenWorksFragment.onWorkItemClick(this.fragment, adapter, view, position);
   }

   @Override
   public final void onRefresh() {
      // SwipeRefreshLayout calls this on the pull gesture and supplies no data, so only the
      // fragment is passed on.
      UserOpenWorksFragment.onRefreshRequested(this.fragment);
   }
}
