/*
 * Holds no state and passes each touch event to a static handler, returning that handler's value,
 * which tells the view whether the event was consumed.
 */
package com.belnofen.design.module.asset.deepen.detail;

import android.view.MotionEvent;
import android.view.View;

/**
 * 将触摸事件转交给 DeepenDesignDetailTouchHandler 处理。
 */
public final class DeepenDesignDetailTouchListener implements View.OnTouchListener {
    public DeepenDesignDetailTouchListener() {
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        return DeepenDesignDetailTouchHandler.handleTouch(view, event);
    }
}
