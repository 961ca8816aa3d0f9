/*
 * transform draws the source through a clamped BitmapShader into a same-sized bitmap from Glide's
 * pool, clipped to a rounded rect, and may stroke a border on top. The id string lists every
 * constructor parameter and feeds the disk cache key, equals and hashCode, so Glide's caches treat
 * two instances built with the same values as the same transformation.
 */
package com.belnofen.design.infra.glide.transformation

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import androidx.annotation.ColorInt
import com.belnofen.design.infra.glide.ImageOptions
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/**
 * Rounds the corners by [radius] px, inset by [margin] px; with [ImageOptions.CornerType.ALL_BORDER]
 * it also draws a border of [borderWidth] dp in [borderColor] along the rounded edge.
 */
class RoundedCornersTransformation @JvmOverloads constructor(
    private val radius: Int,
    private val margin: Int,
    private val cornerType: ImageOptions.CornerType = ImageOptions.CornerType.ALL,
    private val borderWidth: Int = 0,
    @ColorInt private val borderColor: Int = 0
) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val width = toTransform.width
        val height = toTransform.height
        // The output keeps the source's size; outWidth and outHeight go unused.
        val bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888)
        // The bitmap needs alpha so that the pixels outside the rounded rect stay transparent.
        bitmap.setHasAlpha(true)
        val canvas = Canvas(bitmap)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.shader = BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        // A 100x80 source with margin 4 draws into the rect from 4,4 to 96,76.
        val rect = RectF(margin.toFloat(), margin.toFloat(), (width - margin).toFloat(), (height - margin).toFloat())
        canvas.drawRoundRect(rect, radius.toFloat(), radius.toFloat(), paint)
        if (cornerType == ImageOptions.CornerType.ALL_BORDER && borderWidth > 0) {
            // Converts dp to px by the system density: 2 dp at density 3 gives a 6 px stroke.
            val stroke = borderWidth * Resources.getSystem().displayMetrics.density
            val border = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                style = Paint.Style.STROKE
                strokeWidth = stroke
                color = borderColor
            }
            // A stroke is centred on its path, so an inset of half its width keeps the border
            // inside the drawn area.
            rect.inset(stroke / 2, stroke / 2)
            canvas.drawRoundRect(rect, radius.toFloat(), radius.toFloat(), border)
        }
        return bitmap
    }

    private val id get() = "RoundedCornersTransformation(radius=$radius, margin=$margin, type=$cornerType, border=$borderWidth/$borderColor)"

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(id.toByteArray(Key.CHARSET))
    }

    override fun equals(other: Any?) = other is RoundedCornersTransformation && other.id == id

    override fun hashCode() = id.hashCode()
}
