/*
 * Glide bitmap transformation that copies the source at its own size into a pooled ARGB_8888
 * bitmap and strokes a rectangular border inside its edges. The border paint is set up once in
 * init, and its width and color feed the disk cache key.
 */
package com.belnofen.design.infra.glide.transformation

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import androidx.annotation.ColorInt
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

class BorderTransformation(borderWidth: Int, @ColorInt color: Int) : BitmapTransformation() {
    /**
     * The width argument is multiplied by the system display density, so 2 at density 3.0 becomes
     * 6 px.
     */
    private val mBorderWidth: Float = borderWidth * Resources.getSystem().displayMetrics.density
    private val mBorderPaint: Paint = Paint()
    private val ID: String = BorderTransformation::class.java.name
    override fun transform(
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap {
        val width = toTransform.width
        val height = toTransform.height
        val bitmap2 = pool.get(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap2)


        // 画原始位图
        val paint = Paint()
        // The source is drawn at its own width and height; outWidth and outHeight are not used.
        canvas.drawBitmap(toTransform, null, Rect(0, 0, width, height), paint)
        paint.isAntiAlias = true
        // A stroke is centered on its path, so insetting the rectangle by half the stroke width
        // keeps the whole border inside the bitmap.
        canvas.drawRect(
            0 + mBorderWidth / 2, 0 + mBorderWidth / 2,
            width - mBorderWidth / 2, height - mBorderWidth / 2,
            mBorderPaint
        )

        return bitmap2
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // The key joins the pixel width times ten and the color, so a different border width or
        // color gets a separate disk cache entry.
        messageDigest.update((ID + mBorderWidth * 10 + "_" + mBorderPaint.color).toByteArray(Key.CHARSET))
    }

    init {
        mBorderPaint.isDither = true
        mBorderPaint.isAntiAlias = true
        mBorderPaint.color = color
        mBorderPaint.style = Paint.Style.STROKE
        mBorderPaint.strokeWidth = mBorderWidth
    }
}
