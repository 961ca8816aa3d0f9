/*
 * Shows a CodeSpan's styled code in a padded, horizontally scrollable view with one text child. It
 * also keeps horizontal drags from being taken by the view two levels up. The constructor stores
 * the immersive flag and text color that textView reads later. Each render discards the old child
 * and builds a fresh MarkdownTextView.
 */
package com.belnofen.design.infra.markdown

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.TextView
import com.belnofen.design.infra.base.ui.compose.theme.TITheme
import com.belnofen.design.infra.base.ui.compose.theme.toAndroidColor
import com.belnofen.design.infra.common.utils.dp2px
import com.belnofen.design.infra.markdown.code.CodeSpan
import com.belnofen.design.infra.markdown.view.MarkdownTextView
import kotlin.math.abs

@SuppressLint("ViewConstructor")
class CodeHorizontalScrollView(
    context: Context,
    isImmersive: Boolean,
    textColor: Int
) : HorizontalScrollView(context) {
    private var isImmersive = false
    private var textColor = 0

    init {
        setPadding(dp2px(16), dp2px(8), dp2px(16), dp2px(8))
        clipChildren = false
        clipToPadding = false
        setBackgroundColor(TITheme.colors().fillSecondBackgroundColor.toAndroidColor())
        this.isImmersive = isImmersive
        this.textColor = textColor
    }

    private fun textView(code: CharSequence, textSize: Float): TextView {
        return MarkdownTextView(context).apply {
            text = code
            setTextSize(textSize)
            // TextView.setLineHeight exists only from API 28, so older devices keep the default
            // line spacing.
            if (Build.VERSION.SDK_INT >= 28) lineHeight =
                dp2px(23)
            // A textColor of 0 means none was given: the theme's white text is used when
            // immersive, its main text color otherwise.
            if (this@CodeHorizontalScrollView.textColor == 0) {
                if (isImmersive) {
                    setTextColor(TITheme.colors().textWhiteColor.toAndroidColor())
                } else {
                    setTextColor(TITheme.colors().textMainColor.toAndroidColor())
                }
            } else {
                setTextColor(textColor)
            }
            layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }

    private var downX: Float = 0f
    private var downY: Float = 0f

    /**
     * When false, dispatchTouchEvent leaves the ancestor's interception alone for the whole
     * gesture.
     */
    private var disallow = true
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (disallow && ev != null) {
            when (ev.action) {
                MotionEvent.ACTION_DOWN -> {
                    downX = ev.x
                    downY = ev.y
                    parent?.parent?.requestDisallowInterceptTouchEvent(true)
                }

                // The ratio is |dy| divided by |dx|, or by 1 when dx is 0. For dy=5, dx=20 it is
                // 0.25, so the ancestor stays blocked. For dy=30, dx=10 it is 3, so the ancestor
                // may intercept and scroll vertically.
                MotionEvent.ACTION_MOVE -> {
                    // Keep the gesture while the move is more horizontal than vertical
                    parent
                        .parent
                        .requestDisallowInterceptTouchEvent(abs(ev.y - downY) / (ev.x - downX).takeIf { it != 0f }
                            ?.run { abs(this) }
                            .let { if (it == null) 1f else it } < 1f)
                }

                // Ending the gesture hands interception back to the ancestor.
                MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                    parent?.parent?.requestDisallowInterceptTouchEvent(false)
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    fun render(code: CodeSpan, textSize: Float, disallow: Boolean = true) {
        this.disallow = disallow
        // A HorizontalScrollView accepts only one direct child, so the old child must be removed
        // before adding the new one.
        removeAllViews()
        addView(textView(code.spannedCode, textSize))
    }

    companion object {
        private const val TAG = "CodeHorizontalScrollView"
    }
}
