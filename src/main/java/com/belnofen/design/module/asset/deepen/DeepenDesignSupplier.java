/*
 * Serves three no-argument callbacks of a DeepenDesignTabFragment, chosen by $classId. Id 0 builds
 * a load-more adapter, id 1 returns the design adapter, and any other id returns the empty view,
 * each through the matching static fragment method.
 */
package com.belnofen.design.module.asset.deepen;

public final class DeepenDesignSupplier
        implements kotlin.jvm.functions.Function0 {

    public final int $classId;
    public final com.belnofen.design.module.asset.deepen.DeepenDesignTabFragment fragment;

    public DeepenDesignSupplier(DeepenDesignTabFragment fragment, int classId) {
        this.$classId = classId;
        this.fragment = fragment;
    }

    @Override
    public final java.lang.Object invoke() {
        switch ($classId) {
            case 0:
                return DeepenDesignTabFragment.createLoadMoreAdapter(fragment);
            case 1:
                return DeepenDesignTabFragment.getDesignAdapter(fragment);
            default:
                return DeepenDesignTabFragment.getEmptyView(fragment);
        }
    }

}
