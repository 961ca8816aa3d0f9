/*
 * Exposes four no-argument RecommendWorksFragment helpers through one Function0. The index given
 * at construction decides which helper invoke() calls and returns as Object.
 */
package com.belnofen.design.module.inspiration.recommend;

import kotlin.jvm.functions.Function0;

public final class RecommendWorksProvider implements Function0<Object> {

    public final int index;
    public final RecommendWorksFragment fragment;

    public RecommendWorksProvider(RecommendWorksFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // This mapping differs from RecommendProductsProvider: here 1 is canLoadMore and 2 the
        // load-more adapter. Any value from 3 up, or a negative value, reaches isNotRefreshing.
        switch (index) {
            case 0:
                return RecommendWorksFragment.createWorksAdapter(fragment);
            case 1:
                return RecommendWorksFragment.canLoadMore(fragment);
            case 2:
                return RecommendWorksFragment.createLoadMoreAdapter(fragment);
            default:
                return RecommendWorksFragment.isNotRefreshing(fragment);
        }
    }
}
