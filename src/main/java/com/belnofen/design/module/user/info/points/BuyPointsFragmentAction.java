/*
 * Gives a BuyPointsFragment twelve entry points through one Kotlin one-argument function class.
 * The id fixed at construction picks which static fragment method invoke calls with the fragment
 * and the cast argument, and invoke returns that method's result. Arguments arrive as a List,
 * String, Boolean, View or UserCenterInfo depending on the id, so the caller that builds an
 * instance must also supply the matching type.
 */
package com.belnofen.design.module.user.info.points;

import android.view.View;

import com.belnofen.design.deps.service.model.response.UserCenterInfo;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class BuyPointsFragmentAction implements Function1 {
    public final int id;
    public final BuyPointsFragment fragment;

    public BuyPointsFragmentAction(BuyPointsFragment pointsFragment, int i) {
        this.id = i;
        this.fragment = pointsFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // Id 0 expects a List, 1 a String, and 2 a Boolean that is unboxed and so must not be
        // null. Ids 3 through 10 expect a View, and any other id expects a UserCenterInfo. A wrong
        // argument type throws ClassCastException.
        switch (this.id) {
            case 0:
                return BuyPointsFragment.onPointsPackagesLoaded(this.fragment, (List) obj);
            case 1:
                return BuyPointsFragment.onErrorMessage(this.fragment, (String) obj);
            case 2:
                return BuyPointsFragment.onPayResultRefresh(this.fragment, ((Boolean) obj).booleanValue());
            case 3:
                return BuyPointsFragment.onBackClick(this.fragment, (View) obj);
            case 4:
                return BuyPointsFragment.onUsageRecordsClick(this.fragment, (View) obj);
            case 5:
                return BuyPointsFragment.onMoreClick(this.fragment, (View) obj);
            case 6:
                return BuyPointsFragment.onCustomerServiceClick(this.fragment, (View) obj);
            case 7:
                return BuyPointsFragment.selectWeChatPay(this.fragment, (View) obj);
            case 8:
                return BuyPointsFragment.selectAliPay(this.fragment, (View) obj);
            case 9:
                return BuyPointsFragment.openBuyPointsAgreement(this.fragment, (View) obj);
            case 10:
                return BuyPointsFragment.onBuyPointsClick(this.fragment, (View) obj);
            default:
                return BuyPointsFragment.onUserCenterInfoChanged(this.fragment, (UserCenterInfo) obj);
        }
    }
}
