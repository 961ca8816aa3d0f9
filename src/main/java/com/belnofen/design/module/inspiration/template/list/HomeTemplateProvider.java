/*
 * Exposes four no-argument HomeTemplateFragment helpers as one Function0 class. The index fixed at
 * construction selects the helper whose result invoke() returns as Object.
 */
package com.belnofen.design.module.inspiration.template.list;

import kotlin.jvm.functions.Function0;

public final class HomeTemplateProvider implements Function0<Object> {

    public final int index;
    public final HomeTemplateFragment fragment;

    public HomeTemplateProvider(HomeTemplateFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // Index 0 builds the works adapter, 1 loads the next page and 2 asks canLoadMore. Every
        // other value, negatives included, calls isNotRefreshing.
        switch (index) {
            case 0:
                return HomeTemplateFragment.createWorksAdapter(fragment);
            case 1:
                return HomeTemplateFragment.loadNextPage(fragment);
            case 2:
                return HomeTemplateFragment.canLoadMore(fragment);
            default:
                return HomeTemplateFragment.isNotRefreshing(fragment);
        }
    }
}
