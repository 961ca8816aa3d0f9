/*
 * ImageView target that resizes its view to fit the loaded bitmap inside the given min/max width
 * and height bounds. onLoadStarted first sets the default size; setResource then scales the
 * bitmap's size along its longer axis, caps the other axis at its maximum, applies the minimums
 * last and writes the result into the view's layout params.
 */
package com.belnofen.design.infra.glide.transformation

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.request.target.ImageViewTarget

class ResizeImageViewTarget(
    imageView: ImageView,
    private val maxWidth: Int,
    private val minWidth: Int,
    private val maxHeight: Int,
    private val minHeight: Int,
    private val defaultWidth: Int,
    private val defaultHeight: Int
) : ImageViewTarget<Bitmap>(imageView) {
    /**
     * The view takes the default size while loading, before the real bitmap size is known.
     */
    override fun onLoadStarted(placeholder: Drawable?) {
        val layoutParams: ViewGroup.LayoutParams = view.layoutParams
        layoutParams.width = defaultWidth
        layoutParams.height = defaultHeight
        super.onLoadStarted(placeholder)
    }

    override fun setResource(resource: Bitmap?) {
        view.setImageBitmap(resource)
        // A null resource clears the image and keeps the size set in onLoadStarted.
        if (resource == null) return
        val width: Int = resource.width
        val height: Int = resource.height
        var finalWidth: Float
        var finalHeight: Float
        var multiple = 1.0f

        //横图和竖图分情况讨论，计算逻辑差不多
        if (width >= height) {
            //横图
            finalWidth = if (width < maxWidth) {
                //横图的宽比最大宽度小
                if (width < minWidth) {
                    //横图的宽比最小宽度还小，则放大到最小宽度
                    multiple = minWidth.toFloat() / width
                }
                //否则：横图的宽不大也不小，宽度不用处理
                width * multiple
            } else {
                //横图的宽比最大宽度大，则缩小到最大宽度
                multiple = maxWidth.toFloat() / width
                // Example: 1000x500 with maxWidth 600 gives multiple 0.6, so the width becomes 600
                // and the height 300, which is kept if it is at most maxHeight.
                width * multiple
            }

            //根据缩放比例得到最终高度
            finalHeight = height * multiple

            //放大或缩小后，高度不能超出最大高度
            if (finalHeight > maxHeight) {
                //调整宽高比例，将高度设置为最大高度
                finalWidth *= maxHeight / finalHeight
                // Example: 300x280 with minWidth 400 and maxHeight 300 scales to 400x373.3, then
                // becomes 321.4x300 after the height cap.
                finalHeight = maxHeight.toFloat()
            }
        } else {
            //竖图
            finalHeight = if (height < maxHeight) {
                //竖图的高比最大高度小
                if (height < minHeight) {
                    //竖图的高比最小高度还小，则放大到最小高度
                    multiple = minHeight.toFloat() / height
                }
                //否则：竖图的高不大也不小，高度不用处理
                height * multiple
            } else {
                //竖图的高比最大高度大，则缩小到最大高度
                multiple = maxHeight.toFloat() / height
                height * multiple
            }

            //根据缩放比例得到最终宽度
            finalWidth = width * multiple
            //放大或缩小后，宽度不能超出最大宽度
            if (finalWidth > maxWidth) {
                //调整宽高比例，将宽度设置为最大宽度
                finalHeight *= maxWidth / finalWidth
                finalWidth = maxWidth.toFloat()
            }
        }

        //限定：限制不得小于最小宽度
        if (finalWidth < minWidth) {
            finalWidth = minWidth.toFloat()
        }

        //限定：限制不得小于最小高度
        if (finalHeight < minHeight) {
            finalHeight = minHeight.toFloat()
        }
        // Both sizes are truncated toward zero when written into the existing layout params.
        val imageLayoutParams: ViewGroup.LayoutParams = view.layoutParams
        imageLayoutParams.width = finalWidth.toInt()
        imageLayoutParams.height = finalHeight.toInt()
    }


}
