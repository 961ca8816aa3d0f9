/*
 * Holds the adjustable drawing settings for a step indicator. These cover text size and colours
 * for pending, active and completed steps, the indicator dot radii and colours, the connecting
 * line's size and colours, and the background, corner radius and padding. Every field has a
 * default, so the no-argument constructor gives a complete configuration.
 */
package com.belnofen.design.infra.base.ui.components

import android.graphics.Color

/**
 * 步骤指示器配置
 */
data class StepConfig(
    var textSize: Float = 14f,
    var textColor: Int = Color.parseColor("#666666"),
    var textActiveColor: Int = Color.parseColor("#8B4513"),
    var textCompletedColor: Int = Color.parseColor("#8B4513"),
    var textMarginTop: Float = 8f,
    var indicatorRadius: Float = 4f,
    var indicatorActiveRadius: Float = 6f,
    var indicatorColor: Int = Color.parseColor("#999999"),
    var indicatorActiveColor: Int = Color.parseColor("#8B4513"),
    var indicatorCompletedColor: Int = Color.parseColor("#8B4513"),
    var indicatorStrokeWidth: Float = 2f,
    var lineHeight: Float = 2f,
    var lineMarginHorizontal: Float = 10f,
    var lineColor: Int = Color.parseColor("#E0E0E0"),
    var lineActiveColor: Int = Color.parseColor("#8B4513"),
    var lineCompletedColor: Int = Color.parseColor("#8B4513"),
    var backgroundColor: Int = Color.parseColor("#FFF8F0"),
    var cornerRadius: Float = 8f,
    var paddingHorizontal: Float = 16f,
    var paddingVertical: Float = 16f
) {
    companion object {
        /**
         * Builds a new instance on each call, so changing the var fields of one returned config
         * leaves the others unchanged.
         */
        fun createDefault(): StepConfig {
            return StepConfig()
        }
    }
}
