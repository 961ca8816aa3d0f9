/*
 * Captures a quality-type item binding and a RecyclerView, and forwards them with an Integer
 * argument to one of three fragment methods. Type 0 toggles the list, type 1 handles a selection,
 * and any other type collapses it.
 */
package com.belnofen.design.module.asset.deepen.detail;

import androidx.recyclerview.widget.RecyclerView;

import com.belnofen.design.databinding.ItemWorkQualityTypeBinding;

import kotlin.jvm.functions.Function1;

/**
 * 按类型处理质量类型列表项的回调。
 */
public final class DeepenDesignQualityTypeFunction implements Function1 {
    public final int type;
    public final ItemWorkQualityTypeBinding binding;
    public final RecyclerView recycler;

    public DeepenDesignQualityTypeFunction(ItemWorkQualityTypeBinding itemWorkQualityTypeBinding, RecyclerView recyclerView, int type) {
        this.type = type;
        this.binding = itemWorkQualityTypeBinding;
        this.recycler = recyclerView;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p1) {
        switch (this.type) {
            case 0:
                // The Integer is unboxed in every branch, so a null argument throws
                // NullPointerException.
                return DeepenDesignDetailFragment.onQualityListToggled(this.binding, this.recycler, ((Integer) p1).intValue());
            case 1:
                return DeepenDesignDetailFragment.onQualityTypeSelected(this.binding, this.recycler, ((Integer) p1).intValue());
            default:
                return DeepenDesignDetailFragment.onQualityListCollapsed(this.binding, this.recycler, ((Integer) p1).intValue());
        }
    }
}
