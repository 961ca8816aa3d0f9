/*
 * A Kotlin Function1 that takes a clicked View and passes it, together with a product detail and
 * the owning fragment, to one of two static fragment handlers. The constructor chosen decides
 * which handler runs, because the two constructors differ only in argument order and in the type
 * code they set.
 */
package com.belnofen.design.module.asset.deepen.detail;

import android.view.View;

import com.belnofen.design.deps.service.model.response.DeepenProductDetail;

import kotlin.jvm.functions.Function1;

public final class DeepenPatentApplyListener implements Function1 {
    public final int type;
    public final DeepenProductDetail detail;
    public final DeepenDesignDetailFragment fragment;

    /**
     * Fragment-first argument order sets type 0, so invoke calls onPatentApplyClick.
     */
    public DeepenPatentApplyListener(DeepenDesignDetailFragment deepenDesignDetailFragment, DeepenProductDetail deepenProductDetail) {
        this.type = 0;
        this.fragment = deepenDesignDetailFragment;
        this.detail = deepenProductDetail;
    }

    /**
     * Detail-first argument order sets type 1, which invoke sends to the default branch,
     * onPatentApplyConfirmed.
     */
    public DeepenPatentApplyListener(DeepenProductDetail deepenProductDetail, DeepenDesignDetailFragment deepenDesignDetailFragment) {
        this.type = 1;
        this.detail = deepenProductDetail;
        this.fragment = deepenDesignDetailFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0:
                return DeepenDesignDetailFragment.onPatentApplyClick(this.detail, this.fragment, (View) obj);
            default:
                return DeepenDesignDetailFragment.onPatentApplyConfirmed(this.detail, this.fragment, (View) obj);
        }
    }
}
