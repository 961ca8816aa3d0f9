/*
 * Serves TeamManageFragment as a Kotlin one-argument function for three roles picked by the case
 * index fixed at construction: two click handlers taking a View, and a data callback taking a
 * Resource.
 */
package com.belnofen.design.module.user.team.list;

import android.view.View;

import com.belnofen.design.deps.service.model.Resource;

import kotlin.jvm.functions.Function1;

public final class TeamManageCallback implements Function1 {
    public final int caseIndex;
    public final TeamManageFragment fragment;

    public TeamManageCallback(TeamManageFragment fragment, int caseIndex) {
        this.caseIndex = caseIndex;
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object arg) {
        switch (caseIndex) {
            case 0:
                return TeamManageFragment.onBackClick(fragment, (View) arg);
            case 1:
                return TeamManageFragment.onAddSubAccountClick(fragment, (View) arg);
            default:
                // The data callback is the default, so any index except 0 and 1 expects a Resource
                // argument.
                return TeamManageFragment.onTeamDataChanged(fragment, (Resource) arg);
        }
    }
}
