package com.google.android.filament.utils

import com.belnofen.design.deps.service.base.ApiResult
import com.belnofen.design.infra.base.ui.toast.showToast

/** Shows the error's message as a toast (the app's shared error handling for a failed request). */
@JvmName("showError")
fun toastError(error: ApiResult.Error, duration: Long = 1000L) {
    showToast(error.exception.message, duration)
}

/** Shows the error's message as a toast. */
fun ApiResult.Error.toastError(duration: Long = 1000L) = toastError(this, duration)
