/*
 * Horizontal scroll container for a rendered table that decides, during each touch gesture,
 * whether the grandparent may take over scrolling. When disallow is set, a down event blocks the
 * grandparent from intercepting. Each move then compares vertical against horizontal travel from
 * the down point. Up or cancel releases the block, and cursor calls are forwarded to the inner
 * TableColumn.
 */
package com.belnofen.design.infra.markdown

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.HorizontalScrollView

import com.belnofen.design.infra.markdown.table.Table
import com.belnofen.design.infra.markdown.view.CursorView

import kotlin.math.abs

/**
 * Horizontally scrollable table view
 */
@SuppressLint("ViewConstructor")
class ScrollTableView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : HorizontalScrollView(context, attrs), CursorView {

    private val tableView: TableColumn = TableColumn(context)

    init {
        clipChildren = false
        clipToPadding = false
        addView(tableView)
    }

    override fun appendCursor() {
        tableView.appendCursor()
    }

    override fun removeCursor() {

    }

    /**
     * Defaults to true, so touch arbitration is active even before render is called.
     */
    private var disallow: Boolean = true
    private var downX = 0f
    private var downY = 0f

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (disallow && ev != null) {
            when (ev.action) {
                MotionEvent.ACTION_DOWN -> {
                    downX = ev.x
                    downY = ev.y
                    parent?.parent?.requestDisallowInterceptTouchEvent(true)
                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    parent?.parent?.requestDisallowInterceptTouchEvent(false)
                }

                MotionEvent.ACTION_MOVE -> {
                    val dx = ev.x - downX
                    val dy = ev.y - downY
                    // Ratio of vertical to horizontal travel, with zero horizontal travel treated
                    // as 1 so the division stays defined. Example: dx 10 and dy 5 give 0.5, so the
                    // grandparent is kept from intercepting and the table scrolls; dx 0 and dy 3
                    // give 3, letting the grandparent scroll vertically.
                    val angle = abs(dy) / (if (dx == 0f) 1f else abs(dx))
                    if (angle >= 1) { // Vertical scrolling is preferred
                        parent.parent.requestDisallowInterceptTouchEvent(false)
                    } else { // Horizontal scrolling is preferred
                        parent.parent.requestDisallowInterceptTouchEvent(true)
                    }
                    return super.dispatchTouchEvent(ev)
                }

                else -> {}
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun invalidateCursor() {
        tableView.invalidate()
    }

    fun render(table: Table, disallowIntercept: Boolean = true) {
        this.disallow = disallowIntercept
        tableView.render(table)
    }

    fun setImmersive(immersive: Boolean) {
        tableView.setImmersive(immersive)
    }
}
