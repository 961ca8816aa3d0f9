/*
 * Long-click listener that holds a fixed string and forwards the pressed view and that text to one
 * of two fragment handlers.
 */
package com.belnofen.design.module.asset.works.detail;

import android.view.View;

public final class TextLongClickListener implements View.OnLongClickListener {

    public final String text;
    // selects which callback onLongClick() dispatches to
    public final int switching_field;
    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        // Returns the handler's boolean unchanged; under View.OnLongClickListener, true marks the
        // long press as consumed. Selector 0 picks onTextLongClick and any other value picks
        // onInputParameterLongClick.
        switch (this.switching_field) {
            case 0:
                return WorkDetailFragment.onTextLongClick(view, this.text);
            default:
                return WorkDetailFragment.onInputParameterLongClick(view, this.text);
        }
    }

    public TextLongClickListener(String str, int i) {
        this.switching_field = i;
        this.text = str;
    }
}
