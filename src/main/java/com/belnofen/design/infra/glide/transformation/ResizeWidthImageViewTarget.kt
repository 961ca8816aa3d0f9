/*
 * ImageView target that keeps the view's width as given and sets its height from the bitmap's
 * aspect ratio, then runs a completion callback.
 */
package com.belnofen.design.infra.glide.transformation

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.request.target.ImageViewTarget

class ResizeWidthImageViewTarget(
    imageView: ImageView,
    val viewWidth: Int,
    val onFinshed: () -> Unit = {}
) : ImageViewTarget<Bitmap>(imageView) {
    override fun onLoadStarted(placeholder: Drawable?) {
        val layoutParams: ViewGroup.LayoutParams = view.layoutParams
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        // During loading the height is set to viewWidth, while the width is MATCH_PARENT.
        layoutParams.height = viewWidth
        super.onLoadStarted(placeholder)
    }

    override fun setResource(resource: Bitmap?) {
        view.setImageBitmap(resource)
        if (resource == null) return
        val width: Int = resource.width
        val height: Int = resource.height
        val mLayoutParams = view.layoutParams
        // Only the height changes; the width set in onLoadStarted stays.
        mLayoutParams.height = calculateImageHeight(width, height, viewWidth)
        // The callback does not run when the resource is null.
        onFinshed()
    }

    // Height equals dstWidth times srcHeight divided by srcWidth: 800x600 shown at 400 gives ratio
    // 1.333 and height 300.
    private fun calculateImageHeight(srcWidth: Int, srcHeight: Int, dstWidth: Int): Int {
        val ratio = srcWidth / srcHeight.toFloat()
        return (dstWidth / ratio).toInt()
    }
}
