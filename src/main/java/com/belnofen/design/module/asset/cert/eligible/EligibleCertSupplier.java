/*
 * Serves six no-argument callbacks of an EligibleApplyCertWorkListFragment from one class, and
 * $classId picks the static fragment method to call. Ids 0 and 1 run actions, the empty-state
 * action and loading the next page. Ids 2 to 5 return the page adapter, recycler layout, refresh
 * listener or empty placeholder.
 */
package com.belnofen.design.module.asset.cert.eligible;

public final class EligibleCertSupplier
        implements kotlin.jvm.functions.Function0 {

    public final int $classId;
    public final com.belnofen.design.module.asset.cert.eligible.EligibleApplyCertWorkListFragment fragment;

    public EligibleCertSupplier(EligibleApplyCertWorkListFragment fragment, int classId) {
        this.$classId = classId;
        this.fragment = fragment;
    }

    @Override
    public final java.lang.Object invoke() {
        // Every id above 4, and any negative id, lands in getEmptyPlaceholder.
        switch ($classId) {
            case 0:
                return EligibleApplyCertWorkListFragment.onEmptyActionClick(fragment);
            case 1:
                return EligibleApplyCertWorkListFragment.loadNextPage(fragment);
            case 2:
                return EligibleApplyCertWorkListFragment.getPageAdapter(fragment);
            case 3:
                return EligibleApplyCertWorkListFragment.getRecyclerLayout(fragment);
            case 4:
                return EligibleApplyCertWorkListFragment.getRefreshListener(fragment);
            default:
                return EligibleApplyCertWorkListFragment.getEmptyPlaceholder(fragment);
        }
    }

}
