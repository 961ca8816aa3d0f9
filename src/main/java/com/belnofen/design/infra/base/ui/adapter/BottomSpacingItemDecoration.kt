package com.belnofen.design.infra.base.ui.adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Leaves [bottomSpacing] px below the last item, so it can scroll clear of bars that overlap the list. */
class BottomSpacingItemDecoration(private val bottomSpacing: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val pos = parent.getChildAdapterPosition(view)
        if (pos != RecyclerView.NO_POSITION && pos == state.itemCount - 1) outRect.bottom = bottomSpacing
    }
}
