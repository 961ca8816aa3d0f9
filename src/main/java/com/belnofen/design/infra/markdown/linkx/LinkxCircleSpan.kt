/*
 * Draws a short label inside a filled rounded pill, in place of the spanned text. getSize measures
 * the label and stores the result in size. draw then uses size for the pill's width and to centre
 * the label. So getSize must run before draw, or the pill has zero width.
 */
package com.belnofen.design.infra.markdown.linkx

import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ReplacementSpan
import com.belnofen.design.infra.common.utils.dp2px

class LinkxCircleSpan(private val content: String) : ReplacementSpan() {

    var size = 0
    var textLen: Float = 0f
    var padding = dp2px(2)
    var height = dp2px(13.0f).toFloat()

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
        paint.style = Paint.Style.FILL

        // The background uses a low alpha value. The text below reuses the same RGB at full
        // opacity.
        paint.color = 0x14006c45

        var xx = x + padding
        // The pill runs from x+padding to x+size-padding horizontally. Vertically it runs from
        // height+1.5dp above the baseline to 1.5dp below it. Its corner radius equals its height.
        canvas.drawRoundRect(
            xx,
            y - height - dp2px(1.5f),
            xx + size - padding * 2,
            y + dp2px(1.5f),
            height,
            height,
            paint
        )
        paint.textSize = dp2px(10.0f).toFloat()
        paint.color = 0xff006c45.toInt()

        val len = paint.measureText(content)
        // Centres the label within the full span width.
        val sx = size / 2 - len / 2
        canvas.drawText(content, x + sx, y - dp2px(2.3f), paint)

    }

    override fun getSize(
        paint: Paint,
        text: CharSequence?,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        // The text size is set to the same 10dp as in draw, so the measured width matches the
        // drawn text.
        paint.textSize = dp2px(10.0f).toFloat()
        val len = paint.measureText(content)
        // The width is never less than the pill height, plus 5dp. For example, a 40px label with a
        // 26px height gives 40 + 5dp, while a 10px label gives 26 + 5dp.
        textLen = (if (len < height) height else len) + dp2px(5)
        size = textLen.toInt() + padding * 2
        return size
    }

}
