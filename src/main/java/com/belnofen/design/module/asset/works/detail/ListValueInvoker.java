/*
 * Routes a single value, a String, a List or an Integer, to one of six fragment handlers chosen at
 * construction, so that one Function1 type serves several callbacks.
 */
package com.belnofen.design.module.asset.works.detail;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ListValueInvoker implements Function1 {

    public final WorkDetailFragment fragment;
    // selects which callback invoke() dispatches to
    public final int switching_field;
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Selector 0 expects a String, 2 a List, and 1, 3, 4 and the default an Integer. Any other
        // value, including 5 and negatives, goes to onSubDataCount. Integers are passed boxed
        // rather than unboxed, so a null reaches the handler without throwing here.
        switch (this.switching_field) {
            case 0:
                return WorkDetailFragment.onDataStringLoaded(this.fragment, (String) obj);
            case 1:
                return WorkDetailFragment.onSubDataChanged2(this.fragment, (Integer) obj);
            case 2:
                return WorkDetailFragment.onFileListLoaded(this.fragment, (List) obj);
            case 3:
                return WorkDetailFragment.onSubDataChanged(this.fragment, (Integer) obj);
            case 4:
                return WorkDetailFragment.onDataCountChanged(this.fragment, (Integer) obj);
            default:
                return WorkDetailFragment.onSubDataCount(this.fragment, (Integer) obj);
        }
    }

    public ListValueInvoker(WorkDetailFragment workDetailFragment, int i) {
        this.switching_field = i;
        this.fragment = workDetailFragment;
    }
}
