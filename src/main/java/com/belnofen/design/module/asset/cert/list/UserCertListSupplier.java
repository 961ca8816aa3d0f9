/*
 * Serves six no-argument callbacks of a UserCertListFragment from one class, selected by $classId.
 * Ids 0 and 2 run actions: a refresh after sub-data and the apply-certificate click. Id 1 builds a
 * load-more adapter, and ids 3, 4 and 5 return the certificate adapter, the empty view and the
 * preview view.
 */
package com.belnofen.design.module.asset.cert.list;

public final class UserCertListSupplier
        implements kotlin.jvm.functions.Function0 {

    public final int $classId;
    public final com.belnofen.design.module.asset.cert.list.UserCertListFragment fragment;

    public UserCertListSupplier(UserCertListFragment fragment, int classId) {
        this.$classId = classId;
        this.fragment = fragment;
    }

    @Override
    public final java.lang.Object invoke() {
        // Any id past 4 returns getPreviewView.
        switch ($classId) {
            case 0:
                return UserCertListFragment.refreshAfterSubData(fragment);
            case 1:
                return UserCertListFragment.createLoadMoreAdapter(fragment);
            case 2:
                return UserCertListFragment.onApplyCertClick(fragment);
            case 3:
                return UserCertListFragment.getCertAdapter(fragment);
            case 4:
                return UserCertListFragment.getEmptyView(fragment);
            default:
                return UserCertListFragment.getPreviewView(fragment);
        }
    }

}
