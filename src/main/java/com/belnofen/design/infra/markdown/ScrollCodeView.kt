/*
 * Frame layout that stacks a CodeRender showing a code block beneath a small copy button pinned to
 * its top-end corner. Cursor calls from the CursorView interface are passed straight to the
 * CodeRender. The button's visibility starts from the constructor flag and is set again on each
 * render call. A tap hands the current code text to the callback set with setOnCopyClickListener.
 */
package com.belnofen.design.infra.markdown

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.core.view.isVisible

import com.belnofen.design.infra.common.utils.dp2px
import com.belnofen.design.infra.markdown.code.CodeSpan
import com.belnofen.design.infra.markdown.view.CursorView

/**
 * Code block view with an optional copy button
 */
class ScrollCodeView(
    context: Context, textColor: Int, isImmersive: Boolean, showCopy: Boolean = false
) : FrameLayout(context), CursorView {

    private val codeRender = CodeRender(context, textColor, isImmersive)

    private var imageView: ImageView? = null

    init {
        // Configure margins
        val layoutParams = ViewGroup.MarginLayoutParams(
            LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT
        )
        layoutParams.topMargin = dp2px(5)
        layoutParams.bottomMargin = dp2px(5)
        codeRender.layoutParams = layoutParams
        // Added at index 0 so the copy button, added later, is drawn on top of the code.
        addView(codeRender, 0)
        imageView = ImageView(context)
        val lp = LayoutParams(dp2px(24), dp2px(24))
        lp.gravity = Gravity.TOP or Gravity.END
        lp.marginEnd = dp2px(8)
        lp.topMargin = dp2px(12)
        imageView?.layoutParams = lp
        imageView?.setImageResource(R.drawable.ic_copy)
        imageView?.setPadding(dp2px(4), dp2px(4), dp2px(4), dp2px(4))
        imageView?.setBackgroundResource(R.drawable.bg_circle_fill_background)
        // The callback is looked up at tap time, so it may be set after construction; with none
        // set a tap does nothing.
        imageView?.setOnClickListener {
            onClick?.invoke(codeRender.getCodeText())
        }
        addView(imageView)
        if (showCopy) {
            imageView?.isVisible = true
        } else {
            imageView?.isVisible = false
        }
    }

    override fun appendCursor() {
        codeRender.appendCursor()
    }

    override fun invalidateCursor() {
        codeRender.invalidate()
    }

    override fun removeCursor() {
        codeRender.removeCursorSpan()
    }

    /**
     * A null or false showCopy hides the button and true shows it; the early returns only skip
     * setting a visibility that is already in place.
     */
    fun render(code: CodeSpan, textSize: Float, disallowIntercept: Boolean = true, showCopy: Boolean? = false) {
        codeRender.render(code, textSize, disallowIntercept)
        if (showCopy == true) {
            if (imageView?.isVisible == true) {
                return
            }
            imageView?.isVisible = true
        } else {
            if (imageView?.visibility == View.GONE) {
                return
            }
            imageView?.isVisible = false
        }
    }

    private var onClick: ((String) -> Unit)? = null

    fun setOnCopyClickListener(onCopyClick: (text: String) -> Unit) {
        this.onClick = onCopyClick
    }
}
