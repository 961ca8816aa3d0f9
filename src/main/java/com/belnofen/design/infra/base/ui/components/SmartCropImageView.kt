/*
 * Shows an image under the MATRIX scale type and builds the image matrix itself, scaling and
 * placing the picture according to a CropAlignment read from XML or set in code. updateViewMatrix
 * first picks a scale: it fits the width for TOP and BOTTOM, fits the height for LEFT and RIGHT,
 * and fits the whole image inside the view for the corners and CENTER. It then picks a translation
 * that pins the scaled image to the chosen edge or corner, or centres it. The matrix is recomputed
 * whenever the size, frame, image or alignment changes, and nothing happens while the view or the
 * image has no size.
 */
package com.belnofen.design.infra.base.ui.components

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.belnofen.design.infra.base.ui.R
import com.belnofen.design.infra.log.TILog

/**
 * 智能裁剪图片视图
 * 可根据指定对齐方式自动缩放并对齐显示图片
 */
class SmartCropImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    // 对齐方式
    private var cropAlignment: CropAlignment = CropAlignment.CENTER

    // 用于计算图片绘制的矩阵
    private val drawMatrix = Matrix()

    init {
        // 设置默认ScaleType为MATRIX
        scaleType = ImageView.ScaleType.MATRIX
        
        // 如果有属性集，解析XML属性
        if (attrs != null) {
            parseAttributes(attrs)
        }
    }

    /**
     * 从XML属性解析配置
     */
    private fun parseAttributes(attrs: AttributeSet) {
        // Only the alignment is read here; no default style attribute or resource is applied.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.SmartCropImageView, 0, 0)
        
        // 读取对齐方式
        val alignmentValue = typedArray.getInt(R.styleable.SmartCropImageView_cropAlignment, 0)
        // The integer is used as an index into CropAlignment.values(), so XML values must follow
        // the enum's declaration order; an out-of-range value such as -1 falls back to CENTER.
        cropAlignment = CropAlignment.values().getOrElse(alignmentValue) { CropAlignment.CENTER }
        
        typedArray.recycle()
    }

    /**
     * 设置裁剪对齐方式
     */
    fun setCropAlignment(alignment: CropAlignment) {
        // Recomputes only on a real change; before layout updateViewMatrix returns early, and
        // onSizeChanged applies the new alignment later.
        if (cropAlignment != alignment) {
            cropAlignment = alignment
            updateViewMatrix()
        }
    }

    /**
     * 获取当前裁剪对齐方式
     */
    fun getCropAlignment(): CropAlignment = cropAlignment

    /**
     * 更新视图矩阵以适应对齐需求
     */
    private fun updateViewMatrix() {
        // Until the first layout the width and height are 0, so this returns early; that includes
        // any call made while the superclass constructor is still running, before this class's
        // fields are set.
        val drawable = drawable ?: return
        
        // Sizes exclude padding; ImageView applies the padding before the matrix, so the offsets
        // below are relative to the content area.
        val viewWidth = width - paddingLeft - paddingRight
        val viewHeight = height - paddingTop - paddingBottom
        
        if (viewWidth <= 0 || viewHeight <= 0) return
        
        val drawableWidth = drawable.intrinsicWidth
        val drawableHeight = drawable.intrinsicHeight
        
        // A drawable with no intrinsic size reports -1 and leaves the previous matrix in place.
        if (drawableWidth <= 0 || drawableHeight <= 0) return

        // 基于对齐方式计算缩放比例
        val (scale, fillsWidth, fillsHeight) = when (cropAlignment) {
            // Fits the width, so the image may run past the top or bottom; for example, a 100×400
            // image in a 300×200 view gets scale 3 and becomes 300×1200.
            CropAlignment.TOP, CropAlignment.BOTTOM -> {
                // 水平方向对齐：按宽度缩放以保持居中
                val scale = viewWidth.toFloat() / drawableWidth
                Triple(scale, true, false)
            }
            // Fits the height, so the image may run past the left or right edge.
            CropAlignment.LEFT, CropAlignment.RIGHT -> {
                // 垂直方向对齐：按高度缩放以保持居中
                val scale = viewHeight.toFloat() / drawableHeight
                Triple(scale, false, true)
            }
            // Comparing aspect ratios picks the smaller of the two scales, so the whole image fits
            // and one axis is left with empty space.
            CropAlignment.TOP_LEFT, CropAlignment.TOP_RIGHT, 
            CropAlignment.BOTTOM_LEFT, CropAlignment.BOTTOM_RIGHT -> {
                // 角落对齐：选择使图片完整显示在视图内的缩放比例
                val widthScale = viewWidth.toFloat() / drawableWidth
                val heightScale = viewHeight.toFloat() / drawableHeight
                
                // 比较图片与视图的宽高比
                if (drawableWidth.toFloat() / drawableHeight > 
                    viewWidth.toFloat() / viewHeight) {
                    // 图片更宽，基于宽度缩放
                    Triple(widthScale, true, false)
                } else {
                    // 图片更高，基于高度缩放
                    Triple(heightScale, false, true)
                }
            }
            // Same choice as the corners; for example, a 600×200 image in a 300×200 view has
            // aspect 3 > 1.5, so the scale is 0.5 and the image becomes 300×100.
            CropAlignment.CENTER -> {
                // 居中对齐：确保图片完整显示在视图内
                if (drawableWidth.toFloat() / drawableHeight > 
                    viewWidth.toFloat() / viewHeight) {
                    // 图片更宽，基于宽度缩放
                    Triple(viewWidth.toFloat() / drawableWidth, true, false)
                } else {
                    // 图片更高，基于高度缩放
                    Triple(viewHeight.toFloat() / drawableHeight, false, true)
                }
            }
        }

        // 计算缩放后的尺寸
        val scaledWidth = drawableWidth * scale
        val scaledHeight = drawableHeight * scale

        // 根据对齐方式计算平移量
        val (dx, dy) = when (cropAlignment) {
            // The width already fits, so the centring offset is about 0, and dy = 0 shows the top
            // of the image.
            CropAlignment.TOP -> {
                val dx = calculateHorizontalTranslation(scaledWidth, viewWidth)
                val dy = 0f
                dx to dy
            }
            // Continuing the 300×1200 example, dy = 200 − 1200 = −1000, so only the bottom 200 px
            // of the image are visible.
            CropAlignment.BOTTOM -> {
                val dx = calculateHorizontalTranslation(scaledWidth, viewWidth)
                val dy = viewHeight - scaledHeight
                dx to dy
            }
            CropAlignment.LEFT -> {
                val dx = 0f
                val dy = calculateVerticalTranslation(scaledHeight, viewHeight)
                dx to dy
            }
            CropAlignment.RIGHT -> {
                // Pins the image's right edge to the view's right edge, whether the image is wider
                // or narrower than the view.
                val dx = viewWidth - scaledWidth
                val dy = calculateVerticalTranslation(scaledHeight, viewHeight)
                dx to dy
            }
            CropAlignment.TOP_LEFT -> 0f to 0f
            CropAlignment.TOP_RIGHT -> {
                val dx = viewWidth - scaledWidth
                val dy = 0f
                dx to dy
            }
            CropAlignment.BOTTOM_LEFT -> {
                val dx = 0f
                val dy = viewHeight - scaledHeight
                dx to dy
            }
            CropAlignment.BOTTOM_RIGHT -> {
                val dx = viewWidth - scaledWidth
                val dy = viewHeight - scaledHeight
                dx to dy
            }
            // Centring the 300×100 example gives dx = 0 and dy = 50, leaving equal 50 px bands
            // above and below.
            CropAlignment.CENTER -> {
                val dx = (viewWidth - scaledWidth) / 2
                val dy = (viewHeight - scaledHeight) / 2
                dx to dy
            }
        }

        // 更新矩阵
        drawMatrix.reset()
        // Setting the scale before postTranslate applies the translation after scaling, so dx and
        // dy are in view pixels, not image pixels.
        drawMatrix.setScale(scale, scale)
        drawMatrix.postTranslate(dx, dy)
        // Because scaleType is MATRIX, ImageView draws with this matrix as given.
        imageMatrix = drawMatrix
        
        TILog.d("SmartCrop-----View:${viewWidth}x$viewHeight, Drawable:${drawableWidth}x$drawableHeight")
        TILog.d("SmartCrop--------Chosen scale: $scale, Align: $cropAlignment, Translate:($dx, $dy)")
    }

    /**
     * 当视图尺寸变化时重新计算矩阵
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateViewMatrix()
    }

    /**
     * 当设置新图片时更新矩阵
     */
    override fun setImageDrawable(drawable: Drawable?) {
        // The super call stores the drawable first, so updateViewMatrix measures the new image.
        super.setImageDrawable(drawable)
        updateViewMatrix()
    }

    /**
     * 当设置新图片时更新矩阵
     */
    override fun setImageBitmap(bm: Bitmap?) {
        super.setImageBitmap(bm)
        updateViewMatrix()
    }

    /**
     * 当设置新图片资源时更新矩阵
     */
    override fun setImageResource(resId: Int) {
        super.setImageResource(resId)
        updateViewMatrix()
    }

    /**
     * 当视图位置变化时重新计算矩阵
     */
    override fun setFrame(l: Int, t: Int, r: Int, b: Int): Boolean {
        // setFrame also reports a move without a size change, which onSizeChanged alone would
        // miss; when the size does change, both paths run and compute the same matrix.
        val changed = super.setFrame(l, t, r, b)
        if (changed) {
            updateViewMatrix()
        }
        return changed
    }

    // 辅助方法
    private fun calculateHorizontalTranslation(contentWidth: Float, viewWidth: Int): Float {
        // Half the leftover space; it is negative when the content is wider, which trims equal
        // amounts from both sides.
        return (viewWidth - contentWidth) / 2
    }

    private fun calculateVerticalTranslation(contentHeight: Float, viewHeight: Int): Float {
        return (viewHeight - contentHeight) / 2
    }
}
