/*
 * Implements the adapter item-click listener for ShareAndOperationPopup, sending each click to
 * either the share-item handler or the operation-item handler depending on $id; the adapter,
 * clicked view and item position are passed through unchanged.
 */
package com.belnofen.design.ui.dialog.share;

import android.view.View;

import com.belnofen.design.infra.base.ui.adapter.TIBaseAdapter;

public final class OperationItemClickListener implements TIBaseAdapter.OnItemClickListener {
    public final int $id;
    public final ShareAndOperationPopup $root;

    public OperationItemClickListener(ShareAndOperationPopup shareAndOperationPopup, int i) {
        this.$id = i;
        this.$root = shareAndOperationPopup;
    }

    @Override // com.belnofen.design.infra.base.ui.adapter.TIBaseAdapter.OnItemClickListener
    public final void onClick(TIBaseAdapter adapter, View view, int i) {
        switch (this.$id) {
            case 0:
                ShareAndOperationPopup.onShareItemClick$lambda$10$lambda$9(this.$root, adapter, view, i);
                return;
            // Any id other than 0 goes to the operation-item handler.
            default:
                ShareAndOperationPopup.onOperationItemClick$lambda$11(this.$root, adapter, view, i);
                return;
        }
    }
}
