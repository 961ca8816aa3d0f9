/*
 * Sizes a block formula so that it always spans the full last known canvas width. A formula wider
 * than the canvas has its height shrunk by the same ratio. Example: width 1000, canvas 500, bottom
 * 200 gives 200 * 0.5 + 0.5 = 100.5, truncated to 100, so the result is Rect(0, 0, 500, 100).
 */
package com.belnofen.design.infra.markdown.latex

import android.graphics.Rect
import io.noties.markwon.image.AsyncDrawable
import io.noties.markwon.image.ImageSizeResolver

class LatexBlockImageSizeResolver : ImageSizeResolver() {
    override fun resolveImageSize(drawable: AsyncDrawable): Rect {
        var bounds = drawable.result.bounds
        val lastKnownCanvasWidth = drawable.lastKnownCanvasWidth
        val width = bounds.width()
        if (width > lastKnownCanvasWidth) {
            // Scale the height down in proportion to the canvas width
            bounds.bottom =
                (bounds.bottom * (lastKnownCanvasWidth.toFloat() / width) + 0.5f).toInt()
            bounds = Rect(0, 0, lastKnownCanvasWidth, bounds.bottom)
        } else {
            // A narrower formula still gets the full canvas width and keeps its own height.
            bounds = Rect(0, 0, lastKnownCanvasWidth, bounds.bottom)
        }
        return bounds
    }

}
