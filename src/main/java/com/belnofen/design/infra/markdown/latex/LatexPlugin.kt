/*
 * Adds LaTeX support to Markwon. It makes the inline-parser plugin a requirement and adds a LaTeX
 * inline processor to it. It also registers a block parser factory for block formulas. Drawing of
 * the parsed nodes is handed to one LatexVisitor, which this plugin keeps for its whole life.
 */
package com.belnofen.design.infra.markdown.latex

import io.noties.markwon.AbstractMarkwonPlugin
import io.noties.markwon.MarkwonPlugin
import io.noties.markwon.MarkwonVisitor
import io.noties.markwon.inlineparser.MarkwonInlineParserPlugin
import org.commonmark.parser.Parser

internal class LatexPlugin : AbstractMarkwonPlugin() {

    private val latexVisitor = LatexVisitor()

    companion object {
        fun create(): LatexPlugin {
            return LatexPlugin()
        }
    }

    override fun configure(registry: MarkwonPlugin.Registry) {
        // The lambda runs against the required plugin instance, so the processor is added to that
        // plugin's factory builder.
        registry.require(MarkwonInlineParserPlugin::class.java) { plugin ->
            val processor = LatexInlineProcessor()
            plugin.factoryBuilder().addInlineProcessor(processor)
        }
    }

    override fun configureParser(builder: Parser.Builder) {
        builder.customBlockParserFactory(LatexBlockParserFactory())
    }

    override fun configureVisitor(builder: MarkwonVisitor.Builder) {
        latexVisitor.configure(builder)
    }

}
