/*
 * Builds a complete TableLayout from a Table model and rebuilds it from scratch on every render.
 * tableRow makes a styled TableRow for each model row and fills it with cells from textView. Every
 * column that any row uses is then marked stretchable. The isImmersive flag is read only when a
 * cell is created, so setImmersive must be called before render to change the text colour.
 */
package com.belnofen.design.infra.markdown

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView
import com.belnofen.design.infra.base.ui.compose.theme.TITheme
import com.belnofen.design.infra.base.ui.compose.theme.toAndroidColor
import com.belnofen.design.infra.common.utils.dp2px
import com.belnofen.design.infra.markdown.table.Table
import com.belnofen.design.infra.markdown.table.TableCell
import com.belnofen.design.infra.markdown.view.MarkdownTextView

class TableView : TableLayout {

    private var isImmersive = false

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        orientation = VERTICAL
    }

    /**
     * A header row gets the rounded drawable and an odd row gets the secondary fill; other rows
     * keep no background.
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
        // The view gravity aligns the text within the cell, and the layout gravity aligns the cell
        // within its column; a null or other alignment is centred.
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
        // setLineHeight exists only from API 28 onward.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            textView.setLineHeight(dp2px(23))
        }
        if (isImmersive) {
            textView.setTextColor(TITheme.colors().textWhiteColor.toAndroidColor())
        } else {
            textView.setTextColor(TITheme.colors().textMainColor.toAndroidColor())
        }
        textView.setPadding(dp2px(10), dp2px(6), dp2px(14), dp2px(6))
        // A column can stretch to share spare width, but the text inside a cell still wraps at
        // 150dp.
        textView.maxWidth = dp2px(150)
        return textView
    }

    fun render(table: Table) {
        // removeAllViews clears the rows, but columns marked stretchable by earlier renders stay
        // marked.
        removeAllViews()
        table.rows.forEachIndexed { index, row ->
            val tableRow = tableRow(row)
            row.cells.forEach { cell ->
                tableRow.addView(textView(cell))
            }
            // Marks each column of this row stretchable; stretchable columns share the spare
            // width.
            row.cells.indices.forEach { setColumnStretchable(it, true) }
            addView(tableRow)
        }
    }

    fun setImmersive(isImmersive: Boolean) {
        this.isImmersive = isImmersive
    }

}
