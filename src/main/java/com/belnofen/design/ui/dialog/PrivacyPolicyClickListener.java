/*
 * Wraps four static PrivacyPolicyPopup click handlers as a Kotlin one-argument function, with the
 * handler fixed by the case index given at construction. invoke casts the argument to View and
 * returns the handler's result.
 */
package com.belnofen.design.ui.dialog;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class PrivacyPolicyClickListener implements Function1 {
    public final int caseIndex;
    public final PrivacyPolicyPopup popup;

    public PrivacyPolicyClickListener(PrivacyPolicyPopup popup, int caseIndex) {
        this.caseIndex = caseIndex;
        this.popup = popup;
    }

    @Override
    public Object invoke(Object arg) {
        switch (caseIndex) {
            case 0:
                return PrivacyPolicyPopup.onAgreeClick(popup, (View) arg);
            case 1:
                return PrivacyPolicyPopup.onRefuseClick(popup, (View) arg);
            case 2:
                return PrivacyPolicyPopup.onPolicyClick(popup, (View) arg);
            default:
                // Any index outside 0 to 2 reaches the user-agreement handler.
                return PrivacyPolicyPopup.onUserAgreementClick(popup, (View) arg);
        }
    }
}
