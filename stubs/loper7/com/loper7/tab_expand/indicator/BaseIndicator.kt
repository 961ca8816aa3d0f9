// Stand-in for loper7 tabLayout-ext (com.github.loper7:tabLayout-ext, JitPack only): a TabLayout indicator drawable
// of a fixed width, centred under the selected tab.
package com.loper7.tab_expand.indicator

import android.content.Context
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable
import com.google.android.material.tabs.TabLayout

abstract class BaseIndicator : Drawable() {
    var tabLayout: TabLayout? = null
    var context: Context? = null
    var width = 0
    var height = 0
    var color = 0

    fun setWidth(px: Int) = apply { width = px }
    fun setHeight(px: Int) = apply { height = px }
    fun setColor(color: Int) = apply { this.color = color }

    /** The drawn area: [width] (or the bounds' width) centred in the bounds, [height] high at the bottom. */
    protected fun area(): Rect {
        val b = bounds
        val w = if (width > 0) width else b.width()
        val h = if (height > 0) height else b.height()
        val left = b.centerX() - w / 2
        return Rect(left, b.bottom - h, left + w, b.bottom)
    }

    open fun bind() {
        val tl = tabLayout ?: return
        tl.setSelectedTabIndicator(this)
        if (height > 0) tl.setSelectedTabIndicatorHeight(height)
        if (color != 0) tl.setSelectedTabIndicatorColor(color)
        tl.isTabIndicatorFullWidth = true
    }

    override fun setAlpha(alpha: Int) {}
    override fun setColorFilter(colorFilter: ColorFilter?) {}
    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
    override fun getIntrinsicHeight(): Int = height
}
