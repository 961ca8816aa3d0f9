package com.belnofen.design.deps.service.base

import com.belnofen.design.infra.base.ui.toast.showToast
import java.util.concurrent.CancellationException

/**
 * suspendCall yields Success, Error or Cancel; it never returns Loading. Not sealed: callers
 * switch on Success and Error only.
 */
abstract class ApiResult<out T> {
    object Loading : ApiResult<Nothing>()
    data class Success<T>(val data: T) : ApiResult<T>()
    data class Error(val exception: StatusCodeException) : ApiResult<Nothing>() {
        /** Shows the error's message as a toast. */
        fun showErrorToast(duration: Long = 1000L) = showToast(exception.message, duration)
    }

    data class Cancel(val exception: CancellationException) : ApiResult<Nothing>()
}

// 安全转换扩展
fun <T> ApiResponse<T>.toResult(): ApiResult<T> {
    return if (isSuccess) {
        // data!! throws NullPointerException when a successful response has null data; use
        // toNullableResult or toNullableResultWithDefault for empty bodies.
        ApiResult.Success(data!!)
    } else {
        // The error text falls back from message to msg, then to "Request failed".
        ApiResult.Error(StatusCodeException.BusinessError(code, message ?: msg ?: "Request failed"))
    }
}

// 安全转换扩展
fun <T> ApiResponse<T>.toNullableResult(): ApiResult<T?> {
    return if (isSuccess) {
        ApiResult.Success(data)
    } else {
        ApiResult.Error(StatusCodeException.BusinessError(code, message ?: msg ?: "Request failed"))
    }
}

// 安全转换扩展
fun <T> ApiResponse<T>.toNullableResultWithDefault(defaultValue: () -> T): ApiResult<T> {
    return if (isSuccess) {
        // defaultValue is only invoked when a successful response has null data.
        ApiResult.Success(data ?: defaultValue())
    } else {
        ApiResult.Error(StatusCodeException.BusinessError(code, message ?: msg ?: "Request failed"))
    }
}
