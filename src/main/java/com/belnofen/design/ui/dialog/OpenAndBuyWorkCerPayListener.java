/*
 * Attaches one CertificatePackage to six static payment-click handlers of OpenAndBuyWorkCerPopup
 * so that each can serve as a Kotlin one-argument callback. The popup, package and case index are
 * fixed at construction; every invoke passes them with the clicked View to the handler that index
 * names and returns its result.
 */
package com.belnofen.design.ui.dialog;

import android.view.View;

import com.belnofen.design.deps.service.model.response.CertificatePackage;

import kotlin.jvm.functions.Function1;

public final class OpenAndBuyWorkCerPayListener implements Function1 {
    public final int caseIndex;
    public final OpenAndBuyWorkCerPopup popup;
    public final CertificatePackage certificatePackage;

    public OpenAndBuyWorkCerPayListener(OpenAndBuyWorkCerPopup popup, CertificatePackage certificatePackage, int caseIndex) {
        this.caseIndex = caseIndex;
        this.popup = popup;
        this.certificatePackage = certificatePackage;
    }

    @Override
    public Object invoke(Object arg) {
        switch (caseIndex) {
            case 0:
                return OpenAndBuyWorkCerPopup.onPayMainClick(popup, certificatePackage, (View) arg);
            case 1:
                return OpenAndBuyWorkCerPopup.onPayAltClick(popup, certificatePackage, (View) arg);
            case 2:
                return OpenAndBuyWorkCerPopup.onPayWechatClick(popup, certificatePackage, (View) arg);
            case 3:
                return OpenAndBuyWorkCerPopup.onPayAlipayClick(popup, certificatePackage, (View) arg);
            case 4:
                return OpenAndBuyWorkCerPopup.onPayPrivateClick(popup, certificatePackage, (View) arg);
            default:
                // The balance handler is the default, so any index outside 0 to 4, negatives
                // included, reaches onPayBalanceClick; a new payment method needs its own case.
                return OpenAndBuyWorkCerPopup.onPayBalanceClick(popup, certificatePackage, (View) arg);
        }
    }
}
