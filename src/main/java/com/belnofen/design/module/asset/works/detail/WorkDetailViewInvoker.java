/*
 * Function1 over a View that captures a detail, its screen binding, a String id and the fragment,
 * then forwards all four plus the view to either a share handler or a patent-apply handler. The
 * selector is never passed in explicitly; whichever constructor is used sets it.
 */
package com.belnofen.design.module.asset.works.detail;

import android.view.View;

import com.belnofen.design.databinding.FragmentWorkDetailBinding;
import com.belnofen.design.deps.service.model.response.WorkInfoDetail;

import kotlin.jvm.functions.Function1;

public final class WorkDetailViewInvoker implements Function1 {

    public final WorkDetailFragment fragment;
    public final WorkInfoDetail detail;
    public final FragmentWorkDetailBinding binding;
    public final String id;
    // selects which callback invoke() dispatches to
    public final int switching_field;
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Both handlers take their arguments in the same order: detail, binding, id, fragment,
        // then the view.
        switch (this.switching_field) {
            case 0:
                return WorkDetailFragment.onDetailShareClick(this.detail, this.binding, this.id, this.fragment, (View) obj);
            default:
                return WorkDetailFragment.onPatentApplyClick(this.detail, this.binding, this.id, this.fragment, (View) obj);
        }
    }

    /**
     * Putting the detail first selects 0, so invoke calls the share handler onDetailShareClick.
     */
    public WorkDetailViewInvoker(WorkInfoDetail workInfoDetail, FragmentWorkDetailBinding binding, String id, WorkDetailFragment workDetailFragment) {
        this.switching_field = 0;
        this.detail = workInfoDetail;
        this.binding = binding;
        this.id = id;
        this.fragment = workDetailFragment;
    }

    /**
     * Putting the fragment first selects 1, so invoke calls onPatentApplyClick. The two
     * constructors differ only in parameter order, so which argument comes first decides which
     * handler runs.
     */
    public WorkDetailViewInvoker(WorkDetailFragment workDetailFragment, WorkInfoDetail workInfoDetail, FragmentWorkDetailBinding binding, String id) {
        this.switching_field = 1;
        this.fragment = workDetailFragment;
        this.detail = workInfoDetail;
        this.binding = binding;
        this.id = id;
    }
}
