/*
 * Describes one step by its title and two flags, and turns those flags into a status code or into
 * colours and a radius taken from a StepConfig. Every method checks isActive before isCompleted,
 * so a step with both flags set counts as active.
 */
package com.belnofen.design.infra.base.ui.components

/**
 * 步骤数据类
 */
data class StepItem(
    val title: String,
    val isCompleted: Boolean = false,
    val isActive: Boolean = false
) {
    /**
     * 获取步骤状态
     */
    fun getStatusType(): Int {
        // Example: isCompleted = true and isActive = false skips the first branch and returns
        // STATUS_COMPLETED (2).
        return when {
            isActive -> STATUS_ACTIVE
            isCompleted -> STATUS_COMPLETED
            else -> STATUS_PENDING
        }
    }

    /**
     * 获取指示器颜色
     */
    fun getIndicatorColor(config: StepConfig): Int {
        return when {
            isActive -> config.indicatorActiveColor
            isCompleted -> config.indicatorCompletedColor
            else -> config.indicatorColor
        }
    }

    /**
     * 获取指示器半径
     */
    fun getIndicatorRadius(config: StepConfig): Float {
        // Only two radii exist, so a completed step uses the same indicatorRadius as a pending
        // one.
        return when {
            isActive -> config.indicatorActiveRadius
            else -> config.indicatorRadius
        }
    }

    /**
     * 获取文字颜色
     */
    fun getTextColor(config: StepConfig): Int {
        return when {
            isActive -> config.textActiveColor
            isCompleted -> config.textCompletedColor
            else -> config.textColor
        }
    }

    companion object {
        const val STATUS_PENDING = 0
        const val STATUS_ACTIVE = 1
        const val STATUS_COMPLETED = 2
    }
}
