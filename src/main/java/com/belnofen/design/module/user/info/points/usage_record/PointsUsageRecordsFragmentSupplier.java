/*
 * Wraps two no-argument PointsUsageRecordsFragment methods as a Kotlin Function0, chosen by the
 * constructor id, and returns the called method's result.
 */
package com.belnofen.design.module.user.info.points.usage_record;

import kotlin.jvm.functions.Function0;

public final class PointsUsageRecordsFragmentSupplier implements Function0 {
    public final int id;
    public final PointsUsageRecordsFragment fragment;

    public PointsUsageRecordsFragmentSupplier(PointsUsageRecordsFragment pointsUsageRecordsFragment, int i) {
        this.id = i;
        this.fragment = pointsUsageRecordsFragment;
    }

    @Override
    public final Object invoke() {
        // Only id 0 reaches loadMore; any other value, not just 1, calls hasMoreData.
        switch (this.id) {
            case 0:
                return PointsUsageRecordsFragment.loadMore(this.fragment);
            default:
                return PointsUsageRecordsFragment.hasMoreData(this.fragment);
        }
    }
}
