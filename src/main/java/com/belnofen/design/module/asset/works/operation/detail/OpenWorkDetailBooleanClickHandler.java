/*
 * Binds a fixed boolean to a View click and forwards both, together with the fragment, to a
 * follow, init-time or like handler on OpenWorkDetailFragment. The boolean is final, so every
 * click on one instance passes the same value.
 */
package com.belnofen.design.module.asset.works.operation.detail;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class OpenWorkDetailBooleanClickHandler implements Function1 {
    public final boolean $flag;
    public final OpenWorkDetailFragment $this;
    // Selects which fragment callback invoke() forwards to.
    public final int $type;

    /**
     * The two-argument form always selects case 0, the follow handler.
     */
    public OpenWorkDetailBooleanClickHandler(OpenWorkDetailFragment openWorkDetailFragment, boolean z) {
        this.$type = 0;
        this.$this = openWorkDetailFragment;
        this.$flag = z;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // 1 selects _init_$lambda$5; 2 or any other unmatched value selects onLikeClicked.
        switch (this.$type) {
            case 0:
                return OpenWorkDetailFragment.onFollowClicked$lambda$38(this.$this, this.$flag, (View) obj);
            case 1:
                return OpenWorkDetailFragment._init_$lambda$5(this.$this, this.$flag, (View) obj);
            default:
                return OpenWorkDetailFragment.onLikeClicked$lambda$49(this.$this, this.$flag, (View) obj);
        }
    }

    /**
     * Lets the caller choose the handler explicitly, for example 2 for the like handler.
     */
    public OpenWorkDetailBooleanClickHandler(OpenWorkDetailFragment openWorkDetailFragment, boolean z, int i) {
        this.$type = i;
        this.$this = openWorkDetailFragment;
        this.$flag = z;
    }
}
