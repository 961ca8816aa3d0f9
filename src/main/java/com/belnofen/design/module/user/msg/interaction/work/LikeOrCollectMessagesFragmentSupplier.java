/*
 * Exposes no-argument LikeOrCollectMessagesFragment methods as a Kotlin Function0, one per
 * instance by the constructor id. invoke returns the called method's result.
 */
package com.belnofen.design.module.user.msg.interaction.work;

import kotlin.jvm.functions.Function0;

public final class LikeOrCollectMessagesFragmentSupplier implements Function0 {
    public final int id;
    public final LikeOrCollectMessagesFragment fragment;

    public LikeOrCollectMessagesFragmentSupplier(LikeOrCollectMessagesFragment likeOrCollectMessagesFragment, int i) {
        this.id = i;
        this.fragment = likeOrCollectMessagesFragment;
    }

    @Override
    public final Object invoke() {
        // Here id 0 is loadMore, 1 is hasMoreData and 2 is isNotRefreshing, and any other id calls
        // retryLoadMore. This order differs from FollowMessagesFragmentSupplier, so ids cannot be
        // copied between the two unchanged.
        switch (this.id) {
            case 0:
                return LikeOrCollectMessagesFragment.loadMore(this.fragment);
            case 1:
                return LikeOrCollectMessagesFragment.hasMoreData(this.fragment);
            case 2:
                return LikeOrCollectMessagesFragment.isNotRefreshing(this.fragment);
            default:
                return LikeOrCollectMessagesFragment.retryLoadMore(this.fragment);
        }
    }
}
