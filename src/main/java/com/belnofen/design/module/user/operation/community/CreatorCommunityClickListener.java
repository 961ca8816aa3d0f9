/*
 * Presents two static CreatorCommunityFragment click handlers as a Kotlin one-argument function.
 * The case index set at construction chooses the handler on each invoke: only 0 reaches the join
 * handler, every other value reaches the back handler, and the result is returned as is.
 */
package com.belnofen.design.module.user.operation.community;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class CreatorCommunityClickListener implements Function1 {
    public final int caseIndex;
    public final CreatorCommunityFragment fragment;

    public CreatorCommunityClickListener(CreatorCommunityFragment fragment, int caseIndex) {
        this.caseIndex = caseIndex;
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object arg) {
        switch (caseIndex) {
            case 0:
                return CreatorCommunityFragment.onJoinClick(fragment, (View) arg);
            default:
                return CreatorCommunityFragment.onBackClick(fragment, (View) arg);
        }
    }
}
