/*
 * Shows an image whose height always follows its measured width divided by a ratio read once from
 * XML, which defaults to 1 and so gives a square.
 */
package com.belnofen.design.infra.base.ui.components

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.belnofen.design.infra.base.ui.R

class AspectRatioImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    private var aspectRatio = 1f

    init {
        attrs?.let {
            val a = context.obtainStyledAttributes(it, R.styleable.AspectRatioImageView)
            aspectRatio = a.getFloat(R.styleable.AspectRatioImageView_aspectRatio, 1f)
            a.recycle()
        }
    }

    /**
     * The parent decides the width first, and the height spec is then replaced; for example, a
     * width of 300 with a ratio of 1.5 gives a height of 200.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = measuredWidth
        val height = (width / aspectRatio).toInt()
        setMeasuredDimension(width, height)
    }
}
