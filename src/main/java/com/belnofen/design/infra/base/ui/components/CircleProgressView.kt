/*
 * Draws a ring-shaped progress indicator: a full circle in the unreached color, with an arc in the
 * reached color drawn over it that starts at twelve o'clock and sweeps clockwise in proportion to
 * progress. Colors and stroke width are read from XML in init. onSizeChanged fixes the center and
 * radius that onDraw reads. Each setter stores its value and calls invalidate to trigger a redraw.
 */
package com.belnofen.design.infra.base.ui.components

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.belnofen.design.infra.base.ui.R
import kotlin.math.min

/**
 * 圆形进度条控件
 * 支持通过XML配置文件和代码设置相关参数
 *
 * XML可用属性：
 * - cpv_reached_color: 已完成部分颜色，默认为#8668F9（紫色）
 * - cpv_unreached_color: 未完成部分颜色，默认为#33FFFFFF（半透明白色）
 * - cpv_stroke_width: 进度条宽度
 */
class CircleProgressView @JvmOverloads constructor(
    context: Context, 
    attrs: AttributeSet? = null, 
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private var centerX = 0f
    private var centerY = 0f
    private var radius = 0f
    /**
     * One stroke paint serves both layers, so onDraw sets its color before each draw call.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var progress = 0f
    private var reachedColor = Color.parseColor("#8668F9")
    private var unreachedColor = Color.parseColor("#33FFFFFF")

    init {
        // 从XML加载属性
        attrs?.let {
            val a = context.obtainStyledAttributes(it, R.styleable.CircleProgressView)
            try {
                reachedColor = a.getColor(R.styleable.CircleProgressView_cpv_reached_color, Color.parseColor("#8668F9"))
                unreachedColor = a.getColor(R.styleable.CircleProgressView_cpv_unreached_color, Color.parseColor("#33FFFFFF"))
                // The stroke width has to be known before the first size change, because the
                // radius subtracts half of it.
                paint.strokeWidth = a.getDimension(R.styleable.CircleProgressView_cpv_stroke_width, 15f)
            } finally {
                a.recycle()
            }
        }
        
        paint.style = Paint.Style.STROKE
        paint.color = reachedColor
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        paint.color = unreachedColor
        canvas.drawCircle(centerX, centerY, radius, paint)

        paint.color = reachedColor
        // Progress stays within 0..1, so 0.25 sweeps 90 degrees from -90 and ends at three
        // o'clock.
        val sweepAngle = progress * 360
        canvas.drawArc(centerX - radius, centerY - radius, centerX + radius, centerY + radius, -90f, sweepAngle, false, paint)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        centerX = w / 2f
        centerY = h / 2f
        // Half the stroke is subtracted so the stroke stays inside the view; for example, a
        // 200x100 view with a stroke of 15 gives a radius of 42.5.
        radius = min(w, h) / 2f - paint.strokeWidth / 2f
    }

    fun setProgress(value: Float) {
        // Out-of-range values are clamped, so 1.5 draws a full ring and -1 draws no arc.
        progress = value.coerceIn(0f, 1f)
        invalidate()
    }

    fun setReachedColor(color: Int) {
        reachedColor = color
        invalidate()
    }

    fun setUnreachedColor(color: Int) {
        unreachedColor = color
        invalidate()
    }
    
    fun setReachedColor(colorString: String) {
        reachedColor = Color.parseColor(colorString)
        invalidate()
    }
    
    fun setUnreachedColor(colorString: String) {
        unreachedColor = Color.parseColor(colorString)
        invalidate()
    }
}
