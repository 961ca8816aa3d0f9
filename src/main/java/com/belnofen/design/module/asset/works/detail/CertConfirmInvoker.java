/*
 * Adapts two three-argument confirmation callbacks of WorkDetailFragment to Kotlin's Function3, so
 * that one class can serve either callback, chosen by an int at construction.
 */
package com.belnofen.design.module.asset.works.detail;

import kotlin.jvm.functions.Function3;

public final class CertConfirmInvoker implements Function3 {

    public final WorkDetailFragment fragment;
    // selects which callback invoke() dispatches to
    public final int switching_field;
    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Value 0 routes to onGenerateCertConfirm, and every other value, not just 1, routes to
        // onSecondaryCertConfirm. The arguments must be an Integer, a Boolean and a String, in
        // that order; a null first or second argument throws NullPointerException when it is
        // unboxed.
        switch (this.switching_field) {
            case 0:
                return WorkDetailFragment.onGenerateCertConfirm(this.fragment, ((Integer) obj).intValue(), ((Boolean) obj2).booleanValue(), (String) obj3);
            default:
                return WorkDetailFragment.onSecondaryCertConfirm(this.fragment, ((Integer) obj).intValue(), ((Boolean) obj2).booleanValue(), (String) obj3);
        }
    }

    public CertConfirmInvoker(WorkDetailFragment workDetailFragment, int i) {
        this.switching_field = i;
        this.fragment = workDetailFragment;
    }
}
