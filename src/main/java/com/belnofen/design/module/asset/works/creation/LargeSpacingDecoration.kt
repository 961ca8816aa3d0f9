/*
 * Item decoration that insets each RecyclerView item by 5dp on every side.
 */
package com.belnofen.design.module.asset.works.creation

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.belnofen.design.infra.common.utils.dp2px

class LargeSpacingDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Neighbouring insets add up, so items sit 10dp apart but only 5dp from the list edge.
        outRect.set(5.dp2px(), 5.dp2px(), 5.dp2px(), 5.dp2px())
    }
}
