/*
 * Gives a view an outline that is a rounded rectangle over its full bounds, with 10dp corners.
 */
package com.belnofen.design.module.asset.works.operation.detail

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import com.belnofen.design.infra.common.utils.dp2px

class RoundOutlineProvider : ViewOutlineProvider() {

    override fun getOutline(view: View, outline: Outline) {
        outline.setRoundRect(0, 0, view.width, view.height, dp2px(10).toFloat())
    }

}
