/*
 * Turns parsed LaTeX nodes into rendered text. Each node's raw LaTeX source is appended to the
 * output and covered by a span that draws the formula in its place. Block nodes and inline nodes
 * share one drawable loader. They use different size resolvers and span types. Only the block path
 * wraps its output in blockStart and blockEnd.
 */
package com.belnofen.design.infra.markdown.latex

import io.noties.markwon.MarkwonVisitor
import org.commonmark.node.Node

internal class LatexVisitor {

    /**
     * One loader is shared by every drawable this visitor creates, for both blocks and inline
     * formulas.
     */
    private val loader = LatexDrawableLoader()
    private val blockResolver = LatexBlockImageSizeResolver()
    private val inlineResolver = LatexInlineImageSizeResolver()

    fun configure(builder: MarkwonVisitor.Builder) {
        // 块级元素
        builder.on(LatexBlock::class.java, object : MarkwonVisitor.NodeVisitor<LatexBlock> {
            override fun visit(visitor: MarkwonVisitor, node: LatexBlock) {
                val latexBlock = node as LatexBlock

                visitor.blockStart(latexBlock)

                val latex = latexBlock.latex
                // The length is recorded before the append, so the span set below starts exactly
                // at the appended LaTeX source.
                val index: Int = visitor.length()
                visitor.builder().append(latex)
                // The block drawable gets blockResolver and true as its last argument. The inline
                // path passes inlineResolver and false.
                val drawable = LatexDrawable(
                    latex,
                    loader,
                    blockResolver,
                    null,
                    true
                )
                visitor.setSpans(
                    index,
                    LatexBlockDrawableSpan(visitor.configuration().theme(), drawable)
                )

                // blockEnd runs only after the span is set, so the span covers the formula text
                // alone.
                visitor.blockEnd(latexBlock)
            }
        })

        // 行级元素
        builder.on(LatexNode::class.java, object : MarkwonVisitor.NodeVisitor<LatexNode> {
            override fun visit(visitor: MarkwonVisitor, node: LatexNode) {
                val latexNode = node as LatexNode

                val latex = latexNode.latex
                // Same start-index pattern as the block path, but there is no blockStart or
                // blockEnd, so the formula stays inside the surrounding paragraph.
                val index = visitor.length()
                visitor.builder().append(latex)
                visitor.setSpans(
                    index,
                    LatexInlineDrawableSpan(
                        visitor.configuration().theme(),
                        LatexDrawable(
                            latex,
                            loader,
                            inlineResolver,
                            null,
                            false
                        )
                    )
                )
            }
        })
    }
}
