/*
 * Lays its children side by side, stretching the first to the row's width, and reveals the rest by
 * moving scrollX between 0 and the total menu width. Touches are intercepted only after horizontal
 * movement passes the touch slop. From then on, moves scroll the row directly, and release snaps
 * the row fully open or closed at the halfway point. isOpen, open and close all read or write that
 * same scroll position.
 */
package com.belnofen.design.infra.base.ui.components.swipe

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.LinearLayout
import kotlin.math.abs

/**
 * A list row whose first child is the content and whose further children are a menu beyond its right edge: a left
 * swipe reveals the menu, a right swipe (or [close]) hides it again.
 */
class SwipeLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var lastX = 0f
    private var dragging = false

    init { orientation = HORIZONTAL }

    /**
     * The sum of the measured widths of every child after the first. It is 0 before measuring or
     * when there is only one child.
     */
    private val menuWidth: Int get() = (1 until childCount).sumOf { getChildAt(it).measuredWidth }

    val isOpen: Boolean get() = scrollX > 0

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // super measures the menu children and gives the content its height first. The second
        // measure then fixes the content's width to the row's width.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The content takes the row's full width; the menu lies beyond it.
        getChildAt(0)?.let { content ->
            content.measure(MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(content.measuredHeight, MeasureSpec.EXACTLY))
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var x = 0
        for (i in 0 until childCount) {
            val c = getChildAt(i)
            // Children are placed at the top, one after another from x 0, so the menu starts just
            // past the content's width, outside the visible row.
            c.layout(x, 0, x + c.measuredWidth, c.measuredHeight)
            x += c.measuredWidth
        }
    }

    fun open() = scrollTo(menuWidth, 0)

    fun close() = scrollTo(0, 0)

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> { downX = ev.x; lastX = ev.x; dragging = false }
            // Only horizontal distance from the down point is checked. Once dragging, the parent
            // is asked not to take over the gesture.
            MotionEvent.ACTION_MOVE -> if (abs(ev.x - downX) > touchSlop) { dragging = true; parent?.requestDisallowInterceptTouchEvent(true) }
        }
        // Returning true takes the rest of the gesture away from the children. Taps that stay
        // within the slop remain with them.
        return dragging
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_MOVE -> {
                // lastX minus x is how far the finger moved left, and it is added to the scroll,
                // then clamped. With a 160px menu at scrollX 150, a 20px move left gives 170,
                // which is kept at 160.
                scrollTo((scrollX + (lastX - ev.x)).toInt().coerceIn(0, menuWidth), 0)
                lastX = ev.x
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Snaps to a side: with a 160px menu, the row opens when more than 80px is
                // revealed.
                if (scrollX > menuWidth / 2) open() else close()
                dragging = false
            }
        }
        return true
    }
}
