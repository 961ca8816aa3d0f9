/*
 * Clips the image to a rounded rectangle or an oval, rebuilt from the current size on every draw,
 * then strokes the border over the clipped image. Each public property invalidates when set, so
 * any change redraws the view.
 */
package com.belnofen.design.infra.base.ui.components.roundedimageview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/** An image view with rounded corners (or an oval) and an optional border. */
open class RoundedImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AppCompatImageView(context, attrs, defStyleAttr) {

    private val clip = Path()
    private val rect = RectF()
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    /**
     * The default radius is 8dp in pixels; at density 3 that is 24px.
     */
    var cornerRadius = 8 * resources.displayMetrics.density
        set(value) { field = value; invalidate() }
    var borderWidth = 0f
        set(value) { field = value; invalidate() }
    var isOval = false
        set(value) { field = value; invalidate() }

    fun setBorderColor(color: Int) {
        borderPaint.color = color
        // A border colour alone would draw nothing, because the border is skipped at width 0. So a
        // 1dp width is supplied when none is set.
        if (borderWidth == 0f) borderWidth = resources.displayMetrics.density
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        rect.set(0f, 0f, width.toFloat(), height.toFloat())
        clip.reset()
        if (isOval) clip.addOval(rect, Path.Direction.CW) else clip.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW)
        // Saving and restoring confines the clip to the image, so the border drawn afterwards is
        // not clipped.
        val save = canvas.save()
        canvas.clipPath(clip)
        super.onDraw(canvas)
        canvas.restoreToCount(save)
        if (borderWidth > 0f) {
            borderPaint.strokeWidth = borderWidth
            // The stroke is centred on its outline. Insetting by half its width keeps it inside
            // the view: width 4 insets 2px on each side.
            rect.inset(borderWidth / 2, borderWidth / 2)
            if (isOval) canvas.drawOval(rect, borderPaint) else canvas.drawRoundRect(rect, cornerRadius, cornerRadius, borderPaint)
        }
    }
}
