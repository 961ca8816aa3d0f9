/*
 * Draws a drawable in place of the spanned text. The init block gives a drawable with empty bounds
 * its intrinsic size. getSize reports the bounds' right edge as the span width. draw translates
 * the canvas so the drawable is centred vertically within the line.
 */
package com.belnofen.design.infra.markdown.linkx

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ReplacementSpan
import androidx.core.graphics.withSave
import com.belnofen.design.infra.common.utils.dp2px

class LinkxIconSpan(private val drawable: Drawable) : ReplacementSpan() {

    init {
        if (drawable.bounds.isEmpty) {
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        }
    }

    override fun draw(
        canvas: Canvas,
        text: CharSequence?,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        // transY moves the drawable's bottom onto the line bottom. Subtracting (h - ih)/2 lifts it
        // to the middle of the line, and then 1dp more. For example, top 0, bottom 40 and a
        // 20px-high drawable give 20 - 10 - 1dp.
        val transY = bottom - drawable.bounds.bottom
        canvas.withSave {
            val h = bottom - top
            val ih = drawable.bounds.height()
            translate(
                x,
               (transY - (h - ih) / 2 - dp2px(1)).toFloat()
            )
            drawable.draw(this)
        }
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence?,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        return drawable.bounds.right
    }

}
