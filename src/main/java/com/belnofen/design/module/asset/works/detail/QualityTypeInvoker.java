/*
 * Function1 over an Integer that hands a quality-type item binding and its RecyclerView, both
 * captured at construction, to one of three static fragment methods. No fragment instance is
 * captured, so the handlers receive only the binding, the list and the integer.
 */
package com.belnofen.design.module.asset.works.detail;

import androidx.recyclerview.widget.RecyclerView;

import com.belnofen.design.databinding.ItemWorkQualityTypeBinding;

import kotlin.jvm.functions.Function1;

public final class QualityTypeInvoker implements Function1 {

    public final ItemWorkQualityTypeBinding binding;
    public final RecyclerView rcvData;
    // selects which callback invoke() dispatches to
    public final int switching_field;
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Selector 0 goes to onQualityTypeItemClick, 1 goes to onQualityTypeSelected, and anything
        // else goes to updateQualityListVisibility. The argument is unboxed, so a null or
        // non-Integer input throws before any handler runs.
        switch (this.switching_field) {
            case 0:
                return WorkDetailFragment.onQualityTypeItemClick(this.binding, this.rcvData, ((Integer) obj).intValue());
            case 1:
                return WorkDetailFragment.onQualityTypeSelected(this.binding, this.rcvData, ((Integer) obj).intValue());
            default:
                return WorkDetailFragment.updateQualityListVisibility(this.binding, this.rcvData, ((Integer) obj).intValue());
        }
    }

    public QualityTypeInvoker(ItemWorkQualityTypeBinding binding, RecyclerView rcvData, int i) {
        this.switching_field = i;
        this.binding = binding;
        this.rcvData = rcvData;
    }
}
