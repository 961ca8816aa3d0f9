/*
 * Serves as two one-argument callbacks of a UserCertListFragment. With $classId 0 it forwards a
 * View click to the preview handler, and with any other id it passes a Resource to the
 * certificate-work result handler. p1 is cast to the type that branch expects.
 */
package com.belnofen.design.module.asset.cert.list;

import com.belnofen.design.deps.service.model.Resource;

public final class UserCertListCallback
        implements kotlin.jvm.functions.Function1 {

    public final int $classId;
    public final com.belnofen.design.module.asset.cert.list.UserCertListFragment fragment;

    public UserCertListCallback(UserCertListFragment fragment, int classId) {
        this.$classId = classId;
        this.fragment = fragment;
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object p1) {
        switch ($classId) {
            case 0:
                return UserCertListFragment.onPreviewClick(fragment, ((android.view.View) p1));
            default:
                return UserCertListFragment.handleCertWorkResource(fragment, ((Resource) p1));
        }
    }

}
