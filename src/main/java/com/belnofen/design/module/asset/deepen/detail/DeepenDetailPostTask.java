/*
 * A Runnable that holds a fragment, a view and a type code, so it can be handed to a view's
 * post-style scheduler. When run, it calls one of two static fragment handlers, chosen by that
 * code.
 */
package com.belnofen.design.module.asset.deepen.detail;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class DeepenDetailPostTask implements Runnable {
    public final int type;
    public final DeepenDesignDetailFragment fragment;
    public final View view;

    public DeepenDetailPostTask(DeepenDesignDetailFragment deepenDesignDetailFragment, int i, View view) {
        this.type = i;
        this.fragment = deepenDesignDetailFragment;
        this.view = view;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0:
                DeepenDesignDetailFragment.onViewPosted(this.fragment, this.view);
                return;
            // Any type other than 0 lands here and casts the view to RecyclerView, so a task built
            // with a nonzero type must carry a RecyclerView or run throws ClassCastException.
            default:
                DeepenDesignDetailFragment.onRecyclerPosted(this.fragment, (RecyclerView) this.view);
                return;
        }
    }
}
