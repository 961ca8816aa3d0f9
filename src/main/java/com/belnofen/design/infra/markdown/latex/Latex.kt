/*
 * Holds a LaTeX source string next to spannable text; the get and length overrides only pass
 * through to the superclass.
 */
package com.belnofen.design.infra.markdown.latex

import android.text.SpannableStringBuilder

class Latex : SpannableStringBuilder() {
    var latex: String = ""

    override fun get(index: Int): Char {
        return super.get(index)
    }

    override val length: Int
        get() = super.length
}
