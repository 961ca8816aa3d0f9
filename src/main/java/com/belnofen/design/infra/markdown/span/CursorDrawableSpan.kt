/*
 * Draws an 8dp cursor drawable inline in text, or, while hidden, draws nothing and takes no width.
 * The constructor fixes the drawable's bounds, and both getSize and draw read them, so line
 * metrics and drawn position agree.
 */
package com.belnofen.design.infra.markdown.span

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.style.DynamicDrawableSpan
import com.belnofen.design.infra.common.utils.dp2px

/**
 * The value 2 passed up is ALIGN_CENTER, which selects the centering branch in draw.
 */
class CursorDrawableSpan(
    private val cursorDrawable: Drawable
) : DynamicDrawableSpan(2) {

    private var isHidden = false
    private val rect: Rect

    init {
        cursorDrawable.setBounds(0, 0, dp2px(8), dp2px(8))
        rect = cursorDrawable.bounds
    }

    override fun draw(
        canvas: Canvas,
        text: CharSequence?,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        if (isHidden) return
        canvas.save()

        val newTop = top - dp2px(1)
        var transY = bottom - rect.bottom

        if (mVerticalAlignment == ALIGN_BASELINE) {
            transY -= paint.fontMetricsInt.descent
        } else if (mVerticalAlignment == ALIGN_CENTER) {
            // Centers between a top raised by 1dp and bottom; top 0, bottom 40, dp2px(1) of 3 and
            // height 24 give 18 - 12 = 6.
            transY = newTop + (bottom - newTop) / 2 - rect.height() / 2
        }

        canvas.translate(x, transY.toFloat())
        cursorDrawable.draw(canvas)
        canvas.restore()
    }


    override fun getDrawable(): Drawable {
        return cursorDrawable
    }


    override fun getSize(
        paint: Paint,
        text: CharSequence?,
        start: Int,
        end: Int,
        fmi: Paint.FontMetricsInt?
    ): Int {
        if (isHidden) return 0
        fmi?.apply {
            // Reserves the drawable's full height above the baseline and none below.
            val offset = -rect.bottom
            ascent = offset
            descent = 0
            top = offset
            bottom = 0
        }
        return rect.right
    }

    /**
     * Returns true only when the call changed the state.
     */
    fun setHide(): Boolean {
        if (isHidden) {
            return false
        }
        isHidden = true
        return true
    }

    fun setShow(): Boolean {
        if (!isHidden) {
            return false
        }
        isHidden = false
        return true
    }
}
