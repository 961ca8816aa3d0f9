/*
 * Adapts TeamManageFragment's edit and delete handlers to the adapter's child-click listener,
 * choosing between them by the case index fixed at construction. The callback returns nothing, so
 * any result from the handlers is dropped, and the adapter, view and position are forwarded as
 * received.
 */
package com.belnofen.design.module.user.team.list;

import android.view.View;

import com.belnofen.design.infra.base.ui.adapter.TIBaseAdapter;

public final class TeamManageItemClickListener implements TIBaseAdapter.OnItemChildClickListener {
    public final int caseIndex;
    public final TeamManageFragment fragment;

    public TeamManageItemClickListener(TeamManageFragment fragment, int caseIndex) {
        this.caseIndex = caseIndex;
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(TIBaseAdapter adapter, View view, int position) {
        switch (caseIndex) {
            case 0:
                TeamManageFragment.onEditSubAccountClick(fragment, adapter, view, position);
                return;
            default:
                TeamManageFragment.onDeleteSubAccountClick(fragment, adapter, view, position);
                return;
        }
    }
}
