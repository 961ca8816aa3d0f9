/*
 * Hands every touch on the attached view to a handler in OpenWorkDetailFragment$loadModel$1$2 and
 * returns its boolean, which tells Android whether the event was consumed.
 */
package com.belnofen.design.module.asset.works.operation.detail;

import android.view.MotionEvent;
import android.view.View;

public final class DetailTouchListener implements View.OnTouchListener {
    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View v, MotionEvent event) {
        return OpenWorkDetailFragment$loadModel$1$2._init_$lambda$12(v, event);
    }
}
