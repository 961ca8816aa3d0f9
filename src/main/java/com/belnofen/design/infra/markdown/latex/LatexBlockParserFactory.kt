/*
 * Recognises the opening fence of a LaTeX block. The line must be indented under four columns and
 * hold a run of two or more '$' followed only by spaces. That run length becomes the
 * LatexBlockParser's count.
 */
package com.belnofen.design.infra.markdown.latex

import org.commonmark.internal.BlockStartImpl
import org.commonmark.internal.util.Parsing
import org.commonmark.parser.block.AbstractBlockParserFactory
import org.commonmark.parser.block.BlockStart
import org.commonmark.parser.block.MatchedBlockParser
import org.commonmark.parser.block.ParserState

class LatexBlockParserFactory : AbstractBlockParserFactory() {
    override fun tryStart(state: ParserState, parser: MatchedBlockParser?): BlockStart? {
        if (state.indent < 4) {
            val nextNonSpaceIndex = state.nextNonSpaceIndex
            val line = state.line
            val consumeLine = consumeLine(state)
            // A block starts with a line of at least two '$' and nothing else
            if (consumeLine >= 2) {
                val skip = Parsing.skip(' ', line, nextNonSpaceIndex + consumeLine, line.length)
                if (skip == line.length) {
                    val blockParser = LatexBlockParser(consumeLine)
                    // Starting one past the line end consumes the whole fence line, so it never
                    // reaches addLine.
                    return BlockStartImpl(blockParser).atIndex(line.length + 1)
                }
            }
        }
        // Returning null lets the other block parsers try the line.
        return null
    }
}
