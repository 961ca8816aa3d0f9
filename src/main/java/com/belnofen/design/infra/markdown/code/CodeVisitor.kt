/*
 * Registers Markwon handlers that turn fenced and indented code blocks into CodeSpan objects
 * holding Prism4j-highlighted text. Both handlers keep the same order: ensureNewLine, blockStart,
 * highlight, append the span, then blockEnd. The one highlighter built in init is shared by every
 * block this visitor renders. If highlighting throws, the raw literal is kept instead.
 */
package com.belnofen.design.infra.markdown.code

import com.belnofen.design.infra.markdown.append
import com.belnofen.design.infra.markdown.GrammarLocatorDef
import io.noties.markwon.MarkwonVisitor
import io.noties.prism4j.Prism4j
import io.noties.markwon.syntax.Prism4jSyntaxHighlight
import io.noties.markwon.syntax.Prism4jThemeDefault
import org.commonmark.ext.gfm.tables.TableBlock
import org.commonmark.node.FencedCodeBlock
import org.commonmark.node.IndentedCodeBlock

class CodeVisitor {

    val highlight: Prism4jSyntaxHighlight

    init {
        val prism4j = Prism4j(GrammarLocatorDef())
        val ptd = Prism4jThemeDefault.create()
        highlight = Prism4jSyntaxHighlight.create(prism4j, ptd)
    }

    fun configure(builder: MarkwonVisitor.Builder) {
        // 代码块
        builder.on(FencedCodeBlock::class.java, object : MarkwonVisitor.NodeVisitor<FencedCodeBlock> {
            override fun visit(visitor: MarkwonVisitor, fencedCodeBlock: FencedCodeBlock) {
                val lang = fencedCodeBlock.info
                var content: CharSequence = fencedCodeBlock.literal
                visitor.ensureNewLine()
                visitor.blockStart(fencedCodeBlock)

                // A block gets bottom spacing whenever any sibling node follows it, so the last
                // block in its parent gets none.
                val bottomSpan = fencedCodeBlock.next != null
                // Top spacing is skipped for the first node and after a fenced code block or
                // table; for example, with two fences in a row, the second gets topSpan false.
                val topSpan = !(fencedCodeBlock.previous == null || fencedCodeBlock.previous is FencedCodeBlock || fencedCodeBlock.previous is TableBlock)

                // On failure content stays the unhighlighted literal, so the block still renders.
                try {
                    content = highlight.highlight(lang, fencedCodeBlock.literal)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                val span = CodeSpan().also {
                    it.lang = lang
                    it.bottomSpan = bottomSpan
                    it.topSpan = topSpan
                    it.spannedCode = content
                }
                visitor.append(span)
                visitor.blockEnd(fencedCodeBlock)
            }
        })

        builder.on(IndentedCodeBlock::class.java, object : MarkwonVisitor.NodeVisitor<IndentedCodeBlock> {
            override fun visit(visitor: MarkwonVisitor, indentedCodeBlock: IndentedCodeBlock) {
                var content: CharSequence = indentedCodeBlock.literal
                visitor.ensureNewLine()
                visitor.blockStart(indentedCodeBlock)
                try {
                    // Indented blocks have no info string, so no language is passed, and lang,
                    // topSpan and bottomSpan keep their defaults.
                    content = highlight.highlight("", indentedCodeBlock.literal)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                val span = CodeSpan().also {
                    it.spannedCode = content
                }
                visitor.append(span)
                visitor.blockEnd(indentedCodeBlock)
            }
        })

    }

    fun beforeRender() {

    }
}
