/*
 * Glide bitmap transformation that center-crops the source to a square, paints it as a circle and
 * strokes a circular border on top. transform delegates to circleCrop; the border paint and its
 * pixel width are fixed in init and are also used to build the disk cache key.
 */
package com.belnofen.design.infra.glide.transformation

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Shader
import androidx.annotation.ColorInt
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

class CircleWithBorderTransformation(borderWidth: Int, @ColorInt color: Int) :
    BitmapTransformation() {
    private val mBorderPaint: Paint?
    private val mBorderWidth: Float
    private val id = CircleWithBorderTransformation::class.java.name
    private fun circleCrop(pool: BitmapPool, source: Bitmap?): Bitmap? {
        if (source == null) return null
        // The shorter side sets the size of the circle.
        val size = if (source.width > source.height) source.height else source.width
        // The diameter is the shorter side minus half the border width, truncated: a 200x300
        // source with a 6 px border gives d = 197 and r = 98.5.
        val d = (size - mBorderWidth / 2).toInt()
        val r = d / 2f
        // Centered crop: in the 200x300 example the offsets are (200-197)/2 = 1 and (300-197)/2 =
        // 51.
        val squared = Bitmap.createBitmap(
            source,
            ((source.width - d) / 2),
            ((source.height - d) / 2),
            d,
            d
        )
        // A pooled d x d bitmap is reused when one exists; otherwise a new one is allocated.
        var result = pool[d, d, Bitmap.Config.ARGB_8888]
        if (result == null) {
            result = Bitmap.createBitmap(d, d, Bitmap.Config.ARGB_8888)
        }
        val canvas = result?.let { Canvas(it) }
        val paint = Paint().apply {
            // The shader fills the circle from the squared crop, and CLAMP repeats edge pixels if
            // the circle reaches past it.
            shader = BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
            isAntiAlias = true
        }
        canvas?.drawCircle(r, r, r, paint)
        if (mBorderPaint != null) {
            // The border radius is reduced by half the stroke width, so the outer edge of the
            // stroke lands on the bitmap edge.
            canvas?.drawCircle(r, r, r - mBorderWidth / 2, mBorderPaint!!)
        }
        return result
    }

    override fun transform(
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap {
        return circleCrop(pool, toTransform)!!
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update((id + mBorderWidth * 10 + "_" + mBorderPaint?.color).toByteArray(Key.CHARSET))
    }

    init {
        // Converts the width argument to pixels with the system density, as BorderTransformation
        // does.
        mBorderWidth = borderWidth * Resources.getSystem().displayMetrics.density
        mBorderPaint = Paint()
        mBorderPaint!!.isDither = true
        mBorderPaint!!.isAntiAlias = true
        mBorderPaint!!.color = color
        mBorderPaint!!.style = Paint.Style.STROKE
        mBorderPaint!!.strokeWidth = mBorderWidth
    }
}
