/*
 * Exposes four zero-argument static TeamManageFragment methods as Kotlin Function0 values, one
 * chosen by the case index set at construction; invoke returns its result boxed as an Object.
 */
package com.belnofen.design.module.user.team.list;

import kotlin.jvm.functions.Function0;

public final class TeamManageSupplier implements Function0 {
    public final int caseIndex;
    public final TeamManageFragment fragment;

    public TeamManageSupplier(TeamManageFragment fragment, int caseIndex) {
        this.caseIndex = caseIndex;
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        switch (caseIndex) {
            case 0:
                return TeamManageFragment.createTeamAdapter(fragment);
            case 1:
                return TeamManageFragment.onEmptyRetry(fragment);
            case 2:
                return TeamManageFragment.isNotRefreshing(fragment);
            default:
                // Indexes 3 and above, and negative ones, all reach onLoadMoreRequested.
                return TeamManageFragment.onLoadMoreRequested(fragment);
        }
    }
}
