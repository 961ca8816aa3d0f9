/*
 * On each down event, before normal interception, it goes through every attached row. In each row
 * it looks for the first SwipeLayout, depth first, and closes it if it is open. The row under the
 * finger is skipped, so that row can keep or change its own menu state. The gesture then continues
 * as usual.
 */
package com.belnofen.design.infra.base.ui.components.swipe

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/** A list of [SwipeLayout] rows: touching the list closes any row whose menu is open. */
class SwipeMenuRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    RecyclerView(context, attrs, defStyleAttr) {

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        if (e.actionMasked == MotionEvent.ACTION_DOWN) {
            val touched = findChildViewUnder(e.x, e.y)
            for (i in 0 until childCount) {
                val child = getChildAt(i)
                if (child !== touched) findSwipe(child)?.takeIf { it.isOpen }?.close()
            }
        }
        return super.onInterceptTouchEvent(e)
    }

    private fun findSwipe(view: android.view.View): SwipeLayout? {
        if (view is SwipeLayout) return view
        // Depth-first search where the first match wins, so only one SwipeLayout per row is found
        // and closed.
        if (view is android.view.ViewGroup) for (i in 0 until view.childCount) findSwipe(view.getChildAt(i))?.let { return it }
        return null
    }
}
