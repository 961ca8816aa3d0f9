/*
 * Turns single-finger touches into a drag-to-close gesture or into taps. ACTION_DOWN records the
 * raw start point. A later MOVE that passes the start test sets dragging and calls dragStart, and
 * each MOVE after that moves, scales and fades the views and reports dragging. UP or CANCEL ends a
 * drag in dragClose, or in reset, which springs the child back and calls dragCancel. An UP with no
 * drag and little movement counts as a tap. The start point, the dragging flag and the last tap
 * time carry over between calls, so the events of one gesture must arrive in order.
 */
package com.belnofen.design.infra.common.utils

import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * Drag-to-close for a full-screen viewer: a vertical drag moves and shrinks the content view
 * while the background fades; released far enough it closes, otherwise it springs back. The
 * activity feeds its touches to [handleEvent].
 */
class DragViewCloseHelper(context: Context) {

    interface DragCloseListener {
        /** True while the content itself wants the drag (e.g. a zoomed photo). */
        fun intercept(): Boolean
        fun dragStart()
        fun dragging(alpha: Float)
        fun dragCancel()
        /** Released past the threshold; [isShareElementMode] tells how the screen should close. */
        fun dragClose(isShareElementMode: Boolean)
    }

    interface ClickListener {
        fun onClick(view: View, isDoubleClick: Boolean)
    }

    var dragCloseListener: DragCloseListener? = null
    private var clickListener: ClickListener? = null
    private var shareElementMode = false
    private var parentView: View? = null
    private var childView: View? = null

    /**
     * Movement beyond this many pixels starts a drag; a tap must stay under it on both axes.
     */
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private val doubleTapTimeout = ViewConfiguration.getDoubleTapTimeout().toLong()
    private var downX = 0f
    private var downY = 0f
    private var dragging = false
    private var lastClickTime = 0L

    fun setShareElementMode(shareElementMode: Boolean) {
        this.shareElementMode = shareElementMode
    }

    /** [parentV] fades its background; [childV] follows the finger. */
    fun setDragCloseViews(parentV: View, childV: View) {
        parentView = parentV
        childView = childV
    }

    fun setClickListener(listener: ClickListener) {
        clickListener = listener
    }

    /** Handles one touch event; true while a drag is under way (the event is used up). */
    fun handleEvent(event: MotionEvent?): Boolean {
        // Until setDragCloseViews is called, every event passes through unhandled.
        val child = childView ?: return false
        event ?: return false
        // A second finger abandons any drag, springs the child back and leaves the gesture to the
        // content.
        if (event.pointerCount > 1) {
            if (dragging) reset(child)
            return false
        }
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.rawX
                downY = event.rawY
                dragging = false
            }
            MotionEvent.ACTION_MOVE -> {
                val dy = event.rawY - downY
                val dx = event.rawX - downX
                if (!dragging) {
                    // A drag starts only on a mostly vertical move past the slop that the listener
                    // does not claim: with slop 8, dy 10 and dx 4 start one, but dx 12 does not.
                    if (abs(dy) > touchSlop && abs(dy) > abs(dx) && dragCloseListener?.intercept() != true) {
                        dragging = true
                        dragCloseListener?.dragStart()
                    } else {
                        return false
                    }
                }
                val height = max(child.height, 1)
                // With height 1200 and dy 300 the fraction is 0.25, which gives scale 0.875 and
                // background alpha 191.
                val fraction = min(abs(dy) / height, 1f)
                child.translationY = dy
                child.translationX = dx
                val scale = 1f - fraction * 0.5f
                child.scaleX = scale
                child.scaleY = scale
                val alpha = 1f - fraction
                // mutate keeps the alpha change off other users of the same drawable state.
                parentView?.background?.mutate()?.alpha = (alpha * 255).toInt()
                dragCloseListener?.dragging(alpha)
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (dragging) {
                    dragging = false
                    val dy = event.rawY - downY
                    // A release past a sixth of the height (200 px for 1200) closes; CANCEL always
                    // springs back.
                    if (event.actionMasked == MotionEvent.ACTION_UP && abs(dy) > child.height / 6f) {
                        dragCloseListener?.dragClose(shareElementMode)
                    } else {
                        reset(child)
                    }
                    return true
                }
                if (event.actionMasked == MotionEvent.ACTION_UP &&
                    abs(event.rawX - downX) < touchSlop && abs(event.rawY - downY) < touchSlop
                ) {
                    val now = event.eventTime
                    // With a 300 ms timeout, taps at event times 1000 and 1250 make the second a
                    // double; the first was already reported as single.
                    val isDouble = now - lastClickTime < doubleTapTimeout
                    lastClickTime = now
                    clickListener?.onClick(child, isDouble)
                }
            }
        }
        return false
    }

    private fun reset(child: View) {
        dragging = false
        child.animate().translationX(0f).translationY(0f).scaleX(1f).scaleY(1f).setDuration(200).start()
        parentView?.background?.mutate()?.alpha = 255
        dragCloseListener?.dragCancel()
    }
}
