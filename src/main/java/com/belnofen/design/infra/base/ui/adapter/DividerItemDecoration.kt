/*
 * Spaces and paints a divider drawable between the items of a RecyclerView. getItemOffsets
 * reserves the divider's intrinsic size after each item, and onDraw paints the divider into that
 * gap for each attached child. Both use isLast to skip the same cases.
 */
package com.belnofen.design.infra.base.ui.adapter

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws [divider] between items (none after the last one). [orientation] is the list's: 1 (vertical) puts the
 * divider below each item, 0 (horizontal) to its right.
 */
class DividerItemDecoration(private val divider: Drawable, private val orientation: Int) : RecyclerView.ItemDecoration() {

    /**
     * Also true for NO_POSITION, which a view gets when it has no current adapter position, for
     * example while it is being removed. Such a view gets neither a gap nor a divider.
     */
    private fun isLast(view: View, parent: RecyclerView): Boolean {
        val pos = parent.getChildAdapterPosition(view)
        return pos == RecyclerView.NO_POSITION || pos == (parent.adapter?.itemCount ?: 0) - 1
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (isLast(view, parent)) return
        if (orientation == RecyclerView.VERTICAL) outRect.bottom = divider.intrinsicHeight
        else outRect.right = divider.intrinsicWidth
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (isLast(child, parent)) continue
            if (orientation == RecyclerView.VERTICAL) {
                // Adding translationY keeps the divider moving with the item while it animates.
                val top = child.bottom + (child.translationY).toInt()
                divider.setBounds(parent.paddingLeft, top, parent.width - parent.paddingRight, top + divider.intrinsicHeight)
            } else {
                val left = child.right + (child.translationX).toInt()
                divider.setBounds(left, parent.paddingTop, left + divider.intrinsicWidth, parent.height - parent.paddingBottom)
            }
            divider.draw(c)
        }
    }
}
