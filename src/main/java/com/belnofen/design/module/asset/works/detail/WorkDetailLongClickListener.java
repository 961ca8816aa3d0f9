/*
 * Long-click listener that binds the fragment and one extra value, forwards the pressed view to
 * one of three fragment handlers, and returns the handler's consumed flag.
 */
package com.belnofen.design.module.asset.works.detail;

import android.view.View;

import com.belnofen.design.deps.service.model.response.WorkFileInfo;
import com.belnofen.design.deps.service.model.response.WorkInfoDetail;

public final class WorkDetailLongClickListener implements View.OnLongClickListener {

    public final WorkDetailFragment fragment;
    /**
     * Holds a String for selector 0, a WorkInfoDetail for 1, and a WorkFileInfo for any other
     * value; the cast happens only when the long press fires.
     */
    public final Object arg;
    // selects which callback onLongClick() dispatches to; also decides the type of arg
    public final int switching_field;
    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        switch (this.switching_field) {
            case 0:
                return WorkDetailFragment.onContentLongClick(this.fragment, (String) this.arg, view);
            case 1:
                // Unlike the other two cases, this handler takes the detail before the fragment.
                return WorkDetailFragment.onDetailItemLongClick((WorkInfoDetail) this.arg, this.fragment, view);
            default:
                return WorkDetailFragment.onWorkFileLongClick(this.fragment, (WorkFileInfo) this.arg, view);
        }
    }

    public WorkDetailLongClickListener(WorkDetailFragment fragment, Object obj, int i) {
        this.switching_field = i;
        this.fragment = fragment;
        this.arg = obj;
    }
}
