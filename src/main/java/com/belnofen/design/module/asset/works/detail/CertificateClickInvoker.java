/*
 * Binds a fragment and one Certificate into a Function1 that takes a View, so that a click reaches
 * one of two fragment handlers along with the certificate this instance was built for.
 */
package com.belnofen.design.module.asset.works.detail;

import android.view.View;

import com.belnofen.design.deps.service.model.response.Certificate;

import kotlin.jvm.functions.Function1;

public final class CertificateClickInvoker implements Function1 {

    public final WorkDetailFragment fragment;
    public final Certificate certificate;
    // selects which callback invoke() dispatches to
    public final int switching_field;
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Case 0 goes to onCertificateClicked and any other value goes to
        // handleCertificateItemClick. The incoming object is cast to View, so any other type
        // throws ClassCastException, while null passes the cast unchanged.
        switch (this.switching_field) {
            case 0:
                return WorkDetailFragment.onCertificateClicked(this.fragment, this.certificate, (View) obj);
            default:
                return WorkDetailFragment.handleCertificateItemClick(this.fragment, this.certificate, (View) obj);
        }
    }

    public CertificateClickInvoker(WorkDetailFragment workDetailFragment, Certificate certificate, int i) {
        this.switching_field = i;
        this.fragment = workDetailFragment;
        this.certificate = certificate;
    }
}
