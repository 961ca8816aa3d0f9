/*
 * Bundles four one-argument callbacks of an EligibleApplyCertWorkListFragment into one class keyed
 * by $classId. The back and apply button clicks receive a View, the work-list result receives a
 * Resource, and the title update receives a String. invoke casts p1 to the type of the chosen
 * branch and returns whatever the static fragment handler returns.
 */
package com.belnofen.design.module.asset.cert.eligible;

import com.belnofen.design.deps.service.model.Resource;

public final class EligibleCertViewHandler
        implements kotlin.jvm.functions.Function1 {

    public final int $classId;
    public final com.belnofen.design.module.asset.cert.eligible.EligibleApplyCertWorkListFragment fragment;

    public EligibleCertViewHandler(EligibleApplyCertWorkListFragment fragment, int classId) {
        this.$classId = classId;
        this.fragment = fragment;
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object p1) {
        switch ($classId) {
            case 0:
                return EligibleApplyCertWorkListFragment.onBackClick(fragment, ((android.view.View) p1));
            case 1:
                return EligibleApplyCertWorkListFragment.onApplyButtonClick(fragment, ((android.view.View) p1));
            case 2:
                return EligibleApplyCertWorkListFragment.onWorkListResult(fragment, ((Resource) p1));
            default:
                return EligibleApplyCertWorkListFragment.onTitleUpdated(fragment, ((java.lang.String) p1));
        }
    }

}
