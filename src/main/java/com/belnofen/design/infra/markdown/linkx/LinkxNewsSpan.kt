/*
 * On click, strips the "@news=" prefix from the link and posts a TOPIC_NEWS_LINK event. The event
 * carries that URL, the content and a guide id read from the view's extra tag map, with 0 as the
 * default.
 */
package com.belnofen.design.infra.markdown.linkx

import android.view.View
import com.belnofen.design.infra.event.bus.postEvent
import com.belnofen.design.infra.markdown.R

class LinkxNewsSpan(private val link: String,private val content:String) : LinkxSpan(link) {

    override fun onClick(widget: View) {

        val url = link.replace(LinkType.Flag+LinkType.News, "")
        val guideId =
            (widget.getTag(R.id.markwon_text_extra) as? Map<*, *>)?.get("guideId") as? Int ?: 0

        "TOPIC_NEWS_LINK".postEvent(LinkData(url,content, guideId))
    }
}
