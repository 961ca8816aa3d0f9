/*
 * Presents AdPopup's close and ad-click handlers as a Kotlin one-argument function; the case index
 * fixed at construction picks one, with only 0 reaching the close handler, and invoke returns its
 * result.
 */
package com.belnofen.design.ui.dialog;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class AdPopupClickListener implements Function1 {
    public final int caseIndex;
    public final AdPopup popup;

    public AdPopupClickListener(AdPopup popup, int caseIndex) {
        this.caseIndex = caseIndex;
        this.popup = popup;
    }

    @Override
    public Object invoke(Object arg) {
        switch (caseIndex) {
            case 0:
                return AdPopup.onCloseClick(popup, (View) arg);
            default:
                return AdPopup.onAdClick(popup, (View) arg);
        }
    }
}
