/*
 * Wraps six static MessageSettingsFragment handlers as one Kotlin one-argument function type. The
 * fragment and case index are fixed at construction, and each invoke routes the argument by that
 * index and returns the handler's result unchanged.
 */
package com.belnofen.design.module.user.msg.set;

import android.view.View;

import kotlin.jvm.functions.Function1;

/**
 * 消息设置 Fragment 监听器
 */
public final class MessageSettingsListener implements Function1 {
    public final int caseIndex;
    public final MessageSettingsFragment fragment;

    public MessageSettingsListener(MessageSettingsFragment fragment, int caseIndex) {
        this.caseIndex = caseIndex;
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object arg) {
        switch (caseIndex) {
            case 0:
                // Cases 0 to 3 need a Boolean argument and every other index needs a View; a
                // mismatched argument throws ClassCastException at the cast.
                return MessageSettingsFragment.applyNotifyMessageState(fragment, (Boolean) arg);
            case 1:
                return MessageSettingsFragment.applyCommentMessageState(fragment, (Boolean) arg);
            case 2:
                return MessageSettingsFragment.applyInteractionMessageState(fragment, (Boolean) arg);
            case 3:
                return MessageSettingsFragment.applyFollowMessageState(fragment, (Boolean) arg);
            case 4:
                return MessageSettingsFragment.onBackClick(fragment, (View) arg);
            default:
                return MessageSettingsFragment.onSaveClick(fragment, (View) arg);
        }
    }
}
