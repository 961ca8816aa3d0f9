/*
 * Wraps four one-argument fragment callbacks behind Function1 and carries a single extra value in
 * arg, whose real type depends on the selector. The caller must pair the selector and arg
 * correctly, because nothing checks them until invoke casts them.
 */
package com.belnofen.design.module.asset.works.detail;

import android.view.View;

import com.belnofen.design.databinding.FragmentWorkDetailBinding;
import com.belnofen.design.deps.service.model.response.WorkFileInfo;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

public final class DetailItemInvoker implements Function1 {

    public final WorkDetailFragment fragment;
    /**
     * Holds a FragmentWorkDetailBinding for selector 0, a String for 1, an ArrayList for 2 and a
     * WorkFileInfo for any other value.
     */
    public final Object arg;
    // selects which callback invoke() dispatches to; also decides the type of arg
    public final int switching_field;
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // For 0 and 1 the invoke argument is an Integer and is unboxed, so null throws; for the
        // other cases it is a View. Example: built with arg "x" and selector 1, invoke(3) calls
        // onWatermarkImageSelected(fragment, 3, "x").
        switch (this.switching_field) {
            case 0:
                return WorkDetailFragment$loadModel$1$2.onModelProgress(this.fragment, (FragmentWorkDetailBinding) this.arg, ((Integer) obj).intValue());
            case 1:
                return WorkDetailFragment.onWatermarkImageSelected(this.fragment, ((Integer) obj).intValue(), (String) this.arg);
            case 2:
                return WorkDetailFragment.onDownloadAllClick(this.fragment, (ArrayList) this.arg, (View) obj);
            default:
                return WorkDetailFragment.onWorkFileClick(this.fragment, (WorkFileInfo) this.arg, (View) obj);
        }
    }

    public DetailItemInvoker(WorkDetailFragment workDetailFragment, Object obj, int i) {
        this.switching_field = i;
        this.fragment = workDetailFragment;
        this.arg = obj;
    }
}
