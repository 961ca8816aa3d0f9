@file:JvmName("ToastKt")

package com.belnofen.design.infra.base.ui.toast

/**
 * Top-level shortcut to TICustomToast.showToast. From Java it is ToastKt.showToast.
 */
fun showToast(message: String, duration: Long = 1000L) {
    TICustomToast.showToast(message, duration)
}

/** The same toast, called on its text: `"...".showToast()`. */
@JvmName("showToastOf")
fun String.showToast(duration: Long = 1000L) {
    TICustomToast.showToast(this, duration)
}
