/*
 * Wraps a one-argument Kotlin function that takes a boolean result and forwards it to one of two
 * insufficient-points purchase callbacks on OpenWorkOperationFragment. The UserCenterInfo and
 * fragment are fixed at construction, and every call passes both unchanged alongside the boolean.
 */
package com.belnofen.design.module.asset.works.operation;

import com.belnofen.design.deps.service.model.response.UserCenterInfo;

import kotlin.jvm.functions.Function1;

public final class InsufficientPointsBuyHandler implements Function1 {
    public final UserCenterInfo $info;
    public final OpenWorkOperationFragment $this;
    // Selects which fragment callback invoke() forwards to.
    public final int $type;

    public InsufficientPointsBuyHandler(UserCenterInfo userCenterInfo, OpenWorkOperationFragment openWorkOperationFragment, int i) {
        this.$type = i;
        this.$info = userCenterInfo;
        this.$this = openWorkOperationFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // $type 0 goes to the staff variant; every other value goes to onInsufficientPointsBuy.
        // The argument must be a non-null Boolean, or the cast or the unboxing throws.
        switch (this.$type) {
            case 0:
                return OpenWorkOperationFragment.onInsufficientPointsBuyStaff$lambda$50(this.$info, this.$this, ((Boolean) obj).booleanValue());
            default:
                return OpenWorkOperationFragment.onInsufficientPointsBuy$lambda$48(this.$info, this.$this, ((Boolean) obj).booleanValue());
        }
    }
}
