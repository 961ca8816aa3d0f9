/*
 * Wraps the expand or collapse action of an ExpandableTextView as a no-argument function. Variant
 * 0 selects expand and any other value selects collapse; the captured view goes to the chosen
 * static handler on each invoke.
 */
package com.belnofen.design.infra.base.ui.components;

import kotlin.jvm.functions.Function0;

public final class ExpandableTextAction implements Function0 {
    // selects which captured action runs in invoke
    public final int variant;
    public final ExpandableTextView view;

    public ExpandableTextAction(ExpandableTextView expandableTextView, int i) {
        this.variant = i;
        this.view = expandableTextView;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return ExpandableTextView.expandAction(this.view);
            default:
                return ExpandableTextView.collapseAction(this.view);
        }
    }
}
