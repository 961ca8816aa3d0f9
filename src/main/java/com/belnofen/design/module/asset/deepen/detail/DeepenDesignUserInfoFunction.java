/*
 * Captures user center info and the detail fragment, and forwards a Boolean result to one of two
 * insufficient-points handlers: type 0 for the result and any other type for the confirmation.
 */
package com.belnofen.design.module.asset.deepen.detail;

import com.belnofen.design.deps.service.model.response.UserCenterInfo;

import kotlin.jvm.functions.Function1;

/**
 * 按类型处理带用户信息的布尔结果回调。
 */
public final class DeepenDesignUserInfoFunction implements Function1 {
    public final int type;
    /**
     * Passed first to both handlers, ahead of the fragment.
     */
    public final UserCenterInfo info;
    public final DeepenDesignDetailFragment fragment;

    public DeepenDesignUserInfoFunction(UserCenterInfo userCenterInfo, DeepenDesignDetailFragment deepenDesignDetailFragment, int type) {
        this.type = type;
        this.info = userCenterInfo;
        this.fragment = deepenDesignDetailFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p1) {
        switch (this.type) {
            case 0:
                // The Boolean is unboxed in both branches, so a null result throws
                // NullPointerException.
                return DeepenDesignDetailFragment.onInsufficientPointsResult(this.info, this.fragment, ((Boolean) p1).booleanValue());
            default:
                return DeepenDesignDetailFragment.onInsufficientPointsConfirmed(this.info, this.fragment, ((Boolean) p1).booleanValue());
        }
    }
}
