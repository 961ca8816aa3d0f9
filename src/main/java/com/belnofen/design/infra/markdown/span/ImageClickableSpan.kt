/*
 * Clickable span carrying an image URL.
 */
package com.belnofen.design.infra.markdown.span

import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewParent
import com.belnofen.design.infra.markdown.MarkdownView

class ImageClickableSpan(val url: String) : ClickableSpan() {
    override fun onClick(widget: View) {
    }

    /**
     * Walks the parent chain recursively, returning the first MarkdownView found, or null at the
     * root.
     */
    private fun getMarkdownView(parent: ViewParent?): MarkdownView? {
        if (parent is MarkdownView) {
            return parent
        }
        if (parent == null) return null
        val parentParent = parent.parent ?: return null
        return getMarkdownView(parentParent)
    }
}
