/*
 * Passes the dialog's view binding along with the clicked View to one of two static
 * BuyWorkCerPopup payment-choice handlers, selected by the case index fixed at construction. The
 * binding is held in a field so the static handlers receive it alongside the View through a plain
 * one-argument callback.
 */
package com.belnofen.design.ui.dialog;

import android.view.View;

import com.belnofen.design.databinding.DialogBuyWorkCerBinding;

import kotlin.jvm.functions.Function1;

public final class BuyWorkCerPayClickListener implements Function1 {
    public final int caseIndex;
    public final BuyWorkCerPopup popup;
    public final DialogBuyWorkCerBinding dialogBinding;

    public BuyWorkCerPayClickListener(BuyWorkCerPopup popup, DialogBuyWorkCerBinding dialogBinding, int caseIndex) {
        this.caseIndex = caseIndex;
        this.popup = popup;
        this.dialogBinding = dialogBinding;
    }

    @Override
    public Object invoke(Object arg) {
        switch (caseIndex) {
            case 0:
                return BuyWorkCerPopup.selectWechatPay(popup, dialogBinding, (View) arg);
            default:
                return BuyWorkCerPopup.selectAlipayPay(popup, dialogBinding, (View) arg);
        }
    }
}
