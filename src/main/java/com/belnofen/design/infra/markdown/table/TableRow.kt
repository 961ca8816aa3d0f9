/*
 * Holds one row's cells with header and odd-stripe flags; assigning cells stores a copy of the
 * given list.
 */
package com.belnofen.design.infra.markdown.table

/**
 * 表格行元素
 *
 */
class TableRow {
    var cells: List<TableCell> = mutableListOf()
        set(value) {
            field = value.toList()
        }
    fun cellCount(): Int = cells.size
    var isHeader: Boolean = false
    var isOdd: Boolean = false
}
