package com.belnofen.design.deps.service.repository

import com.google.gson.JsonSyntaxException
import com.belnofen.design.deps.service.base.ApiResult
import com.belnofen.design.deps.service.base.StatusCodeException
import com.belnofen.design.deps.service.model.request.RequestSystemNotifications
import com.belnofen.design.deps.service.model.request.RequestTeamSubAccounts
import com.belnofen.design.deps.service.model.response.DataList
import com.belnofen.design.deps.service.model.response.ResDefaultEmpty
import com.belnofen.design.deps.service.model.response.SystemNotification
import com.belnofen.design.deps.service.model.response.TeamSubAccount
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
 * Turns every Exception except coroutine cancellation into ApiResult.Error, so callers branch on
 * the result rather than catching.
 */
class UserRepository : BaseRepository() {

    
    /**
     * 获取子账号列表
     */
    suspend fun subAccountList(accounts: RequestTeamSubAccounts): ApiResult<DataList<TeamSubAccount>> {
        // When App._context is null the availability check is skipped and the request is sent
        // anyway.
        App._context?.let { ctx ->
            if (!NetWorkUtils.isNetworkAvailable(ctx)) {
                TILog.e("Network is not available, abort request")
            return ApiResult.Error(
                    StatusCodeException.NetworkError(
                        "网络不可用，请检查网络连接",
                        IOException("Network is not available")
                    )
                )
            }
        }
        
        // Catch order matters: ConnectException is an IOException, and CancellationException and
        // JsonSyntaxException are RuntimeExceptions, so each must stay above its supertype's
        // clause or that clause would catch it first.
        return try {
            // The call runs on Dispatchers.IO whatever dispatcher the caller uses; the result is
            // then handled back on the caller's context.
            val response = withContext(Dispatchers.IO) {
                subAccountListSuspendCall(accounts)
            }
            // Logs the whole response body at debug level.
            TILog.d("response:----" + response.toJson())
            
            // 检查业务状态码
            if (!response.isSuccess()) {
                // This return leaves the function directly; the message falls back from message to
                // msg to "Request failed".
                return ApiResult.Error(
                    StatusCodeException.BusinessError(
                        code = response.code,
                        message = response.message ?: response.msg ?: "Request failed"
                    )
                )
            }
            
            // 检查数据
            response.data?.let {
                // Non-null data is passed through as is, even when the list inside is empty.
                ApiResult.Success(it)
            } ?: run {
                // 如果 DataList 兼容 ResDefaultEmpty，允许 data 为 null
                if (DataList::class.java.isAssignableFrom(ResDefaultEmpty::class.java)) {
                    // Reached only when ResDefaultEmpty is a subtype of DataList; then null data
                    // becomes an empty DataList instead of an error.
                    try {
                        // newInstance needs an accessible no-arg constructor, and any failure
                        // falls to the catch below; the cast is unchecked because the type
                        // argument is erased at runtime.
                        @Suppress("UNCHECKED_CAST")
                        val emptyInstance = DataList::class.java.newInstance() as DataList<TeamSubAccount>
                        ApiResult.Success(emptyInstance)
                    } catch (e: Exception) {
                        // 如果无法创建空实例，返回错误
                        ApiResult.Error(
                            StatusCodeException.BusinessError(
                                code = response.code,
                                message = response.message ?: "Data is null"
                            )
                        )
                    }
                } else {
                    // Null data without that subtype relation is a BusinessError carrying the
                    // response code.
                    ApiResult.Error(
                        StatusCodeException.BusinessError(
                            code = response.code,
                            message = response.message ?: "Data is null"
                        )
                    )
                }
            }
        } catch (e: ConnectException) {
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
            // Malformed JSON maps to ParseError instead of NetworkError.
            TILog.e("JSON parsing failed", e)
            ApiResult.Error(
                StatusCodeException.ParseError(
                    cause = e
                )
            )
        } catch (e: CancellationException) {
            // 协程取消异常继续向上抛出
            TILog.e("CancellationException message: ${e.message}", e)
            // Rethrown so cancellation reaches the parent coroutine instead of being returned as
            // an Error.
            throw e
        } catch (e: Exception) {
            // Anything not matched above, including other runtime exceptions, is reported as
            // NetworkError rather than rethrown.
            TILog.e("Unexpected exception occurred", e)
            TILog.e("Exception type: ${e.javaClass.simpleName}")
            TILog.e("Exception message: ${e.message}")
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    message = e.message ?: "请求异常，请稍后重试",
                    cause = e
                )
            )
        }
    }
    
    /**
     * 获取系统通知列表
     */
    suspend fun systemNotificationList(notifications: RequestSystemNotifications): ApiResult<DataList<SystemNotification>> {
        // The same network precheck, catch order and null-data handling as in subAccountList apply
        // here.
        App._context?.let { ctx ->
            if (!NetWorkUtils.isNetworkAvailable(ctx)) {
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
            val response = withContext(Dispatchers.IO) {
                systemNotificationListSuspendCall(notifications)
            }
            TILog.d("response:----" + response.toJson())
            
            // 检查业务状态码
            if (!response.isSuccess()) {
                return ApiResult.Error(
                    StatusCodeException.BusinessError(
                        code = response.code,
                        message = response.message ?: response.msg ?: "Request failed"
                    )
                )
            }
            
            // 检查数据
            response.data?.let {
                ApiResult.Success(it)
            } ?: run {
                // 如果 DataList 兼容 ResDefaultEmpty，允许 data 为 null
                if (DataList::class.java.isAssignableFrom(ResDefaultEmpty::class.java)) {
                    // As above, this empty instance depends on a no-arg constructor, and failure
                    // falls to the catch.
                    try {
                        @Suppress("UNCHECKED_CAST")
                        val emptyInstance = DataList::class.java.newInstance() as DataList<SystemNotification>
                        ApiResult.Success(emptyInstance)
                    } catch (e: Exception) {
                        // 如果无法创建空实例，返回错误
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
        } catch (e: ConnectException) {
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
                StatusCodeException.ParseError(
                    cause = e
                )
            )
        } catch (e: CancellationException) {
            // 协程取消异常继续向上抛出
            TILog.e("CancellationException message: ${e.message}", e)
            // Rethrown so cancellation reaches the parent coroutine.
            throw e
        } catch (e: Exception) {
            TILog.e("Unexpected exception occurred", e)
            TILog.e("Exception type: ${e.javaClass.simpleName}")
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
