/*
 * An AsyncDrawable whose destination LatexDrawableLoader renders as LaTeX source; isBlock is only
 * stored here.
 */
package com.belnofen.design.infra.markdown.latex

import io.noties.markwon.image.AsyncDrawable
import io.noties.markwon.image.AsyncDrawableLoader
import io.noties.markwon.image.ImageSize
import io.noties.markwon.image.ImageSizeResolver

class LatexDrawable(
    url: String,
    loader: AsyncDrawableLoader,
    imageSizeResolver: ImageSizeResolver,
    imageSize: ImageSize?,
    val isBlock: Boolean
) : AsyncDrawable(url, loader, imageSizeResolver, imageSize)
