package com.belnofen.design.module.asset.deepen.detail

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import com.belnofen.design.infra.common.utils.dp2px

class BlurViewOutlineProvider : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        // Corner radius is 10 dp, and the outline uses the view's current size on every call.
        outline.setRoundRect(0, 0, view.width, view.height, dp2px(10))
    }
}
