/*
 * Shows a freshly built TableView inside a horizontal scroller and decides which view handles a
 * drag. While disallow is set, a touch-down stops the grandparent from intercepting. Each move
 * then lets the grandparent intercept only when the vertical distance is at least as large as the
 * horizontal one. Lifting or cancelling the touch releases the block.
 */
package com.belnofen.design.infra.markdown

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.HorizontalScrollView
import com.belnofen.design.infra.markdown.table.Table
import kotlin.math.abs

class TableHorizontalScrollView : HorizontalScrollView {

    companion object {
        private const val TAG = "TableHorizontalScrollView"
    }

    private var disallow = true

    private var downX = 0f

    private var downY = 0f

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // With clipping off, the content can draw past the bounds and the padding.
        this.clipChildren = false
        this.clipToPadding = false
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (disallow && ev != null) {
            when (ev.action) {
                MotionEvent.ACTION_DOWN -> {
                    downX = ev.x
                    downY = ev.y
                    parent?.parent?.requestDisallowInterceptTouchEvent(true)
                }

                MotionEvent.ACTION_MOVE -> {
                    var dx = ev.x - downX
                    // Setting a zero dx to 1 avoids dividing by zero. For example, dx 40 and dy 10
                    // give 0.25, so the scroller keeps the gesture; dy 50 gives 1.25, so the
                    // grandparent may take it.
                    if (dx == 0f) dx = 1f
                    parent.parent.requestDisallowInterceptTouchEvent(
                        abs(ev.y - downY) / abs(dx) < 1
                    )
                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    parent?.parent?.requestDisallowInterceptTouchEvent(false)
                }
            }
        }

        return super.dispatchTouchEvent(ev)
    }

    fun render(table: Table, disallow: Boolean = true) {
        this.disallow = disallow
        // Each render throws away the old table and builds a new one rather than updating it.
        removeAllViews()
        addView(TableView(context).apply {
            render(table)
        })
    }
}
