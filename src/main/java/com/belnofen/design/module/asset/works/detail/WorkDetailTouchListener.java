/*
 * Stateless touch listener that hands each view and MotionEvent to onModelViewTouch and returns
 * that method's result, which tells Android whether the touch was consumed.
 */
package com.belnofen.design.module.asset.works.detail;

import android.view.MotionEvent;
import android.view.View;

public final class WorkDetailTouchListener implements View.OnTouchListener {

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return WorkDetailFragment$loadModel$1$2.onModelViewTouch(view, motionEvent);
    }
}
