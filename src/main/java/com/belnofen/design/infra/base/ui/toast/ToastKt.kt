@file:JvmName("ToastKt")

package com.belnofen.design.infra.base.ui.toast

/**
 * Top-level shortcut to TICustomToast.showToast. From Java it is ToastKt.showToast.
 */
fun showToast(message: String, duration: Long = 1000L) {
    TICustomToast.showToast(message, duration)
}
