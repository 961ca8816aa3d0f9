/*
 * A Function0 action for PatentListFragment that takes no argument. When invoked, it runs one of
 * six static fragment methods, chosen by the type code given at construction, and returns that
 * method's result.
 */
package com.belnofen.design.module.asset.patent;

import kotlin.jvm.functions.Function0;

public final class PatentListAction implements Function0 {
    public final int type;
    public final PatentListFragment fragment;

    public PatentListAction(PatentListFragment patentListFragment, int i) {
        this.type = i;
        this.fragment = patentListFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.type) {
            case 0:
                return PatentListFragment.createLoadMoreAdapter(this.fragment);
            case 1:
                return PatentListFragment.retryRefresh(this.fragment);
            case 2:
                return PatentListFragment.onApplyClick(this.fragment);
            case 3:
                return PatentListFragment.reloadData(this.fragment);
            case 4:
                return PatentListFragment.resetFilter(this.fragment);
            // Type 5 and any value outside 0 to 4 land here and load the next page, so an
            // unexpected code still triggers paging rather than failing.
            default:
                return PatentListFragment.loadNextPage(this.fragment);
        }
    }
}
