/*
 * Dispatches to static methods that need no captured state, so the type is the only field. Types 0
 * to 3 handle clicks on views, and any other type passes an Integer count to the view model.
 */
package com.belnofen.design.module.asset.deepen.detail;

import android.view.View;

import kotlin.jvm.functions.Function1;

/**
 * 按类型分派不捕获外部值的单参数回调。
 */
public final class DeepenDesignViewSwitchFunction implements Function1 {
    public final int type;

    public DeepenDesignViewSwitchFunction(int type) {
        this.type = type;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p1) {
        switch (this.type) {
            case 0:
                return DeepenDesignDetailFragment.onViewSwitchClick((View) p1);
            case 1:
                return DeepenDesignDetailFragment.onThreeDClickAction((View) p1);
            case 2:
                return DeepenDesignDetailFragment.onImageStatusClick((View) p1);
            case 3:
                return DeepenDesignDetailFragment.onDetailSwitchClick((View) p1);
            default:
                // This branch casts to Integer without unboxing, so a null count is forwarded as
                // is.
                return DeepenDesignDetailViewModel.onCountChanged((Integer) p1);
        }
    }
}
