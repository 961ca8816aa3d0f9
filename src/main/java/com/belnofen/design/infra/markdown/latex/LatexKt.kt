package com.belnofen.design.infra.markdown.latex

import org.commonmark.parser.block.ParserState

// Counts the run of '$' characters starting at the first non-space position
fun consumeLine(state: ParserState): Int {
    val nextNonSpaIndex = state.nextNonSpaceIndex
    val line = state.line
    // If the loop finds no other character, the run reaches the line end.
    if (nextNonSpaIndex + 1 <= line.length) {
        for (i in nextNonSpaIndex until line.length) {
            if ('$' != line[i]) {
                return i - nextNonSpaIndex
            }
        }
    }
    // Reached when the rest is all '$', or 0 when nextNonSpace is at line end.
    return line.length - nextNonSpaIndex
}

fun replaceLatex(input: String): String {
    // Flattens multi-line source into one line, e.g. "a\nb\n" becomes "a b".
    return input.replace('\n', ' ').trim()
}
