package com.belnofen.design.deps.service.repository

import android.content.Context
import com.google.android.filament.utils.Alpha
import com.google.gson.JsonSyntaxException
import com.belnofen.design.deps.service.base.ApiResult
import com.belnofen.design.deps.service.base.StatusCodeException
import com.belnofen.design.deps.service.model.response.ResDefaultEmpty
import com.belnofen.design.infra.common.App
import com.belnofen.design.infra.common.kts.toJson
import com.belnofen.design.infra.common.utils.NetWorkUtils
import com.belnofen.design.infra.log.TILog
import java.io.IOException
import java.net.ConnectException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Each call checks connectivity first, runs the request on Dispatchers.IO and turns every outcome
 * into an ApiResult instead of throwing.
 */
class ProductsRepository : BaseRepository() {

    suspend fun deepenUpload(fileKey: String, filePath: String): ApiResult<Int> {
        val context: Context? = App._context
        // With no App._context the connectivity check is skipped and the request is still sent.
        if (context != null && !NetWorkUtils.isNetworkAvailable(context)) {
            TILog.e("Network is not available, abort request")
            val ex = IOException("Network is not available")
            return ApiResult.Error(StatusCodeException.NetworkError(message = "网络不可用，请检查网络连接", cause = ex))
        }
        // Catch order matters. ConnectException is an IOException, so it must come before the
        // IOException branch to keep its own message. JsonSyntaxException and
        // CancellationException are not IOExceptions, so they must come before the final Exception
        // branch.
        return try {
            // The blocking service call runs off the caller's thread; the result is then handled
            // on the caller's context.
            val response = withContext(Dispatchers.IO) {
                apiService.deepenUpload(fileKey, filePath)
            }
            // Logs the whole response body at debug level.
            TILog.d("response:----" + response.toJson())

            // A successful response with null data is still reported as an error. A failed
            // response takes its message from message, then msg, then "Request failed".
            if (response.isSuccess()) {
                if (response.data != null) {
                    ApiResult.Success(response.data)
                } else {
                    // data is null: succeed with an empty instance only if the type accepts ResDefaultEmpty
                    if (Int::class.javaObjectType.isAssignableFrom(ResDefaultEmpty::class.java)) {
                        try {
                            ApiResult.Success(Int::class.javaObjectType.newInstance() as Int)
                        } catch (_: Exception) {
                            ApiResult.Error(
                                StatusCodeException.BusinessError(
                                    code = response.code,
                                    message = response.message ?: "Data is null"
                                )
                            )
                        }
                    } else {
                        // The server's code is kept, so callers can tell this case apart from a
                        // transport failure.
                        ApiResult.Error(
                            StatusCodeException.BusinessError(
                                code = response.code,
                                message = response.message ?: "Data is null"
                            )
                        )
                    }
                }
            } else {
                // business failure
                ApiResult.Error(
                    StatusCodeException.BusinessError(
                        code = response.code,
                        message = response.message ?: response.msg ?: "Request failed"
                    )
                )
            }
        } catch (e: ConnectException) {
            // Logged separately so a refused or unreachable server can be told apart in logs from
            // other IO failures.
            TILog.e("Server ConnectException occurred", e)
            TILog.e("Exception cause: " + Alpha.Xi("Exception message: ", e.message, e))
            // Server connection issue
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    message = e.message ?: "服务器连接异常",
                    cause = e
                )
            )
        } catch (e: IOException) {
            TILog.e("Network IOException occurred", e)
            TILog.e("Exception cause: " + Alpha.Nu("Exception message: ", e.message, e))
            // Network error (no connection, timeout, etc.)
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    message = e.message ?: "网络连接异常",
                    cause = e
                )
            )
        } catch (e: JsonSyntaxException) {
            TILog.e("JSON parsing failed", e)
            // JSON parsing error
            ApiResult.Error(
                StatusCodeException.ParseError(cause = e)
            )
        } catch (e: CancellationException) {
            // CancellationException is caught here so that cancellation is not reported as a
            // NetworkError by the branch below.
            Alpha.Zeta("CancellationException message: ", e.message, e)
        } catch (e: Exception) {
            // Anything not matched above is still reported as a NetworkError, with a generic retry
            // message when the exception has none.
            TILog.e("Exception message: " + Alpha.Lambda("Unexpected exception occurred", e, "Exception type: "))
            // Other unexpected errors
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    message = e.message ?: "请求异常，请稍后重试",
                    cause = e
                )
            )
        }
    }

    /**
     * Same flow as deepenUpload, but typed as Any. Callers get whatever the service returns as
     * data.
     */
    suspend fun deleteIdeaWork(ideaWorkId: Int): ApiResult<Any> {
        val context: Context? = App._context
        // The offline check happens before any request is made, so no server call happens while
        // the device is offline.
        if (context != null && !NetWorkUtils.isNetworkAvailable(context)) {
            TILog.e("Network is not available, abort request")
            val ex = IOException("Network is not available")
            return ApiResult.Error(StatusCodeException.NetworkError(message = "网络不可用，请检查网络连接", cause = ex))
        }
        return try {
            val response = withContext(Dispatchers.IO) {
                apiService.deleteIdeaWork(ideaWorkId)
            }
            TILog.d("response:----" + response.toJson())

            if (response.isSuccess()) {
                if (response.data != null) {
                    ApiResult.Success(response.data)
                } else {
                    // data is null: succeed with an empty instance only if the type accepts ResDefaultEmpty
                    if (Any::class.java.isAssignableFrom(ResDefaultEmpty::class.java)) {
                        try {
                            ApiResult.Success(Any::class.java.newInstance())
                        } catch (_: Exception) {
                            ApiResult.Error(
                                StatusCodeException.BusinessError(
                                    code = response.code,
                                    message = response.message ?: "Data is null"
                                )
                            )
                        }
                    } else {
                        ApiResult.Error(
                            StatusCodeException.BusinessError(
                                code = response.code,
                                message = response.message ?: "Data is null"
                            )
                        )
                    }
                }
            } else {
                // business failure
                ApiResult.Error(
                    StatusCodeException.BusinessError(
                        code = response.code,
                        message = response.message ?: response.msg ?: "Request failed"
                    )
                )
            }
        } catch (e: ConnectException) {
            TILog.e("Server ConnectException occurred", e)
            TILog.e("Exception cause: " + Alpha.Xi("Exception message: ", e.message, e))
            // Server connection issue
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    message = e.message ?: "服务器连接异常",
                    cause = e
                )
            )
        } catch (e: IOException) {
            TILog.e("Network IOException occurred", e)
            TILog.e("Exception cause: " + Alpha.Nu("Exception message: ", e.message, e))
            // Network error (no connection, timeout, etc.)
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    message = e.message ?: "网络连接异常",
                    cause = e
                )
            )
        } catch (e: JsonSyntaxException) {
            TILog.e("JSON parsing failed", e)
            // JSON parsing error
            ApiResult.Error(
                StatusCodeException.ParseError(cause = e)
            )
        } catch (e: CancellationException) {
            // Caught before Exception for the same reason as in deepenUpload.
            Alpha.Zeta("CancellationException message: ", e.message, e)
        } catch (e: Exception) {
            TILog.e("Exception message: " + Alpha.Lambda("Unexpected exception occurred", e, "Exception type: "))
            // Other unexpected errors
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    message = e.message ?: "请求异常，请稍后重试",
                    cause = e
                )
            )
        }
    }
}
