/*
 * Carries an OpenAndBuyWorkCerPopup together with its DialogOpenAndBuyWorkCerBinding so that two
 * static handlers, back and retry, can run as a Kotlin one-argument click callback. The case index
 * fixed at construction chooses the handler; only 0 selects back, and each invoke passes the
 * popup, the binding and the clicked View in that order.
 */
package com.belnofen.design.ui.dialog;

import android.view.View;

import com.belnofen.design.databinding.DialogOpenAndBuyWorkCerBinding;

import kotlin.jvm.functions.Function1;

public final class OpenAndBuyWorkCerBindingAction implements Function1 {
    public final int caseIndex;
    public final OpenAndBuyWorkCerPopup popup;
    public final DialogOpenAndBuyWorkCerBinding dialogBinding;

    public OpenAndBuyWorkCerBindingAction(OpenAndBuyWorkCerPopup popup, DialogOpenAndBuyWorkCerBinding dialogBinding, int caseIndex) {
        this.caseIndex = caseIndex;
        this.popup = popup;
        this.dialogBinding = dialogBinding;
    }

    @Override
    public Object invoke(Object arg) {
        switch (caseIndex) {
            case 0:
                return OpenAndBuyWorkCerPopup.onBackClick(popup, dialogBinding, (View) arg);
            default:
                return OpenAndBuyWorkCerPopup.onRetryClick(popup, dialogBinding, (View) arg);
        }
    }
}
