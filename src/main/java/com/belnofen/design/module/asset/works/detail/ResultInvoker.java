/*
 * Stateless Function1 whose selector picks among three static fragment handlers and one static
 * view-model handler.
 */
package com.belnofen.design.module.asset.works.detail;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class ResultInvoker implements Function1 {

    // selects which callback invoke() dispatches to
    public final int switching_field;
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The Booleans, and the Integer in the default case, are passed boxed, so null arrives
        // unchanged at the handler, while case 2 expects a View. Any value of 3 or more, or below
        // 0, reaches WorkDetailViewModel.onIntegerResult.
        switch (this.switching_field) {
            case 0:
                return WorkDetailFragment.onCommitConfirmResult((Boolean) obj);
            case 1:
                return WorkDetailFragment.onCheckResult((Boolean) obj);
            case 2:
                return WorkDetailFragment.onCheck2dViewClick((View) obj);
            default:
                return WorkDetailViewModel.onIntegerResult((Integer) obj);
        }
    }

    public ResultInvoker(int i) {
        this.switching_field = i;
    }
}
