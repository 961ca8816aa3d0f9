package com.belnofen.design.deps.service.repository

import com.google.gson.JsonSyntaxException
import com.belnofen.design.deps.service.base.ApiResult
import com.belnofen.design.deps.service.base.StatusCodeException
import com.belnofen.design.deps.service.model.request.RequestCreateInvoiceApply
import com.belnofen.design.deps.service.model.request.RequestInteractionMessages
import com.belnofen.design.deps.service.model.response.DataList
import com.belnofen.design.deps.service.model.response.LikeOrCollectMessage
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
 * 用户仓库类
 */
class UserRepository : BaseRepository() {

    /**
     * 获取消息列表
     */
    suspend fun collectMessageList(messages: RequestInteractionMessages): ApiResult<DataList<LikeOrCollectMessage>> {
        // 检查网络可用性
        val context = App.get_context()
        // A null context skips this check, so the request still goes out without knowing whether
        // the network is up.
        if (context != null && !NetWorkUtils.isNetworkAvailable(context)) {
            TILog.e("Network is not available, abort request")
            return ApiResult.Error(
                StatusCodeException.NetworkError(
                    "网络不可用，请检查网络连接",
                    IOException("Network is not available")
                )
            )
        }
        
        return try {
            // The call runs on the IO dispatcher, so this function can be called from the main
            // thread.
            val response = withContext(Dispatchers.IO) {
                messageListCall(this@UserRepository, messages)
            }
            
            // The whole response is serialized into the debug log, including any payload data.
            TILog.d("response:----${toJson(response)}")
            
            when {
                response.isSuccess -> {
                    val data = response.data
                    when {
                        data != null -> ApiResult.Success(data)
                        // This fallback applies only when ResDefaultEmpty is a subtype of
                        // DataList. Otherwise a success with null data becomes a BusinessError.
                        DataList::class.java.isAssignableFrom(ResDefaultEmpty::class.java) -> {
                            try {
                                // If no instance can be created through the no-arg constructor,
                                // the result falls back to the same BusinessError as null data.
                                ApiResult.Success(DataList::class.java.newInstance() as DataList<LikeOrCollectMessage>)
                            } catch (e: Exception) {
                                ApiResult.Error(StatusCodeException.BusinessError(response.code, response.message ?: "Data is null"))
                            }
                        }
                        else -> ApiResult.Error(StatusCodeException.BusinessError(response.code, response.message ?: "Data is null"))
                    }
                }
                else -> {
                    // message is preferred over msg. The fixed text is used only when both are
                    // null.
                    val errorMessage = response.message ?: response.msg ?: "Request failed"
                    ApiResult.Error(StatusCodeException.BusinessError(response.code, errorMessage))
                }
            }
        } catch (e: ConnectException) {
            // ConnectException明确是IOException的子类，需要先捕获
            TILog.e("Server ConnectException occurred", e)
            TILog.e("Exception message: ${e.message}")
            TILog.e("Exception cause: ${e.cause}")
            ApiResult.Error(StatusCodeException.NetworkError(e.message ?: "服务器连接异常", e))
        } catch (e: IOException) {
            // 其他网络IO异常（SocketTimeoutException、UnknownHostException等）
            TILog.e("Network IOException occurred", e)
            TILog.e("Exception message: ${e.message}")
            TILog.e("Exception cause: ${e.cause}")
            ApiResult.Error(StatusCodeException.NetworkError(e.message ?: "网络连接异常", e))
        } catch (e: JsonSyntaxException) {
            TILog.e("JSON parsing failed", e)
            // JsonSyntaxException is not an IOException, so the earlier clauses do not catch it.
            // It must stay above the generic Exception clause.
            ApiResult.Error(StatusCodeException.ParseError(cause = e))
        } catch (e: CancellationException) {
            // 协程取消异常，不需要作为错误处理
            TILog.e("CancellationException message: ${e.message}", e)
            // Rethrowing keeps coroutine cancellation propagating. Without this, the Exception
            // clause below would turn it into an error result.
            throw e
        } catch (e: Exception) {
            // 其他未预期的异常
            TILog.e("Unexpected exception occurred", e)
            TILog.e("Exception type: ${e.javaClass.name}")
            TILog.e("Exception message: ${e.message}")
            // Any other exception is reported as a NetworkError, not a separate error type.
            ApiResult.Error(StatusCodeException.NetworkError(e.message ?: "请求异常，请稍后重试", e))
        }
    }

    /**
     * 申请开具发票
     */
    suspend fun createInvoiceApply(apply: RequestCreateInvoiceApply): ApiResult<Any> {
        // 检查网络可用性
        val context = App.get_context()
        if (context != null && !NetWorkUtils.isNetworkAvailable(context)) {
            TILog.e("Network is not available, abort request")
            return ApiResult.Error(
                StatusCodeException.NetworkError(
                    "网络不可用，请检查网络连接",
                    IOException("Network is not available")
                )
            )
        }
        
        return try {
            val response = withContext(Dispatchers.IO) {
                applyInvoiceCall(this@UserRepository, apply)
            }
            
            TILog.d("response:----${toJson(response)}")
            
            when {
                // Failure is checked first, so data is read only for successful responses.
                !response.isSuccess -> {
                    val errorMessage = response.message ?: response.msg ?: "Request failed"
                    ApiResult.Error(StatusCodeException.BusinessError(response.code, errorMessage))
                }
                response.data != null -> {
                    ApiResult.Success(response.data!!)
                }
                // This is always true, since every class is assignable to Any. A successful
                // response with null data therefore yields Success holding a new plain object.
                Any::class.java.isAssignableFrom(ResDefaultEmpty::class.java) -> {
                    // 成功但data为null的情况，返回新建的空对象
                    try {
                        ApiResult.Success(Any::class.java.newInstance() as Any)
                    } catch (e: Exception) {
                        ApiResult.Error(StatusCodeException.BusinessError(response.code, response.message ?: "Data is null"))
                    }
                }
                else -> {
                    ApiResult.Error(StatusCodeException.BusinessError(response.code, response.message ?: "Data is null"))
                }
            }
        } catch (e: ConnectException) {
            TILog.e("Server ConnectException occurred", e)
            TILog.e("Exception message: ${e.message}")
            TILog.e("Exception cause: ${e.cause}")
            ApiResult.Error(StatusCodeException.NetworkError(e.message ?: "服务器连接异常", e))
        } catch (e: IOException) {
            TILog.e("Network IOException occurred", e)
            TILog.e("Exception message: ${e.message}")
            TILog.e("Exception cause: ${e.cause}")
            ApiResult.Error(StatusCodeException.NetworkError(e.message ?: "网络连接异常", e))
        } catch (e: JsonSyntaxException) {
            TILog.e("JSON parsing failed", e)
            ApiResult.Error(StatusCodeException.ParseError(cause = e))
        } catch (e: CancellationException) {
            TILog.e("CancellationException message: ${e.message}", e)
            // This must stay above the Exception clause, so that cancellation is rethrown rather
            // than wrapped as a NetworkError.
            throw e
        } catch (e: Exception) {
            TILog.e("Unexpected exception occurred", e)
            TILog.e("Exception type: ${e.javaClass.name}")
            TILog.e("Exception message: ${e.message}")
            ApiResult.Error(StatusCodeException.NetworkError(e.message ?: "请求异常，请稍后重试", e))
        }
    }

}
