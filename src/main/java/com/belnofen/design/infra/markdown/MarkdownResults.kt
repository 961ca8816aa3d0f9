package com.belnofen.design.infra.markdown

import android.text.SpannableStringBuilder
import android.text.Spanned
import com.belnofen.design.infra.markdown.image.ImageBoxSpan
import com.belnofen.design.infra.markdown.image.ImageSpan
import com.belnofen.design.infra.markdown.image.VideoBoxSpan
import com.belnofen.design.infra.markdown.image.VideoSpan
import com.belnofen.design.infra.markdown.data.RichBase
import com.belnofen.design.infra.markdown.latex.LatexBlockDrawableSpan
import io.noties.markwon.Markwon
import io.noties.markwon.MarkwonVisitor
import io.noties.markwon.ext.latex.JLatexAsyncDrawableSpan
import io.noties.markwon.image.AsyncDrawableSpan

/** Marks one placeholder character of the rendered text that stands for a block with its own view. */
class BlockHolderSpan(val block: Spanned)

/** Adds a block (code, table) that renderResults hands out as an item of its own. */
fun MarkwonVisitor.append(block: Spanned?) {
    if (block == null) return
    val start = length()
    builder().append('\uFFFC')
    setSpans(start, BlockHolderSpan(block))
}

/**
 * Renders the markdown and cuts it into the items the markdown views show one by one: text pieces,
 * the blocks added with append, and one ImageSpan (or VideoSpan, ImageBoxSpan, VideoBoxSpan, after
 * the type in the image's description) for each image.
 */
fun Markwon.renderResults(input: String): List<Spanned> {
    val spanned = toMarkdown(input)
    val marks = mutableListOf<Triple<Int, Int, Spanned>>()
    spanned.getSpans(0, spanned.length, BlockHolderSpan::class.java).forEach {
        marks.add(Triple(spanned.getSpanStart(it), spanned.getSpanEnd(it), it.block))
    }
    spanned.getSpans(0, spanned.length, AsyncDrawableSpan::class.java).forEach {
        if (it is LatexBlockDrawableSpan || it is JLatexAsyncDrawableSpan) return@forEach
        val start = spanned.getSpanStart(it)
        val end = spanned.getSpanEnd(it)
        val desc = spanned.subSequence(start, end).toString()
        val extras = DescExtras.fromString(desc)
        val span = when (extras.type) {
            RichBase.TYPE_VIDEO -> VideoSpan()
            RichBase.TYPE_IMAGE_BOX -> ImageBoxSpan()
            RichBase.TYPE_VIDEO_BOX -> VideoBoxSpan()
            else -> ImageSpan()
        }
        span.url = it.drawable.destination
        span.setDesc(desc)
        marks.add(Triple(start, end, span))
    }
    marks.sortBy { it.first }
    val results = mutableListOf<Spanned>()
    var index = 0
    for ((start, end, block) in marks) {
        if (start < index) continue
        addText(spanned, index, start, results)
        results.add(block)
        index = end
    }
    addText(spanned, index, spanned.length, results)
    return results
}

private fun addText(spanned: Spanned, from: Int, to: Int, results: MutableList<Spanned>) {
    var start = from
    var end = to
    while (start < end && spanned[start] == '\n') start++
    while (end > start && spanned[end - 1] == '\n') end--
    if (start < end) {
        results.add(SpannableStringBuilder(spanned, start, end))
    }
}
