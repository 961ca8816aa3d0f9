/*
 * Converts between sp, dp and px using the system display metrics, reads the screen size, and
 * builds contexts or resources that carry a chosen font scale.
 */
package com.belnofen.design.infra.common.utils

import android.app.Activity
import android.content.Context
import android.content.res.Resources

fun sp2px(sp: Int): Int {
    // Adds 0.5 before truncation to round to the nearest pixel; for example, 14 sp at scale 2.0
    // gives 28.5, which becomes 28.
    val scale = Resources.getSystem().displayMetrics.scaledDensity;
   return (sp * scale + 0.5f).toInt()
}

fun px2sp(px: Int): Int {
    val scale = Resources.getSystem().displayMetrics.scaledDensity;
    return (px / scale + 0.5f).toInt()
}

/**
 * Uses density rather than scaledDensity, so the user's font-scale setting does not change dp
 * results.
 */
fun dp2px(dp: Int): Int {
    val scale = Resources.getSystem().displayMetrics.density;
    return (dp * scale + 0.5f).toInt()
}

fun dp2px(dp: Float): Float {
    val scale = Resources.getSystem().displayMetrics.density;
    return (dp * scale + 0.5f)
}

/**
 * For example, 300 px at density 3.0 gives 100.5, which truncates to 100.
 */
fun px2dp(px: Int): Int {
    val scale = Resources.getSystem().displayMetrics.density;
    return (px / scale + 0.5f).toInt()
}

fun px2dp(px: Float): Float {
    val scale = Resources.getSystem().displayMetrics.density;
    return (px / scale + 0.5f)
}

fun displayWidth(): Int {
    return Resources.getSystem().displayMetrics.widthPixels
}

fun displayHeight(): Int {
    return Resources.getSystem().displayMetrics.heightPixels
}

fun attachActivityBaseContext(context: Context, fontScale: Float = 1.0f): Context {
    // The font scale is set on the configuration before createConfigurationContext builds the new
    // context from it.
    val wrappedContext = context.createConfigurationContext(context.resources.configuration.apply {
        this.fontScale = fontScale
    })
    return wrappedContext
}


fun recreate(activity: Activity) {
    activity.recreate()
}

/**
 * Returns the resources of a derived context, so text measured with them follows the given
 * fontScale.
 */
fun getResources(context: Context, resources: Resources, fontScale: Float = 1.0f): Resources {
    val newResource = context.createConfigurationContext(
        resources.configuration.apply {
            this.fontScale = fontScale
        }).resources
    return newResource
}

/** This many dp in px, as dp2px(this). */
@JvmName("intDp2px")
fun Int.dp2px(): Int = dp2px(this)

/** This many dp in px, as dp2px(this). */
@JvmName("floatDp2px")
fun Float.dp2px(): Float = dp2px(this)
