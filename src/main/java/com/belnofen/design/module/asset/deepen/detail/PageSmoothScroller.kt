/*
 * RecyclerView smooth scroller that reports 500 ms of scrolling time for any distance.
 */
package com.belnofen.design.module.asset.deepen.detail

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

class PageSmoothScroller(context: Context) : LinearSmoothScroller(context) {

    override fun calculateTimeForScrolling(dx: Int): Int {
        return 500
    }
}
