/*
 * Handles child-view clicks for a UserCertListFragment's adapter, with the branch fixed by
 * $classId at construction. Id 0 goes to the handler that opens the preview from the first
 * certificate, and every other id goes to the general child-click handler. Both handlers receive
 * the adapter, view and position unchanged.
 */
package com.belnofen.design.module.asset.cert.list;

import com.belnofen.design.infra.base.ui.adapter.TIBaseAdapter;

public final class UserCertListItemChildListener
        implements com.belnofen.design.infra.base.ui.adapter.TIBaseAdapter.OnItemChildClickListener {

    public final int $classId;
    public final com.belnofen.design.module.asset.cert.list.UserCertListFragment fragment;

    public UserCertListItemChildListener(UserCertListFragment fragment, int classId) {
        this.$classId = classId;
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(TIBaseAdapter adapter, android.view.View view, int position) {
        switch ($classId) {
            case 0:
                UserCertListFragment.openPreviewFromFirstCert(fragment, adapter, view, position);
                // Without this break case 0 would fall through, and the same click would also run
                // onCertItemChildClick.
                break;
            default:
                UserCertListFragment.onCertItemChildClick(fragment, adapter, view, position);
        }
    }

}
