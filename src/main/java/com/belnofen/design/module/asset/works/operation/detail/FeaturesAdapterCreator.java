/*
 * Builds an adapter through OpenWorkDetailFragment's adapter_delegate factory, making a fresh call
 * each time invoke() runs.
 */
package com.belnofen.design.module.asset.works.operation.detail;

import kotlin.jvm.functions.Function0;

public final class FeaturesAdapterCreator implements Function0 {
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return OpenWorkDetailFragment.adapter_delegate$lambda$8();
    }
}
