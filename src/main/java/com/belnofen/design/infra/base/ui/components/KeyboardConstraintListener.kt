package com.belnofen.design.infra.base.ui.components

/**
 * Reports keyboard show and hide transitions with the measured height in pixels.
 */
interface KeyboardConstraintListener {
    /**
     * 监测键盘弹出与收起
     */
    fun onKeyboardStateChange(keyboardShow: Boolean, keyboardHeight: Int)
}
