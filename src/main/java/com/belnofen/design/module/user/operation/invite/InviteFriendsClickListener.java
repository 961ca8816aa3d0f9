/*
 * Bridges three static click handlers of InviteFriendsForRewardsFragment to a Kotlin one-argument
 * function, chosen by the case index fixed at construction and applied to the clicked View on each
 * invoke.
 */
package com.belnofen.design.module.user.operation.invite;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class InviteFriendsClickListener implements Function1 {
    public final int caseIndex;
    public final InviteFriendsForRewardsFragment fragment;

    public InviteFriendsClickListener(InviteFriendsForRewardsFragment fragment, int caseIndex) {
        this.caseIndex = caseIndex;
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object arg) {
        switch (caseIndex) {
            case 0:
                return InviteFriendsForRewardsFragment.onShareClick(fragment, (View) arg);
            case 1:
                return InviteFriendsForRewardsFragment.onInviteClick(fragment, (View) arg);
            default:
                // Every index other than 0 and 1 lands on the copy handler, so a new action needs
                // its own case above this default.
                return InviteFriendsForRewardsFragment.onCopyClick(fragment, (View) arg);
        }
    }
}
