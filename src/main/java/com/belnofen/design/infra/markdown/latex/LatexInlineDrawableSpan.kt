/*
 * Sizes an inline formula so that it sits centred on the text baseline, reusing the block span's
 * drawing.
 */
package com.belnofen.design.infra.markdown.latex

import android.graphics.Paint
import io.noties.markwon.core.MarkwonTheme
import io.noties.markwon.image.AsyncDrawable

class LatexInlineDrawableSpan(theme: MarkwonTheme, drawable: AsyncDrawable) :
    LatexBlockDrawableSpan(theme, drawable) {

    /**
     * With a result, the line metrics are set to half the height above and below the baseline. For
     * example, bottom 40 gives ascent and top -20, and descent and bottom 20. The width is
     * bounds.right. Without a result, the width is that of the replaced text.
     */
    override fun getSize(
        paint: Paint,
        text: CharSequence?,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        return if (drawable.hasResult()) {
            val bounds = drawable.bounds
            if (fm != null) {
                val top = -bounds.bottom / 2
                val bottom = bounds.bottom / 2
                fm.ascent = top
                fm.descent = bottom
                fm.top = top
                fm.bottom = bottom
            }
            bounds.right
        } else {
            (paint.measureText(text, start, end) + .5f).toInt()
        }
    }
}
