/*
 * Glide bitmap transformation that shrinks the source by an integer sampling factor and then
 * passes the small copy to BlurUtils.blur with a capped radius. Radius and sampling are clamped
 * once in init, and equals, hashCode and the disk cache key all depend on both, so two instances
 * with the same settings share cached results.
 */
package com.belnofen.design.infra.glide.transformation

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.os.Build
import androidx.annotation.RequiresApi
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.util.Util
import com.belnofen.design.infra.glide.BlurUtils
import java.security.MessageDigest

class BlurTransformation @JvmOverloads constructor(context: Context, radius: Int = MAX_RADIUS, sampling: Int = DEFAULT_SAMPLING) :
    BitmapTransformation() {
    private val applicationContext: Context
    private val radius: Int
    private val sampling: Int
    private val ID = BlurTransformation::class.java.name
    /**
     * Equality and hashCode both use radius and sampling, so Glide's memory cache matches
     * instances with equal settings.
     */
    override fun equals(o: Any?): Boolean {
        return o is BlurTransformation && radius == o.radius &&
                sampling == o.sampling
    }

    override fun hashCode(): Int {
        return Util.hashCode(
            ID.hashCode(),
            Util.hashCode(radius, Util.hashCode(sampling, 17))
        )
    }

    @RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    override fun transform(
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap {
        val width = toTransform.width
        val height = toTransform.height
        // Integer division drops remainders: with sampling 3, a 400x300 source gives a 133x100
        // target.
        val scaledWidth = width / sampling
        val scaledHeight = height / sampling
        var bitmap = pool.get(
            scaledWidth, scaledHeight,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        // Scaling by 1/sampling lets the whole source be drawn into the smaller bitmap;
        // FILTER_BITMAP_FLAG smooths the downscale.
        canvas.scale(1 / sampling.toFloat(), 1 / sampling.toFloat())
        val paint = Paint()
        paint.flags = Paint.FILTER_BITMAP_FLAG
        canvas.drawBitmap(toTransform, 0f, 0f, paint)

        bitmap = BlurUtils.blur(bitmap, radius)!!

        return bitmap
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // This is string concatenation, not arithmetic: with radius 25 and sampling 1 the key text
        // is ID + "250" + "1", that is ID followed by "2501".
        messageDigest.update((ID + radius * 10 + sampling).toByteArray(Key.CHARSET))
    }

    companion object {
        private const val MAX_RADIUS = 25
        private const val DEFAULT_SAMPLING = 1
    }

    init {
        applicationContext = context.applicationContext
        // Both values are capped at MAX_RADIUS (25) only from above; sampling shares the same cap.
        this.radius = if (radius > MAX_RADIUS) MAX_RADIUS else radius
        this.sampling = if (sampling > MAX_RADIUS) MAX_RADIUS else sampling
    }
}
