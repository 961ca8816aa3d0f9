package com.belnofen.design.deps.service.repository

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

/**
 * Each request checks the network first, then runs the call off the caller's thread. Every outcome
 * becomes an ApiResult, except cancellation, which is rethrown.
 */
class ProductsRepository : BaseRepository() {

    /**
     * 取消点赞
     */
    suspend fun unlikeWork(workId: Int): ApiResult<Any> {
        // The check only aborts when a context exists and reports no network. If App._context is
        // null, the request still goes ahead.
        if (App._context?.let { NetWorkUtils.isNetworkAvailable(context = it) } == false) {
            TILog.e("Network is not available, abort request")
            return ApiResult.Error(
                StatusCodeException.NetworkError(
                    message = "网络不可用，请检查网络连接",
                    cause = IOException("Network is not available")
                )
            )
        }

        try {
            // Only the call itself runs on the IO dispatcher. Logging and mapping the result
            // happen back on the caller's context.
            val res = withContext(Dispatchers.IO) {
                unlikeWorkCall(workId)
            }
            // If the call returns something other than an ApiResponse, the cast throws
            // ClassCastException. The generic clause below then reports it as a NetworkError.
            val response = res as ApiResponse<*>

            TILog.d("response:----${response.toJson()}")

            // The error message falls back from message, to msg, to a fixed text, so the result
            // never carries a null message.
            if (response.isSuccess.not()) {
                return ApiResult.Error(
                    StatusCodeException.BusinessError(
                        code = response.code,
                        message = response.message ?: response.msg ?: "Request failed"
                    )
                )
            }

            // Missing data is only accepted when an empty instance can stand in for it
            return response.data?.let {
                ApiResult.Success(it)
            } ?: if (!Any::class.java.isAssignableFrom(ResDefaultEmpty::class.java)) {
                return ApiResult.Error(
                    StatusCodeException.BusinessError(
                        code = response.code,
                        message = response.message ?: "Data is null"
                    )
                )
            } else {
                try {
                    val empty = Any::class.java.newInstance() as Any
                    ApiResult.Success(empty)
                } catch (e: Exception) {
                    return ApiResult.Error(
                        StatusCodeException.BusinessError(
                            code = response.code,
                            message = response.message ?: "Data is null"
                        )
                    )
                }
            }
        } catch (e: ConnectException) {
            // ConnectException is a subclass of IOException, so this clause must stay before the
            // IOException one or it will never be reached.
            TILog.e("Server ConnectException occurred", e)
            TILog.e("Exception cause: ${e.cause} ") // 打印异常原因
            TILog.e("Exception message: ${e.message} ") // 打印异常信息
            return ApiResult.Error(StatusCodeException.NetworkError(e.message ?: "服务器连接异常", cause = e))
        } catch (e: IOException) {
            TILog.e("Network IOException occurred", e)
            TILog.e("Exception cause: ${e.cause} ") // 打印异常原因
            TILog.e("Exception message: ${e.message} ") // 打印异常信息
            return ApiResult.Error(StatusCodeException.NetworkError(e.message ?: "网络连接异常", cause = e))
        } catch (e: JsonSyntaxException) {
            TILog.e("JSON parsing failed", e)
            // ParseError is built from the cause alone, with no message of its own.
            return ApiResult.Error(StatusCodeException.ParseError(cause = e))
        } catch (e: CancellationException) {
            TILog.e("CancellationException message: ${e.message}", e)
            // Coroutine cancellation must be rethrown rather than turned into an error result, so
            // that the caller's scope still cancels. This clause must stay ahead of the generic
            // Exception clause.
            throw e
        } catch (e: Exception) {
            // Any other failure is also reported as a NetworkError. The fixed text is used only
            // when the exception has no message.
            TILog.e("Unexpected exception occurred", e)
            TILog.e("Exception type: ${e}  ")
            TILog.e("Exception message: ${e.message} ")
            return ApiResult.Error(StatusCodeException.NetworkError(e.message ?: "请求异常，请稍后重试", cause = e))
        }
    }
    /**
     * 更新作品质量
     */
    suspend fun updateWorkQuality(workId: Int, quality: Int, level: Int): ApiResult<Any> {
        // The pre-check and the result and exception mapping below follow the same rules as
        // unlikeWork.
        if (App._context?.let { NetWorkUtils.isNetworkAvailable(context = it) } == false) {
            TILog.e("Network is not available, abort request")
            return ApiResult.Error(
                StatusCodeException.NetworkError(
                    message = "网络不可用，请检查网络连接",
                    cause = IOException("Network is not available")
                )
            )
        }

        try {
            val res = withContext(Dispatchers.IO) {
                updateWorkQualityCall(workId, quality, level)
            }
            val response = res as ApiResponse<*>

            TILog.d("response:----${response.toJson()}")

            if (response.isSuccess.not()) {
                return ApiResult.Error(
                    StatusCodeException.BusinessError(
                        code = response.code,
                        message = response.message ?: response.msg ?: "Request failed"
                    )
                )
            }

            // Missing data is only accepted when an empty instance can stand in for it
            return response.data?.let {
                ApiResult.Success(it)
            } ?: if (!Any::class.java.isAssignableFrom(ResDefaultEmpty::class.java)) {
                return ApiResult.Error(
                    StatusCodeException.BusinessError(
                        code = response.code,
                        message = response.message ?: "Data is null"
                    )
                )
            } else {
                try {
                    val empty = Any::class.java.newInstance() as Any
                    ApiResult.Success(empty)
                } catch (e: Exception) {
                    return ApiResult.Error(
                        StatusCodeException.BusinessError(
                            code = response.code,
                            message = response.message ?: "Data is null"
                        )
                    )
                }
            }
        } catch (e: ConnectException) {
            // ConnectException is a subclass of IOException, so this clause must stay before the
            // IOException one.
            TILog.e("Server ConnectException occurred", e)
            TILog.e("Exception cause: ${e.cause} ") // 打印异常原因
            TILog.e("Exception message: ${e.message} ") // 打印异常信息
            return ApiResult.Error(StatusCodeException.NetworkError(e.message ?: "服务器连接异常", cause = e))
        } catch (e: IOException) {
            TILog.e("Network IOException occurred", e)
            TILog.e("Exception cause: ${e.cause} ") // 打印异常原因
            TILog.e("Exception message: ${e.message} ") // 打印异常信息
            return ApiResult.Error(StatusCodeException.NetworkError(e.message ?: "网络连接异常", cause = e))
        } catch (e: JsonSyntaxException) {
            TILog.e("JSON parsing failed", e)
            return ApiResult.Error(StatusCodeException.ParseError(cause = e))
        } catch (e: CancellationException) {
            TILog.e("CancellationException message: ${e.message}", e)
            // Cancellation is rethrown so that the coroutine scope still cancels.
            throw e
        } catch (e: Exception) {
            TILog.e("Unexpected exception occurred", e)
            TILog.e("Exception type: ${e}  ")
            TILog.e("Exception message: ${e.message} ")
            return ApiResult.Error(StatusCodeException.NetworkError(e.message ?: "请求异常，请稍后重试", cause = e))
        }
    }
}
