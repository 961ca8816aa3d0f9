/*
 * Runnable that defers one of two static fragment calls, with both of its inputs fixed at
 * construction, so the call can run later through any Runnable consumer.
 */
package com.belnofen.design.module.asset.works.detail;

import android.view.View;

import com.belnofen.design.infra.base.ui.components.ExpandableTextView;

public final class DetailRunnable implements Runnable {

    public final Object target;
    /**
     * With selector 0, target must be an ExpandableTextView and argument a String; otherwise
     * target is a WorkDetailFragment and argument a View. A mismatch throws ClassCastException
     * inside run(), not at construction.
     */
    public final Object argument;
    // selects which callback run() dispatches to; also decides the types of target and argument
    public final int switching_field;
    @Override // java.lang.Runnable
    public final void run() {
        switch (this.switching_field) {
            case 0:
                WorkDetailFragment.setExpandableContentAndCopy2((ExpandableTextView) this.target, (String) this.argument);
                return;
            default:
                WorkDetailFragment.onBlinkClick((WorkDetailFragment) this.target, (View) this.argument);
                return;
        }
    }

    /**
     * Takes the selector first, unlike the sibling classes, which take it last.
     */
    public DetailRunnable(int i, Object obj, Object obj2) {
        this.switching_field = i;
        this.target = obj;
        this.argument = obj2;
    }
}
