/*
 * Forwards help-and-feedback events to static HelpFeedbackFragment handlers by the index fixed at
 * construction. A received List, an agreement check state and three view clicks each have their
 * own branch, and the handler's return value is passed back as the result of invoke.
 */
package com.belnofen.design.module.settings.feedback;

import android.view.View;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * HelpFeedbackFragment 的 Lambda → 匿名 Function1<?> 类
 */
public final class HelpFeedbackCallback implements Function1 {

    public final HelpFeedbackFragment fragment;
    public final int index;

    public HelpFeedbackCallback(HelpFeedbackFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public final Object invoke(Object param) {
        switch (index) {
            case 0:
                return HelpFeedbackFragment.onListReceived(fragment, (List) param);

            case 1:
                // Unboxing throws on a null argument, so this branch must be given a real Boolean.
                return HelpFeedbackFragment.onAgreementCheckChanged(fragment,
                        ((Boolean) param).booleanValue());

            case 2:
                return HelpFeedbackFragment.onCloseClick(fragment, (View) param);

            case 3:
                return HelpFeedbackFragment.onTypeClick(fragment, (View) param);

            default:
                return HelpFeedbackFragment.onSubmitClick(fragment, (View) param);
        }
    }
}
