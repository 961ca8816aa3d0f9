/*
 * Captures the fragment and one product detail, and on long press delegates to the fragment's 2D
 * long-click handler, returning its result as the consumed flag. A true return tells the view the
 * long press was handled, so no click follows it.
 */
package com.belnofen.design.module.asset.deepen.detail;

import android.view.View;

import com.belnofen.design.deps.service.model.response.DeepenProductDetail;

/**
 * 把长按事件转交给深化设计详情页处理。
 */
public final class DeepenDesignDetailLongClickListener implements View.OnLongClickListener {
    public final DeepenDesignDetailFragment fragment;
    public final DeepenProductDetail detail;

    public DeepenDesignDetailLongClickListener(DeepenDesignDetailFragment deepenDesignDetailFragment, DeepenProductDetail deepenProductDetail) {
        this.fragment = deepenDesignDetailFragment;
        this.detail = deepenProductDetail;
    }

    @Override
    public final boolean onLongClick(View view) {
        // The handler takes the detail before the fragment, the reverse of the constructor.
        return DeepenDesignDetailFragment.onTwoDLongClick(this.detail, this.fragment, view);
    }
}
