/*
 * Forwards a view event from PayResultFragment to one of three static handlers, picked by the
 * index given at construction, casting the argument to View and returning the handler's result.
 */
package com.belnofen.design.module.pay.result;

import android.view.View;

import kotlin.jvm.functions.Function1;

/**
 * PayResultFragment 内部 lambda 类
 * 每个点击事件对应的 Function1 实现
 */
public final class PayResultCallback implements Function1 {

    public final int index;
    public final PayResultFragment fragment;

    public PayResultCallback(PayResultFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public final Object invoke(Object v) {
        switch (index) {
            case 0:
                return PayResultFragment.onDoneClick(fragment, (View) v);
            case 1:
                return PayResultFragment.onRetryClick(fragment, (View) v);
            // Index 2 and every value other than 0 and 1 land in this branch.
            default:
                return PayResultFragment.onViewOrderClick(fragment, (View) v);
        }
    }
}
