/*
 * Routes clicks in GuideExperMemberPopup to static handlers on its companion object through a
 * Kotlin one-argument function. Unlike the other wrappers here, invoke ignores anything the
 * handlers return and always yields Unit.INSTANCE, which is what a Kotlin caller expecting a
 * Unit-returning lambda gets.
 */
package com.belnofen.design.ui.dialog;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class GuideExperMemberPopupAction implements Function1 {
    /**
     * 0 opens the member cashier, and any other index closes the popup.
     */
    public final int caseIndex;
    public final GuideExperMemberPopup popup;

    public GuideExperMemberPopupAction(GuideExperMemberPopup popup, int caseIndex) {
        this.caseIndex = caseIndex;
        this.popup = popup;
    }

    @Override
    public Object invoke(Object arg) {
        switch (caseIndex) {
            case 0:
                GuideExperMemberPopup.Companion.onOpenMemberClick(popup, (View) arg);
                return Unit.INSTANCE;
            default:
                GuideExperMemberPopup.Companion.onCloseClick(popup, (View) arg);
                return Unit.INSTANCE;
        }
    }
}
