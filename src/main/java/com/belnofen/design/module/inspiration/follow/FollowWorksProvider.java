/*
 * Groups five no-argument FollowWorksFragment callbacks in one Function0. The index fixed when the
 * provider is built selects the static helper that invoke() calls, and its result is returned as
 * Object.
 */
package com.belnofen.design.module.inspiration.follow;

import kotlin.jvm.functions.Function0;

public final class FollowWorksProvider implements Function0<Object> {

    public final int index;
    public final FollowWorksFragment fragment;

    public FollowWorksProvider(FollowWorksFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // Indexes 0 to 3 are matched explicitly. Every other value, negatives included, reaches
        // hasMoreData, so 4 or any unused number yields that callback.
        switch (index) {
            case 0:
                return FollowWorksFragment.canLoadMore(fragment);
            case 1:
                return FollowWorksFragment.createWorksAdapter(fragment);
            case 2:
                return FollowWorksFragment.createLoadMoreAdapter(fragment);
            case 3:
                return FollowWorksFragment.openLogin(fragment);
            default:
                return FollowWorksFragment.hasMoreData(fragment);
        }
    }
}
