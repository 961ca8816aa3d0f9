/*
 * Exposes four zero-argument static UserFansFragment methods as Kotlin Function0 values, one per
 * case index fixed at construction. invoke calls the chosen method and returns its result as a
 * plain Object, so the caller decides its type.
 */
package com.belnofen.design.module.user.social.fans;

import kotlin.jvm.functions.Function0;

/**
 * UserFansFragment 供应器转换器
 */
public final class UserFansSupplier implements Function0 {
    public final int caseIndex;
    public final UserFansFragment fragment;

    public UserFansSupplier(UserFansFragment fragment, int caseIndex) {
        this.caseIndex = caseIndex;
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        switch (caseIndex) {
            case 0:
                return UserFansFragment.createFansAdapter(fragment);
            case 1:
                return UserFansFragment.createLoadMoreAdapter(fragment);
            case 2:
                return UserFansFragment.canLoadMore(fragment);
            default:
                // Indexes 3 and up, and negative ones, all end here.
                return UserFansFragment.onLoadFailed(fragment);
        }
    }
}
