/*
 * Paints a rectangle filled with a radial gradient that runs from a center color to an edge color,
 * with optional rounded corners and a stroked border. Bounds changes and the color, intensity and
 * offset setters rebuild a six-stop RadialGradient shader. Its stop colors are bent by a power
 * curve and its stop positions by an accelerate-decelerate interpolator. The shader is centered on
 * the bounds and its radius is half the larger side. Drawing clips to a path built from rectF,
 * which is the bounds inset by half the border width, fills it with the shader paint and then
 * strokes the border. Each setter returns the drawable so calls can be chained.
 */
package com.belnofen.design.infra.base.ui.components.nonLinearGradient

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.RadialGradient
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.annotation.ColorInt
import kotlin.math.max
import kotlin.math.pow

/**
 * 非线性渐变Drawable
 * 用于实现从中心点向四周的非线性渐变效果
 */
class NonLinearGradientDrawable : Drawable() {

    /**
     * 画笔，用于绘制背景内容
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * 边框画笔
     */
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * 边框宽度（像素）
     */
    private var borderWidth = 0f

    /**
     * 边框颜色
     */
    private var borderColor = 0

    /**
     * 统一圆角半径
     */
    private var cornerRadius = 0f

    /**
     * 内容矩形
     */
    private var rectF = RectF()

    /**
     * 内容圆角路径
     */
    private var path = Path()

    /**
     * 圆角半径数组
     */
    private var corners = FloatArray(8)

    /**
     * 着色器
     */
    private var shader: Shader? = null

    /**
     * 渐变强度（默认2.0）
     */
    private var gradientIntensity = 2.0f

    /**
     * 中心点颜色
     */
    @ColorInt
    private var centerColor = 0

    /**
     * 边缘颜色（默认完全透明）
     */
    @ColorInt
    private var edgeColor = Color.TRANSPARENT

    /**
     * 渐变偏移量 (0.0 - 1.0，默认0.2)
     * 控制渐变开始的位置
     * 0.0 表示渐变从中心立即开始
     * 1.0 表示渐变在边缘才开始
     * 0.2 表示渐变在距离中心20%的位置开始
     */
    private var gradientOffset = 0.2f

    /**
     * 插值器，用于控制渐变速度
     */
    private val interpolator = AccelerateDecelerateInterpolator()

    /**
     * The background is painted first so that the border stroke lies on top of the gradient fill.
     */
    override fun draw(canvas: Canvas) {
        // 先绘制背景
        drawBackground(canvas)

        // 再绘制边框
        drawBorder(canvas)
    }

    /**
     * 绘制背景内容
     */
    private fun drawBackground(canvas: Canvas) {
        // 设置填充样式
        paint.style = Paint.Style.FILL

        // 设置圆角路径
        path.reset()
        // The per-corner radii take priority whenever any of the eight entries is positive; the
        // single radius is used only when all of them are zero.
        if (cornerRadius > 0 || corners.any { it > 0 }) {
            // 如果有圆角，使用圆角路径（单独设置的圆角优先）
            if (corners.any { it > 0 }) {
                // The eight-value array is read as x/y pairs going clockwise from top-left, which
                // is the layout that setCornerRadii writes.
                path.addRoundRect(rectF, corners, Path.Direction.CW)
            } else {
                path.addRoundRect(rectF, cornerRadius, cornerRadius, Path.Direction.CW)
            }
        } else {
            // 否则使用矩形路径
            path.addRect(rectF, Path.Direction.CW)
        }

        // 绘制圆角矩形
        canvas.save()
        // Clipping to the path and then filling the whole rect gives the rounded shape; save and
        // restore stop the clip from cutting off the border drawn next.
        canvas.clipPath(path)
        canvas.drawRect(rectF, paint)
        canvas.restore()
    }

    /**
     * 绘制边框
     */
    private fun drawBorder(canvas: Canvas) {
        // A width of zero or less draws no border.
        if (borderWidth <= 0) return

        // 设置边框画笔
        borderPaint.style = Paint.Style.STROKE
        borderPaint.color = borderColor
        borderPaint.strokeWidth = borderWidth

        // 计算边框矩形（向内缩进半个边框宽度）
        val borderRect = RectF(rectF)
        // A stroke is centered on its outline, so insetting by half its width keeps it inside
        // rectF; for example, a width of 4 insets 2 on every side.
        val insetOffset = borderWidth / 2
        borderRect.inset(insetOffset, insetOffset)

        // 绘制边框
        if (cornerRadius > 0 || corners.any { it > 0 }) {
            // 如果有圆角，绘制圆角边框（单独设置的圆角优先）
            if (corners.any { it > 0 }) {
                // The border uses the first pair of the radii array, the top-left x and y, for
                // every corner.
                canvas.drawRoundRect(borderRect, corners[0], corners[1], borderPaint)
            } else {
                canvas.drawRoundRect(borderRect, cornerRadius, cornerRadius, borderPaint)
            }
        } else {
            // 否则绘制普通矩形边框
            canvas.drawRect(borderRect, borderPaint)
        }
    }

