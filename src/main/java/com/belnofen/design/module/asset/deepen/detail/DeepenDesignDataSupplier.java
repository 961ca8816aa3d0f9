/*
 * Takes no arguments and returns whatever the detail fragment's static pictures-permission result
 * method returns, so it can be handed to code that expects a no-argument function.
 */
package com.belnofen.design.module.asset.deepen.detail;

import kotlin.jvm.functions.Function0;

/**
 * 提供深化设计详情页的无参回调结果。
 */
public final class DeepenDesignDataSupplier implements Function0 {
    public DeepenDesignDataSupplier() {
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return DeepenDesignDetailFragment.onPicturesPermissionResult();
    }
}
