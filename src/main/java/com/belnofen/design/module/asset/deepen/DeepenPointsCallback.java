/*
 * Holds a UserCenterInfo alongside a DeepenDesignTabFragment and forwards a Boolean result to one
 * of two static handlers. $classId 0 goes to onPointsDialogCancel and any other id goes to
 * onPointsDialogConfirm, each receiving the info, the fragment and the unboxed flag.
 */
package com.belnofen.design.module.asset.deepen;

import com.belnofen.design.deps.service.model.response.UserCenterInfo;

public final class DeepenPointsCallback
        implements kotlin.jvm.functions.Function1 {

    public final int $classId;
    /**
     * Captured at construction and passed unchanged to whichever handler runs.
     */
    public final com.belnofen.design.deps.service.model.response.UserCenterInfo info;
    public final com.belnofen.design.module.asset.deepen.DeepenDesignTabFragment fragment;

    public DeepenPointsCallback(UserCenterInfo info, DeepenDesignTabFragment fragment, int classId) {
        this.$classId = classId;
        this.info = info;
        this.fragment = fragment;
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object p1) {
        switch ($classId) {
            case 0:
                return DeepenDesignTabFragment.onPointsDialogCancel(info, fragment, ((java.lang.Boolean) p1).booleanValue());
            default:
                return DeepenDesignTabFragment.onPointsDialogConfirm(info, fragment, ((java.lang.Boolean) p1).booleanValue());
        }
    }

}
