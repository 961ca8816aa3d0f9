/*
 * Shares one Function1 class among eight list fragments for applying system bar info to a
 * FragmentRefreshListBinding. The index fixed at construction picks which fragment's static
 * handler receives the stored binding and the incoming argument. Each handler instance therefore
 * serves exactly one fragment type.
 */
package com.belnofen.design.module.asset.works.user;

import com.belnofen.design.databinding.FragmentRefreshListBinding;
import com.belnofen.design.infra.common.kts.SystemBarsInfo;
import com.belnofen.design.module.inspiration.follow.FollowWorksFragment;
import com.belnofen.design.module.inspiration.recommend.RecommendProductsFragment;
import com.belnofen.design.module.inspiration.recommend.RecommendWorksFragment;
import com.belnofen.design.module.inspiration.template.list.HomeTemplateFragment;
import com.belnofen.design.module.user.center.collect.CollectWorksFragment;
import com.belnofen.design.module.user.center.like.LikeWorksFragment;
import com.belnofen.design.module.user.center.open.UserOpenWorksFragment;

import kotlin.jvm.functions.Function1;

public final class UserWorksSystemBarsHandler implements Function1<Object, Object> {

    /**
     * Selects the target: 0 UserWorks, 1 FollowWorks, 2 RecommendProducts, 3 RecommendWorks, 4
     * HomeTemplate, 5 CollectWorks, 6 LikeWorks, and anything else UserOpenWorks.
     */
    public final int index;
    public final FragmentRefreshListBinding binding;

    public UserWorksSystemBarsHandler(FragmentRefreshListBinding binding, int index) {
        this.index = index;
        this.binding = binding;
    }

    @Override
    public final Object invoke(Object arg) {
        // Every branch casts the argument to SystemBarsInfo, so any other non-null type throws
        // ClassCastException, while null passes the cast. For example, index 9 matches no case and
        // reaches UserOpenWorksFragment.
        switch (index) {
            case 0:
                return UserWorksFragment.applySystemBarsInset(binding, (SystemBarsInfo) arg);
            case 1:
                return FollowWorksFragment.applySystemBarsInset(binding, (SystemBarsInfo) arg);
            case 2:
                return RecommendProductsFragment.applySystemBarsInset(binding, (SystemBarsInfo) arg);
            case 3:
                return RecommendWorksFragment.applySystemBarsInset(binding, (SystemBarsInfo) arg);
            case 4:
                return HomeTemplateFragment.onSystemBarsReady(binding, (SystemBarsInfo) arg);
            case 5:
                return CollectWorksFragment.onSystemBarsChanged(binding, (SystemBarsInfo) arg);
            case 6:
                return LikeWorksFragment.applySystemBarsInset(binding, (SystemBarsInfo) arg);
            default:
                return UserOpenWorksFragment.applySystemBarsInset(binding, (SystemBarsInfo) arg);
        }
    }
}
