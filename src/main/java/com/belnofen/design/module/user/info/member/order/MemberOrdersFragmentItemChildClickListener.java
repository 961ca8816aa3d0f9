package com.belnofen.design.module.user.info.member.order;

import android.view.View;

import com.belnofen.design.infra.base.ui.adapter.TIBaseAdapter;

/**
 * Id 0 routes child clicks to an order's invoice status (onInvoiceClick). Any other id sends the
 * same adapter, view and position to onUnsubIntroClick. Nothing is returned to the adapter.
 */
public final class MemberOrdersFragmentItemChildClickListener implements TIBaseAdapter.OnItemChildClickListener {
    public final int id;
    public final MemberOrdersFragment fragment;

    public MemberOrdersFragmentItemChildClickListener(MemberOrdersFragment memberOrdersFragment, int i) {
        this.id = i;
        this.fragment = memberOrdersFragment;
    }

    @Override
    public final void onItemClick(TIBaseAdapter tIBaseAdapter, View view, int i) {
        switch (this.id) {
            case 0:
                this.fragment.onInvoiceClick(tIBaseAdapter, view, i);
                return;
            default:
                this.fragment.onUnsubIntroClick(tIBaseAdapter, view, i);
                return;
        }
    }
}
