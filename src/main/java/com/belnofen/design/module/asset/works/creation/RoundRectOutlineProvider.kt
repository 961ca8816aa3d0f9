/*
 * Outlines a view as a rounded rectangle spanning its current width and height, with a 12dp corner
 * radius converted to pixels.
 */
package com.belnofen.design.module.asset.works.creation

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

import com.belnofen.design.infra.common.utils.dp2px

class RoundRectOutlineProvider : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        outline.setRoundRect(0, 0, view.width, view.height, 12.dp2px().toFloat())
    }
}
