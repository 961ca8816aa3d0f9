/*
 * Presents MemberExpirationReminderPopup's renew and close handlers as a Kotlin one-argument
 * function; the case index fixed at construction selects one, with only 0 reaching renew, and
 * invoke hands over the clicked View and returns the handler's result.
 */
package com.belnofen.design.ui.dialog;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class MemberExpirationReminderClickListener implements Function1 {
    public final int caseIndex;
    public final MemberExpirationReminderPopup popup;

    public MemberExpirationReminderClickListener(MemberExpirationReminderPopup popup, int caseIndex) {
        this.caseIndex = caseIndex;
        this.popup = popup;
    }

    @Override
    public Object invoke(Object arg) {
        switch (caseIndex) {
            case 0:
                return MemberExpirationReminderPopup.onRenewClick(popup, (View) arg);
            default:
                return MemberExpirationReminderPopup.onCloseClick(popup, (View) arg);
        }
    }
}
