/*
 * Holds one table cell's text, header flag and alignment.
 */
package com.belnofen.design.infra.markdown.table

import android.text.SpannableStringBuilder

/**
 * 表格单元格
 *
 */
class TableCell {
    var isHeader: Boolean = false
    private val ssb: SpannableStringBuilder by lazy { SpannableStringBuilder() }
    /**
     * Setting the text clears one lazily created builder and appends the new value into it; the
     * getter returns that live builder.
     */
    var text: CharSequence
        get() = ssb
        set(value) {
            ssb.clear()
            ssb.append(value)
        }
    var alignment: Alignment = Alignment.LEFT

    enum class Alignment {
        LEFT,
        CENTER,
        RIGHT
    }
}
