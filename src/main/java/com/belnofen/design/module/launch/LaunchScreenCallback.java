package com.belnofen.design.module.launch;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * LaunchScreenFragment 匿名 Lambda 回调类
 */
public final class LaunchScreenCallback implements Function1 {
    public final int index;
    public final LaunchScreenFragment fragment;

    public LaunchScreenCallback(LaunchScreenFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public final Object invoke(Object p1) {
        // Index 0 goes to the privacy popup's result handler; any other index, not just 1, goes to
        // the secondary reminder's result handler. A null argument throws when unboxed.
        switch (index) {
            case 0:
                fragment.onPrivacyPolicyResult(fragment, ((Boolean) p1).booleanValue());
                return Unit.INSTANCE;
            default:
                fragment.secondaryReminderResult(fragment, ((Boolean) p1).booleanValue());
                return Unit.INSTANCE;
        }
    }
}
