/*
 * Forwards adapter child-item clicks to the detail fragment: type 0 goes to the 3D-file check
 * handler and any other type to the 3D-file generate handler. The adapter, view and position pass
 * through unchanged.
 */
package com.belnofen.design.module.asset.deepen.detail;

import android.view.View;

import com.belnofen.design.infra.base.ui.adapter.TIBaseAdapter;

/**
 * 按类型分派适配器子项的点击事件。
 */
public final class DeepenDesignDetailItemClickListener implements TIBaseAdapter.OnItemChildClickListener {
    public final int type;
    public final DeepenDesignDetailFragment fragment;

    public DeepenDesignDetailItemClickListener(DeepenDesignDetailFragment deepenDesignDetailFragment, int type) {
        this.type = type;
        this.fragment = deepenDesignDetailFragment;
    }

    @Override
    public final void onItemClick(TIBaseAdapter adapter, View view, int position) {
        switch (this.type) {
            case 0:
                DeepenDesignDetailFragment.onCheck3DFileItemClick(this.fragment, adapter, view, position);
                return;
            default:
                // Every non-zero type, including negatives, reaches this branch.
                DeepenDesignDetailFragment.onGenerate3DFileItemClick(this.fragment, adapter, view, position);
                return;
        }
    }
}
