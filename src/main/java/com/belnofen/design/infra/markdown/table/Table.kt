/*
 * Carries a table's parsed rows and its spacing flags inside a spannable builder, so the table can
 * be appended into rendered text.
 */
package com.belnofen.design.infra.markdown.table

import android.text.SpannableStringBuilder

class Table : SpannableStringBuilder() {
    val rows: MutableList<TableRow> = mutableListOf()

    override fun get(index: Int): Char = super.get(index)
    override val length: Int get() = super.length

    /**
     * The column count comes from the first row only, and an empty table reports zero.
     */
    fun columnCount(): Int {
        if (rows.isEmpty()) return 0
        return rows[0].cellCount()
    }

    fun rowCount(): Int = rows.size

    fun addRow(row: TableRow) {
        rows.add(row)
    }


    var topSpan: Boolean = false
    var bottomSpan: Boolean = false
}
