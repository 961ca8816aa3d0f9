package com.belnofen.design.deps.service.base

import java.util.concurrent.CancellationException

/**
 * suspendCall yields Success, Error or Cancel; it never returns Loading.
 */
sealed class ApiResult<out T> {
    object Loading : ApiResult<Nothing>()
    data class Success<T>(val data: T) : ApiResult<T>()
    data class Error(val exception: StatusCodeException) : ApiResult<Nothing>()

    data class Cancel(val exception: CancellationException) : ApiResult<Nothing>()
}
