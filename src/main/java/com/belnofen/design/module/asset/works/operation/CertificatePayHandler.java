/*
 * Adapts a three-argument Kotlin function into calls on one of two certificate-payment callbacks
 * on OpenWorkOperationFragment, so one class serves both call sites. invoke() unboxes the first
 * argument to int and the second to boolean, casts the third to String, then forwards all three
 * with the captured fragment.
 */
package com.belnofen.design.module.asset.works.operation;

import kotlin.jvm.functions.Function3;

public final class CertificatePayHandler implements Function3 {
    public final OpenWorkOperationFragment $this;
    // Selects which fragment callback invoke() forwards to.
    public final int $type;

    public CertificatePayHandler(OpenWorkOperationFragment openWorkOperationFragment, int i) {
        this.$type = i;
        this.$this = openWorkOperationFragment;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Only 0 reaches onCertificatePayConfirm; 1, 5 or -1 all fall to
        // onCertificatePayFromPopup. A null first or second argument throws NullPointerException
        // while unboxing.
        switch (this.$type) {
            case 0:
                return OpenWorkOperationFragment.onCertificatePayConfirm$lambda$28(this.$this, ((Integer) obj).intValue(), ((Boolean) obj2).booleanValue(), (String) obj3);
            default:
                return OpenWorkOperationFragment.onCertificatePayFromPopup$lambda$31(this.$this, ((Integer) obj).intValue(), ((Boolean) obj2).booleanValue(), (String) obj3);
        }
    }
}
