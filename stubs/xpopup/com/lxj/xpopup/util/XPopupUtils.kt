// Stand-in for XPopup (com.github.li-xiaojun:XPopup): size helpers.
package com.lxj.xpopup.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable

object XPopupUtils {
    @JvmStatic fun getAppWidth(context: Context): Int = context.resources.displayMetrics.widthPixels
    @JvmStatic fun getAppHeight(context: Context): Int = context.resources.displayMetrics.heightPixels
    /**
     * Screen and app sizes match here, both from displayMetrics; the library counts system bars in
     * screen size only.
     */
    @JvmStatic fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels
    @JvmStatic fun getScreenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels
    @JvmStatic fun dp2px(context: Context, dp: Float): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()

    /** A [width] x 2px drawable: the bottom line drawn in [color] (an input underline). */
    @JvmStatic fun createBitmapDrawable(context: Context, width: Int, color: Int): BitmapDrawable {
        val h = dp2px(context, 1f) * 2
        val bitmap = Bitmap.createBitmap(width.coerceAtLeast(1), h, Bitmap.Config.ARGB_8888)
        Canvas(bitmap).apply { clipRect(0, h / 2, width, h); drawColor(color) }
        return BitmapDrawable(context.resources, bitmap)
    }
}
