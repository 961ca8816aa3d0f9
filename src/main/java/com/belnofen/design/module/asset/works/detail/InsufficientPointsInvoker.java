/*
 * Function1 over a Boolean that passes that value, along with a captured UserCenterInfo and
 * fragment, to one of two insufficient-points handlers in WorkDetailFragment.
 */
package com.belnofen.design.module.asset.works.detail;

import com.belnofen.design.deps.service.model.response.UserCenterInfo;

import kotlin.jvm.functions.Function1;

public final class InsufficientPointsInvoker implements Function1 {

    public final UserCenterInfo userCenterInfo;
    public final WorkDetailFragment fragment;
    // selects which callback invoke() dispatches to
    public final int switching_field;
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Selector 0 goes to onInsufficientPointsResult2 and every other value goes to
        // onInsufficientPointsResult; both handlers receive the user info before the fragment. A
        // null input throws NullPointerException when it is unboxed, before either handler runs.
        switch (this.switching_field) {
            case 0:
                return WorkDetailFragment.onInsufficientPointsResult2(this.userCenterInfo, this.fragment, ((Boolean) obj).booleanValue());
            default:
                return WorkDetailFragment.onInsufficientPointsResult(this.userCenterInfo, this.fragment, ((Boolean) obj).booleanValue());
        }
    }

    public InsufficientPointsInvoker(UserCenterInfo userCenterInfo, WorkDetailFragment workDetailFragment, int i) {
        this.switching_field = i;
        this.userCenterInfo = userCenterInfo;
        this.fragment = workDetailFragment;
    }
}
