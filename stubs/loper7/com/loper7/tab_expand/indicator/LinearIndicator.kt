// Stand-in for loper7 tabLayout-ext (com.github.loper7:tabLayout-ext, JitPack only): a rounded line indicator.
package com.loper7.tab_expand.indicator

import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF

open class LinearIndicator : BaseIndicator() {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var tint = 0xFF000000.toInt()

    // TabLayout tints the indicator with its selected-indicator colour.
    override fun setTintList(tint: ColorStateList?) {
        tint?.let { this.tint = it.defaultColor }
        invalidateSelf()
    }

    override fun draw(canvas: Canvas) {
        val r = RectF(area())
        paint.color = if (color != 0) color else tint
        canvas.drawRoundRect(r, r.height() / 2, r.height() / 2, paint)
    }
}
