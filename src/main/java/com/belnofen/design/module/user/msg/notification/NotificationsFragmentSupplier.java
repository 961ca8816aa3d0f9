/*
 * Exposes no-argument NotificationsFragment methods as a Kotlin Function0 whose target is chosen
 * by the constructor id. invoke returns the called method's result.
 */
package com.belnofen.design.module.user.msg.notification;

import kotlin.jvm.functions.Function0;

public final class NotificationsFragmentSupplier implements Function0 {
    public final int id;
    public final NotificationsFragment fragment;

    public NotificationsFragmentSupplier(NotificationsFragment notificationsFragment, int i) {
        this.id = i;
        this.fragment = notificationsFragment;
    }

    @Override
    public final Object invoke() {
        // Id 0 is retryRefresh, 1 is loadMore and 2 is hasMoreData, and every other id calls
        // canLoadMore. This supplier has no isNotRefreshing case, unlike the message suppliers.
        switch (this.id) {
            case 0:
                return NotificationsFragment.retryRefresh(this.fragment);
            case 1:
                return NotificationsFragment.loadMore(this.fragment);
            case 2:
                return NotificationsFragment.hasMoreData(this.fragment);
            default:
                return NotificationsFragment.canLoadMore(this.fragment);
        }
    }
}
