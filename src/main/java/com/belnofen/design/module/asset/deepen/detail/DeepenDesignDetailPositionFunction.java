/*
 * Captures the detail fragment and a list position fixed at construction, so one instance per row
 * can forward a later click, selected list or Boolean confirmation together with that position.
 * Types 0 to 5 are listed, and any other type goes to delete-work confirmation.
 */
package com.belnofen.design.module.asset.deepen.detail;

import android.view.View;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * 按类型处理带位置参数的回调。
 */
public final class DeepenDesignDetailPositionFunction implements Function1 {
    public final int type;
    public final DeepenDesignDetailFragment fragment;
    /**
     * Fixed when the callback is created; if the list shifts afterwards, the handler still
     * receives the index captured then.
     */
    public final int position;

    public DeepenDesignDetailPositionFunction(DeepenDesignDetailFragment deepenDesignDetailFragment, int position, int type) {
        this.type = type;
        this.fragment = deepenDesignDetailFragment;
        this.position = position;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p1) {
        switch (this.type) {
            case 0:
                return DeepenDesignDetailFragment.onPatentApplyItemClick(this.fragment, this.position, (View) p1);
            case 1:
                // Type 1 expects a List argument rather than a View.
                return DeepenDesignDetailFragment.onGenerateCertPackagesSelected(this.fragment, this.position, (List) p1);
            case 2:
                return DeepenDesignDetailFragment.onImageViewItemClick(this.fragment, this.position, (View) p1);
            case 3:
                return DeepenDesignDetailFragment.onImageStatusTap(this.fragment, this.position, (View) p1);
            case 4:
                return DeepenDesignDetailFragment.onSubItemClick(this.fragment, this.position, (View) p1);
            case 5:
                return DeepenDesignDetailFragment.onImageViewStatusTap(this.fragment, this.position, (View) p1);
            default:
                // The confirmation is unboxed, so a null result throws NullPointerException.
                return DeepenDesignDetailFragment.onDeleteWorkConfirmed(this.fragment, this.position, ((Boolean) p1).booleanValue());
        }
    }
}
