package com.belnofen.design.deps.service.repository

import com.google.android.filament.utils.Alpha
import com.belnofen.design.deps.service.base.ApiResult
import com.belnofen.design.deps.service.base.StatusCodeException
import com.belnofen.design.deps.service.model.request.RequestOneKeyLogin
import com.belnofen.design.deps.service.model.response.LoginUserInfo
import com.belnofen.design.deps.service.model.response.ResDefaultEmpty
import com.belnofen.design.infra.common.App
import com.belnofen.design.infra.common.kts.toJson
import com.belnofen.design.infra.common.utils.NetWorkUtils
import com.belnofen.design.infra.log.TILog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.IOException

/**
 * Both calls share one path: a connectivity check, the request on the IO dispatcher, then mapping
 * to ApiResult. Every thrown exception becomes an Error, except cancellation.
 */
class UserRepository : BaseRepository() {
    suspend fun logout(): ApiResult<Any> {
        // Check network availability first
        App._context?.let { context ->
            if (!NetWorkUtils.isNetworkAvailable(context)) {
                TILog.e("Network is not available, abort request")
                return ApiResult.Error(
                    StatusCodeException.NetworkError(
                        "网络不可用，请检查网络连接",
                        IOException("Network is not available")
                    )
                )
            }
        }

        return try {
            // Only the call itself runs on the IO dispatcher; the mapping below runs back on the
            // caller's context.
            withContext(Dispatchers.IO) {
                logoutSuspendCall()
            }.let { response ->
                TILog.d("response:----${response.toJson()}")
                // This return leaves logout itself, not just the let block, so a failed response
                // never reaches the null-data handling. The message falls back to msg, then to
                // fixed text.
                if (!response.isSuccess) {
                    return ApiResult.Error(
                        StatusCodeException.BusinessError(
                            response.code,
                            response.message ?: response.msg ?: "Request failed"
                        )
                    )
                }
                response.data?.let {
                    ApiResult.Success(it)
                } ?: run {
                    // data为空时，尝试返回默认值
                    if (Any::class.java.isAssignableFrom(ResDefaultEmpty::class.java)) {
                        try {
                            val emptyInstance = Any::class.java.newInstance() as Any
                            ApiResult.Success(emptyInstance)
                        } catch (e: Exception) {
                            ApiResult.Error(
                                StatusCodeException.BusinessError(
                                    response.code,
                                    response.message ?: "Data is null"
                                )
                            )
                        }
                    } else {
                        ApiResult.Error(
                            StatusCodeException.BusinessError(
                                response.code,
                                response.message ?: "Data is null"
                            )
                        )
                    }
                }
            }
        } catch (e: java.net.ConnectException) {
            // ConnectException is an IOException, so this catch must stay ahead of the IOException
            // one or it would never run.
            TILog.e("Server ConnectException occurred", e)
            TILog.e(
                "Exception cause: ${
                    Alpha.Xi(
                        "Exception message: ",
                        e.message,
                        e
                    )
                }"
            )
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    e.message
                        ?: "服务器连接异常",
                    e
                )
            )
        } catch (e: java.io.IOException) {
            TILog.e("Network IOException occurred", e)
            TILog.e(
                "Exception cause: ${
                    Alpha.Nu(
                        "Exception message: ",
                        e.message,
                        e
                    )
                }"
            )
            ApiResult.Error(StatusCodeException.NetworkError(e.message ?: "网络连接异常", e))
        } catch (e: com.google.gson.JsonSyntaxException) {
            TILog.e("JSON parsing failed", e)
            // JsonSyntaxException is unchecked. Without this branch, a malformed body would reach
            // the general case and be reported as a NetworkError.
            ApiResult.Error(       StatusCodeException.ParseError(exception = e))

        } catch (e: java.util.concurrent.CancellationException) {
            // This is caught before the general Exception branch so that cancelling the coroutine
            // is not reported as a network error. If Zeta returns, its value becomes the result of
            // the try expression.
            Alpha.Zeta("CancellationException message: ", e.message, e)
        } catch (e: Exception) {
            TILog.e(
                "Exception message: ${
                    Alpha.Lambda(
                        "Unexpected exception occurred",
                        e,
                        "Exception type: "
                    )
                }"
            )
            // Anything not matched above is still reported as a NetworkError, whatever its actual
            // cause.
            ApiResult.Error(StatusCodeException.NetworkError(e.message ?: "请求异常，请稍后重试", e))
        }
    }

    suspend fun oneKeyLogin(request: RequestOneKeyLogin): ApiResult<LoginUserInfo> {
        // Check network availability first
        App._context?.let { context ->
            if (!NetWorkUtils.isNetworkAvailable(context)) {
                TILog.e("Network is not available, abort request")
                return ApiResult.Error(
                    StatusCodeException.NetworkError(
                        "网络不可用，请检查网络连接",
                        IOException("Network is not available")
                    )
                )
            }
        }

        return try {
            withContext(Dispatchers.IO) {
                oneKeyLoginSuspendCall(request)
            }.let { response ->
                TILog.d("response:----${response.toJson()}")
                // A non-local return from oneKeyLogin, as in logout.
                if (!response.isSuccess) {
                    return ApiResult.Error(
                        StatusCodeException.BusinessError(
                            response.code,
                            response.message ?: response.msg ?: "Request failed"
                        )
                    )
                }
                response.data?.let {
                    ApiResult.Success(it)
                } ?: run {
                    // data为空时，尝试返回默认值
                    if (LoginUserInfo::class.java.isAssignableFrom(ResDefaultEmpty::class.java)) {
                        try {
                            val emptyInstance = LoginUserInfo::class.java.newInstance() as LoginUserInfo
                            ApiResult.Success(emptyInstance)
                        } catch (e: Exception) {
                            ApiResult.Error(
                                StatusCodeException.BusinessError(
                                    response.code,
                                    response.message ?: "Data is null"
                                )
                            )
                        }
                    } else {
                        ApiResult.Error(
                            StatusCodeException.BusinessError(
                                response.code,
                                response.message ?: "Data is null"
                            )
                        )
                    }
                }
            }
        } catch (e: java.net.ConnectException) {
            // This must stay ahead of the IOException catch for the same reason as in logout.
            TILog.e("Server ConnectException occurred", e)
            TILog.e(
                "Exception cause: ${
                    Alpha.Xi(
                        "Exception message: ",
                        e.message,
                        e
                    )
                }"
            )
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    e.message
                        ?: "服务器连接异常",
                    e
                )
            )
        } catch (e: java.io.IOException) {
            TILog.e("Network IOException occurred", e)
            TILog.e(
                "Exception cause: ${
                    Alpha.Nu(
                        "Exception message: ",
                        e.message,
                        e
                    )
                }"
            )
            ApiResult.Error(StatusCodeException.NetworkError(e.message ?: "网络连接异常", e))
        } catch (e: com.google.gson.JsonSyntaxException) {
            TILog.e("JSON parsing failed", e)
            ApiResult.Error(       StatusCodeException.ParseError(exception = e))

        } catch (e: java.util.concurrent.CancellationException) {
            // Kept ahead of the general branch, as in logout.
            Alpha.Zeta("CancellationException message: ", e.message, e)
        } catch (e: Exception) {
            TILog.e(
                "Exception message: ${
                    Alpha.Lambda(
                        "Unexpected exception occurred",
                        e,
                        "Exception type: "
                    )
                }"
            )
            ApiResult.Error(StatusCodeException.NetworkError(e.message ?: "请求异常，请稍后重试", e))
        }
    }
}
