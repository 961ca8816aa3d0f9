/*
 * Exposes four no-argument RecommendProductsFragment helpers through one Function0 class. The
 * index stored at construction selects which helper invoke() calls.
 */
package com.belnofen.design.module.inspiration.recommend;

import kotlin.jvm.functions.Function0;

public final class RecommendProductsProvider implements Function0<Object> {

    public final int index;
    public final RecommendProductsFragment fragment;

    public RecommendProductsProvider(RecommendProductsFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // Indexes 0 to 2 are explicit, covering the works adapter, the load-more adapter and
        // canLoadMore. Every other value reaches isNotRefreshing.
        switch (index) {
            case 0:
                return RecommendProductsFragment.createWorksAdapter(fragment);
            case 1:
                return RecommendProductsFragment.createLoadMoreAdapter(fragment);
            case 2:
                return RecommendProductsFragment.canLoadMore(fragment);
            default:
                return RecommendProductsFragment.isNotRefreshing(fragment);
        }
    }
}
