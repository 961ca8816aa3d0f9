/*
 * Checks whether a context's activity is still usable before image loading starts.
 */
package com.belnofen.design.deps.pic_selector

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

object ActivityCompatHelper {

    /**
     * Returns true for null and for contexts with no activity behind them; only one wrapper layer
     * is unwrapped, so an activity nested deeper is not checked.
     */
    fun assertValidRequest(context: Context?): Boolean {
        if (context is Activity) {
            return !isDestroy(context)
        } else if (context is ContextWrapper) {
            if (context.baseContext is Activity) {
                return !isDestroy(context.baseContext as Activity)
            }
        }
        return true
    }

    /**
     * A null activity counts as destroyed.
     */
    fun isDestroy(activity: Activity?): Boolean {
        return activity == null || activity.isFinishing || activity.isDestroyed
    }


}
