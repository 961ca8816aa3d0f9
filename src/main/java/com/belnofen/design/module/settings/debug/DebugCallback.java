/*
 * Dispatches debug-screen events to static DebugFragment handlers by the index given at
 * construction, casting the argument to the type each handler takes and returning its result.
 */
package com.belnofen.design.module.settings.debug;

import android.view.View;

import kotlin.jvm.functions.Function1;

/**
 * DebugFragment 的 Lambda → 匿名 Function1<?> 类
 */
public final class DebugCallback implements Function1 {

    public final DebugFragment fragment;
    public final int index;

    public DebugCallback(DebugFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public final Object invoke(Object param) {
        switch (index) {
            case 0:
                return DebugFragment.onDebugToggle(fragment, ((Boolean) param).booleanValue());

            case 1:
                return DebugFragment.onBackClick(fragment, (View) param);

            case 2:
                return DebugFragment.onSetDomainClick(fragment, (View) param);

            case 3:
                return DebugFragment.onDomainChanged(fragment, (String) param);

            default:
                // Unlike case 0, the Boolean stays boxed here, so null reaches the handler instead
                // of throwing; this branch also catches every index outside 0 to 3.
                return DebugFragment.onEnvToggle(fragment, (Boolean) param);
        }
    }
}
