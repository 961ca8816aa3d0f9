/*
 * Exposes four no-argument MemberOrdersFragment methods as Kotlin Function0 values, one method per
 * instance, chosen by the id fixed at construction. invoke returns the static method's result
 * unchanged.
 */
package com.belnofen.design.module.user.info.member.order;

import kotlin.jvm.functions.Function0;

public final class MemberOrdersFragmentSupplier implements Function0 {
    public final int id;
    public final MemberOrdersFragment fragment;

    public MemberOrdersFragmentSupplier(MemberOrdersFragment memberOrdersFragment, int i) {
        this.id = i;
        this.fragment = memberOrdersFragment;
    }

    @Override
    public final Object invoke() {
        // Ids 0, 1 and 2 map to isNotRefreshing, loadMore and hasMoreData. Every other id, not
        // only 3, falls to retryLoadMore.
        switch (this.id) {
            case 0:
                return MemberOrdersFragment.isNotRefreshing(this.fragment);
            case 1:
                return MemberOrdersFragment.loadMore(this.fragment);
            case 2:
                return MemberOrdersFragment.hasMoreData(this.fragment);
            default:
                return MemberOrdersFragment.retryLoadMore(this.fragment);
        }
    }
}
