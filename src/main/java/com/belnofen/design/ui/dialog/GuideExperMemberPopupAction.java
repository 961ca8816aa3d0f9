package com.belnofen.design.ui.dialog;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class GuideExperMemberPopupAction implements Function1 {
    /**
     * 0 joins, and any other index takes the later path.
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
                return GuideExperMemberPopup.onJoinClick(popup, (View) arg);
            default:
                return GuideExperMemberPopup.onLaterClick(popup, (View) arg);
        }
    }
}
