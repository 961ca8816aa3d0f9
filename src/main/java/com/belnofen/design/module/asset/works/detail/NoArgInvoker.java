/*
 * Function0 with no captured state that calls one of two static fragment methods, so the selector
 * alone determines the behaviour.
 */
package com.belnofen.design.module.asset.works.detail;

import kotlin.jvm.functions.Function0;

public final class NoArgInvoker implements Function0 {

    // selects which callback invoke() dispatches to
    public final int switching_field;
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Selector 0 returns whatever createFileRcvAdapter produces; any other value calls
        // onPicturesPermissionDenied.
        switch (this.switching_field) {
            case 0:
                return WorkDetailFragment.createFileRcvAdapter();
            default:
                return WorkDetailFragment.onPicturesPermissionDenied();
        }
    }

    public NoArgInvoker(int i) {
        this.switching_field = i;
    }
}
