package com.belnofen.design.infra.common.utils

import android.graphics.Color

/** This color with its alpha scaled by [fraction] (0 transparent .. 1 unchanged). */
fun Int.changeAlpha(fraction: Float): Int {
    val alpha = (Color.alpha(this) * fraction.coerceIn(0f, 1f)).toInt()
    return Color.argb(alpha, Color.red(this), Color.green(this), Color.blue(this))
}
