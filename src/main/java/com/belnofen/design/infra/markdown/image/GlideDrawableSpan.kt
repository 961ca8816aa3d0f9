/*
 * Wraps a Markwon async image span, bottom-aligned, and replaces the x that draw receives with the
 * offset computed by fixX.
 */
package com.belnofen.design.infra.markdown.image

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import io.noties.markwon.core.MarkwonTheme
import io.noties.markwon.image.AsyncDrawable
import io.noties.markwon.image.AsyncDrawableSpan

class GlideDrawableSpan(theme: MarkwonTheme, drawable: AsyncDrawable, replaceTextIsLink: Boolean) : AsyncDrawableSpan(theme, drawable, ALIGN_BOTTOM, replaceTextIsLink) {
    // Centers the image horizontally on the canvas
    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        super.draw(canvas, text, start, end, fixX(x), top, y, bottom, paint)
    }

    /**
     * Ignores the given x. For example, a canvas of 1080 and bounds width 800 give (1080 - 800) /
     * 2 = 140. An image wider than the canvas gets a negative offset.
     */
    fun fixX(x: Float): Float {
        val rect: Rect = drawable.result.bounds
        return (drawable.lastKnownCanvasWidth - rect.width()) / 2f
    }

}
