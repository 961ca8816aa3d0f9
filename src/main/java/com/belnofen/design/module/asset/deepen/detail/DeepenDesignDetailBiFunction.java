/*
 * Forwards two-argument callbacks to the detail fragment by type. Types 0 to 2 receive an Integer
 * index and a String label from selection or result callbacks. Any other type receives two Floats
 * for the 3D status change.
 */
package com.belnofen.design.module.asset.deepen.detail;

import kotlin.jvm.functions.Function2;

/**
 * 按类型把双参数回调分派到深化设计详情页的处理方法。
 */
public final class DeepenDesignDetailBiFunction implements Function2 {
    public final int type;
    public final DeepenDesignDetailFragment fragment;

    public DeepenDesignDetailBiFunction(DeepenDesignDetailFragment deepenDesignDetailFragment, int type) {
        this.type = type;
        this.fragment = deepenDesignDetailFragment;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        // Types 3 and above all fall to the Float branch, and both arguments are unboxed, so an
        // Integer or a null there throws.
        switch (this.type) {
            case 0:
                return DeepenDesignDetailFragment.onMoreOperationSelected(this.fragment, ((Integer) p1).intValue(), (String) p2);
            case 1:
                return DeepenDesignDetailFragment.onGenerateCertPayTypeSelected(this.fragment, ((Integer) p1).intValue(), (String) p2);
            case 2:
                return DeepenDesignDetailFragment.onGenerateCertResult(this.fragment, ((Integer) p1).intValue(), (String) p2);
            default:
                return DeepenDesignDetailFragment.onThreeDStatusChanged(this.fragment, ((Float) p1).floatValue(), ((Float) p2).floatValue());
        }
    }
}
