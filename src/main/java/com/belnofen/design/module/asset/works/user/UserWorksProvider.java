/*
 * Packs six no-argument UserWorksFragment callbacks into one Function0 class. The index chosen at
 * construction decides which static fragment helper invoke() calls, and that helper's result is
 * returned as Object.
 */
package com.belnofen.design.module.asset.works.user;

import kotlin.jvm.functions.Function0;

public final class UserWorksProvider implements Function0<Object> {

    public final int index;
    public final UserWorksFragment fragment;

    public UserWorksProvider(UserWorksFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // Indexes 0 to 4 each name a helper. Any other value, negatives included, falls to the
        // default and calls onEmptyStateClick. Callers must cast the Object result to whatever the
        // chosen helper returns.
        switch (index) {
            case 0:
                return UserWorksFragment.canLoadMore(fragment);
            case 1:
                return UserWorksFragment.hasMoreData(fragment);
            case 2:
                return UserWorksFragment.loadNextPage(fragment);
            case 3:
                return UserWorksFragment.getPageSize(fragment);
            case 4:
                return UserWorksFragment.createLoadMoreAdapter(fragment);
            default:
                return UserWorksFragment.onEmptyStateClick(fragment);
        }
    }
}
