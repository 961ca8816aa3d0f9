package com.belnofen.design.deps.service.repository

import android.content.Context

import com.google.gson.JsonSyntaxException
import com.belnofen.design.deps.service.base.ApiResult
import com.belnofen.design.deps.service.base.StatusCodeException
import com.belnofen.design.deps.service.model.response.ParentOrderDetail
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

class ProductsRepository : BaseRepository() {

    /**
     * Sends a cancel for orderId and maps every outcome, including thrown exceptions, to an
     * ApiResult, so callers never need their own try/catch.
     */
    suspend fun parentOrderCancel(orderId: Int): ApiResult<Any> {
        // 先检查网络状态
        val context: Context? = App._context
        // A null context skips the connectivity check and still attempts the request.
        if (context != null && !NetWorkUtils.isNetworkAvailable(context)) {
            TILog.e("Network is not available, abort request")
            // This returns before any request is made; the IOException is built here only as a
            // cause.
            return ApiResult.Error(
                StatusCodeException.NetworkError(
                    message = "网络不可用，请检查网络连接",
                    cause = IOException("Network is not available")
                )
            )
        }
        return try {
            // Exceptions thrown inside the IO block are rethrown from withContext, so the catch
            // clauses below handle them.
            val response =
                withContext(Dispatchers.IO) { parentOrderCancelSuspendCall(orderId) }

            TILog.d("response:----" + response.toJson())
            // This return leaves the function directly. The message falls back from message to msg
            // to a fixed text.
            if (!response.isSuccess()) {
                return ApiResult.Error(
                    StatusCodeException.BusinessError(
                        code = response.code,
                        message = response.message ?: response.msg ?: "Request failed"
                    )
                )
            } else {
                val data = response.data
                // Any.isAssignableFrom(ResDefaultEmpty) is always true, so null data never reaches
                // the Error below. It goes to the last branch and becomes a Success holding a
                // plain new Object.
                if (data != null) {
                    ApiResult.Success(data)
                } else if (!Any::class.java.isAssignableFrom(ResDefaultEmpty::class.java)) {
                    ApiResult.Error(
                        StatusCodeException.BusinessError(
                            code = response.code,
                            message = response.message ?: "Data is null"
                        )
                    )
                } else {
                    // data为null，创建一个默认的空实例作为Success（适用于ResDefaultEmpty等类型）
                    try {
                        // 尝试创建一个默认实例
                        val defaultInstance = Any::class.java.newInstance()
                        ApiResult.Success(defaultInstance)
                    } catch (e: Exception) {
                        // 如果无法创建默认实例，则返回类型化的错误
                        ApiResult.Error(
                            StatusCodeException.BusinessError(
                                code = response.code,
                                message = response.message ?: "Data is null"
                            )
                        )
                    }
                }

            }
        } catch (e: ConnectException) {
            // 专门捕获 ConnectException
            TILog.e("Server ConnectException occurred", e)
            TILog.e("Exception message: ${e.message}")
            TILog.e("Exception cause: ${e.cause}")
            // ConnectException is an IOException, so its catch must come before the IOException
            // one, or it would never match.
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    message = e.message ?: "服务器连接异常",
                    cause = e
                )
            )
        } catch (e: IOException) {
            // 捕获其他网络 IO 异常
            TILog.e("Network IOException occurred", e)
            TILog.e("Exception message: ${e.message}")
            TILog.e("Exception cause: ${e.cause}")
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    message = e.message ?: "网络连接异常",
                    cause = e
                )
            )
        } catch (e: JsonSyntaxException) {
            TILog.e("JSON parsing failed", e)
            // JsonSyntaxException is a Gson RuntimeException, not an IOException, so only this
            // catch handles it. It must stay ahead of the generic Exception catch.
            ApiResult.Error(
                StatusCodeException.ParseError(cause = e)
            )
        } catch (e: CancellationException) {
            TILog.e("CancellationException message: ${e.message}")
            // CancellationException must also come before the generic Exception catch, or that
            // catch would take it. It ends as a NetworkError result.
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    message = e.message ?: "请求异常，请稍后重试",
                    cause = e
                )
            )
        } catch (e: Exception) {
            TILog.e("Unexpected exception occurred", e)
            TILog.e("Exception message: ${e.message}")
            TILog.e("Exception type: ${e::class.java.simpleName}")
            // This is the last resort. Any other exception is reported as a NetworkError, keeping
            // the original as the cause.
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    message = e.message ?: "请求异常，请稍后重试",
                    cause = e
                )
            )
        }
    }

    /**
     * Fetches one order's detail and uses the same network check, exception mapping and catch
     * order as parentOrderCancel.
     */
    suspend fun parentOrderInfo(orderId: Int): ApiResult<ParentOrderDetail> {
        // 先检查网络状态
        val context: Context? = App._context
        // A null context skips the connectivity check here too.
        if (context != null && !NetWorkUtils.isNetworkAvailable(context)) {
            TILog.e("Network is not available, abort request")
            return ApiResult.Error(
                StatusCodeException.NetworkError(
                    message = "网络不可用，请检查网络连接",
                    cause = IOException("Network is not available")
                )
            )
        }
        return try {
            val response =
                withContext(Dispatchers.IO) { parentOrderInfoSuspendCall(orderId) }

            TILog.d("response:----" + response.toJson())
            if (!response.isSuccess()) {
                return ApiResult.Error(
                    StatusCodeException.BusinessError(
                        code = response.code,
                        message = response.message ?: response.msg ?: "Request failed"
                    )
                )
            } else {
                // Null data succeeds only when ResDefaultEmpty is a subtype of ParentOrderDetail.
                // In every other case it is a BusinessError carrying the response code.
                val data = response.data
                if (data != null) {
                    ApiResult.Success(data)
                } else if (!ParentOrderDetail::class.java.isAssignableFrom(ResDefaultEmpty::class.java)) {
                    ApiResult.Error(
                        StatusCodeException.BusinessError(
                            code = response.code,
                            message = response.message ?: "Data is null"
                        )
                    )
                } else {
                    // data为null，创建一个默认的空实例作为Success（适用于ResDefaultEmpty等类型）
                    try {
                        // 尝试创建一个默认实例
                        val defaultInstance = ParentOrderDetail::class.java.newInstance()
                        // newInstance needs an accessible no-argument constructor. If it throws,
                        // the catch below turns the failure into the same null-data Error.
                        ApiResult.Success(defaultInstance)
                    } catch (e: Exception) {
                        // 如果无法创建默认实例，则返回类型化的错误
                        ApiResult.Error(
                            StatusCodeException.BusinessError(
                                code = response.code,
                                message = response.message ?: "Data is null"
                            )
                        )
                    }
                }

            }
        } catch (e: ConnectException) {
            // 专门捕获 ConnectException
            TILog.e("Server ConnectException occurred", e)
            TILog.e("Exception message: ${e.message}")
            TILog.e("Exception cause: ${e.cause}")
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    message = e.message ?: "服务器连接异常",
                    cause = e
                )
            )
        } catch (e: IOException) {
            // 捕获其他网络 IO 异常
            TILog.e("Network IOException occurred", e)
            TILog.e("Exception message: ${e.message}")
            TILog.e("Exception cause: ${e.cause}")
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    message = e.message ?: "网络连接异常",
                    cause = e
                )
            )
        } catch (e: JsonSyntaxException) {
            TILog.e("JSON parsing failed", e)
            ApiResult.Error(
                StatusCodeException.ParseError(cause = e)
            )
        } catch (e: CancellationException) {
            TILog.e("CancellationException message: ${e.message}")
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    message = e.message ?: "请求异常，请稍后重试",
                    cause = e
                )
            )
        } catch (e: Exception) {
            TILog.e("Unexpected exception occurred", e)
            TILog.e("Exception message: ${e.message}")
            TILog.e("Exception type: ${e::class.java.simpleName}")
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    message = e.message ?: "请求异常，请稍后重试",
                    cause = e
                )
            )
        }
    }
}
