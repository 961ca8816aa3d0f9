/*
 * Passes a chosen report option, given as an int and a String, to OpenWorkDetailFragment along
 * with the option list captured at construction. The first argument must be a non-null Integer,
 * since it is unboxed before the call.
 */
package com.belnofen.design.module.asset.works.operation.detail;

import java.util.List;

import kotlin.jvm.functions.Function2;

public final class ReportOptionSelectedHandler implements Function2 {
    public final List $options;
    public final OpenWorkDetailFragment $this;

    public ReportOptionSelectedHandler(OpenWorkDetailFragment openWorkDetailFragment, List list) {
        this.$options = list;
        this.$this = openWorkDetailFragment;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return OpenWorkDetailFragment.onReportOptionSelected$lambda$26(this.$options, this.$this, ((Integer) obj).intValue(), (String) obj2);
    }
}
