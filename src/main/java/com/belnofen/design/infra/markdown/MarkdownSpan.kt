/*
 * A rendered text piece, tagged "text" by default or "code" for code blocks.
 */
package com.belnofen.design.infra.markdown

data class MarkdownSpan(val charSequence: CharSequence, val codeBlock: String = "text")
