/*
 * Clips a view to a rounded rectangle covering its full bounds, with the corner radius taken from
 * dp2px(10f).
 */
package com.belnofen.design.module.asset.works.detail

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import com.belnofen.design.infra.common.utils.dp2px

class BlurViewOutlineProvider : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        outline.setRoundRect(0, 0, view.width, view.height, dp2px(10f))
    }
}
