package com.belnofen.design.infra.markdown.latex

import io.noties.markwon.inlineparser.InlineProcessor
import java.util.regex.Pattern
import org.commonmark.node.Node

class LatexInlineProcessor : InlineProcessor() {
    private val doubleDollarPattern: Pattern = Pattern.compile("(\\\${2})([\\s\\S]+?)\\1")
    private val singleDollarPattern: Pattern = Pattern.compile("(\\\${1})([\\s\\S]+?)\\1")

    override fun specialCharacter(): Char = '$'

    override fun parse(): Node? {
        val doubleDollarMatch = match(doubleDollarPattern)
        if (doubleDollarMatch != null) {
            val latexNode = LatexNode()
            val latex = doubleDollarMatch.substring(2, doubleDollarMatch.length - 2)
            latexNode.latex = latex
            return latexNode
        }
        val singleDollarMatch = match(singleDollarPattern)
        if (singleDollarMatch != null) {
            val latexNode = LatexNode()
            val latex = singleDollarMatch.substring(1, singleDollarMatch.length - 1)
            latexNode.latex = latex
            return latexNode
        }

        return null
    }
}
