/*
 * Renders a CodeSpan's styled code in a padded horizontal scroller. Unlike rebuilding on each
 * call, it keeps its text child: the first render creates a MarkdownTextView, and later renders
 * only replace its text. appendCursor, removeCursorSpan and getCodeText act on the child at index
 * 0, so they have effect only after render has run. Touch handling compares vertical to horizontal
 * travel to decide whether the view two levels up may intercept.
 */
package com.belnofen.design.infra.markdown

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
import com.belnofen.design.infra.markdown.view.CursorView
import com.belnofen.design.infra.markdown.view.MarkdownTextView
import kotlin.math.abs

class CodeRender(
    context: Context,
    textColor: Int,
    isImmersive: Boolean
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
            // setLineHeight exists only from API 28; older devices keep the default spacing.
            if (Build.VERSION.SDK_INT >= 28) lineHeight =
                dp2px(23)
            // A textColor of 0 means none was given: the theme's white text is used when
            // immersive, its main text color otherwise.
            if (this@CodeRender.textColor == 0) {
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
     * When false, touch events pass through without changing the ancestor's interception.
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

                // The ratio is |dy| over |dx|, using 1 when dx is 0. For dy=5, dx=20 it is 0.25
                // and the ancestor stays blocked. For dy=30, dx=10 it is 3 and the ancestor may
                // intercept.
                MotionEvent.ACTION_MOVE -> {
                    // Keep the gesture while the move is more horizontal than vertical
                    parent
                        .parent
                        .requestDisallowInterceptTouchEvent(abs(ev.y - downY) / (ev.x - downX).takeIf { it != 0f }
                            ?.run { abs(this) }
                            .let { if (it == null) 1f else it } < 1f)
                }

                // Ending the gesture lets the ancestor intercept again.
                MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                    parent?.parent?.requestDisallowInterceptTouchEvent(false)
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Does nothing unless the first child is a CursorView; a plain TextView child is skipped.
     */
    fun appendCursor() {
        val child = getChildAt(0)
        if (child is CursorView) {
            child.appendCursor()
        }
    }

    /**
     * Returns the first child's text with its spans dropped, or an empty string before the first
     * render.
     */
    fun getCodeText(): String {
        val child = getChildAt(0)
        if (child is TextView) {
            return child.text.toString()
        }
        return ""
    }

    fun removeCursorSpan() {
        val child = getChildAt(0)
        if (child is CursorView) {
            child.removeCursor()
        }
    }

    /**
     * textSize is applied only when the child is first created; later calls change only the text.
     * The disallow flag takes effect from the next gesture.
     */
    fun render(code: CodeSpan, textSize: Float, disallow: Boolean = true) {
        this.disallow = disallow
        val child = getChildAt(0)
        if (child == null || child !is TextView) {
            addView(textView(code.spannedCode, textSize))
        }
        if (child is TextView) {
            child.text = code.spannedCode
        }
        if(childCount>1){
            for(i in 1 until childCount){
                removeViewAt(i)
            }
        }
    }
}
