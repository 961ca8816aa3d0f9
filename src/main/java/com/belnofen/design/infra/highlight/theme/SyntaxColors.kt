package com.belnofen.design.infra.highlight.theme

import androidx.compose.ui.graphics.Color

/**
 * The colour of each kind of code token, keyed in CodeTheme.colorMap by its short name.
 */
data class SyntaxColors(
    val type: Color,
    val keyword: Color,
    val literal: Color,
    val comment: Color,
    val string: Color,
    val punctuation: Color,
    val plain: Color,
    val tag: Color,
    val declaration: Color,
    val source: Color,
    val attrName: Color,
    val attrValue: Color,
    val nocode: Color,
)
