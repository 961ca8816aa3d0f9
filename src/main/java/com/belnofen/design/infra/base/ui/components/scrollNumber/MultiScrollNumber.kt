package com.belnofen.design.infra.base.ui.components.scrollNumber

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/** A number shown digit by digit, each digit a [ScrollNumber] that rolls from the old value's digit to the new one. */
class MultiScrollNumber @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private var textColors = intArrayOf(android.R.color.black)
    private var singleDuration = 300

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
    }

    /** Colour resources of the digits, used in turn from the first digit. */
    fun setTextColors(@ColorRes colors: IntArray) {
        if (colors.isNotEmpty()) textColors = colors
    }

    fun setSingleDuration(duration: Int) {
        singleDuration = duration
    }

    fun setNumber(from: Int, to: Int) {
        removeAllViews()
        val target = to.toString()
        val start = from.coerceAtLeast(0).toString().padStart(target.length, '0').takeLast(target.length)
        target.forEachIndexed { i, c ->
            val digit = ScrollNumber(context)
            digit.setTextColor(ContextCompat.getColor(context, textColors[i % textColors.size]))
            digit.setSingleDuration(singleDuration)
            addView(digit, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
            digit.setNumber(start[i].digitToIntOrNull() ?: 0, c.digitToIntOrNull() ?: 0, 0L)
        }
    }
}
