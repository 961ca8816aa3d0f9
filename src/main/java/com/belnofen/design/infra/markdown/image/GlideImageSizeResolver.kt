/*
 * A Markwon size resolver that gives every loaded image the last known canvas width and derives
 * its height from the loaded bounds.
 */
package com.belnofen.design.infra.markdown.image

import android.graphics.Rect
import com.belnofen.design.infra.common.utils.dp2px
import io.noties.markwon.image.AsyncDrawable
import io.noties.markwon.image.ImageSizeResolver

class GlideImageSizeResolver() : ImageSizeResolver() {
    // Scales the image to the canvas width, keeping its aspect ratio
    override fun resolveImageSize(drawable: AsyncDrawable): Rect {
        val rect = drawable.result.bounds
        val maxWidth = drawable.lastKnownCanvasWidth - dp2px(0)
        // For example, a canvas of 1080 and bounds of 540x300 give 1080 / 540 * 300 = 600,
        // truncated to Int.
        val height = (maxWidth.toFloat() / rect.width() * rect.height()).toInt()
        return Rect(0, 0, maxWidth, height)
    }
}
