/*
 * Turns a MemberPackageUnsubIntroFragment into a Kotlin one-argument function whose target handler
 * is set by the id at construction. invoke passes the fragment and the cast argument to a static
 * method and returns its result.
 */
package com.belnofen.design.module.user.info.member.unsub;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class MemberPackageUnsubIntroFragmentAction implements Function1 {
    public final int id;
    public final MemberPackageUnsubIntroFragment fragment;

    public MemberPackageUnsubIntroFragmentAction(MemberPackageUnsubIntroFragment memberPackageUnsubIntroFragment, int i) {
        this.id = i;
        this.fragment = memberPackageUnsubIntroFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // Ids 0 and 1 take a View. Any other id unboxes a Boolean, so a null argument there throws
        // NullPointerException and a non-Boolean throws ClassCastException.
        switch (this.id) {
            case 0:
                return MemberPackageUnsubIntroFragment.onBackClick(this.fragment, (View) obj);
            case 1:
                return MemberPackageUnsubIntroFragment.onUnsubscribeClick(this.fragment, (View) obj);
            default:
                return MemberPackageUnsubIntroFragment.onUnsubscribeResult(this.fragment, ((Boolean) obj).booleanValue());
        }
    }
}
