package com.belnofen.design.deps.service.repository

import com.belnofen.design.deps.service.base.ApiResult
import com.belnofen.design.deps.service.base.StatusCodeException
import com.belnofen.design.deps.service.model.request.RequestUserCertificateWorks
import com.belnofen.design.deps.service.model.response.DataList
import com.belnofen.design.deps.service.model.response.ResDefaultEmpty
import com.belnofen.design.deps.service.model.response.UserCertificateWork
import com.belnofen.design.infra.common.App
import com.belnofen.design.infra.common.kts.toJson
import com.belnofen.design.infra.common.utils.NetWorkUtils
import com.belnofen.design.infra.log.TILog

import java.io.IOException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Wraps ApiService calls so that callers get an ApiResult instead of exceptions. Coroutine
 * cancellation is the only exception that escapes.
 */
class ProductsRepository : BaseRepository() {

    /**
     * Returns Success only when the response reports success and has data, or when the empty
     * fallback below succeeds. Every other outcome becomes ApiResult.Error.
     */
    suspend fun userApplyCertificateWorkList(params: RequestUserCertificateWorks):
            ApiResult<DataList<UserCertificateWork>> {
        // Check network availability
        val context = App.get_context()
        // When no context is available the availability check is skipped and the request is still
        // sent.
        if (context != null && !NetWorkUtils.isNetworkAvailable(context)) {
            TILog.e("Network is not available, abort request")
            // Wraps a new IOException so this early exit has the same NetworkError shape as a
            // failure caught during the request.
            return ApiResult.Error(
                StatusCodeException.NetworkError("网络不可用，请检查网络连接", IOException("Network is not available"))
            )
        }
        return try {
            // Execute request on IO thread
            val response = withContext(Dispatchers.IO) {
                // Exceptions thrown inside withContext reach the catch blocks below, so failures
                // on the IO thread are still mapped.
                App.getRepository(ApiService::class.java).userApplyCertificateWorkListRequest(params)
            }
            
            TILog.d("response:----" + response.toJson())
            
            when {
                response.isSuccess() -> {
                    val data = response.data
                    if (data != null) {
                        ApiResult.Success(data)
                    } else {
                        // If data is null but it's a success response, return a default empty object
                        if (DataList::class.java.isAssignableFrom(ResDefaultEmpty::class.java)) {
                            try {
                                @Suppress("UNCHECKED_CAST")
                                val emptyData = DataList::class.java.newInstance() as DataList<UserCertificateWork>
                                ApiResult.Success(emptyData)
                            } catch (e: Exception) {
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
                }

                else -> {
                    // The message falls back from message to msg to a fixed text. The null-data
                    // branches above use only message.
                    ApiResult.Error(
                        StatusCodeException.BusinessError(
                            code = response.code,
                            message = response.message ?: response.msg ?: "Request failed"
                        )
                    )
                }
            }
            
        } catch (e: java.net.ConnectException) {
            // ConnectException is a subclass of IOException, so it must be caught before the
            // IOException handler or this branch never runs.
            TILog.e("Server ConnectException occurred", e)
            TILog.e("Exception message: ${e.message}")
            TILog.e("Exception cause: ${e.cause}")
            // Server connection exception
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    message = e.message ?: "服务器连接异常",
                    originalException = e
                )
            )
        } catch (e: java.io.IOException) {
            TILog.e("Network IOException occurred", e)
            TILog.e("Exception message: ${e.message}")
            TILog.e("Exception cause: ${e.cause}")
            // Network connection exception
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    message = e.message ?: "网络连接异常",
                    originalException = e
                )
            )
        } catch (e: com.google.gson.JsonSyntaxException) {
            // JsonSyntaxException is not an IOException, so parse failures reach this branch
            // rather than the network one.
            TILog.e("JSON parsing failed", e)
            // Data parsing exception
            ApiResult.Error(
                StatusCodeException.ParseError(
                    originalException = e
                )
            )
        } catch (e: kotlinx.coroutines.CancellationException) {
            // Coroutine cancellation exception, do not convert to ApiResult.Error
            TILog.e("CancellationException message: ${e.message}")
            // Must stay ahead of the catch-all Exception handler. Otherwise cancellation would be
            // turned into an Error result and the coroutine would keep running as if not
            // cancelled.
            TILog.e("Exception cause: ${e.cause}")
            // Throw again to let coroutine handle cancellation
            throw e
        } catch (e: Exception) {
            // Any other exception is reported as a NetworkError, whatever its actual type.
            TILog.e("Unexpected exception occurred", e)
            TILog.e("Exception message: ${e.message}")
            TILog.e("Exception cause: ${e.cause}")
            TILog.e("Exception type: ${e.javaClass.name}")
            // Other exceptions
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    message = e.message ?: "请求异常，请稍后重试",
                    originalException = e
                )
            )
        }
    }

    /**
     * Same flow and error mapping as userApplyCertificateWorkList. Only the ApiService call
     * differs.
     */
    suspend fun userCertificateWorkList(params: RequestUserCertificateWorks):
            ApiResult<DataList<UserCertificateWork>> {
        // Check network availability
        val context = App.get_context()
        // When no context is available the availability check is skipped and the request is still
        // sent.
        if (context != null && !NetWorkUtils.isNetworkAvailable(context)) {
            TILog.e("Network is not available, abort request")
            return ApiResult.Error(
                StatusCodeException.NetworkError("网络不可用，请检查网络连接", IOException("Network is not available"))
            )
        }
        return try {
            // Execute request on IO thread
            val response = withContext(Dispatchers.IO) {
                App.getRepository(ApiService::class.java).userCertificateWorkListRequest(params)
            }
            
            TILog.d("response:----" + response.toJson())
            
            when {
                response.isSuccess() -> {
                    val data = response.data
                    if (data != null) {
                        ApiResult.Success(data)
                    } else {
                        // If data is null but it's a success response, return a default empty object
                        if (DataList::class.java.isAssignableFrom(ResDefaultEmpty::class.java)) {
                            try {
                                @Suppress("UNCHECKED_CAST")
                                val emptyData = DataList::class.java.newInstance() as DataList<UserCertificateWork>
                                ApiResult.Success(emptyData)
                            } catch (e: Exception) {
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
                }

                else -> {
                    ApiResult.Error(
                        StatusCodeException.BusinessError(
                            code = response.code,
                            message = response.message ?: response.msg ?: "Request failed"
                        )
                    )
                }
            }
            
        } catch (e: java.net.ConnectException) {
            // Must precede the IOException handler, since ConnectException is an IOException.
            TILog.e("Server ConnectException occurred", e)
            TILog.e("Exception message: ${e.message}")
            TILog.e("Exception cause: ${e.cause}")
            // Server connection exception
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    message = e.message ?: "服务器连接异常",
                    originalException = e
                )
            )
        } catch (e: java.io.IOException) {
            TILog.e("Network IOException occurred", e)
            TILog.e("Exception message: ${e.message}")
            TILog.e("Exception cause: ${e.cause}")
            // Network connection exception
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    message = e.message ?: "网络连接异常",
                    originalException = e
                )
            )
        } catch (e: com.google.gson.JsonSyntaxException) {
            TILog.e("JSON parsing failed", e)
            // Data parsing exception
            ApiResult.Error(
                StatusCodeException.ParseError(
                    originalException = e
                )
            )
        } catch (e: kotlinx.coroutines.CancellationException) {
            // Coroutine cancellation exception, do not convert to ApiResult.Error
            TILog.e("CancellationException message: ${e.message}")
            // Must stay ahead of the catch-all Exception handler so that cancellation propagates
            // instead of becoming an Error result.
            TILog.e("Exception cause: ${e.cause}")
            // Throw again to let coroutine handle cancellation
            throw e
        } catch (e: Exception) {
            TILog.e("Unexpected exception occurred", e)
            TILog.e("Exception message: ${e.message}")
            TILog.e("Exception cause: ${e.cause}")
            TILog.e("Exception type: ${e.javaClass.name}")
            // Other exceptions
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    message = e.message ?: "请求异常，请稍后重试",
                    originalException = e
                )
            )
        }
    }
    
}
