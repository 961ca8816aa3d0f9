/*
 * Exposes no-argument FollowMessagesFragment methods as a Kotlin Function0 whose target is set by
 * the constructor id. invoke returns the called method's result as is.
 */
package com.belnofen.design.module.user.msg.interaction.follow;

import kotlin.jvm.functions.Function0;

public final class FollowMessagesFragmentSupplier implements Function0 {
    public final int id;
    public final FollowMessagesFragment fragment;

    public FollowMessagesFragmentSupplier(FollowMessagesFragment followMessagesFragment, int i) {
        this.id = i;
        this.fragment = followMessagesFragment;
    }

    @Override
    public final Object invoke() {
        // Ids 0, 1 and 2 reach isNotRefreshing, loadMore and hasMoreData, and any other id calls
        // retryLoadMore. The same id can mean a different method in other suppliers here.
        switch (this.id) {
            case 0:
                return FollowMessagesFragment.isNotRefreshing(this.fragment);
            case 1:
                return FollowMessagesFragment.loadMore(this.fragment);
            case 2:
                return FollowMessagesFragment.hasMoreData(this.fragment);
            default:
                return FollowMessagesFragment.retryLoadMore(this.fragment);
        }
    }
}
