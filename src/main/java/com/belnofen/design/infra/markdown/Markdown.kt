/*
 * Builds one shared Markwon renderer and exposes it through a lazily created singleton. The
 * renderer is set up once with inline parsing, code, table, link, Glide image and LaTeX plugins.
 * Callers can render straight into a TextView or get back a Spanned. They can also get a list of
 * MarkdownSpan pieces, where code=true cuts the output so that code block spans are tagged "code".
 */
package com.belnofen.design.infra.markdown

import android.text.Spanned
import android.widget.TextView
import com.belnofen.design.infra.common.App
import com.belnofen.design.infra.common.utils.dp2px
import com.belnofen.design.infra.markdown.code.CodePlugin
import com.belnofen.design.infra.markdown.table.TablePlugin
import com.belnofen.design.infra.markdown.linkx.LinkxSpanFactory
import io.noties.markwon.AbstractMarkwonPlugin
import io.noties.markwon.Markwon
import io.noties.markwon.MarkwonSpansFactory
import io.noties.markwon.core.spans.CodeBlockSpan
import io.noties.markwon.ext.latex.JLatexMathPlugin
import io.noties.markwon.image.glide.GlideImagesPlugin
import io.noties.markwon.inlineparser.MarkwonInlineParserPlugin
import org.commonmark.node.Link

class Markdown {
    var markwon: Markwon

    companion object {
        /**
         * Built on first access under a lock, so the plugin chain is set up only once; App.context
         * is read at that moment.
         */
        val get: Markdown by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            Markdown()
        }
    }

    init {
        val builder = Markwon.builder(App.context)
        builder.usePlugin(MarkwonInlineParserPlugin.create())
        builder.usePlugin(CodePlugin.create())
        builder.usePlugin(TablePlugin.create())
        // Link taps go through the app's router (LinkxSpan and its @ref/@news kinds).
        builder.usePlugin(object : AbstractMarkwonPlugin() {
            override fun configureSpansFactory(builder: MarkwonSpansFactory.Builder) {
                builder.setFactory(Link::class.java, LinkxSpanFactory())
            }
        })
        builder.usePlugin(GlideImagesPlugin.create(App.context))
        // Formula text size: 16dp converted to pixels for the current density; inline $$...$$ formulas too.
        builder.usePlugin(JLatexMathPlugin.create(16f.dp2px()) { it.inlinesEnabled(true) })
        markwon = builder.build()
    }

    /**
     * Splits the rendered text at every span boundary, marking code block spans as "code".
     */
    private fun spannedSplitCode(spanned: Spanned): List<MarkdownSpan> {
        val codeBlocks = mutableListOf<MarkdownSpan>()
        var index = 0
        // Each span is handled once, and every gap before it becomes a plain "text" piece.
        spanned.getSpans(0, spanned.length, Any::class.java).forEach {
            val start = spanned.getSpanStart(it)
            val end = spanned.getSpanEnd(it)
            // A span starting inside text already emitted is covered by the earlier piece.
            if (start < index) return@forEach
            val text = spanned.subSequence(index, start)
            if (text.isNotEmpty()) codeBlocks.add(MarkdownSpan(text))
            // Example: "ab" then a code span over 2..5 then "xy" gives "ab", the code piece, and
            // "xy".
            val t = spanned.subSequence(start, end)
            if (it is CodeBlockSpan) {
                codeBlocks.add(MarkdownSpan(t, "code"))
            } else {
                codeBlocks.add(MarkdownSpan(t))
            }
            // Moving index past the span keeps the pieces from overlapping, so the joined pieces
            // rebuild the text in order.
            index = end
        }
        // Text after the last span end, or all of the text if there are no spans, becomes the
        // final piece.
        if (index < spanned.length) {
            val code = spanned.subSequence(index, spanned.length)
            codeBlocks.add(MarkdownSpan(code))
        }
        return codeBlocks
    }

    fun setParsedMarkdown(textView: TextView, markdown: Spanned) {
        markwon.setParsedMarkdown(textView, markdown)
    }

    fun toMarkdown(input: String): Spanned {
        return markwon.toMarkdown(input)
    }

    fun toMarkdownSpanned(input: String): List<Spanned> {
        return markwon.renderResults(input)
    }

    fun toMarkdown(input: String, code: Boolean = false): List<MarkdownSpan> {
        val list = mutableListOf<MarkdownSpan>()
        // Empty input returns an empty list without rendering anything.
        if (input.isEmpty()) return list
        val builder = markwon.toMarkdown(input)
        if (code) {
            list.addAll(spannedSplitCode(builder))
        } else {
            // Without splitting, the whole rendered Spanned is a single piece tagged "text".
            list.add(MarkdownSpan(builder))
        }
        return list
    }
}
