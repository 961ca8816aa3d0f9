package com.belnofen.design.deps.service.repository

import com.google.gson.JsonSyntaxException
import com.belnofen.design.deps.service.base.ApiResult
import com.belnofen.design.deps.service.base.StatusCodeException
import com.belnofen.design.deps.service.base.StreamApiResult
import com.belnofen.design.deps.service.base.streamCallCall
import com.belnofen.design.deps.service.model.request.RequestOCRRealNameAuth
import com.belnofen.design.deps.service.model.request.RequestRealNameAuth
import com.belnofen.design.deps.service.model.response.ResDefaultEmpty
import com.belnofen.design.infra.common.App
import com.belnofen.design.infra.common.kts.toJson
import com.belnofen.design.infra.common.utils.NetWorkUtils
import com.belnofen.design.infra.log.TILog

import java.io.IOException
import java.util.concurrent.CancellationException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow

/**
 * Repository for the real-name authentication calls and the streamed product-intent analysis.
 */
class ProductsRepository : BaseRepository()  {

    /**
     * 个人 - 实名认证
     */
    suspend fun realNameAuth(requestRealNameAuth: RequestRealNameAuth): ApiResult<Any> {
        // If no context is set, the offline check is skipped and the request is still sent.
        val context = App._context
        if (context != null && !NetWorkUtils.isNetworkAvailable(context)) {
            TILog.e("Network is not available, abort request")
            val ioException = IOException("Network is not available")
            val networkError = StatusCodeException.NetworkError("网络不可用，请检查网络连接", ioException)
            return ApiResult.Error(networkError)
        }
        return try {
            // The request runs on Dispatchers.IO, so callers may invoke this from the main
            // dispatcher.
            val response = withContext(Dispatchers.IO) {
                ApiCaller.call {
                    dsl {
                        realNameAuth(requestRealNameAuth)
                    }
                    result { it }
                }
            }
            TILog.d("response:----${response.toJson()}")
            // A reply that parsed but is not a success becomes a BusinessError that keeps the
            // server code. The message comes from message, then msg, then "Request failed".
            if (!response.isSuccess) {
                return ApiResult.Error(
                    StatusCodeException.BusinessError(
                        code = response.code,
                        message = response.message ?: response.msg ?: "Request failed"
                    )
                )
            }
            // A success reply with null data does not fail here; the branch below decides the
            // result.
            val data = if (response.data != null) {
                response.data
            } else {
                // 如果 data 为 null，检查是否期望 ResDefaultEmpty，如果是则创建实例
                val dataTypeClass = Any::class.java
                val isResDefaultEmptyType = dataTypeClass.isAssignableFrom(ResDefaultEmpty::class.java)
                if (isResDefaultEmptyType) {
                    try {
                        dataTypeClass.newInstance() as Any
                    } catch (e: Exception) {
                        return ApiResult.Error(
                            StatusCodeException.BusinessError(
                                code = response.code,
                                message = response.message ?: "Data is null"
                            )
                        )
                    }
                } else {
                    // 如果不是 ResDefaultEmpty，返回错误
                    return ApiResult.Error(
                        StatusCodeException.BusinessError(
                            code = response.code,
                            message = response.message ?: "Data is null"
                        )
                    )
                }
            }
            ApiResult.Success(data)
        } catch (e: java.net.ConnectException) {
            TILog.e("Server ConnectException occurred", e)

            val errorCause = buildString {
                append("Exception message: ")
                append(e.message)
            }
            TILog.e("Exception cause: $errorCause")
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    e.message ?: "服务器连接异常",e
                )
            )
        }catch (e: IOException) {
            TILog.e("Network IOException occurred", e)
            // 输出更详细的异常信息
            val errorCause = buildString {
                append("Exception message: ")
                append(e.message)
                e.cause?.let { cause ->
                    append("\nRoot cause: ")
                    append(cause.javaClass.simpleName)
                    append(" - ")
                    append(cause.message)
                }
            }
            TILog.e("Exception cause: $errorCause")
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    e.message ?: "网络连接异常",
                    e
                )
            )
        } catch (e: JsonSyntaxException) {
            TILog.e("JSON parsing failed", e)
            ApiResult.Error(StatusCodeException.ParseError(cause = e))
        } catch (e: CancellationException) {
            TILog.e("CancellationException message: ${e.message}")
            ApiResult.Error(StatusCodeException.NetworkError(e.message ?: "请求已取消", e))
        } catch (e: Exception) {
            TILog.e("Unexpected exception occurred", e)
            // 输出更详细的异常信息
            val errorCause = buildString {
                append("Exception type: ${e.javaClass.simpleName}\n")
                append("Exception message: ${e.message}\n")
                e.cause?.let { cause ->
                    append("Root cause: ${cause.javaClass.simpleName} - ${cause.message}")
                }
            }
            TILog.e("Exception message: $errorCause")
            ApiResult.Error(StatusCodeException.NetworkError(e.message ?: "请求异常，请稍后重试", e))
        }
    }

    /**
     * 个人 - 实名认证
     */
    suspend fun realNameAuthByOCR(requestRealNameAuth: RequestOCRRealNameAuth): ApiResult<Any> {
        val context = App._context
        if (context != null && !NetWorkUtils.isNetworkAvailable(context)) {
            TILog.e("Network is not available, abort request")
            val ioException = IOException("Network is not available")
            val networkError = StatusCodeException.NetworkError("网络不可用，请检查网络连接", ioException)
            return ApiResult.Error(networkError)
        }
        return try {
            val response = withContext(Dispatchers.IO) {
                ApiCaller.call {
                    dsl {
                        realNameAuthByOCR(requestRealNameAuth)
                    }
                    result { it }
                }
            }
            TILog.d("response:----${response.toJson()}")
            if (!response.isSuccess) {
                return ApiResult.Error(
                    StatusCodeException.BusinessError(
                        code = response.code,
                        message = response.message ?: response.msg ?: "Request failed"
                    )
                )
            }
            val data = if (response.data != null) {
                response.data
            } else {
                // 如果 data 为 null，检查是否期望 ResDefaultEmpty，如果是则创建实例
                val dataTypeClass = Any::class.java
                val isResDefaultEmptyType = dataTypeClass.isAssignableFrom(ResDefaultEmpty::class.java)
                if (isResDefaultEmptyType) {
                    try {
                        dataTypeClass.newInstance() as Any
                    } catch (e: Exception) {
                        return ApiResult.Error(
                            StatusCodeException.BusinessError(
                                code = response.code,
                                message = response.message ?: "Data is null"
                            )
                        )
                    }
                } else {
                    // 如果不是 ResDefaultEmpty，返回错误
                    return ApiResult.Error(
                        StatusCodeException.BusinessError(
                            code = response.code,
                            message = response.message ?: "Data is null"
                        )
                    )
                }
            }
            ApiResult.Success(data)
        } catch (e: java.net.ConnectException) {
            TILog.e("Server ConnectException occurred", e)

            val errorCause = buildString {
                append("Exception message: ")
                append(e.message)
            }
            TILog.e("Exception cause: $errorCause")
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    e.message ?: "服务器连接异常",e
                )
            )
        }catch (e: IOException) {
            TILog.e("Network IOException occurred", e)
            // 输出更详细的异常信息
            val errorCause = buildString {
                append("Exception message: ")
                append(e.message)
                e.cause?.let { cause ->
                    append("\nRoot cause: ")
                    append(cause.javaClass.simpleName)
                    append(" - ")
                    append(cause.message)
                }
            }
            TILog.e("Exception cause: $errorCause")
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    e.message ?: "网络连接异常",
                    e
                )
            )
        } catch (e: JsonSyntaxException) {
            TILog.e("JSON parsing failed", e)
            ApiResult.Error(StatusCodeException.ParseError(cause = e))
        } catch (e: CancellationException) {
            TILog.e("CancellationException message: ${e.message}")
            ApiResult.Error(StatusCodeException.NetworkError(e.message ?: "请求已取消", e))
        } catch (e: Exception) {
            TILog.e("Unexpected exception occurred", e)
            // 输出更详细的异常信息
            val errorCause = buildString {
                append("Exception type: ${e.javaClass.simpleName}\n")
                append("Exception message: ${e.message}\n")
                e.cause?.let { cause ->
                    append("Root cause: ${cause.javaClass.simpleName} - ${cause.message}")
                }
            }
            TILog.e("Exception message: $errorCause")
            ApiResult.Error(StatusCodeException.NetworkError(e.message ?: "请求异常，请稍后重试", e))
        }
    }

    /**
     * 流式生成意图分析（产品描述+产品参数）
     */
    fun streamGenerateProductDescAndParams(productNameIntent: String): Flow<StreamApiResult<String>> =
        streamCallCall("POST /api/front/idea/product/intent/analysis/stream | body: { \"productNameIntent\": \"$productNameIntent\" }") {
            aiRoute.productIntentAnalysisStream(
                ReqProductGenerate(productNameIntent = productNameIntent)
            )
        }
}
