/*
 * Routes one four-argument Kotlin callback to the real-name authentication submit handler of one
 * of five fragments. Kind picks the fragment class, invoke() casts the four arguments to String
 * and the captured fragment to that class, and the handler's result is returned.
 */
package com.belnofen.design.module.asset.cert.apply;

import com.belnofen.design.infra.base.ui.TIBaseVBFragment;
import com.belnofen.design.module.asset.cert.eligible.EligibleApplyCertWorkListFragment;
import com.belnofen.design.module.asset.deepen.detail.DeepenDesignDetailFragment;
import com.belnofen.design.module.asset.works.detail.WorkDetailFragment;
import com.belnofen.design.module.asset.works.operation.OpenWorkOperationFragment;

import kotlin.jvm.functions.Function4;

public final class FourStringSubmitFunction implements Function4 {
    // Chosen by the constructor; selects which fragment receives the four strings.
    public final int kind;
    /**
     * Typed as the common base fragment; invoke() downcasts it by kind, so kind 2 paired with a
     * WorkDetailFragment, for example, throws ClassCastException.
     */
    public final TIBaseVBFragment fragment;

    public FourStringSubmitFunction(TIBaseVBFragment baseFragment, int i) {
        this.kind = i;
        this.fragment = baseFragment;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3, Object p4) {
        // The String casts run before the switch, so a non-String argument fails for every kind,
        // while null arguments pass the casts unchanged.
        int i = this.kind;
        String first = (String) p1;
        String second = (String) p2;
        String third = (String) p3;
        String fourth = (String) p4;
        switch (i) {
            case 0:
                return ApplyWorkCertFragment.onRealNameAuthSubmitted((ApplyWorkCertFragment) this.fragment, first, second, third, fourth);
            case 1:
                return EligibleApplyCertWorkListFragment.onRealNameAuthSubmitted((EligibleApplyCertWorkListFragment) this.fragment, first, second, third, fourth);
            case 2:
                return DeepenDesignDetailFragment.onRealNameAuthSubmitted((DeepenDesignDetailFragment) this.fragment, first, second, third, fourth);
            case 3:
                return WorkDetailFragment.onRealNameAuthSubmit((WorkDetailFragment) this.fragment, first, second, third, fourth);
            default:
                return OpenWorkOperationFragment.onRealNameAuthSubmitted((OpenWorkOperationFragment) this.fragment, first, second, third, fourth);
        }
    }
}