    /**
     * 插值两个颜色
     */
    private fun interpolateColor(startColor: Int, endColor: Int, fraction: Float): Int {
        val startA = Color.alpha(startColor)
        val startR = Color.red(startColor)
        val startG = Color.green(startColor)
        val startB = Color.blue(startColor)

        val endA = Color.alpha(endColor)
        val endR = Color.red(endColor)
        val endG = Color.green(endColor)
        val endB = Color.blue(endColor)

        // Each channel moves linearly, with fraction 0 giving startColor and 1 giving endColor;
        // toInt truncates, so alpha 181 to 0 at fraction 0.5 gives 90.
        val a = (startA + fraction * (endA - startA)).toInt()
        val r = (startR + fraction * (endR - startR)).toInt()
        val g = (startG + fraction * (endG - startG)).toInt()
        val b = (startB + fraction * (endB - startB)).toInt()

        return Color.argb(a, r, g, b)
    }

    /**
     * The content rect is recomputed for the border inset, and the shader is rebuilt for the new
     * center and radius, which come from the full bounds.
     */
    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        updateBounds()
        updateShader()
    }

    /**
     * Alpha and the color filter go only to the fill paint; the border paint keeps the color set
     * on it in drawBorder.
     */
    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    /**
     * 设置边框宽度和颜色
     */
    fun setBorder(width: Float, @ColorInt color: Int): NonLinearGradientDrawable {
        borderWidth = width
        borderColor = color
        // The border width changes the content inset, so rectF is recomputed; the shader is based
        // on the full bounds and is left as it is.
        updateBounds()
        invalidateSelf()
        return this
    }

    /**
     * 设置中心颜色
     */
    fun setCenterColor(@ColorInt color: Int): NonLinearGradientDrawable {
        // While the bounds are empty, updateShader does nothing, and onBoundsChange builds the
        // shader with this color later.
        centerColor = color
        updateShader()
        invalidateSelf()
        return this
    }

    override fun setColorFilter(filter: ColorFilter?) {
        paint.colorFilter = filter
    }

    /**
     * 设置圆角半径数组
     * 
     * @param topLeft 左上角半径
     * @param topRight 右上角半径
     * @param bottomLeft 左下角半径
     * @param bottomRight 右下角半径
     */
    fun setCornerRadii(
        topLeft: Float, topRight: Float, bottomLeft: Float, bottomRight: Float
    ): NonLinearGradientDrawable {
        // Each corner is stored as an equal x/y pair in the order top-left, top-right,
        // bottom-right, bottom-left, so bottomRight goes to slots 4-5 and bottomLeft to 6-7,
        // though the parameters list bottomLeft first.
        corners[0] = topLeft
        corners[1] = topLeft
        corners[2] = topRight
        corners[3] = topRight
        corners[4] = bottomRight
        corners[5] = bottomRight
        corners[6] = bottomLeft
        corners[7] = bottomLeft
        invalidateSelf()
        return this
    }

    /**
     * 设置圆角半径
     */
    fun setCornerRadius(radius: Float): NonLinearGradientDrawable {
        // This radius only takes effect while every per-corner entry is zero.
        cornerRadius = radius
        invalidateSelf()
        return this
    }

    /**
     * 设置边缘颜色
     */
    fun setEdgeColor(@ColorInt color: Int): NonLinearGradientDrawable {
        edgeColor = color
        updateShader()
        invalidateSelf()
        return this
    }

    /**
     * 设置渐变强度
     */
    fun setGradientIntensity(intensity: Float): NonLinearGradientDrawable {
        gradientIntensity = intensity
        updateShader()
        invalidateSelf()
        return this
    }

    /**
     * 设置渐变偏移量
     * 
     * @param offset 渐变开始的偏移位置，范围0.0-1.0
     *                0.0: 渐变从中心立即开始
     *                0.5: 渐变在距离中心50%的位置开始
     *                1.0: 渐变在边缘才开始
     * @return 当前Drawable实例，用于链式调用
     */
    fun setGradientOffset(offset: Float): NonLinearGradientDrawable {
        // The value is stored without clamping; only the XML attribute read by the view is clamped
        // to 0..1.
        gradientOffset = offset
        updateShader()
        invalidateSelf()
        return this
    }

    /**
     * 计算非线性渐变的位置值
     */
    private fun calculatePosition(position: Float): Float {
        // 应用渐变偏移
        return if (position < gradientOffset) {
            // 偏移区内保持中心颜色（几乎不变）
            interpolator.getInterpolation(position * 0.5f)
        } else {
            // 超过偏移点后才开始渐变
            val adjustedPosition = (position - gradientOffset) / (1f - gradientOffset)
            // With the default offset 0.2, position 0.3 gives an adjusted value of 0.125, the
            // interpolator turns that into about 0.038, and the result is 0.2 + 0.038 × 0.8 ≈
            // 0.23.
            val gradientPosition = interpolator.getInterpolation(adjustedPosition)
            gradientOffset + gradientPosition * (1f - gradientOffset)
        }
    }

    /**
     * 计算非线性渐变的颜色值
     */
    private fun calculateColor(position: Float): Int {
        // Inside the offset band the factor rises from 0 to the offset as offset ×
        // (p/offset)^intensity; past the band the remaining range is curved the same way. With
        // offset 0.2 and intensity 2, position 0.5 gives (0.375)² ≈ 0.14 and a factor of 0.2 +
        // 0.14 × 0.8 ≈ 0.31.
        val factor = if (position < gradientOffset) {
            // 偏移区内几乎保持中心颜色
            gradientOffset * (position / gradientOffset).pow(gradientIntensity)
        } else {
            // 超过偏移区后开始渐变
            val normalizedPos = (position - gradientOffset) / (1f - gradientOffset)
            normalizedPos.pow(gradientIntensity).let { gradientPos ->
                gradientOffset + gradientPos * (1f - gradientOffset)
            }
        }
        // The factor is how far the color has moved from centerColor toward edgeColor.
        return interpolateColor(centerColor, edgeColor, factor)
    }

    /**
     * 更新边界
     */
    private fun updateBounds() {
        // Starting again from the bounds each time keeps the inset from building up across
        // repeated calls.
        rectF.set(bounds)

        // 考虑边框宽度，内容区域需要缩小
        if (borderWidth > 0) {
            val inset = borderWidth / 2
            rectF.inset(inset, inset)
        }
    }

    /**
     * 创建非线性渐变色数组
     */
    private fun createNonLinearGradientColors(): IntArray {
        // Both end stops are the exact center and edge colors, and the four middle colors are
        // sampled at the fixed fractions 0.3, 0.5, 0.7 and 0.9; this gives six colors, matching
        // the six positions.
        return intArrayOf(
            centerColor, // 0.0 中心
            calculateColor(0.3f), // 0.3
            calculateColor(0.5f), // 0.5
            calculateColor(0.7f), // 0.7
            calculateColor(0.9f), // 0.9
            edgeColor             // 1.0 边缘
        )
    }

    /**
     * 创建非线性渐变位置数组
     */
    private fun createNonLinearGradientPositions(): FloatArray {
        // The middle stops sit at interpolated positions instead of evenly spaced ones, so each
        // sampled color is moved along the radius.
        return floatArrayOf(
            0.0f,                      // 中心
            calculatePosition(0.3f),   // 非线性位置
            calculatePosition(0.5f),   // 非线性位置
            calculatePosition(0.7f),   // 非线性位置
            calculatePosition(0.9f),   // 非线性位置
            1.0f                       // 边缘
        )
    }

    /**
     * 更新着色器
     */
    private fun updateShader() {
        val width = bounds.width().toFloat()
        val height = bounds.height().toFloat()

        // When the bounds are empty the previous shader, or none, stays on the paint.
        if (width <= 0 || height <= 0) return

        // 计算中心点
        val centerX = bounds.left + width / 2
        // The radius is half the larger side, so for 200x100 bounds it is 100; it reaches the left
        // and right edges at mid-height, and points farther out, such as the corners, take the
        // edge color through CLAMP.
        val centerY = bounds.top + height / 2

        // 计算半径
        val radius = max(width, height) / 2

        // 创建非线性渐变色数组和位置
        val colors = createNonLinearGradientColors()
        val positions = createNonLinearGradientPositions()

        // 创建径向渐变
        shader = RadialGradient(
            centerX, centerY, radius, colors, positions, Shader.TileMode.CLAMP
        )

        // 应用着色器
        paint.shader = shader
    }

    /**
     * The drawable always reports itself as translucent, whatever colors are set.
     */
    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    /**
     * Returning -1 means the drawable has no size of its own and takes whatever bounds its host
     * gives it.
     */
    override fun getIntrinsicWidth(): Int {
        return -1
    }

    override fun getIntrinsicHeight(): Int {
        return -1
    }
}
