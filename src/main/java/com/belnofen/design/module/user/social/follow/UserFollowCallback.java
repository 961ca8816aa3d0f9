/*
 * Lets UserFollowFragment use one class for two Kotlin one-argument callbacks: index 0 passes a
 * Resource to onFollowDataChanged, and every other index passes a clicked View to onBackClick.
 */
package com.belnofen.design.module.user.social.follow;

import android.view.View;

import com.belnofen.design.deps.service.model.Resource;

import kotlin.jvm.functions.Function1;

/**
 * UserFollowFragment 回调转换器
 */
public final class UserFollowCallback implements Function1 {
    public final int caseIndex;
    public final UserFollowFragment fragment;

    public UserFollowCallback(UserFollowFragment fragment, int caseIndex) {
        this.caseIndex = caseIndex;
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object arg) {
        switch (caseIndex) {
            case 0:
                // Sending a View under index 0, or a Resource under any other index, throws
                // ClassCastException.
                return UserFollowFragment.onFollowDataChanged(fragment, (Resource) arg);
            default:
                return UserFollowFragment.onBackClick(fragment, (View) arg);
        }
    }
}
