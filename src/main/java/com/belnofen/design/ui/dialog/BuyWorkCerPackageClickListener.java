/*
 * Binds one CertificatePackage to four static BuyWorkCerPopup handlers so that a Kotlin
 * one-argument click callback can carry it. The popup, package and case index are fixed at
 * construction; each invoke passes them, plus the clicked View, to the handler that index selects.
 * A different package needs a new instance, since the field cannot change.
 */
package com.belnofen.design.ui.dialog;

import android.view.View;

import com.belnofen.design.deps.service.model.response.CertificatePackage;

import kotlin.jvm.functions.Function1;

public final class BuyWorkCerPackageClickListener implements Function1 {
    public final int caseIndex;
    public final BuyWorkCerPopup popup;
    public final CertificatePackage certificatePackage;

    public BuyWorkCerPackageClickListener(BuyWorkCerPopup popup, CertificatePackage certificatePackage, int caseIndex) {
        this.caseIndex = caseIndex;
        this.popup = popup;
        this.certificatePackage = certificatePackage;
    }

    @Override
    public Object invoke(Object arg) {
        switch (caseIndex) {
            case 0:
                return BuyWorkCerPopup.onPayWechatClick(popup, certificatePackage, (View) arg);
            case 1:
                return BuyWorkCerPopup.onPayAlipayClick(popup, certificatePackage, (View) arg);
            case 2:
                return BuyWorkCerPopup.onPayBalanceClick(popup, certificatePackage, (View) arg);
            default:
                return BuyWorkCerPopup.onCloseClick(popup, certificatePackage, (View) arg);
        }
    }
}
