/*
 * Glide bitmap transformation that redraws the source through a zero-saturation color matrix to
 * produce a gray copy. Every instance is equal, shares one hash and writes the same fixed disk
 * cache key, so Glide treats all of them as a single transformation.
 */
package com.belnofen.design.infra.glide.transformation

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

class GrayscaleTransformation() : BitmapTransformation() {


    companion object {

        private const val VERSION = 1
        private const val ID = "glide.transformations.GrayscaleTransformation.$VERSION"
    }

    /**
     * Any GrayscaleTransformation equals any other, which matches the constant hashCode and the
     * constant cache key.
     */
    override fun equals(other: Any?): Boolean = (other is GrayscaleTransformation)

    override fun hashCode() = 426331110


    override fun toString(): String = "GrayscaleTransformation()"
    override fun transform(
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap {
        val bitmap = pool.get(
            toTransform.width,
            toTransform.height,
            toTransform.config ?: Bitmap.Config.ARGB_8888
        )

        val canvas = Canvas(bitmap)
        val saturation = 0f
        val cm = ColorMatrix()
        // Saturation 0 turns every color into a weighted gray of its channels.
        cm.setSaturation(saturation)
        val paint = Paint()
        paint.colorFilter = ColorMatrixColorFilter(cm)
        canvas.drawBitmap(toTransform, 0f, 0f, paint)
        return bitmap
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // The key depends only on VERSION, so changing VERSION is what separates old cached gray
        // images from new ones.
        messageDigest.update(ID.toByteArray(Key.CHARSET));
    }
}
