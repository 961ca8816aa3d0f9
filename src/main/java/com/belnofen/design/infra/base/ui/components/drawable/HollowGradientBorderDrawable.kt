/*
 * Rebuilds two things each time the bounds change: an even-odd path of two nested rounded
 * rectangles, which fills only the ring between them, and a linear gradient shader spanning the
 * outer rectangle along the chosen orientation. draw then fills that cached path with the one
 * paint. Alpha and colour filter go straight onto the paint and invalidate. Until bounds are first
 * set the path is empty, so nothing is drawn.
 */
package com.belnofen.design.infra.base.ui.components.drawable

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/**
 * A rounded outline [strokeWidth] px wide, coloured with a gradient from [startColor] through the optional
 * [centerColor] to [endColor] (colour resources) along [orientation]; the inside stays transparent.
 */
class HollowGradientBorderDrawable(
    context: Context,
    strokeWidth: Number,
    private val cornerRadius: Int,
    @ColorRes startColor: Int,
    @ColorRes centerColor: Int? = null,
    @ColorRes endColor: Int = startColor,
    private val orientation: GradientDrawable.Orientation = GradientDrawable.Orientation.LEFT_RIGHT,
) : Drawable() {

    /**
     * Any Number is accepted so callers can pass Int or Float pixel widths. It is kept as Float
     * for the inset and radius maths.
     */
    private val strokeWidth = strokeWidth.toFloat()
    /**
     * A null centre colour is dropped, which gives two gradient stops instead of three. With only
     * startColor given, endColor defaults to it, so the outline comes out in one solid colour.
     */
    private val colors = listOfNotNull(startColor, centerColor, endColor).map { ContextCompat.getColor(context, it) }.toIntArray()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * With EVEN_ODD, the area inside both rectangles is covered twice and stays empty, so only the
     * band between them is painted.
     */
    private val path = Path().apply { fillType = Path.FillType.EVEN_ODD }

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        val outer = RectF(bounds)
        val inner = RectF(outer).apply { inset(strokeWidth, strokeWidth) }
        val r = cornerRadius.toFloat()
        path.reset()
        path.addRoundRect(outer, r, r, Path.Direction.CW)
        // The inner radius shrinks by the stroke width so the band keeps an even width around the
        // corners. It is clamped at 0: radius 4 with stroke 6 gives square inner corners.
        path.addRoundRect(inner, (r - strokeWidth).coerceAtLeast(0f), (r - strokeWidth).coerceAtLeast(0f), Path.Direction.CW)
        // Each orientation maps to a start point and an end point on the outer rectangle.
        // LEFT_RIGHT falls to the else branch, which runs along the top edge from left to right.
        val (x0, y0, x1, y1) = when (orientation) {
            GradientDrawable.Orientation.TOP_BOTTOM -> listOf(outer.left, outer.top, outer.left, outer.bottom)
            GradientDrawable.Orientation.BOTTOM_TOP -> listOf(outer.left, outer.bottom, outer.left, outer.top)
            GradientDrawable.Orientation.RIGHT_LEFT -> listOf(outer.right, outer.top, outer.left, outer.top)
            GradientDrawable.Orientation.TL_BR -> listOf(outer.left, outer.top, outer.right, outer.bottom)
            GradientDrawable.Orientation.BR_TL -> listOf(outer.right, outer.bottom, outer.left, outer.top)
            GradientDrawable.Orientation.TR_BL -> listOf(outer.right, outer.top, outer.left, outer.bottom)
            GradientDrawable.Orientation.BL_TR -> listOf(outer.left, outer.bottom, outer.right, outer.top)
            else -> listOf(outer.left, outer.top, outer.right, outer.top)
        }
        // Null positions space the colours evenly along the line. CLAMP repeats the end colours
        // past the two points.
        paint.shader = LinearGradient(x0, y0, x1, y1, colors, null, Shader.TileMode.CLAMP)
    }

    override fun draw(canvas: Canvas) {
        canvas.drawPath(path, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
        invalidateSelf()
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
