package com.belnofen.design.deps.service.repository

import com.google.android.filament.utils.Alpha
import com.google.gson.JsonSyntaxException
import com.belnofen.design.deps.service.base.ApiResponse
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

// Share-count and deepen-delete requests. Each checks the network, calls the
// API on the IO dispatcher, and maps failures to an ApiResult error.
class ProductsRepository : BaseRepository() {

    suspend fun countShare(materialId: Int): ApiResult<Any> {
        // 检查网络状态
        App._context?.let { context ->
            if (!NetWorkUtils.isNetworkAvailable(context)) {
                TILog.e("Network is not available, abort request")
                // The return inside the inline let leaves countShare itself, not just the lambda.
                return ApiResult.Error(
                    StatusCodeException.NetworkError(
                        "网络不可用，请检查网络连接",
                        IOException("Network is not available")
                    )
                )
            }
        }

        return try {
            // Only the API call runs on the IO dispatcher. Mapping the result happens back on the
            // caller's dispatcher.
            val response: ApiResponse<Any> = withContext(Dispatchers.IO) {
                ToolApi.getApi().countShare(materialId)
            }
            TILog.d("response:----" + response.toJson())
            if (response.isSuccess) {
                response.data?.let {
                    ApiResult.Success(it)
                } ?: run {
                    // Any is assignable from every class, so this test is always false and a
                    // successful response with null data always takes the else branch.
                    if (!Any::class.java.isAssignableFrom(ResDefaultEmpty::class.java)) {
                        ApiResult.Error(
                            StatusCodeException.BusinessError(
                                code = response.code,
                                message = response.message ?: "Data is null"
                            )
                        )
                    } else {
                        try {
                            // Object has a public no-arg constructor, so this yields a bare object
                            // and the call still reports Success when data is null.
                            val emptyData = Any::class.java.newInstance() as Any
                            ApiResult.Success(emptyData)
                        } catch (e: Exception) {
                            ApiResult.Error(
                                StatusCodeException.BusinessError(
                                    code = response.code,
                                    message = response.message ?: "Data is null"
                                )
                            )
                        }
                    }
                }
            } else {
                // The message falls back from message to msg, then to "Request failed".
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
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    message = e.message ?: "服务器连接异常",
                    cause = e
                )
            )
        } catch (e: IOException) {
            TILog.e("Network IOException occurred", e)
            TILog.e("Exception cause: " + Alpha.Nu("Exception message: ", e.message, e))
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    message = e.message ?: "网络连接异常",
                    cause = e
                )
            )
        } catch (e: JsonSyntaxException) {
            // JsonSyntaxException is a runtime exception rather than an IOException, so parse
            // failures land here and not in the network branches.
            TILog.e("JSON parsing failed", e)
            ApiResult.Error(
                StatusCodeException.ParseError(
                    cause = e
                )
            )
        } catch (e: CancellationException) {
            // 协程取消异常需要重新抛出
            TILog.e("CancellationException message: ${e.message}")
            throw e
        } catch (e: Exception) {
            // Any other exception is also reported as a NetworkError, with a generic text when it
            // has no message.
            TILog.e("Exception message: " + Alpha.Lambda("Unexpected exception occurred", e, "Exception type: "))
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    message = e.message ?: "请求异常，请稍后重试",
                    cause = e
                )
            )
        }
    }

    /**
     * Same steps and error mapping as countShare, but calls deepenDelete. The catch order matters
     * here for the same reasons.
     */
    suspend fun deepenDelete(materialId: Int): ApiResult<Any> {
        // 检查网络状态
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
            val response: ApiResponse<Any> = withContext(Dispatchers.IO) {
                ToolApi.getApi().deepenDelete(materialId)
            }
            TILog.d("response:----" + response.toJson())
            if (response.isSuccess) {
                response.data?.let {
                    ApiResult.Success(it)
                } ?: run {
                    // Always false, so null data on success yields Success with a bare object.
                    if (!Any::class.java.isAssignableFrom(ResDefaultEmpty::class.java)) {
                        ApiResult.Error(
                            StatusCodeException.BusinessError(
                                code = response.code,
                                message = response.message ?: "Data is null"
                            )
                        )
                    } else {
                        try {
                            val emptyData = Any::class.java.newInstance() as Any
                            ApiResult.Success(emptyData)
                        } catch (e: Exception) {
                            ApiResult.Error(
                                StatusCodeException.BusinessError(
                                    code = response.code,
                                    message = response.message ?: "Data is null"
                                )
                            )
                        }
                    }
                }
            } else {
                ApiResult.Error(
                    StatusCodeException.BusinessError(
                        code = response.code,
                        message = response.message ?: response.msg ?: "Request failed"
                    )
                )
            }
        } catch (e: ConnectException) {
            // This catch must stay above the IOException catch, because ConnectException is a
            // subclass of it.
            TILog.e("Server ConnectException occurred", e)
            TILog.e("Exception cause: " + Alpha.Xi("Exception message: ", e.message, e))
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    message = e.message ?: "服务器连接异常",
                    cause = e
                )
            )
        } catch (e: IOException) {
            TILog.e("Network IOException occurred", e)
            TILog.e("Exception cause: " + Alpha.Nu("Exception message: ", e.message, e))
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    message = e.message ?: "网络连接异常",
                    cause = e
                )
            )
        } catch (e: JsonSyntaxException) {
            TILog.e("JSON parsing failed", e)
            ApiResult.Error(
                StatusCodeException.ParseError(
                    cause = e
                )
            )
        } catch (e: CancellationException) {
            // 协程取消异常需要重新抛出
            TILog.e("CancellationException message: ${e.message}")
            throw e
        } catch (e: Exception) {
            TILog.e("Exception message: " + Alpha.Lambda("Unexpected exception occurred", e, "Exception type: "))
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    message = e.message ?: "请求异常，请稍后重试",
                    cause = e
                )
            )
        }
    }

}
