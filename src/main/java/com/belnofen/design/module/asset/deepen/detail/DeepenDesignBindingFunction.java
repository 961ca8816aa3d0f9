/*
 * Binds the detail fragment and its view binding to a type number. On invoke it forwards both,
 * plus the single argument, to one of nine fragment or touch-handler methods. The argument's
 * runtime type depends on the branch: an Integer zoom level for type 0, a String input for type 6,
 * and a View click for the rest.
 */
package com.belnofen.design.module.asset.deepen.detail;

import android.view.View;

import com.belnofen.design.databinding.FragmentDeepenDesignDetailBinding;

import kotlin.jvm.functions.Function1;

/**
 * 按类型分派带详情页视图绑定的单参数回调。
 */
public final class DeepenDesignBindingFunction implements Function1 {
    /**
     * Values 0 through 7 pick an explicit branch; every other value, including negatives, falls to
     * the 3D save click.
     */
    public final int type;
    public final DeepenDesignDetailFragment fragment;
    public final FragmentDeepenDesignDetailBinding binding;

    public DeepenDesignBindingFunction(DeepenDesignDetailFragment deepenDesignDetailFragment, FragmentDeepenDesignDetailBinding fragmentDeepenDesignDetailBinding, int type) {
        this.type = type;
        this.fragment = deepenDesignDetailFragment;
        this.binding = fragmentDeepenDesignDetailBinding;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p1) {
        switch (this.type) {
            case 0:
                // Unboxing a null Integer here throws NullPointerException, so the caller must
                // deliver a non-null zoom level.
                return DeepenDesignDetailTouchHandler.onZoomLevelChanged(this.fragment, this.binding, ((Integer) p1).intValue());
            case 1:
                return DeepenDesignDetailFragment.onInitListenerBindingClick(this.fragment, this.binding, (View) p1);
            case 2:
                return DeepenDesignDetailFragment.onListenerBindingClick(this.fragment, this.binding, (View) p1);
            case 3:
                return DeepenDesignDetailFragment.onInitListenerCancelClick(this.fragment, this.binding, (View) p1);
            case 4:
                return DeepenDesignDetailFragment.onGeneratePatentImageClick(this.fragment, this.binding, (View) p1);
            case 5:
                return DeepenDesignDetailFragment.onInitBindingClick(this.fragment, this.binding, (View) p1);
            case 6:
                // Type 6 is the only branch that expects text, as from an input-change listener;
                // passing a View here would fail the cast.
                return DeepenDesignDetailFragment.onInitListenerInputChanged(this.fragment, this.binding, (String) p1);
            case 7:
                return DeepenDesignDetailFragment.onThreeDBindingClick(this.fragment, this.binding, (View) p1);
            default:
                return DeepenDesignDetailFragment.onThreeDSaveClick(this.fragment, this.binding, (View) p1);
        }
    }
}
