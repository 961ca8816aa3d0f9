/*
 * Styles heading text by level: the paint comes from HeadingStyle for drawing and measuring, and
 * each line's height is set to HeadingStyle.lineHeight(level).
 */
package com.belnofen.design.infra.markdown.span

import android.graphics.Paint
import android.text.TextPaint
import android.text.style.LineHeightSpan
import android.text.style.MetricAffectingSpan
import com.belnofen.design.infra.markdown.htext.HeadingStyle
import kotlin.math.ceil

class HSpan(val level: Int) : MetricAffectingSpan(),
    LineHeightSpan {

    override fun chooseHeight(
        text: CharSequence?,
        start: Int,
        end: Int,
        spanstartv: Int,
        lineHeight: Int,
        fmi: Paint.FontMetricsInt
    ) {
        val heightLineHeight = fmi.lineHeight()
        // Guards the division below against a zero line height.
        if (heightLineHeight <= 0) {
            return
        }
        val myHeight = ceil(HeadingStyle.lineHeight(level).toDouble()).toFloat().toInt()
        // Keeps the descent-to-height ratio: ascent -30, descent 10 and target 60 give descent 15,
        // ascent -45.
        val descent = ceil(fmi.descent.toDouble() * (myHeight * 1F / heightLineHeight)).toInt()
        fmi.descent = descent
        fmi.ascent = descent - myHeight
    }


    override fun updateDrawState(tp: TextPaint?) {
        if (tp == null) return
        HeadingStyle.savePaint(tp,level)
    }

    override fun updateMeasureState(p: TextPaint) {
        HeadingStyle.savePaint(p,level)
    }

}

/**
 * Height of a line as the distance from ascent to descent.
 */
fun Paint.FontMetricsInt.lineHeight(): Int {
    return descent - ascent
}
