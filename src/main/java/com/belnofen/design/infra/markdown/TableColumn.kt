/*
 * Turns a Table model into rows of text cells inside an Android TableLayout, and reuses the
 * existing views on later renders. On each render call it matches rows and cells to child views by
 * position. Where a view of the right type exists it only updates the text; otherwise tableRow and
 * textView build and insert a new view, and removeView trims the extra children. Reused views keep
 * their background, alignment and colour. setImmersive therefore only affects cells created after
 * it is called. appendCursor reaches the last cell of the last row.
 */
package com.belnofen.design.infra.markdown

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView
import com.belnofen.design.infra.base.ui.compose.theme.TITheme
import com.belnofen.design.infra.base.ui.compose.theme.toAndroidColor
import com.belnofen.design.infra.common.utils.dp2px
import com.belnofen.design.infra.markdown.table.Table
import com.belnofen.design.infra.markdown.table.TableCell
import com.belnofen.design.infra.markdown.view.CursorView
import com.belnofen.design.infra.markdown.view.MarkdownTextView

class TableColumn : TableLayout {

    private var isImmersive = false

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        orientation = VERTICAL
    }

    // Removes the children of parent in [start, end); stops at the first failure
    private fun removeView(start: Int, end: Int, parent: ViewGroup?) {
        // The loop runs from the highest index down, so removing a child never shifts the indexes
        // still to be removed; for example start 2 and end 5 removes 4, then 3, then 2.
        if (end > start) {
            for (index in end - 1 downTo start) {
                try {
                    parent?.removeViewAt(index)
                } catch (e: Exception) {
                    e.printStackTrace()
                    break
                }
            }
        }
    }

    /**
     * A header row gets the rounded drawable and an odd row gets the secondary fill; any other row
     * has no background, which gives the table its stripes.
     */
    private fun tableRow(tableRow: com.belnofen.design.infra.markdown.table.TableRow): TableRow {
        val row = TableRow(context)
        row.layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT
        )
        row.orientation = LinearLayout.HORIZONTAL
        if (tableRow.isHeader) {
            row.setBackgroundResource(R.drawable.bg_radius_4_fill_background)
        } else if (tableRow.isOdd) {
            row.setBackgroundColor(TITheme.colors().fillSecondBackgroundColor.toAndroidColor())
        }
        return row
    }

    private fun textView(cell: TableCell): TextView {
        val textView = MarkdownTextView(context)
        val params = TableRow.LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )
        // The view gravity places the text inside the cell, and the layout gravity places the cell
        // inside its column; any alignment other than LEFT or RIGHT is centred.
        when (cell.alignment) {
            TableCell.Alignment.LEFT -> {
                textView.gravity = Gravity.START
                params.gravity = Gravity.LEFT
            }

            TableCell.Alignment.RIGHT -> {
                textView.gravity = Gravity.END
                params.gravity = Gravity.RIGHT
            }

            else -> {
                textView.gravity = Gravity.CENTER
                params.gravity = Gravity.CENTER
            }
        }
        textView.layoutParams = params
        textView.text = cell.text
        textView.textSize = 15.0f
        // setLineHeight needs API 28, so older devices keep the default line height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            textView.setLineHeight(dp2px(23))
        }
        if (isImmersive) {
            textView.setTextColor(TITheme.colors().textWhiteColor.toAndroidColor())
        } else {
            textView.setTextColor(TITheme.colors().textMainColor.toAndroidColor())
        }
        textView.setPadding(dp2px(10), dp2px(6), dp2px(14), dp2px(6))
        // Text wider than 150dp wraps onto more lines instead of widening the column.
        textView.maxWidth = dp2px(150)
        return textView
    }

    /**
     * This does nothing when there are no rows, when the last child is not a TableRow, or when the
     * last cell is not a CursorView; getChildAt returns null for an out-of-range index such as -1.
     */
    fun appendCursor() {
        (getChildAt(childCount - 1))?.let { row ->
            if (row is TableRow) {
                (row.getChildAt(row.childCount - 1))?.let { cell ->
                    if (cell is CursorView) {
                        cell.appendCursor()
                    }
                }
            }
        }
    }

    fun render(table: Table) {
        table.rows.forEachIndexed { i, row ->
            val tr = getChildAt(i)?.takeIf { it is TableRow } ?: tableRow(row).also {
                addView(it, i)
            }
            if (tr is TableRow) {
                row.cells.forEachIndexed { j, cell ->
                    val tv = tr.getChildAt(j)
                    // When a view is reused only its text changes.
                    if (tv is TextView) {
                        tv.text = cell.text
                    } else {
                        tr.addView(textView(cell), j)
                    }
                }
                // This drops cells beyond the model's count, for example when a row shrinks from 4
                // cells to 3.
                removeView(row.cells.size, tr.childCount, tr)
            }
            // This sits inside the row loop, so the surplus rows are trimmed after every row is
            // processed.
            removeView(table.rows.size, childCount, this)
        }
    }

    fun setImmersive(isImmersive: Boolean) {
        this.isImmersive = isImmersive
    }

}
