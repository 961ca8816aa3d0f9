package com.belnofen.design.infra.common.kts

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

/** False when [context] is, or wraps, an activity that is finishing or destroyed: Glide would fail on it. */
fun isValidContextForGlide(context: Context?): Boolean {
    var c = context ?: return false
    while (c !is Activity && c is ContextWrapper && c.baseContext != null && c.baseContext !== c) c = c.baseContext
    if (c is Activity) return !c.isFinishing && !c.isDestroyed
    return true
}
