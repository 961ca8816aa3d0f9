/*
 * A Markwon SpanFactory that builds a SeniorDrawable for each image from the destination required
 * in the render props, the configured loader, the size resolver and any requested image size. It
 * then wraps that drawable in a GlideDrawableSpan. Replacement text counts as a link only when the
 * props say so.
 */
package com.belnofen.design.infra.markdown.image

import android.content.Context
import io.noties.markwon.MarkwonConfiguration
import io.noties.markwon.RenderProps
import io.noties.markwon.SpanFactory
import io.noties.markwon.image.ImageProps
import io.noties.markwon.image.SeniorDrawable

class ImageSpanFactory(val context: Context) : SpanFactory {
    override fun getSpans(configuration: MarkwonConfiguration, props: RenderProps): Any {
        val theme = configuration.theme()
        val drawable = SeniorDrawable(context, ImageProps.DESTINATION.require(props), configuration.asyncDrawableLoader(), configuration.imageSizeResolver(), props.get(ImageProps.IMAGE_SIZE))

        return GlideDrawableSpan(theme, drawable, props.get(ImageProps.REPLACEMENT_TEXT_IS_LINK, false))
    }
}
