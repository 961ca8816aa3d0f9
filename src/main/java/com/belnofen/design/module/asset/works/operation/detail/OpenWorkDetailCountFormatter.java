/*
 * Passes an Integer, null included, to OpenWorkDetailViewModel.onWorkInfoChanged$lambda$62 and
 * returns whatever that method produces.
 */
package com.belnofen.design.module.asset.works.operation.detail;

import kotlin.jvm.functions.Function1;

public final class OpenWorkDetailCountFormatter implements Function1 {
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p0) {
        return OpenWorkDetailViewModel.onWorkInfoChanged$lambda$62((Integer) p0);
    }
}
