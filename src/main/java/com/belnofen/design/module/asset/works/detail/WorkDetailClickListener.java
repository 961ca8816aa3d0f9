/*
 * Function1 that takes a View and forwards it, with a captured WorkInfoDetail and fragment, to one
 * of four fragment click handlers. Every handler receives the detail before the fragment.
 */
package com.belnofen.design.module.asset.works.detail;

import android.view.View;

import com.belnofen.design.deps.service.model.response.WorkInfoDetail;

import kotlin.jvm.functions.Function1;

public final class WorkDetailClickListener implements Function1 {

    public final WorkDetailFragment fragment;
    public final WorkInfoDetail detail;
    // selects which callback invoke() dispatches to
    public final int switching_field;
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Selector 0 calls onDetailOpenClick, 1 calls onDetailTapped, 2 calls
        // onPatentApplyInfoClick, and any other value calls onPatentApplyDetailClick.
        switch (this.switching_field) {
            case 0:
                return WorkDetailFragment.onDetailOpenClick(this.detail, this.fragment, (View) obj);
            case 1:
                return WorkDetailFragment.onDetailTapped(this.detail, this.fragment, (View) obj);
            case 2:
                return WorkDetailFragment.onPatentApplyInfoClick(this.detail, this.fragment, (View) obj);
            default:
                return WorkDetailFragment.onPatentApplyDetailClick(this.detail, this.fragment, (View) obj);
        }
    }

    /**
     * Fixes the selector at 1, so every instance built this way dispatches to onDetailTapped.
     */
    public WorkDetailClickListener(WorkDetailFragment workDetailFragment, WorkInfoDetail workInfoDetail) {
        this.switching_field = 1;
        this.detail = workInfoDetail;
        this.fragment = workDetailFragment;
    }

    /**
     * Accepts any selector; passing 1 here gives the same result as the two-argument constructor.
     */
    public WorkDetailClickListener(WorkDetailFragment workDetailFragment, WorkInfoDetail workInfoDetail, int i) {
        this.switching_field = i;
        this.fragment = workDetailFragment;
        this.detail = workInfoDetail;
    }
}
