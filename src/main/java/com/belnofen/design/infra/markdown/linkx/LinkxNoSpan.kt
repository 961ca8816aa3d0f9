/*
 * A LinkxSpan with an empty link. Its empty updateDrawState leaves the text paint unchanged.
 */
package com.belnofen.design.infra.markdown.linkx

import android.text.TextPaint
import android.view.View

class LinkxNoSpan : LinkxSpan("") {

    override fun onClick(widget: View) {
        super.onClick(widget)
    }

    override fun updateDrawState(ds: TextPaint) {
    }
}
