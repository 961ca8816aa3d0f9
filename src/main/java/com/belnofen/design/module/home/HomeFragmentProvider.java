/*
 * Wraps two no-argument HomeFragment actions in one Function0, with the constructor's index
 * choosing which static helper invoke() runs.
 */
package com.belnofen.design.module.home;

import kotlin.jvm.functions.Function0;

public final class HomeFragmentProvider implements Function0<Object> {

    public final int index;
    public final HomeFragment fragment;

    public HomeFragmentProvider(HomeFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // Only index 0 loads rewards; every other value, including negatives, shows the home
        // dialog.
        switch (index) {
            case 0:
                return HomeFragment.loadRewards(fragment);
            default:
                return HomeFragment.showHomeDialog(fragment);
        }
    }
}
