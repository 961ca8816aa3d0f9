/*
 * Markwon plugin that hands code-block rendering to one CodeVisitor: configureVisitor registers
 * its node handlers, and beforeRender calls its per-render hook after the base behavior.
 */
package com.belnofen.design.infra.markdown.code

import io.noties.markwon.AbstractMarkwonPlugin
import io.noties.markwon.MarkwonVisitor
import org.commonmark.node.Node

class CodePlugin : AbstractMarkwonPlugin() {

    companion object {
        fun create(): CodePlugin = CodePlugin()
    }

    private val visitor = CodeVisitor()

    override fun beforeRender(node: Node) {
        super.beforeRender(node)
        visitor.beforeRender()
    }

    override fun configureVisitor(builder: MarkwonVisitor.Builder) {
        visitor.configure(builder)
    }

}
