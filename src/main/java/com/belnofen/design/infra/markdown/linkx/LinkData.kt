/*
 * Event payload posted when a news link is clicked: URL, label text and guide id.
 */
package com.belnofen.design.infra.markdown.linkx

data class LinkData(val link: String, val content: String, val guideId: Int)
