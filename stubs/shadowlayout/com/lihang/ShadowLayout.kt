// Stand-in for ShadowLayout (com.github.lihangleo2:ShadowLayout, JitPack only): a frame with rounded corners and an
// elevation shadow.
package com.lihang

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.FrameLayout

/**
 * Uses 4 dp platform elevation and outline clipping; the library paints its own shadow.
 */
open class ShadowLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    private var cornerRadius = 0f

    fun setCornerRadius(radius: Int) {
        cornerRadius = radius.toFloat()
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) = outline.setRoundRect(0, 0, view.width, view.height, cornerRadius)
        }
        clipToOutline = radius > 0
    }

    fun setShadowHidden(hidden: Boolean) {
        elevation = if (hidden) 0f else 4 * resources.displayMetrics.density
    }
}
