/*
 * Captures a dialog binding, the popup and one CertificatePackage so that the discount and coupon
 * handlers of OpenAndBuyWorkCerPopup can run as a Kotlin one-argument click callback. The case
 * index set at construction picks the handler; only 0 selects the discount one.
 */
package com.belnofen.design.ui.dialog;

import android.view.View;

import com.belnofen.design.databinding.DialogOpenAndBuyWorkCerBinding;
import com.belnofen.design.deps.service.model.response.CertificatePackage;

import kotlin.jvm.functions.Function1;

public final class OpenAndBuyWorkCerPackageBindingAction implements Function1 {
    public final int caseIndex;
    public final DialogOpenAndBuyWorkCerBinding dialogBinding;
    public final OpenAndBuyWorkCerPopup popup;
    public final CertificatePackage certificatePackage;

    /**
     * Parameters come binding first, then popup, matching the order the static handlers take,
     * which differs from the popup-first constructors of the other wrappers.
     */
    public OpenAndBuyWorkCerPackageBindingAction(DialogOpenAndBuyWorkCerBinding dialogBinding, OpenAndBuyWorkCerPopup popup,
                                                 CertificatePackage certificatePackage, int caseIndex) {
        this.caseIndex = caseIndex;
        this.dialogBinding = dialogBinding;
        this.popup = popup;
        this.certificatePackage = certificatePackage;
    }

    @Override
    public Object invoke(Object arg) {
        switch (caseIndex) {
            case 0:
                return OpenAndBuyWorkCerPopup.onPayDiscountClick(dialogBinding, popup, certificatePackage, (View) arg);
            default:
                return OpenAndBuyWorkCerPopup.onPayCouponClick(dialogBinding, popup, certificatePackage, (View) arg);
        }
    }
}
