/*
 * Adds 5dp above and below every RecyclerView item and 10dp on its right, with no left inset,
 * whatever its position.
 */
package com.belnofen.design.module.asset.works.operation.detail

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.belnofen.design.infra.common.utils.dp2px

class WorkDetailItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(dp2px(0), dp2px(5), dp2px(10), dp2px(5))
    }

}
