/*
 * Wraps a MemberOrdersFragment as a Kotlin one-argument function whose behaviour is chosen by the
 * id passed in at construction.
 */
package com.belnofen.design.module.user.info.member.order;

import android.view.View;

import com.belnofen.design.deps.service.model.Resource;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MemberOrdersFragmentCallback implements Function1 {
    public final int id;
    public final MemberOrdersFragment fragment;

    public MemberOrdersFragmentCallback(MemberOrdersFragment memberOrdersFragment, int i) {
        this.id = i;
        this.fragment = memberOrdersFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // Id 0 hands a Resource to onOrdersResult, and any other id treats the argument as a View
        // for onBackClick. Both branches return Unit.INSTANCE, never a value from the fragment.
        switch (this.id) {
            case 0:
                this.fragment.onOrdersResult((Resource) obj);
                return Unit.INSTANCE;
            default:
                this.fragment.onBackClick((View) obj);
                return Unit.INSTANCE;
        }
    }
}
