/*
 * Binds a PointsUsageRecordsFragment to a Kotlin one-argument function, with one handler per
 * instance as picked by the constructor id. invoke casts the argument, passes it with the fragment
 * to a static method and returns that method's result.
 */
package com.belnofen.design.module.user.info.points.usage_record;

import android.view.View;

import com.belnofen.design.deps.service.model.Resource;
import com.belnofen.design.deps.service.model.response.UserCenterInfo;

import kotlin.jvm.functions.Function1;

public final class PointsUsageRecordsFragmentCallback implements Function1 {
    public final int id;
    public final PointsUsageRecordsFragment fragment;

    public PointsUsageRecordsFragmentCallback(PointsUsageRecordsFragment pointsUsageRecordsFragment, int i) {
        this.id = i;
        this.fragment = pointsUsageRecordsFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // Ids 0 to 2 expect a View and id 3 a UserCenterInfo. Every other id falls to the default
        // and is cast to Resource, so a new handler needs its own case above the default or its
        // argument will be treated as a Resource.
        switch (this.id) {
            case 0:
                return PointsUsageRecordsFragment.onBackClick(this.fragment, (View) obj);
            case 1:
                return PointsUsageRecordsFragment.onInviteClick(this.fragment, (View) obj);
            case 2:
                return PointsUsageRecordsFragment.onMemberCenterClick(this.fragment, (View) obj);
            case 3:
                return PointsUsageRecordsFragment.onUserCenterInfoChanged(this.fragment, (UserCenterInfo) obj);
            default:
                return PointsUsageRecordsFragment.onUsageRecordsResource(this.fragment, (Resource) obj);
        }
    }
}
