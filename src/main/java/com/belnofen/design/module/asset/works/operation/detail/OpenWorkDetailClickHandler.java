/*
 * Forwards either an integer update or a View click to OpenWorkDetailFragment code, together with
 * the fragment and its binding captured at construction. Both callbacks receive the same binding,
 * so they act on the layout that existed when the instance was made.
 */
package com.belnofen.design.module.asset.works.operation.detail;

import android.view.View;

import com.belnofen.design.databinding.FragmentOpenWorkDetailBinding;

import kotlin.jvm.functions.Function1;

public final class OpenWorkDetailClickHandler implements Function1 {
    public final FragmentOpenWorkDetailBinding $binding;
    public final OpenWorkDetailFragment $this;
    // Selects which callback invoke() forwards to.
    public final int $type;

    public OpenWorkDetailClickHandler(OpenWorkDetailFragment openWorkDetailFragment, FragmentOpenWorkDetailBinding fragmentOpenWorkDetailBinding, int i) {
        this.$type = i;
        this.$this = openWorkDetailFragment;
        this.$binding = fragmentOpenWorkDetailBinding;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // 0 treats the argument as a non-null Integer and calls into
        // OpenWorkDetailFragment$loadModel$1$2; any other value treats it as a View and calls
        // onDetailClick. Passing a View to case 0 throws ClassCastException.
        switch (this.$type) {
            case 0:
                return OpenWorkDetailFragment$loadModel$1$2.onWorkInfoChanged$lambda$63(this.$this, this.$binding, ((Integer) obj).intValue());
            default:
                return OpenWorkDetailFragment.onDetailClick$lambda$14(this.$this, this.$binding, (View) obj);
        }
    }
}
