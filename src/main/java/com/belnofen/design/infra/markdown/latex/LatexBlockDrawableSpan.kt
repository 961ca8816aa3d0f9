/*
 * Draws a formula's AsyncDrawable as a bottom-aligned replacement span, using Markwon's
 * AsyncDrawableSpan. The draw override only delegates. The drawable is kept so that subclasses can
 * read it back through getDrawable.
 */
package com.belnofen.design.infra.markdown.latex

import android.graphics.Canvas
import android.graphics.Paint
import io.noties.markwon.core.MarkwonTheme
import io.noties.markwon.image.AsyncDrawable
import io.noties.markwon.image.AsyncDrawableSpan

open class LatexBlockDrawableSpan(theme: MarkwonTheme, private val drawable: AsyncDrawable) :
    AsyncDrawableSpan(theme, drawable, ALIGN_BOTTOM, false) {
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
        super.draw(canvas, text, start, end, x, top, y, bottom, paint)
    }

    /**
     * Returns the constructor's drawable. LatexInlineDrawableSpan reads it as its drawable
     * property when measuring.
     */
    override fun getDrawable(): AsyncDrawable {
        return drawable
    }
}
