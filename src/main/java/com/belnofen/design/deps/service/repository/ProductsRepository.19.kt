package com.belnofen.design.deps.service.repository

import com.google.gson.JsonSyntaxException
import com.belnofen.design.deps.service.base.ApiResult
import com.belnofen.design.deps.service.base.StatusCodeException
import com.belnofen.design.deps.service.model.response.ParentApplyFlowNode
import com.belnofen.design.deps.service.model.response.ResDefaultEmpty
import com.belnofen.design.infra.common.App
import com.belnofen.design.infra.common.kts.toJson
import com.belnofen.design.infra.common.utils.NetWorkUtils
import com.belnofen.design.infra.log.TILog
import java.io.IOException
import java.net.ConnectException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ProductsRepository : BaseRepository() {

    /**
     * Runs the like request for chatId and maps the outcome to ApiResult; exceptions other than
     * cancellation come back as ApiResult.Error and are not thrown.
     */
    suspend fun likeWork(chatId: Int): ApiResult<Any> {
        val context = App._context
        // With no application context the availability check is skipped and the request is still
        // sent.
        if(context != null && !NetWorkUtils.isNetworkAvailable(context)) {
            TILog.e("Network is not available, abort request")
            return ApiResult.Error(
                StatusCodeException.NetworkError(
                    message = "网络不可用，请检查网络连接",
                    throwable = IOException("Network is not available")
                )
            )
        }
        
        return try {
            // The call runs on the IO dispatcher; anything it throws comes back out of withContext
            // and is handled by the catch blocks below.
            val response = withContext(Dispatchers.IO) {
                likeWorkSuspendCall(chatId)
            }
            TILog.d("response:----${response.toJson()}")
            if (response.isSuccess) {
                if (response.data != null) {
                    ApiResult.Success(response.data)
                } else {
                    // 如果data为空，根据T的类型提供默认值
                    val result = if (Any::class.java.isAssignableFrom(ResDefaultEmpty::class.java)) {
                        // T可接受ResDefaultEmpty时，创建一个空实例
                        try {
                            // Any::class.java is java.lang.Object, so the check above is always
                            // true and this always builds a bare Object. A successful response
                            // with null data therefore ends as Success wrapping that Object.
                            Any::class.java.newInstance() as Any
                        } catch (e: Exception) {
                            return ApiResult.Error(
                                StatusCodeException.BusinessError(
                                    code = response.code,
                                    message = response.message ?: "Data is null"
                                )
                            )
                        }
                    } else {
                        // 其他类型，返回错误
                        return ApiResult.Error(
                            StatusCodeException.BusinessError(
                                code = response.code,
                                message = response.message ?: "Data is null"
                            )
                        )
                    }
                    ApiResult.Success(result)
                }
            } else{
                // For a failed response the message falls back from message to msg to "Request
                // failed", while the null-data path above only uses message.
                ApiResult.Error(
                    StatusCodeException.BusinessError(
                        code = response.code,
                        message = response.message ?: response.msg ?: "Request failed",
                    )
                )
            }
        } catch (e: ConnectException) {
            // ConnectException is an IOException, so this catch must stay above the IOException
            // one or server connection failures would get the generic network message.
            TILog.e("Server ConnectException occurred",e);
            TILog.e("Exception cause: ${e.cause}, Exception message: ${e.message}")
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    message = e.message ?: "服务器连接异常",
                    throwable = e
                )
            )
        } catch (e: IOException) {
            TILog.e("Network IOException occurred",e);
            TILog.e("Exception cause: ${e.cause}, Exception message: ${e.message}")
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    message = e.message ?: "网络连接异常",
                    throwable = e
                )
            )
        } catch (e: JsonSyntaxException) {
                // JsonSyntaxException is unchecked, so it has to be caught before the Exception
                // fallback to be reported as ParseError.
                TILog.e("JSON parsing failed",e);
            ApiResult.Error(
                StatusCodeException.ParseError(
                    throwable = e
                )
            )
        } catch (e: kotlinx.coroutines.CancellationException) {
            // CancellationException 会向上传播，不包装成错误
            // 这是协程取消的机制，需要正常传播以确保 withContext 等操作能正确响应取消请求
            TILog.e("CancellationException message: ${e.message}")
            // CancellationException is an Exception subclass, so this catch must stay above the
            // Exception fallback or cancellation would be turned into NetworkError.
            throw e
        } catch (e: Exception) {
            TILog.e("Unexpected exception occurred",e);
            TILog.e("Exception message: ${e.message}, Exception type: ${e.javaClass.simpleName}")
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    message = e.message ?: "请求异常，请稍后重试",
                    throwable = e
                )
            )
        }
    }

    /**
     * Loads the parent apply flow configuration with the same error mapping as likeWork.
     */
    suspend fun parentApplyFlowsConfig(): ApiResult<List<ParentApplyFlowNode>> {
        val context = App._context
        if(context != null && !NetWorkUtils.isNetworkAvailable(context)) {
            TILog.e("Network is not available, abort request")
            return ApiResult.Error(
                StatusCodeException.NetworkError(
                    message = "网络不可用，请检查网络连接",
                    throwable = IOException("Network is not available")
                )
            )
        }
        
        return try {
            val response = withContext(Dispatchers.IO) {
                parentApplyFlowsConfigSuspendCall()
            }
            TILog.d("response:----${response.toJson()}")
            if (response.isSuccess) {
                if (response.data != null) {
                    ApiResult.Success(response.data)
                } else {
                    // 如果data为空，根据T的类型提供默认值
                    val result = if (List::class.java.isAssignableFrom(ResDefaultEmpty::class.java)) {
                        // T可接受ResDefaultEmpty时，创建一个空实例
                        try {
                            // java.util.List is an interface, so newInstance throws here and the
                            // catch returns BusinessError. Either way, a successful response with
                            // null data always ends as BusinessError, never as an empty list.
                            List::class.java.newInstance() as List<ParentApplyFlowNode>
                        } catch (e: Exception) {
                            return ApiResult.Error(
                                StatusCodeException.BusinessError(
                                    code = response.code,
                                    message = response.message ?: "Data is null"
                                )
                            )
                        }
                    } else {
                        // 其他类型，返回错误
                        return ApiResult.Error(
                            StatusCodeException.BusinessError(
                                code = response.code,
                                message = response.message ?: "Data is null"
                            )
                        )
                    }
                    ApiResult.Success(result)
                }
            } else{
                // The message falls back from message to msg to "Request failed".
                ApiResult.Error(
                    StatusCodeException.BusinessError(
                        code = response.code,
                        message = response.message ?: response.msg ?: "Request failed",
                    )
                )
            }
        } catch (e: ConnectException) {
            // Kept above the IOException catch because ConnectException is a subclass of it.
            TILog.e("Server ConnectException occurred",e);
            TILog.e("Exception cause: ${e.cause}, Exception message: ${e.message}")
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    message = e.message ?: "服务器连接异常",
                    throwable = e
                )
            )
        } catch (e: IOException) {
            TILog.e("Network IOException occurred",e);
            TILog.e("Exception cause: ${e.cause}, Exception message: ${e.message}")
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    message = e.message ?: "网络连接异常",
                    throwable = e
                )
            )
        } catch (e: JsonSyntaxException) {
                TILog.e("JSON parsing failed",e);
            ApiResult.Error(
                StatusCodeException.ParseError(
                    throwable = e
                )
            )
        } catch (e: kotlinx.coroutines.CancellationException) {
            // CancellationException 会向上传播，不包装成错误
            // 这是协程取消的机制，需要正常传播以确保 withContext 等操作能正确响应取消请求
            TILog.e("CancellationException message: ${e.message}")
            // Must stay above the Exception fallback, which would otherwise swallow cancellation.
            throw e
        } catch (e: Exception) {
            TILog.e("Unexpected exception occurred",e);
            TILog.e("Exception message: ${e.message}, Exception type: ${e.javaClass.simpleName}")
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    message = e.message ?: "请求异常，请稍后重试",
                    throwable = e
                )
            )
        }
    }
}
