/*
 * Item decoration that adds 3dp of horizontal inset on each side of every item and none
 * vertically.
 */
package com.belnofen.design.module.asset.works.creation

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.belnofen.design.infra.common.utils.dp2px

class SmallSpacingDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Neighbouring insets combine into a 6dp gap.
        outRect.set(3.dp2px(), 0, 3.dp2px(), 0)
    }
}
