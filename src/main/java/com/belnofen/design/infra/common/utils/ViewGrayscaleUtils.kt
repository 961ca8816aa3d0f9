/*
 * Desaturates a view by drawing it through a hardware layer whose paint carries a saturation color
 * matrix. A value of 0 gives full grayscale, 1 the original colors, and values between blend the
 * two. setGrayscale only defaults the saturation to 0.
 */
package com.belnofen.design.infra.common.utils

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.view.View

object ViewGrayscaleUtils {

    fun setGrayscale(view: View, saturation: Float = 0f) {
        setViewSaturation(view, saturation)
    }

    fun setViewSaturation(view: View, saturation: Float) {
        val paint = Paint()
        val matrix = ColorMatrix()
        
        // 设置饱和度（0为完全灰度，1为原始颜色）
        matrix.setSaturation(saturation)

        // 创建灰度滤镜
        val grayscaleFilter = ColorMatrixColorFilter(matrix)
        paint.colorFilter = grayscaleFilter
        
        // 应用画笔
        view.setLayerType(View.LAYER_TYPE_HARDWARE, paint)
    }



}
