/*
 * Presents OpenAndBuyWorkCerPopup's close and submit handlers, which take no binding, as a Kotlin
 * one-argument function; the case index fixed at construction picks one, with only 0 meaning
 * close.
 */
package com.belnofen.design.ui.dialog;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class OpenAndBuyWorkCerClickListener implements Function1 {
    public final int caseIndex;
    public final OpenAndBuyWorkCerPopup popup;

    public OpenAndBuyWorkCerClickListener(OpenAndBuyWorkCerPopup popup, int caseIndex) {
        this.caseIndex = caseIndex;
        this.popup = popup;
    }

    @Override
    public Object invoke(Object arg) {
        switch (caseIndex) {
            case 0:
                return OpenAndBuyWorkCerPopup.onCloseClick(popup, (View) arg);
            default:
                return OpenAndBuyWorkCerPopup.onSubmitClick(popup, (View) arg);
        }
    }
}
