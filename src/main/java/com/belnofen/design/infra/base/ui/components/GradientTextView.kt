/*
 * Paints the text of a text view with a linear gradient that covers where the text sits. The
 * gradient runs either left to right across the measured text width or top to bottom across the
 * text size. Colors come from XML or setGradientColors, and any unset color falls back to the
 * current text color. updateGradient builds the shader from the view size, gravity and padding. It
 * runs again after size changes, layout passes, text changes and text color changes.
 */
package com.belnofen.design.infra.base.ui.components

import android.content.Context
import android.graphics.LinearGradient
import android.graphics.Shader
import android.util.AttributeSet
import android.view.Gravity
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatTextView
import com.belnofen.design.infra.base.ui.R

class GradientTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatTextView(context, attrs, defStyleAttr) {
    private var startColor: Int? = null
    private var endColor: Int? = null
    private var orientation = 0 // 0=水平, 1=垂直
    /**
     * Set by setGradientColors; once it is true, setTextColor no longer resets the colors to the
     * text color.
     */
    private var useCustomColors = false

    init {
        context.obtainStyledAttributes(attrs, R.styleable.GradientTextView, 0, 0).apply {
            if (hasValue(R.styleable.GradientTextView_gt_startColor)) {
                startColor = getColor(R.styleable.GradientTextView_gt_startColor, currentTextColor)
            }
            if (hasValue(R.styleable.GradientTextView_gt_endColor)) {
                endColor = getColor(R.styleable.GradientTextView_gt_endColor, currentTextColor)
            }
            orientation = getInt(R.styleable.GradientTextView_gt_orientation, 0)
            recycle()
        }
    }

    private fun getHorizontalStartOffset(textWidth: Float, gravity: Int): Float {
        // Resolving against layoutDirection turns START and END into LEFT or RIGHT before the mask
        // is applied.
        val horizontalGravity = Gravity.getAbsoluteGravity(gravity, layoutDirection) and Gravity.HORIZONTAL_GRAVITY_MASK
        // Gravity is resolved to absolute left/right, so the remaining side is the left padding.
        val start = paddingLeft

        return when (horizontalGravity) {
            // Centering ignores padding; for example, a width of 300 and text 100 wide start the
            // gradient at 100.
            Gravity.CENTER_HORIZONTAL -> (width - textWidth) / 2f
            Gravity.RIGHT, Gravity.END -> width - textWidth - paddingRight
            Gravity.START -> start.toFloat()
            else -> start.toFloat()
        }
    }

    private fun getVerticalStartOffset(textHeight: Float, gravity: Int): Float {
        val verticalGravity = gravity and Gravity.VERTICAL_GRAVITY_MASK
        val fm = paint.fontMetrics
        val textUnitHeight = fm.descent - fm.ascent

        // The chosen top edge is shifted down by -ascent, a positive value because ascent is
        // negative, so the result is the baseline.
        return when (verticalGravity) {
            Gravity.CENTER_VERTICAL -> (height - textUnitHeight) / 2f
            Gravity.BOTTOM -> height - textUnitHeight - paddingBottom
            Gravity.TOP -> paddingTop.toFloat()
            else -> paddingTop.toFloat()
        } - fm.ascent
    }

    private fun updateGradient() {
        // Before layout there is no size to position against, and empty text has no width, so in
        // both cases the existing shader is left in place.
        if (width == 0 || height == 0) return
        val text = text?.toString() ?: return
        if (text.isEmpty()) return

        val startC = startColor ?: currentTextColor
        val endC = endColor ?: currentTextColor
        val textWidth = paint.measureText(text)
        val textSize = paint.textSize
        val gravity = gravity

        val gradient = if (orientation == 0) {
            val startOffset = getHorizontalStartOffset(textWidth, gravity)
            LinearGradient(startOffset, 0f, startOffset + textWidth, 0f, startC, endC, Shader.TileMode.CLAMP)
        } else {
            val startOffset = getVerticalStartOffset(textSize, gravity)
            LinearGradient(0f, startOffset, 0f, startOffset + textSize, startC, endC, Shader.TileMode.CLAMP)
        }

        paint.shader = gradient
        invalidate()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Without custom colors the shader is rebuilt on every layout pass; with them, it is
        // rebuilt only when the bounds change.
        if (changed || !useCustomColors) updateGradient()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateGradient()
    }

    fun setGradientColors(@ColorInt start: Int, @ColorInt end: Int, horizontal: Boolean = true) {
        startColor = start
        endColor = end
        orientation = if (horizontal) 0 else 1
        useCustomColors = true
        updateGradient()
    }

    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        super.setText(text, type)
        // Deferred with post so the shader is rebuilt on a later pass of the UI thread, after this
        // call returns; setText can also run from the superclass constructor before this class's
        // fields are set.
        post { updateGradient() }
    }

    override fun setTextColor(color: Int) {
        super.setTextColor(color)
        if (!useCustomColors) {
            // Clearing both colors makes updateGradient fall back to the new text color at both
            // ends, which gives a solid fill.
            startColor = null
            endColor = null
            updateGradient()
        }
    }
}
