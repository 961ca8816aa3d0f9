/*
 * Adapts RealNameAuthPopup's submit and close handlers to a Kotlin one-argument callback that also
 * carries the dialog binding. No index is passed in; the constructor chosen sets it, and the two
 * overloads differ only in parameter order.
 */
package com.belnofen.design.ui.dialog;

import android.view.View;

import com.belnofen.design.databinding.DialogRealNameAuthBinding;

import kotlin.jvm.functions.Function1;

public final class RealNameAuthAction implements Function1 {
    public final DialogRealNameAuthBinding dialogBinding;
    public final RealNameAuthPopup popup;
    public final int caseIndex;

    /**
     * Binding first gives case 0, the submit handler; swapping the arguments, as in the next
     * constructor, gives case 1 and close.
     */
    public RealNameAuthAction(DialogRealNameAuthBinding dialogBinding, RealNameAuthPopup popup) {
        this.caseIndex = 0;
        this.dialogBinding = dialogBinding;
        this.popup = popup;
    }

    public RealNameAuthAction(RealNameAuthPopup popup, DialogRealNameAuthBinding dialogBinding) {
        this.caseIndex = 1;
        this.popup = popup;
        this.dialogBinding = dialogBinding;
    }

    @Override
    public Object invoke(Object arg) {
        switch (caseIndex) {
            case 0:
                return RealNameAuthPopup.onSubmitClick(dialogBinding, popup, (View) arg);
            default:
                return RealNameAuthPopup.onCloseClick(dialogBinding, popup, (View) arg);
        }
    }
}
