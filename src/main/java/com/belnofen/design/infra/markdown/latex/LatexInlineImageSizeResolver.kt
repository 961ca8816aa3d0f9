/*
 * Keeps an inline formula's natural size unless it is wider than the canvas, in which case both
 * sides shrink by the same ratio. Example: width 800, canvas 400, bottom 60 gives height 30 and
 * Rect(0, 0, 400, 30).
 */
package com.belnofen.design.infra.markdown.latex

import android.graphics.Rect
import io.noties.markwon.image.AsyncDrawable
import io.noties.markwon.image.ImageSizeResolver

class LatexInlineImageSizeResolver : ImageSizeResolver() {
    override fun resolveImageSize(drawable: AsyncDrawable): Rect {
        var bounds = drawable.result.bounds
        val lastKnownCanvasWidth = drawable.lastKnownCanvasWidth
        val width = bounds.width()
        if (width > lastKnownCanvasWidth) {
            // Scale the height down in proportion to the canvas width
            bounds.bottom = (bounds.bottom * (lastKnownCanvasWidth.toFloat() / width) + 0.5f).toInt()
            bounds = Rect(0, 0, lastKnownCanvasWidth, bounds.bottom)
        }
        // When the formula fits, the result's own bounds object is returned unchanged.
        return bounds
    }

}
