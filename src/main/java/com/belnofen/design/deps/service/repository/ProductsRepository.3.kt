package com.belnofen.design.deps.service.repository

import com.belnofen.design.deps.service.base.ApiResult
import com.belnofen.design.deps.service.base.StatusCodeException
import com.belnofen.design.deps.service.model.response.ResDefaultEmpty
import com.belnofen.design.infra.common.App
import com.belnofen.design.infra.common.kts.toJson
import com.belnofen.design.infra.common.utils.NetWorkUtils
import com.belnofen.design.infra.log.TILog
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Each call returns an ApiResult instead of throwing. The one exception is coroutine cancellation,
 * which propagates.
 */
class ProductsRepository : BaseRepository() {

    /**
     * Maps the response for requestId to Success with its data, or to Error for no network, a
     * failed status, missing data, or a transport or parse failure. When App._context is null, the
     * availability check is skipped and the request is sent anyway.
     */
    suspend fun deepenGenerate(
        requestId: Int
    ): ApiResult<out Any> {
        // 检查网络可用性
        if (App._context?.let { !NetWorkUtils.isNetworkAvailable(it) } == true) {
            TILog.e("Network is not available, abort request")
            return ApiResult.Error(
                StatusCodeException.NetworkError(
                    "网络不可用，请检查网络连接",
                    IOException("Network is not available")
                )
            )
        }
        return try {
            // Runs the request on the IO dispatcher so the caller's thread is not blocked.
            withContext(Dispatchers.IO) {
                deepenGenerateCall(
                    requestId,
                )
            }.let { response ->
                TILog.d("response:----" + response.toJson())
                when {
                    // The error text falls back from message to msg, then to "Request failed".
                    !response.isSuccess -> ApiResult.Error(
                        StatusCodeException.BusinessError(
                            response.code,
                            response.message ?: response.msg ?: "Request failed"
                        )
                    )
                    response.data != null -> ApiResult.Success(response.data)
                    else -> {
                        // 对于空数据，尝试创建一个默认的成功响应
                        if (Any::class.java.isAssignableFrom(ResDefaultEmpty::class.java)) {
                            try {
                                ApiResult.Success(Any::class.java.newInstance() as Any)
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
            }
        } catch (e: java.net.ConnectException) {
            // ConnectException is a subclass of IOException. This catch must stay before the
            // IOException one, or it would never be reached.
            TILog.e("Server ConnectException occurred", e)
            TILog.e("Exception cause: ${e.cause}\nException message: ${e.message}")
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    e.message ?: "服务器连接异常",
                    e
                )
            )
        } catch (e: java.io.IOException) {
            TILog.e("Network IOException occurred", e)
            TILog.e("Exception cause: ${e.cause}\nException message: ${e.message}")
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    e.message ?: "网络连接异常",
                    e
                )
            )
        } catch (e: com.google.gson.JsonSyntaxException) {
            // This sits before the general Exception catch so malformed JSON is reported as
            // ParseError, not NetworkError.
            TILog.e("JSON parsing failed", e)
            ApiResult.Error(StatusCodeException.ParseError(cause = e))
        } catch (e: java.util.concurrent.CancellationException) {
            // Cancellation is rethrown rather than turned into an Error so the coroutine actually
            // stops. The kotlinx.coroutines CancellationException is this same class. It must stay
            // before catch (e: Exception), which would otherwise swallow it.
            TILog.e("CancellationException message: ${e.message}", e)
            throw e
        } catch (e: Exception) {
            // Any other failure, including runtime errors, is still reported as NetworkError, with
            // the exception's message or a generic retry text.
            TILog.e("Unexpected exception occurred", e)
            TILog.e("Exception type: ${e::class.java.simpleName}")
            TILog.e("Exception message: ${e.message}")
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    e.message ?: "请求异常，请稍后重试",
                    e
                )
            )
        }
    }

    /**
     * Same flow as deepenGenerate, but the request goes through deepenGenerateStlCall. Keep the
     * checks and error mapping of both methods in step.
     */
    suspend fun deepenGenerateStl(
        requestId: Int
    ): ApiResult<out Any> {
        // 检查网络可用性
        if (App._context?.let { !NetWorkUtils.isNetworkAvailable(it) } == true) {
            TILog.e("Network is not available, abort request")
            return ApiResult.Error(
                StatusCodeException.NetworkError(
                    "网络不可用，请检查网络连接",
                    IOException("Network is not available")
                )
            )
        }
        return try {
            withContext(Dispatchers.IO) {
                deepenGenerateStlCall(
                    requestId,
                )
            }.let { response ->
                TILog.d("response:----" + response.toJson())
                when {
                    // The error text falls back from message to msg, then to "Request failed".
                    !response.isSuccess -> ApiResult.Error(
                        StatusCodeException.BusinessError(
                            response.code,
                            response.message ?: response.msg ?: "Request failed"
                        )
                    )
                    response.data != null -> ApiResult.Success(response.data)
                    else -> {
                        // 对于空数据，尝试创建一个默认的成功响应
                        if (Any::class.java.isAssignableFrom(ResDefaultEmpty::class.java)) {
                            try {
                                ApiResult.Success(Any::class.java.newInstance() as Any)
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
            }
        } catch (e: java.net.ConnectException) {
            // This must stay before the IOException catch, since ConnectException is its subclass.
            TILog.e("Server ConnectException occurred", e)
            TILog.e("Exception cause: ${e.cause}\nException message: ${e.message}")
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    e.message ?: "服务器连接异常",
                    e
                )
            )
        } catch (e: java.io.IOException) {
            TILog.e("Network IOException occurred", e)
            TILog.e("Exception cause: ${e.cause}\nException message: ${e.message}")
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    e.message ?: "网络连接异常",
                    e
                )
            )
        } catch (e: com.google.gson.JsonSyntaxException) {
            // This must precede the general Exception catch so malformed JSON becomes ParseError.
            TILog.e("JSON parsing failed", e)
            ApiResult.Error(StatusCodeException.ParseError(cause = e))
        } catch (e: java.util.concurrent.CancellationException) {
            // Rethrown so cancellation reaches the coroutine, and kept ahead of catch (e:
            // Exception) so it is not swallowed.
            TILog.e("CancellationException message: ${e.message}", e)
            throw e
        } catch (e: Exception) {
            TILog.e("Unexpected exception occurred", e)
            TILog.e("Exception type: ${e::class.java.simpleName}")
            TILog.e("Exception message: ${e.message}")
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    e.message ?: "请求异常，请稍后重试",
                    e
                )
            )
        }
    }

}
