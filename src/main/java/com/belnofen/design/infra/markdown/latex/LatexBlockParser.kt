package com.belnofen.design.infra.markdown.latex

import org.commonmark.internal.BlockContinueImpl
import org.commonmark.internal.util.Parsing
import org.commonmark.node.Block
import org.commonmark.parser.block.AbstractBlockParser
import org.commonmark.parser.block.BlockContinue
import org.commonmark.parser.block.ParserState

/**
 * Collects the lines between fences; count is the opening run of '$' that the closing line must
 * match exactly.
 */
class LatexBlockParser(private val count: Int) : AbstractBlockParser() {

    private val latexBlock = LatexBlock()
    private val latex = StringBuilder()

    /**
     * Every line, blank ones included, is kept with a trailing newline.
     */
    override fun addLine(line: CharSequence) {
        latex.append(line)
        latex.append('\n')
    }

    override fun closeBlock() {
        latexBlock.latex = latex.toString()
    }

    override fun getBlock(): Block {
        return latexBlock
    }

    override fun tryContinue(state: ParserState): BlockContinue {
        val line = state.line
        val nextNonSpace = state.nextNonSpaceIndex
        // A line indented four or more columns is content, never a closing fence.
        if (state.indent >= 4) {
            return BlockContinue.atIndex(state.index)
        }
        // The block ends on a line holding only the same number of '$' as the opening fence
        val consumeLine = consumeLine(state)
        if (consumeLine != count) {
            return BlockContinue.atIndex(state.index)
        }
        // Only spaces may follow the closing run.
        val skip = Parsing.skip(' ', line, nextNonSpace + count, line.length)
        return if (skip != line.length) {
            BlockContinue.atIndex(state.index)
        } else BlockContinueImpl(-1, -1, true)
    }
}
