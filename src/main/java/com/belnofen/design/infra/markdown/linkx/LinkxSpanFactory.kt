/*
 * Builds the span for each rendered Markwon link from its destination and an optional label.
 * getSpans reads both from the render props, and linkxSpan picks one of four span types from the
 * destination's shape.
 */
package com.belnofen.design.infra.markdown.linkx

import io.noties.markwon.MarkwonConfiguration
import io.noties.markwon.Prop
import io.noties.markwon.RenderProps
import io.noties.markwon.SpanFactory
import io.noties.markwon.core.CoreProps

class LinkxSpanFactory : SpanFactory {
    companion object {
        /** The link's label, set by whoever renders the link; empty when unset. */
        val LINK_LABEL: Prop<String> = Prop.of("linkx-label")
    }

    private fun linkxSpan(configuration: MarkwonConfiguration, link: String, label: String): Any {
        // Branch order matters: any destination without "@" becomes a plain LinkxSpan before isRef
        // or isNews is tried, and one with "@" that matches neither gets LinkxNoSpan.
        return when {
            !link.contains("@") -> {
                LinkxSpan(link)
            }
            link.isRef() -> {
                LinkxRefSpan(link, label)
            }
            link.isNews() -> {
                LinkxNewsSpan(link, label)
            }
            else -> {
                LinkxNoSpan()
            }
        }
    }

    override fun getSpans(configuration: MarkwonConfiguration, props: RenderProps): Any {
        // require fails when the render props carry no destination, so this factory only works on
        // nodes that set one.
        val url = CoreProps.LINK_DESTINATION.require(props)
        val label = props.get(LINK_LABEL, "")
        return linkxSpan(configuration, url, label)
    }
}
