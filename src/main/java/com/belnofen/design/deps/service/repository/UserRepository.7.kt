package com.belnofen.design.deps.service.repository

import com.google.gson.JsonSyntaxException
import com.belnofen.design.deps.service.base.ApiResult
import com.belnofen.design.deps.service.base.StatusCodeException
import com.belnofen.design.deps.service.model.request.RequestInteractionMessages
import com.belnofen.design.deps.service.model.response.DataList
import com.belnofen.design.deps.service.model.response.FollowMessage
import com.belnofen.design.deps.service.model.response.ResDefaultEmpty
import com.belnofen.design.infra.common.App
import com.belnofen.design.infra.common.kts.toJson
import com.belnofen.design.infra.common.utils.NetWorkUtils
import com.belnofen.design.infra.log.TILog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.IOException
import java.net.ConnectException
import java.util.concurrent.CancellationException

class UserRepository : BaseRepository() {

    /**
     * Returns Success only when the server reports success and a value can be returned; every
     * other outcome becomes ApiResult.Error, and only cancellation is thrown.
     */
    suspend fun focusMessageList(messages: RequestInteractionMessages): ApiResult<DataList<FollowMessage>> {
        // 检查网络可用性
        App._context?.let { context ->
            if (!NetWorkUtils.isNetworkAvailable(context)) {
                // When App._context is null this check is skipped and the request is still sent.
                TILog.e("Network is not available, abort request")
                // The return inside let is non-local, so it exits the whole function before any
                // request is made.
                return ApiResult.Error(
                    StatusCodeException.NetworkError(
                        "网络不可用，请检查网络连接",
                        IOException("Network is not available")
                    )
                )
            }
        }

        return try {
            // The call runs on Dispatchers.IO so the caller's dispatcher is not blocked while it
            // waits.
            val response = withContext(Dispatchers.IO) {
                focusMessageList2(messages)
            }
            // The whole response is logged as JSON at debug level.
            TILog.d("response:----" + response.toJson())
            
            // 根据返回数据设置返回结果
            if (response.isSuccess()) {
                val data = response.data
                if (data != null) {
                    ApiResult.Success(data)
                } else {
                    // 目标类型可由ResDefaultEmpty赋值时尝试创建空对象，否则返回业务错误
                    if (DataList::class.java.isAssignableFrom(ResDefaultEmpty::class.java)) {
                        // Reached only when the response succeeded with null data; a failed
                        // reflective creation falls back to the same BusinessError as the branch
                        // below.
                        try {
                            @Suppress("UNCHECKED_CAST")
                            ApiResult.Success(DataList::class.java.newInstance() as DataList<FollowMessage>)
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
            } else {
                // The message falls back from message to msg to a fixed text.
                ApiResult.Error(
                    StatusCodeException.BusinessError(
                        code = response.code,
                        message = response.message ?: response.msg ?: "Request failed"
                    )
                )
            }
        } catch (e: ConnectException) {
            // 连接拒绝等网络层异常
            TILog.e("Server ConnectException occurred", e)
            TILog.e("Exception message: ${e.message}")
            TILog.e("Exception cause: ${e.cause}")
            // ConnectException is a subclass of IOException, so its catch must stay above the
            // IOException one or this branch would never run.
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    message = e.message ?: "服务器连接异常",
                    cause = e
                )
            )
        } catch (e: IOException) {
            // 网络连接异常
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
            // JSON解析失败
            TILog.e("JSON parsing failed", e)
            // JsonSyntaxException is unchecked and not an IOException, so it is caught only here;
            // it must stay above the general Exception catch.
            ApiResult.Error(
                StatusCodeException.ParseError(cause = e)
            )
        } catch (e: CancellationException) {
            // 协程被取消，记录后继续抛出
            TILog.d("CancellationException message: ${e.message}")
            // Rethrowing lets cancellation reach the coroutine machinery; without it the Exception
            // catch below would turn a cancel into an error result.
            throw e
        } catch (e: Exception) {
            // 其他未知异常
            TILog.e("Unexpected exception occurred", e)
            TILog.e("Exception type: ${e::class.java.name}")
            TILog.e("Exception message: ${e.message}")
            // Any other failure is reported as NetworkError, carrying the original exception as
            // the cause.
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    message = e.message ?: "请求异常，请稍后重试",
                    cause = e
                )
            )
        }
    }

    /**
     * Follows the same steps as focusMessageList: network check, call on Dispatchers.IO, then map
     * the response or exception into ApiResult.
     */
    suspend fun followUser(userId: Int): ApiResult<Any> {
        // 检查网络可用性
        App._context?.let { context ->
            if (!NetWorkUtils.isNetworkAvailable(context)) {
                TILog.e("Network is not available, abort request")
                // This is a non-local return from followUser, so followUser2 is never called when
                // the network is reported unavailable.
                return ApiResult.Error(
                    StatusCodeException.NetworkError(
                        "网络不可用，请检查网络连接",
                        IOException("Network is not available")
                    )
                )
            }
        }

        return try {
            val response = withContext(Dispatchers.IO) {
                followUser2(userId)
            }
            TILog.d("response:----" + response.toJson())
            
            // 根据返回数据设置返回结果
            if (response.isSuccess()) {
                val data = response.data
                if (data != null) {
                    ApiResult.Success(data)
                } else {
                    // 目标类型可由ResDefaultEmpty赋值时尝试创建空对象，否则返回业务错误
                    if (Any::class.java.isAssignableFrom(ResDefaultEmpty::class.java)) {
                        // Any maps to java.lang.Object, which is assignable from every class, so
                        // this branch is always taken. A successful response with null data
                        // therefore becomes Success holding a bare Object.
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
            } else {
                // The message falls back from message to msg to a fixed text.
                ApiResult.Error(
                    StatusCodeException.BusinessError(
                        code = response.code,
                        message = response.message ?: response.msg ?: "Request failed"
                    )
                )
            }
        } catch (e: ConnectException) {
            // 连接拒绝等网络层异常
            TILog.e("Server ConnectException occurred", e)
            TILog.e("Exception message: ${e.message}")
            TILog.e("Exception cause: ${e.cause}")
            // This catch must stay above the IOException one, since ConnectException is a subclass
            // of it.
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    message = e.message ?: "服务器连接异常",
                    cause = e
                )
            )
        } catch (e: IOException) {
            // 网络连接异常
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
            // JSON解析失败
            TILog.e("JSON parsing failed", e)
            ApiResult.Error(
                StatusCodeException.ParseError(cause = e)
            )
        } catch (e: CancellationException) {
            // 协程被取消，记录后继续抛出
            TILog.d("CancellationException message: ${e.message}")
            // Rethrown so cancellation propagates instead of being turned into an error result by
            // the catch below.
            throw e
        } catch (e: Exception) {
            // 其他未知异常
            TILog.e("Unexpected exception occurred", e)
            TILog.e("Exception type: ${e::class.java.name}")
            TILog.e("Exception message: ${e.message}")
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    message = e.message ?: "请求异常，请稍后重试",
                    cause = e
                )
            )
        }
    }

}
