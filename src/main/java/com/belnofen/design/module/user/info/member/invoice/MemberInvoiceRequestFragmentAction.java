/*
 * Adapts one MemberInvoiceRequestFragment to Kotlin's one-argument function type, so that each
 * instance stands for a single handler, picked by the id given at construction. invoke casts its
 * argument to the type that handler takes, passes it with the fragment to a static fragment
 * method, and returns whatever that method returns.
 */
package com.belnofen.design.module.user.info.member.invoice;

import android.view.View;

import com.belnofen.design.deps.service.model.request.CreateParentOrderInvoice;

import kotlin.jvm.functions.Function1;

public final class MemberInvoiceRequestFragmentAction implements Function1 {
    public final int id;
    public final MemberInvoiceRequestFragment fragment;

    public MemberInvoiceRequestFragmentAction(MemberInvoiceRequestFragment memberInvoiceRequestFragment, int i) {
        this.id = i;
        this.fragment = memberInvoiceRequestFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // Ids 0 to 3 expect a View and id 4 expects an Integer. Every other id, negatives
        // included, falls to the default and expects a CreateParentOrderInvoice. A mismatched
        // argument throws ClassCastException.
        switch (this.id) {
            case 0:
                return MemberInvoiceRequestFragment.onBackClick(this.fragment, (View) obj);
            case 1:
                return MemberInvoiceRequestFragment.onNormalTypeClick(this.fragment, (View) obj);
            case 2:
                return MemberInvoiceRequestFragment.onCompanyTypeClick(this.fragment, (View) obj);
            case 3:
                return MemberInvoiceRequestFragment.onSubmitClick(this.fragment, (View) obj);
            case 4:
                return MemberInvoiceRequestFragment.onTitleTypeChanged(this.fragment, (Integer) obj);
            default:
                return MemberInvoiceRequestFragment.onInvoiceCreated(this.fragment, (CreateParentOrderInvoice) obj);
        }
    }
}
