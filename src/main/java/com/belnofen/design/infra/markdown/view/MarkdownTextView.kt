/*
 * A text view that meets CursorView with no-op append and remove, while invalidateCursor simply
 * redraws the whole view.
 */
package com.belnofen.design.infra.markdown.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class MarkdownTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr), CursorView {

    override fun appendCursor() {
    }

    override fun removeCursor() {
    }

    /**
     * Redraws the entire text, not just a cursor region.
     */
    override fun invalidateCursor() {
        super.invalidate()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }
}
