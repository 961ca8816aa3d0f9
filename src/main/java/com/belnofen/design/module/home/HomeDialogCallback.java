/*
 * Bundles three one-argument HomeFragment callbacks into one Function1. The index given at
 * construction picks the static helper that receives the fragment and the argument.
 */
package com.belnofen.design.module.home;

import kotlin.jvm.functions.Function1;

public final class HomeDialogCallback implements Function1<Object, Object> {

    public final int index;
    public final HomeFragment fragment;

    public HomeDialogCallback(HomeFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object arg) {
        // Case 0 expects an Integer. Case 1 and the default expect a Boolean that is unboxed to
        // boolean, so a null argument there throws NullPointerException.
        switch (index) {
            case 0:
                return HomeFragment.onCheckDialogStep(fragment, (Integer) arg);
            case 1:
                boolean visible = (Boolean) arg;
                return HomeFragment.onDialogVisibilityChanged(fragment, visible);
            default:
                boolean checked = (Boolean) arg;
                return HomeFragment.onRewardsDialogAction(fragment, checked);
        }
    }
}
