/*
 * Frame container that, when showCopy is true, adds a 24dp copy icon to its top-end corner with
 * 8dp margins and a circular background. Tapping the icon invokes onClick. With showCopy false it
 * starts with no children.
 */
package com.belnofen.design.infra.markdown

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import com.belnofen.design.infra.common.utils.dp2px

@SuppressLint("ViewConstructor")
class CodeViewRender(showCopy: Boolean = false, context: Context, onClick: () -> Unit) : FrameLayout(context) {
    private val hostContext: Context = context

    init {
        if (showCopy) {
            addView(ImageView(context).apply {
                layoutParams = LayoutParams(dp2px(24), dp2px(24)).apply {
                    gravity = Gravity.END or Gravity.TOP
                    marginEnd = dp2px(8)
                    topMargin = dp2px(8)
                }
                setImageResource(R.drawable.ic_copy)
                // The 4dp padding on every side leaves the drawn icon 16dp wide inside its 24dp
                // circle.
                setPadding(dp2px(4), dp2px(4), dp2px(4), dp2px(4))
                setBackgroundResource(R.drawable.bg_circle_fill_background)
                setOnClickListener {
                    onClick()
                }
            })
        }
    }
}
