/*
 * Turns parsed GFM table nodes into a Table object instead of inline text. A TableBlock starts a
 * fresh Table and visits its head and body. Each row visit first visits its cells, which cut their
 * rendered text back out of the output and queue it in pendingTableRow, then wraps the queued
 * cells in a TableRow. The fields carry state across these nested visits, and beforeRender clears
 * them.
 */
package com.belnofen.design.infra.markdown.table

import com.belnofen.design.infra.markdown.append
import io.noties.markwon.MarkwonVisitor
import org.commonmark.ext.gfm.tables.TableBlock
import org.commonmark.ext.gfm.tables.TableBody
import org.commonmark.ext.gfm.tables.TableHead
import org.commonmark.node.FencedCodeBlock
import org.commonmark.node.Node

/**
 * 表格访问者， 表格HTML临时结构如下：
 *
 * <table>
 *     <thead>
 *         <tr>
 *             <th>f</th>
 *             <th>th</th>
 *         </tr>
 *     </thead>
 *     <tbody>
 *         <tr>
 *             <td>x</td>
 *             <td>huhhh</td>
 *         </tr>
 *         <tr>
 *             <td>u</td>
 *             <td>bhh</td>
 *         </tr>
 *     </tbody>
 * </table>
 *
 */
class TableVisitor {
    private var table: Table? = null
    /**
     * Counts body rows for odd striping; header rows and the end of each body reset it to zero.
     */
    private var tableRows: Int = 0
    /**
     * Holds the cells gathered for the row being visited; it is null between rows.
     */
    private var pendingTableRow: MutableList<TableCell>? = null
    /**
     * Holds the header flag of the most recent cell, read when the row is finished.
     */
    private var rowIsHeader: Boolean = false
    fun beforeRender() {
        //清除
        table = null
        pendingTableRow = null
        tableRows = 0
        rowIsHeader = false
    }

    /**
     * Children are visited first so the cells fill pendingTableRow; if a nested row visit already
     * consumed it, as under TableHead, nothing is added here.
     */
    private fun visitRow(visitor: MarkwonVisitor, node: Node) {
        visitor.visitChildren(node)
        if (pendingTableRow != null) {
            // A table is created here only when rows arrive without a current Table.
            if (table == null) {
                table = Table()
            }
            val row = TableRow()
            table?.addRow(row)
            row.isHeader = rowIsHeader
            row.cells = pendingTableRow!!
            // Parity is taken before counting, so a header row gets false, then body rows get
            // false, true, false at counts 0, 1, 2.
            row.isOdd = tableRows % 2 != 0
            tableRows = if (!row.isHeader) {
                ++tableRows
            } else {
                0
            }
            pendingTableRow = null
        }
    }

    fun configure(builder: MarkwonVisitor.Builder) {
        builder
            .on(
                TableBlock::class.java,
                object : MarkwonVisitor.NodeVisitor<TableBlock> {
                    override fun visit(visitor: MarkwonVisitor, node: TableBlock) {
                        //确保是换行的
                        visitor.ensureNewLine()

                        visitor.blockStart(node)
                        table = Table()
                        //遍历节点
                        visitor.visitChildren(node)


                        node.next
                        // Spacing above is requested only when something other than a fenced code
                        // block or another table precedes this block; spacing below is always
                        // requested.
                        val isPrevious = node.previous != null && node.previous !is FencedCodeBlock
                                && node.previous !is TableBlock
                        table?.bottomSpan = true
                        table?.topSpan = isPrevious
                        visitor.append(table)
                    }
                })
            .on(
                TableHead::class.java,
                object : MarkwonVisitor.NodeVisitor<TableHead> {
                    override fun visit(visitor: MarkwonVisitor, node: TableHead) {
                        visitRow(visitor, node)
                    }
                })
            .on(
                TableBody::class.java,
                object : MarkwonVisitor.NodeVisitor<TableBody> {
                    override fun visit(visitor: MarkwonVisitor, node: TableBody) {
                        // Resetting after the body keeps the next table's striping starting from
                        // zero.
                        visitor.visitChildren(node)
                        tableRows = 0
                    }
                })
            .on(
                org.commonmark.ext.gfm.tables.TableRow::class.java,
                object : MarkwonVisitor.NodeVisitor<org.commonmark.ext.gfm.tables.TableRow> {
                    override fun visit(
                        visitor: MarkwonVisitor,
                        node: org.commonmark.ext.gfm.tables.TableRow,
                    ) {
                        visitRow(visitor, node)
                    }
                })
            .on(
                org.commonmark.ext.gfm.tables.TableCell::class.java,
                object : MarkwonVisitor.NodeVisitor<org.commonmark.ext.gfm.tables.TableCell> {
                    override fun visit(
                        visitor: MarkwonVisitor,
                        node: org.commonmark.ext.gfm.tables.TableCell,
                    ) {
                        // Recording the length before rendering lets removeFromEnd cut exactly
                        // this cell's text back out, so it is not left in the document body.
                        val length = visitor.length()
                        visitor.visitChildren(node)
                        val text = visitor.builder().removeFromEnd(length)
                        if (pendingTableRow == null) {
                            pendingTableRow = ArrayList()
                        }

                        val cell = TableCell()
                        // toString keeps only the characters, so inline styling rendered for the
                        // cell is dropped.
                        cell.text = text.toString()
                        // Unspecified alignment falls back to LEFT.
                        cell.alignment = when (node.alignment) {
                            org.commonmark.ext.gfm.tables.TableCell.Alignment.CENTER -> TableCell.Alignment.CENTER
                            org.commonmark.ext.gfm.tables.TableCell.Alignment.RIGHT -> TableCell.Alignment.RIGHT
                            else -> TableCell.Alignment.LEFT
                        }
                        pendingTableRow?.add(cell)

                        // Whether the current row is a header.
                        rowIsHeader = node.isHeader
                    }
                })
    }

    companion object {
        const val TAG: String = "TableVisitor"
    }
}
