/*
 * Presents the two static click handlers of CrowdfundingGuideFragment as a Kotlin one-argument
 * function. The case index given at construction picks one on each invoke; only 0 selects the
 * start handler, any other value selects the close handler, and the argument is cast to View.
 */
package com.belnofen.design.module.user.operation.crowdfunding;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class CrowdfundingGuideClickListener implements Function1 {
    public final int caseIndex;
    public final CrowdfundingGuideFragment fragment;

    public CrowdfundingGuideClickListener(CrowdfundingGuideFragment fragment, int caseIndex) {
        this.caseIndex = caseIndex;
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object arg) {
        switch (caseIndex) {
            case 0:
                return CrowdfundingGuideFragment.onStartClick(fragment, (View) arg);
            default:
                return CrowdfundingGuideFragment.onCloseClick(fragment, (View) arg);
        }
    }
}
