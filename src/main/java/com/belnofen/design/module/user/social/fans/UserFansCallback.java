/*
 * Lets UserFansFragment use one class for two Kotlin one-argument callbacks: index 0 takes a
 * Resource for onFansDataChanged, and any other index takes a clicked View for onBackClick.
 */
package com.belnofen.design.module.user.social.fans;

import android.view.View;

import com.belnofen.design.deps.service.model.Resource;

import kotlin.jvm.functions.Function1;

/**
 * UserFansFragment 回调转换器
 */
public final class UserFansCallback implements Function1 {
    public final int caseIndex;
    public final UserFansFragment fragment;

    public UserFansCallback(UserFansFragment fragment, int caseIndex) {
        this.caseIndex = caseIndex;
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object arg) {
        switch (caseIndex) {
            case 0:
                // A non-Resource argument under index 0 throws ClassCastException at this cast.
                return UserFansFragment.onFansDataChanged(fragment, (Resource) arg);
            default:
                return UserFansFragment.onBackClick(fragment, (View) arg);
        }
    }
}
