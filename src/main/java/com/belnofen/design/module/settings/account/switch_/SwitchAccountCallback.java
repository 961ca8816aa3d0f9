/*
 * Routes two SwitchAccountFragment callbacks by the index set at construction. Index 0 passes a
 * View to the back handler, any other index passes a List to the user-list handler, and the
 * handler's result is returned.
 */
package com.belnofen.design.module.settings.account.switch_;

import android.view.View;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * SwitchAccountFragment 的 Lambda → 匿名 Function1<?> 类
 */
public final class SwitchAccountCallback implements Function1 {

    public final SwitchAccountFragment fragment;
    public final int index;

    public SwitchAccountCallback(SwitchAccountFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public final Object invoke(Object param) {
        switch (index) {
            case 0:
                return SwitchAccountFragment.onBackClick(fragment, (View) param);

            default:
                return SwitchAccountFragment.onUserListReceived(fragment, (List) param);
        }
    }
}
