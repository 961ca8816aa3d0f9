/*
 * Routes four real-name-verification view clicks to static RealNameAuthFragment handlers by the
 * index set at construction, casting the argument to View and returning the handler's result.
 */
package com.belnofen.design.module.user.account.auth;

import android.view.View;

import kotlin.jvm.functions.Function1;

/**
 * RealNameAuthFragment 的 Lambda → 匿名 Function1<?> 类
 */
public final class RealNameAuthCallback implements Function1 {

    public final RealNameAuthFragment fragment;
    public final int index;

    public RealNameAuthCallback(RealNameAuthFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public final Object invoke(Object param) {
        switch (index) {
            case 0:
                return RealNameAuthFragment.onAgreementClick(fragment, (View) param);

            case 1:
                return RealNameAuthFragment.onBackClick(fragment, (View) param);

            case 2:
                return RealNameAuthFragment.onSubmitAuth(fragment, (View) param);

            // Index 3 and every index outside 0 to 2 reach the face-verify handler, so an
            // out-of-range index never throws here.
            default:
                return RealNameAuthFragment.onFaceVerifyClick(fragment, (View) param);
        }
    }
}
