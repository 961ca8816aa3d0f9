/*
 * Routes twelve kinds of payment-screen event to static handlers on PayCashierFragment, chosen by
 * the index fixed at construction. Each instance pairs one fragment with one index. The kotlin
 * Function1 caller therefore passes only the event argument, which invoke casts to the type the
 * chosen handler takes before returning that handler's result unchanged.
 */
package com.belnofen.design.module.pay.cashier;

import android.view.View;

import com.belnofen.design.deps.service.model.request.ParentApplyOrderPackage;
import com.belnofen.design.deps.service.model.response.CertificatePackage;
import com.belnofen.design.deps.service.model.response.MemberPackage;

import kotlin.jvm.functions.Function1;

/**
 * PayCashierFragment 内部 lambda 类
 */
public final class PayCashierCallback implements Function1 {

    public final int index;
    public final PayCashierFragment fragment;

    public PayCashierCallback(PayCashierFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public final Object invoke(Object v) {
        // Indexes 0 to 10 have their own cases, and every other value, negative or larger, reaches
        // the WeChat-pay handler in the default branch.
        switch (index) {
            case 0:
                return PayCashierFragment.onPaymentMethodClick(fragment, (View) v);
            case 1:
                return PayCashierFragment.onPayButtonClick(fragment, (View) v);
            case 2:
                return PayCashierFragment.onAgreementClick(fragment, (View) v);
            case 3:
                return PayCashierFragment.onVipClick(fragment, (View) v);
            case 4:
                return PayCashierFragment.openParentServiceAgreement(fragment, (View) v);
            case 5:
                return PayCashierFragment.onMemberPackageSelected(fragment, (MemberPackage) v);
            case 6:
                return PayCashierFragment.onCertificatePackageChanged(fragment, (CertificatePackage) v);
            case 7:
                return PayCashierFragment.onParentOrderSelected(fragment, (ParentApplyOrderPackage) v);
            case 8:
                return PayCashierFragment.onOrderNoChanged(fragment, (String) v);
            case 9:
                // Unboxing makes a null argument throw NullPointerException here, while the View,
                // String and model casts in the other cases let null through to the handler.
                return PayCashierFragment.onConfirmPayResult(fragment, ((Boolean) v).booleanValue());
            case 10:
                return PayCashierFragment.onCouponClick(fragment, (View) v);
            default:
                return PayCashierFragment.selectWechatPay(fragment, (View) v);
        }
    }
}
