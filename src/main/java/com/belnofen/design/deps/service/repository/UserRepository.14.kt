package com.belnofen.design.deps.service.repository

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
 * Each call returns ApiResult and maps business failures, network errors and parse errors to
 * Error. Exceptions caught here never propagate to callers.
 */
class UserRepository : BaseRepository() {


    /**
     * 领取登录积分
     *
     * @return ApiResult<Any>
     */
    suspend fun receiveLoginIntegral(): ApiResult<Any> {
        // 0. 前置检查：网络不可用直接返回错误
        App._context?.let { ctx ->
            if (!NetWorkUtils.isNetworkAvailable(ctx)) {
                // The network check runs only when App._context is set. If the context is null,
                // the request goes ahead without it, and any failure surfaces through the
                // exception handlers below.
                TILog.e("Network is not available, abort request")
                return ApiResult.Error(
                    StatusCodeException.NetworkError(
                        message = "网络不可用，请检查网络连接",
                        cause = IOException("Network is not available")
                    )
                )
            }
        }
        return try {
            // 1. 执行网络请求
            val response =
                withContext(Dispatchers.IO) {
                    // The service call runs on Dispatchers.IO, so callers may invoke this from the
                    // main dispatcher.
                    ApiFactory.userService.receiveLoginIntegralSuspendCall()
                }.also {
                    // The whole response is serialized into the debug log, including any data the
                    // server returns.
                    TILog.d("response:----" + it.toJson())
                }
            // 2. 判断是否请求成功
            if (response.isSuccess.not()) {
                // The error text falls back from message to msg, then to "Request failed". A
                // response with neither field set still carries its code.
                return ApiResult.Error(
                    StatusCodeException.BusinessError(
                        code = response.code,
                        message = response.message ?: response.msg ?: "Request failed"
                    )
                )
            }
            // 3. 业务成功，但数据为空时返回错误
            val data = response.data
            if (data == null) {
                // Any 可接收 ResDefaultEmpty 时尝试创建空对象；否则返回错误
                return if (Any::class.java.isAssignableFrom(ResDefaultEmpty::class.java)) {
                    try {
                        // This creates a plain Object. A successful response with null data
                        // therefore reaches callers as Success holding a placeholder with no
                        // fields, not as an Error.
                        val empty = Any::class.java.newInstance() as Any
                        ApiResult.Success(empty)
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
            // Here data is non-null, so Success never wraps null on this path.
            ApiResult.Success(data)
        } catch (e: ConnectException) {
            // 服务器连接异常
            TILog.e("Server ConnectException occurred", e)
            // ConnectException is a subclass of IOException, so this handler has to stay above the
            // IOException one. If it moved below, refused connections would get the generic
            // network message instead.
            TILog.e("Exception cause: " + Alpha.Xi("Exception message: ", e.message, e))
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    message = e.message ?: "服务器连接异常",
                    cause = e
                )
            )
        } catch (e: IOException) {
            // 网络异常
            TILog.e("Network IOException occurred", e)
            TILog.e("Exception cause: " + Alpha.Nu("Exception message: ", e.message, e))
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    message = e.message ?: "网络连接异常",
                    cause = e
                )
            )
        } catch (e: JsonSyntaxException) {
            // JSON解析异常
            TILog.e("JSON parsing failed", e)
            // JsonSyntaxException is not an IOException. Without this handler, malformed bodies
            // would fall through to the catch-all and be reported as NetworkError instead of
            // ParseError.
            ApiResult.Error(
                StatusCodeException.ParseError(
                    cause = e
                )
            )
        } catch (e: CancellationException) {
            // 请求被取消
            Alpha.Zeta("CancellationException message: ", e.message, e)
        } catch (e: Exception) {
            // 其他异常

            TILog.e("Exception message: " + Alpha.Lambda("Unexpected exception occurred", e, "Exception type: "))
            // Any other exception is reported as NetworkError, so callers cannot tell it apart
            // from a connection failure by type alone.
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    message = e.message ?: "请求异常，请稍后重试",
                    cause = e
                )
            )
        }
    }

    /**
     * This follows the same checks and error mapping as receiveLoginIntegral. The phone value is
     * passed to sendVerCodeSuspendCall unchanged, so an empty or badly formatted number is not
     * rejected here.
     */
    suspend fun sendVerCode(
        phone: String
    ): ApiResult<Any> {
        // 0. 前置检查：网络不可用直接返回错误
        App._context?.let { ctx ->
            if (!NetWorkUtils.isNetworkAvailable(ctx)) {
                TILog.e("Network is not available, abort request")
                return ApiResult.Error(
                    StatusCodeException.NetworkError(
                        message = "网络不可用，请检查网络连接",
                        cause = IOException("Network is not available")
                    )
                )
            }
        }
        return try {
            // 1. 执行网络请求
            val response =
                withContext(Dispatchers.IO) {
                    // The phone value goes straight into the request. Any validation happens
                    // before this call or on the server.
                    ApiFactory.userService.sendVerCodeSuspendCall(phone)
                }.also {
                    // The response is logged in full here as well, including any data returned for
                    // this phone.
                    TILog.d("response:----" + it.toJson())
                }
            // 2. 判断是否请求成功
            if (response.isSuccess.not()) {
                // This uses the same message fallback as the login integral call: message, then
                // msg, then "Request failed".
                return ApiResult.Error(
                    StatusCodeException.BusinessError(
                        code = response.code,
                        message = response.message ?: response.msg ?: "Request failed"
                    )
                )
            }
            // 3. 业务成功，但数据为空时返回错误
            val data = response.data
            if (data == null) {
                // Any 可接收 ResDefaultEmpty 时尝试创建空对象；否则返回错误
                return if (Any::class.java.isAssignableFrom(ResDefaultEmpty::class.java)) {
                    try {
                        val empty = Any::class.java.newInstance() as Any
                        ApiResult.Success(empty)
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
            ApiResult.Success(data)
        } catch (e: ConnectException) {
            // 服务器连接异常
            TILog.e("Server ConnectException occurred", e)
            // This handler must stay above the IOException handler because ConnectException is a
            // subclass of IOException.
            TILog.e("Exception cause: " + Alpha.Xi("Exception message: ", e.message, e))
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    message = e.message ?: "服务器连接异常",
                    cause = e
                )
            )
        } catch (e: IOException) {
            // 网络异常
            TILog.e("Network IOException occurred", e)
            TILog.e("Exception cause: " + Alpha.Nu("Exception message: ", e.message, e))
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    message = e.message ?: "网络连接异常",
                    cause = e
                )
            )
        } catch (e: JsonSyntaxException) {
            // JSON解析异常
            TILog.e("JSON parsing failed", e)
            // Malformed JSON is reported as ParseError here instead of being swallowed by the
            // generic Exception handler.
            ApiResult.Error(
                StatusCodeException.ParseError(
                    cause = e
                )
            )
        } catch (e: CancellationException) {
            // 请求被取消
            Alpha.Zeta("CancellationException message: ", e.message, e)
        } catch (e: Exception) {
            // 其他异常

            TILog.e("Exception message: " + Alpha.Lambda("Unexpected exception occurred", e, "Exception type: "))
            // Unexpected exceptions are mapped to NetworkError with a fallback message when
            // e.message is null.
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    message = e.message ?: "请求异常，请稍后重试",
                    cause = e
                )
            )
        }
    }

}
