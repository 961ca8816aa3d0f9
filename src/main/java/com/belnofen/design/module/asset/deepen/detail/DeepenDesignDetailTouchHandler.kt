package com.belnofen.design.module.asset.deepen.detail

import android.view.MotionEvent
import android.view.View

/**
 * Touches on the detail page's 3D scene: the parent may not intercept from ACTION_DOWN until
 * ACTION_UP or ACTION_CANCEL, and the scene view itself handles every event.
 */
object DeepenDesignDetailTouchHandler {
    @JvmStatic
    fun handleTouch(view: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> view.parent?.requestDisallowInterceptTouchEvent(true)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> view.parent?.requestDisallowInterceptTouchEvent(false)
        }
        view.onTouchEvent(event)
        return true
    }
}
