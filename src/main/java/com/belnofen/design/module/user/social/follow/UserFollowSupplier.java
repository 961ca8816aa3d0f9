/*
 * Exposes four zero-argument static UserFollowFragment methods as Kotlin Function0 values, the
 * method fixed by the case index given at construction. invoke returns the method's result boxed
 * as an Object.
 */
package com.belnofen.design.module.user.social.follow;

import kotlin.jvm.functions.Function0;

/**
 * UserFollowFragment 供应器转换器
 */
public final class UserFollowSupplier implements Function0 {
    public final int caseIndex;
    public final UserFollowFragment fragment;

    public UserFollowSupplier(UserFollowFragment fragment, int caseIndex) {
        this.caseIndex = caseIndex;
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        switch (caseIndex) {
            case 0:
                return UserFollowFragment.createAdapter(fragment);
            case 1:
                return UserFollowFragment.canLoadMore(fragment);
            case 2:
                return UserFollowFragment.loadNextPage(fragment);
            default:
                // Indexes 3 and above, and negative ones, all reach the login-state check.
                return UserFollowFragment.checkLoginState(fragment);
        }
    }
}
