package com.belnofen.design.infra.base.ui.components.discretescrollview

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

/** A horizontal list that settles on one item at a time. */
class DiscreteScrollView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    RecyclerView(context, attrs, defStyleAttr) {

    init {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        PagerSnapHelper().attachToRecyclerView(this)
    }

    /** The adapter position of the item the list has settled on. */
    val currentItem: Int
        get() = (layoutManager as? LinearLayoutManager)?.let {
            val first = it.findFirstCompletelyVisibleItemPosition()
            if (first != NO_POSITION) first else it.findFirstVisibleItemPosition()
        } ?: NO_POSITION
}
