/*
 * A View whose background is a NonLinearGradientDrawable, set up from XML attributes when it is
 * built and later through setters that pass values straight to that drawable. The view sizes its
 * background to its own bounds, which calls the drawable's onBoundsChange and builds the gradient
 * shader. The XML path supplies its own defaults, a semi-opaque white center and a transparent
 * edge, and sends corner values either as per-corner radii or as one uniform radius. A view built
 * without attributes keeps the drawable's defaults, whose center color starts at 0.
 */
package com.belnofen.design.infra.base.ui.components.nonLinearGradient

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import com.belnofen.design.infra.base.ui.R

/**
 * 自定义View，实现非线性径向渐变效果
 */
class NonLinearGradientView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * 核心渐变绘制工具
     */
    private val gradientDrawable = NonLinearGradientDrawable()

    /**
     * The background is assigned before the attributes are parsed, so the setters called during
     * parsing already work on the view's own background.
     */
    init {
        // 设置背景为渐变Drawable
        background = gradientDrawable

        // 解析自定义属性
        parseAttributes(attrs)
    }

    /**
     * 解析XML自定义属性
     */
    private fun parseAttributes(attrs: AttributeSet?) {
        // A view created in code with no AttributeSet skips all XML defaults.
        attrs ?: return

        // defStyleAttr is not passed on here; the style lookup uses 0 for both the default style
        // attribute and the default style resource.
        val typedArray = context.obtainStyledAttributes(
            attrs, R.styleable.NonLinearGradientView, 0, 0
        )

        // The typed array is recycled in finally, even if reading or applying a value throws; the
        // gradient offset read below is clamped to 0..1.
        try {
            // 解析颜色属性
            val centerColor = typedArray.getColor(
                R.styleable.NonLinearGradientView_ngv_centerColor, Color.argb(180, 255, 255, 255)
            )

            // The edge color defaults to transparent, so without XML the gradient fades out to
            // nothing.
            val edgeColor = typedArray.getColor(
                R.styleable.NonLinearGradientView_ngv_edgeColor, Color.TRANSPARENT
            )

            // 解析圆角属性
            val cornerRadius = typedArray.getDimension(
                R.styleable.NonLinearGradientView_ngv_cornerRadius, 0f
            )

            // Each per-corner radius falls back to the uniform radius, so a corner left unset
            // equals it.
            val cornerRadiusTopLeft = typedArray.getDimension(
                R.styleable.NonLinearGradientView_ngv_cornerRadiusTopLeft, cornerRadius
            )

            val cornerRadiusTopRight = typedArray.getDimension(
                R.styleable.NonLinearGradientView_ngv_cornerRadiusTopRight, cornerRadius
            )

            val cornerRadiusBottomRight = typedArray.getDimension(
                R.styleable.NonLinearGradientView_ngv_cornerRadiusBottomRight, cornerRadius
            )

            // The corner check below compares each corner with the uniform radius; for example, a
            // uniform radius of 8 with topLeft 16 sends 16,8,8,8 to setCornerRadii, while equal
            // values send only the uniform radius, and only when it is positive.
            val cornerRadiusBottomLeft = typedArray.getDimension(
                R.styleable.NonLinearGradientView_ngv_cornerRadiusBottomLeft, cornerRadius
            )

            // 解析边框属性
            val borderWidth = typedArray.getDimension(
                R.styleable.NonLinearGradientView_ngv_borderWidth, 0f
            )

            // The white default is only applied if a positive border width is also set.
            val borderColor = typedArray.getColor(
                R.styleable.NonLinearGradientView_ngv_borderColor, Color.WHITE
            )

            // 解析渐变强度
            val gradientIntensity = typedArray.getFloat(
                R.styleable.NonLinearGradientView_ngv_gradientIntensity, 2.0f
            )

            // 解析渐变偏移量
            val gradientOffset = typedArray.getFloat(
                R.styleable.NonLinearGradientView_ngv_gradientOffset, 0.2f
            ).coerceIn(0f, 1f)

            // 应用解析的属性
            gradientDrawable.setCenterColor(centerColor).setEdgeColor(edgeColor)
                .setGradientIntensity(gradientIntensity).setGradientOffset(gradientOffset)

            // 设置圆角
            if (cornerRadiusTopLeft != cornerRadius || cornerRadiusTopRight != cornerRadius || cornerRadiusBottomLeft != cornerRadius || cornerRadiusBottomRight != cornerRadius) {
                // 如果设置了单独的圆角值，则使用圆角数组
                gradientDrawable.setCornerRadii(
                    cornerRadiusTopLeft,
                    cornerRadiusTopRight,
                    cornerRadiusBottomLeft,
                    cornerRadiusBottomRight
                )
            } else if (cornerRadius > 0) {
                // 如果只设置了统一圆角值，则使用单一值
                gradientDrawable.setCornerRadius(cornerRadius)
            }

            // 设置边框
            if (borderWidth > 0) {
                // The border is only passed on when its width is positive; otherwise the drawable
                // keeps zero width and draws no stroke.
                gradientDrawable.setBorder(borderWidth, borderColor)
            }
        } finally {
            typedArray.recycle()
        }
    }

    /**
     * 设置边框
     * @param width 边框宽度（像素）
     * @param color 边框颜色
     */
    fun setBorder(width: Float, color: Int) {
        // A new width also shrinks or grows the content area by half the width on each side.
        gradientDrawable.setBorder(width, color)
    }

    /**
     * 设置中心颜色
     */
    fun setCenterColor(centerColor: Int) {
        // The shader is rebuilt at once if the view already has a size; otherwise it is built when
        // the bounds are set.
        gradientDrawable.setCenterColor(centerColor)
    }

    /**
     * 设置不同角的圆角
     * @param topLeft 左上角圆角值
     * @param topRight 右上角圆角值
     * @param bottomLeft 左下角圆角值
     * @param bottomRight 右下角圆角值
     */
    fun setCornerRadii(topLeft: Float, topRight: Float, bottomLeft: Float, bottomRight: Float) {
        // Once any corner radius is positive, these radii are used instead of the uniform radius
        // for the fill.
        gradientDrawable.setCornerRadii(topLeft, topRight, bottomLeft, bottomRight)
    }

    /**
     * 设置圆角
     */
    fun setCornerRadius(radius: Float) {
        // This radius only shows while all four per-corner radii are zero.
        gradientDrawable.setCornerRadius(radius)
    }

    /**
     * 设置边缘颜色
     */
    fun setEdgeColor(edgeColor: Int) {
        // This is the color at the outer stop, and points past the radius get it through CLAMP.
        gradientDrawable.setEdgeColor(edgeColor)
    }

    /**
     * 设置渐变强度
     */
    fun setGradientIntensity(intensity: Float) {
        // The intensity is used as the power exponent in the stop color curve.
        gradientDrawable.setGradientIntensity(intensity)
    }

    /**
     * 设置渐变偏移量
     * 
     * @param offset 渐变开始的偏移位置，范围0.0-1.0
     *              0.0: 渐变从中心立即开始
     *              0.5: 渐变在距离中心50%的位置开始
     *              1.0: 渐变在边缘才开始
     */
    fun setGradientOffset(offset: Float) {
        // Unlike the XML attribute, this value reaches the drawable without being clamped.
        gradientDrawable.setGradientOffset(offset)
    }
}
