/*
 * Draws a selectable tile shaped as a sheared rectangle, optionally with rounded corners: it fills
 * the shape with a colour, draws an image clipped to that same shape, and strokes a border only
 * while selected. XML attributes set the colours, corner radius, stroke width, skew angle, padding
 * and pulse range, and the setters below change them at runtime and redraw. onSizeChanged and
 * setPadding compute skewOffset and rebuild the shared backgroundPath and clipPath, which onDraw
 * reuses on every frame. A repeating ValueAnimator, started on attach and cancelled on detach,
 * writes its current value into startAnimationScale, and onDraw scales only the image by that
 * value around the view centre.
 */
package com.belnofen.design.infra.base.ui.components

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.core.content.ContextCompat
import com.belnofen.design.infra.base.ui.R
import kotlin.math.min
import kotlin.math.tan

class SkewSelectionView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    // 绘制相关变量
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Rebuilt in updatePaths; filled in onDraw and, when selected, stroked with the same geometry,
     * so the fill and the border line up.
     */
    private val backgroundPath = Path()  // 背景和边框的路径（包含圆角和倾斜效果）
    /**
     * Always a copy of backgroundPath after the same shear, so the image is clipped exactly to the
     * filled shape.
     */
    private val clipPath = Path()       // 用于图片裁剪的路径

    // 可配置属性
    private var cornerRadius = 20f
    private var strokeWidth = 8f
    /**
     * In degrees; every use converts it with Math.toRadians before taking the tangent.
     */
    private var skewAngle = 10f
    private var padding = 0f  // 内边距

    // 图片相关
    private var imageDrawable: Drawable? = null

    // 动画相关变量
    private var scaleAnimator: ValueAnimator? = null
    /**
     * Besides being the low end of the pulse, this field is overwritten by the animator with the
     * current scale on each frame, and onDraw reads it as the image scale.
     */
    private var startAnimationScale = 0.6f
    private var endAnimationScale = 1f

    private var borderColor = ContextCompat.getColor(context, R.color.color_white)
    private var backgroundColor = ContextCompat.getColor(context, R.color.color_EADFFF)

    // 自定义变量
    private var skewOffset = 0f // 倾斜偏移量
    /**
     * Own selection flag, read by onDraw through isSelected; setSelected below changes only this
     * field, not View's built-in selected state.
     */
    private var selected = false

    init {
        setupAttributes(attrs)
        // The pulse starts in onAttachedToWindow, so it runs from the first attached frame.
    }

    /**
     * Each attribute falls back to the field's current value, so a missing attribute keeps the
     * default above, and a null AttributeSet leaves every default untouched.
     */
    private fun setupAttributes(attrs: AttributeSet?) {
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, R.styleable.SkewSelectionView)
            try {
                val imageResId = typedArray.getResourceId(R.styleable.SkewSelectionView_android_src, -1)
                // -1 is the fallback passed to getResourceId, so no image is loaded unless
                // android:src is given.
                if (imageResId != -1) {
                    imageDrawable = ContextCompat.getDrawable(context, imageResId)
                }
                borderColor = typedArray.getColor(R.styleable.SkewSelectionView_borderColor, borderColor)
                backgroundColor = typedArray.getColor(R.styleable.SkewSelectionView_backgroundColor, backgroundColor)
                cornerRadius = typedArray.getDimension(R.styleable.SkewSelectionView_cornerRadius, cornerRadius)
                strokeWidth = typedArray.getDimension(R.styleable.SkewSelectionView_strokeWidth, strokeWidth)
                startAnimationScale = typedArray.getFloat(R.styleable.SkewSelectionView_startAnimScale, startAnimationScale)
                endAnimationScale = typedArray.getFloat(R.styleable.SkewSelectionView_endAnimScale, endAnimationScale)
                skewAngle = typedArray.getFloat(R.styleable.SkewSelectionView_skewAngle, skewAngle)
                padding = typedArray.getDimension(R.styleable.SkewSelectionView_padding, padding)  // 获取内边距
            } finally {
                // recycle sits in finally so the TypedArray is returned even if a read throws.
                typedArray.recycle()
            }
        }
    }

    // 启动呼吸动画
    private fun startBreathingAnimation() {
        // The range is taken from the fields at this moment; later changes need setFloatValues, as
        // setAnimationScale does. With the defaults the value goes from 0.6 to 1 in 2000 ms, then
        // back, forever.
        scaleAnimator = ValueAnimator.ofFloat(startAnimationScale, endAnimationScale).apply {
            duration = 2000
            interpolator = AccelerateDecelerateInterpolator()
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
            // Feeds the current value back into startAnimationScale and redraws, so each frame
            // onDraw picks up the new image scale.
            addUpdateListener { animation ->	
                startAnimationScale = animation.animatedValue as Float
                invalidate()
            }
            start()
        }
    }

    // 在尺寸改变时更新路径
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Horizontal shift between the top and bottom edges over the padded height; for example
        // h=100, padding=0 and skewAngle=10 give 100 × tan 10° ≈ 17.6 px.
        skewOffset = (h - 2 * padding) * tan(Math.toRadians(skewAngle.toDouble())).toFloat()
        updatePaths()
    }

    // 更新路径，确保边框和背景一致
    private fun updatePaths() {
        // Reads width and height, so the shape only makes sense once the view has a size;
        // onSizeChanged and setPadding call it.
        backgroundPath.reset()
        clipPath.reset()

        val w = width.toFloat()
        val h = height.toFloat()
        val left = padding
        // Top and bottom are inset by strokeWidth so the border stroke, which is centred on the
        // path, is not cut off at the view's top and bottom edges.
        val top = padding + strokeWidth
        val right = w - padding
        val bottom = h - padding - strokeWidth

        // 圆角倾斜路径（包含圆角和倾斜）
        if (cornerRadius > 0) {
            // 创建圆角矩形的RectF
            val rectF = RectF(
                left + skewOffset / 2 + strokeWidth,
                top,
                right - skewOffset / 2 - strokeWidth,
                bottom
            )
            
            // 添加圆角矩形到backgroundPath
            backgroundPath.addRoundRect(rectF, cornerRadius, cornerRadius, Path.Direction.CW)
            
            // 创建用于裁剪的路径(相同的矩形)
            clipPath.set(backgroundPath)
            
            // 应用倾斜变换到两个路径
            val matrix = Matrix().apply {
                // The rectangle was narrowed by skewOffset/2 per side because this shear moves the
                // top corners right and the bottom corners left by tan(angle) × (bottom − top) /
                // 2, which is at most skewOffset/2, so the sheared corners stay within strokeWidth
                // of the view's sides.
                val shearX = -tan(Math.toRadians(skewAngle.toDouble())).toFloat()  // 正向倾斜
                // The shear pivots on the shape's centre, so the centre stays fixed. For example,
                // skewAngle=10 gives shearX ≈ -0.18.
                postSkew(shearX, 0f, (left + right) / 2, (top + bottom) / 2)
            }
            
            // clipPath was copied before the shear, so it needs the same matrix to stay identical
            // to backgroundPath.
            backgroundPath.transform(matrix)
            clipPath.transform(matrix)
        }
        // 直角倾斜路径（需同时设置两个路径）
        else {
            // The top edge is shifted right by skewOffset relative to the bottom edge, and both are
            // inset by strokeWidth, so the shape and its border stay inside the view.
            backgroundPath.moveTo(left + strokeWidth + skewOffset, top)
            backgroundPath.lineTo(right - strokeWidth, top)
            backgroundPath.lineTo(right - strokeWidth - skewOffset, bottom)
            backgroundPath.lineTo(left + strokeWidth, bottom)
            backgroundPath.close()
            
            // 设置相同路径到clipPath
            clipPath.set(backgroundPath)
        }
    }

    // 重写选中状态的方法
    override fun setSelected(checked: Boolean) {
        // Redraws only on a real change, so repeated calls with the same value do no work.
        if (selected != checked) {
            selected = checked
            invalidate()	// 触发重绘，通知显示新的状态
        }
    }

    override fun isSelected(): Boolean {
        return selected
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Starts on attach, so the pulse runs from the first frame and resumes after a reattach.
        if (scaleAnimator == null) startBreathingAnimation() else scaleAnimator?.start()
    }

    /**
     * Cancelling keeps the animator object, so onAttachedToWindow restarts it instead of creating
     * a second one; the last animated scale stays in startAnimationScale.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAnimation()	// 在视图从窗口分离时停止动画
    }
    // 手动停止动画的方法
    fun stopAnimation() {
        // Does nothing if the animator has not been created yet.
        scaleAnimator?.cancel()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        
        // 保存画布状态
        val saveCount = canvas.save()
        
        // 绘制背景
        paint.style = Paint.Style.FILL
        // The fill is drawn before the canvas is scaled, so it stays full size while only the
        // image pulses.
        paint.color = backgroundColor
        canvas.drawPath(backgroundPath, paint)
        
        // 绘制图片
        imageDrawable?.let { drawable ->
            // 保存画布状态
            val imageDrawSaveCount = canvas.save()
            
            // 裁剪到与背景相同的路径
            canvas.clipPath(clipPath)
            
            // 设置缩放动画
            val centerX = width / 2f
            val centerY = height / 2f
            // Scales about the view centre by the animated value; the clip was applied before
            // this, so at 0.6 the image shrinks toward the middle while the clipping shape stays
            // full size.
            canvas.scale(startAnimationScale, startAnimationScale, centerX, centerY)
            
            // 计算图片应该绘制的位置（居中）
            val drawableWidth = drawable.intrinsicWidth
            val drawableHeight = drawable.intrinsicHeight
            
            // A drawable with no intrinsic size, such as a plain colour, reports -1 and is
            // skipped.
            if (drawableWidth > 0 && drawableHeight > 0) {
                // Fits the image inside 80% of the view keeping its aspect ratio: a 200×100 view
                // and a 50×50 image give targets 160×80, scale = min(3.2, 1.6) = 1.6, an 80×80
                // image, left 60 and top 10.
                val targetWidth = (width * 0.8).toInt()  // 图片宽度为控件宽度的80%
                val targetHeight = (height * 0.8).toInt() // 图片高度为控件高度的80%
                
                // 按比例计算缩放
                val scale = min(
                    targetWidth.toFloat() / drawableWidth,
                    targetHeight.toFloat() / drawableHeight
                )
                
                val scaledWidth = (drawableWidth * scale).toInt()
                val scaledHeight = (drawableHeight * scale).toInt()
                
                val left = (width - scaledWidth) / 2
                val top = (height - scaledHeight) / 2
                
                // 设置Drawable的边界
                drawable.setBounds(left, top, left + scaledWidth, top + scaledHeight)
                drawable.draw(canvas)
            }
            
            // 恢复画布状态
            canvas.restoreToCount(imageDrawSaveCount)
        }
        
        // 如果选中，绘制边框
        if (isSelected) {
            // Stroked last so the border sits on top of the image, using the same path as the
            // fill.
            paint.style = Paint.Style.STROKE
            paint.color = borderColor
            paint.strokeWidth = strokeWidth
            canvas.drawPath(backgroundPath, paint)
        }
        
        // 恢复画布状态
        canvas.restoreToCount(saveCount)
    }

    // 通过java代码动态修改
    fun setAnimationScale(startScale: Float = 0.6f, endScale: Float = 1f) {
        // Writing the current-scale field makes the image jump to startScale until the next
        // animator frame overwrites it; setFloatValues changes the range of the existing animator.
        startAnimationScale = startScale
        endAnimationScale = endScale
        scaleAnimator?.setFloatValues(startScale, endScale)
        invalidate()
    }

    // 通过java代码动态修改
    fun setImageResource(resId: Int) {
        imageDrawable = ContextCompat.getDrawable(context, resId)
        invalidate()
    }

    // 通过java代码动态修改
    fun setPadding(padding: Float){
        // Takes dp; for example 4 at density 2.5 becomes 10 px. This overload only changes the
        // skewed shape and does not set View's own padding.
        this.padding = padding * resources.displayMetrics.density  // 将dp转换为像素
        // Same formula as onSizeChanged, using the current height, so the shape updates without
        // waiting for a size change.
        skewOffset = (height - 2 * this.padding) * tan(Math.toRadians(skewAngle.toDouble())).toFloat()
        updatePaths()
        invalidate()
    }

    // 通过java代码动态修改
    override fun setBackgroundColor (color: Int){
        // The super call also sets the view's own background to this colour; the stored copy is
        // what onDraw uses to fill the skewed shape.
        super.setBackgroundColor(color)
        this.backgroundColor = color
        invalidate()
    }

    // 通过java代码动态修改
    fun setBorderColor (color: Int){
        // Used only when stroking the border of a selected view.
        this.borderColor = color
        invalidate()
    }
}
