/*
 * Base link span. A click opens the link through the app router, passing the view's agent id tag
 * and the imagePreview flag. The link text is drawn bold in a fixed colour with no underline.
 * Subclasses can override either behaviour.
 */
package com.belnofen.design.infra.markdown.linkx

import android.text.TextPaint
import android.text.style.URLSpan
import android.view.View
import com.belnofen.design.infra.common.App
import com.belnofen.design.infra.common.router.RouterCenter
import com.belnofen.design.infra.markdown.R

open class LinkxSpan(private val link: String, private val imagePreview: Boolean = false) : URLSpan(link) {
        override fun onClick(widget: View) {
            val agentID = widget.getTag(R.id.markwon_text_agent_id) as? String
            RouterCenter.getAppRouter().openUrl(widget.context, link, agentId = agentID, type = "OPEN_URL_TYPE_MARKDOWN_LINK", imagePreview = imagePreview)
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.color = App.context.getColor(com.belnofen.design.infra.base.ui.R.color.color_FF7E00)
            ds.isUnderlineText = false
            ds.isFakeBoldText = true
        }
}
