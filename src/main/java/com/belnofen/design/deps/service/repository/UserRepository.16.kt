package com.belnofen.design.deps.service.repository

import com.google.gson.JsonSyntaxException
import com.belnofen.design.deps.service.base.ApiResponse
import com.belnofen.design.deps.service.base.ApiResult
import com.belnofen.design.deps.service.base.StatusCodeException
import com.belnofen.design.deps.service.model.response.ResDefaultEmpty
import com.belnofen.design.deps.service.model.response.UserCenterInfo
import com.belnofen.design.infra.common.App
import com.belnofen.design.infra.common.kts.toJson
import com.belnofen.design.infra.common.utils.NetWorkUtils
import com.belnofen.design.infra.log.TILog
import java.io.IOException
import java.net.ConnectException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UserRepository : BaseRepository() {


    /**
     * Unfollow a user by ID
     */
    suspend fun unfollowUser(fId: Int): ApiResult<Any> {
        // When no context is available the availability check is skipped and the request is still
        // attempted.
        val context = App._context
        if (context != null && !NetWorkUtils.isNetworkAvailable(context)) {
            TILog.e("Network is not available, abort request")
            val networkException = IOException("Network is not available")
            return ApiResult.Error(
                StatusCodeException.NetworkError("网络不可用，请检查网络连接", networkException)
            )
        }

        return try {
            val response = withContext(Dispatchers.IO) {
                service.unfollowUserCall(fId)
            }

            TILog.d("response:----" + response.toJson())

            if (response.isSuccess()) {
                response.data?.let {
                    ApiResult.Success(it)
                } ?: run {
                    // Handle case where data is null but success is true
                    if (Any::class.java.isAssignableFrom(ResDefaultEmpty::class.java)) {
                        try {
                            @Suppress("UNCHECKED_CAST")
                            val emptyValue = Any::class.java.newInstance() as Any
                            ApiResult.Success(emptyValue)
                        } catch (e: Exception) {
                            ApiResult.Error(
                                StatusCodeException.BusinessError(
                                    code = response.code,
                                    msg = response.message ?: "Data is null"
                                )
                            )
                        }
                    } else {
                        ApiResult.Error(
                            StatusCodeException.BusinessError(
                                code = response.code,
                                msg = response.message ?: "Data is null"
                            )
                        )
                    }
                }
            } else {
                ApiResult.Error(
                    StatusCodeException.BusinessError(
                        code = response.code,
                        msg = response.message ?: response.msg ?: "Request failed"
                    )
                )
            }
        } catch (e: ConnectException) {
            TILog.e("Server ConnectException occurred", e)
            TILog.e("Exception message: " + e.message)
            TILog.e("Exception cause: " + e.cause)
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    e.message ?: "服务器连接异常",
                    e
                )
            )
        } catch (e: IOException) {
            TILog.e("Network IOException occurred", e)
            TILog.e("Exception message: " + e.message)
            TILog.e("Exception cause: " + e.cause)
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    e.message ?: "网络连接异常",
                    e
                )
            )
        } catch (e: JsonSyntaxException) {
            TILog.e("JSON parsing failed", e)
            ApiResult.Error(
                StatusCodeException.ParseError(
                    originalException = e
                )
            )
        } catch (e: CancellationException) {
            TILog.e("CancellationException message: " + e.message, e)
            throw e
        } catch (e: Exception) {
            TILog.e("Unexpected exception occurred", e)
            TILog.e("Exception type: " + e.javaClass.name)
            TILog.e("Exception message: " + e.message)
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    e.message ?: "请求异常，请稍后重试",
                    e
                )
            )
        }
    }

    /**
     * Get user center information
     */
    suspend fun userCenterInfo(): ApiResult<UserCenterInfo> {

        val context = App._context
        if (context != null && !NetWorkUtils.isNetworkAvailable(context)) {
            TILog.e("Network is not available, abort request")
            val networkException = IOException("Network is not available")
            return ApiResult.Error(
                StatusCodeException.NetworkError("网络不可用，请检查网络连接", networkException)
            )
        }

        // Declared outside the try so each catch can return on its own. It is assigned exactly
        // once, inside the try.
        val response: ApiResponse<UserCenterInfo>
        try {
            response = withContext(Dispatchers.IO) {
                service.userCenterInfoCall()
            }

            TILog.d("response:----" + response.toJson())

            return if (response.isSuccess()) {
                response.data?.let {
                    ApiResult.Success(it)
                } ?: run {
                    // Handle case where data is null but success is true
                    if (UserCenterInfo::class.java.isAssignableFrom(ResDefaultEmpty::class.java)) {
                        try {
                            @Suppress("UNCHECKED_CAST")
                            val emptyValue = UserCenterInfo::class.java.newInstance() as UserCenterInfo
                            ApiResult.Success(emptyValue)
                        } catch (e: Exception) {
                            ApiResult.Error(
                                StatusCodeException.BusinessError(
                                    code = response.code,
                                    msg = response.message ?: "Data is null"
                                )
                            )
                        }
                    } else {
                        ApiResult.Error(
                            StatusCodeException.BusinessError(
                                code = response.code,
                                msg = response.message ?: "Data is null"
                            )
                        )
                    }
                }
            } else {
                ApiResult.Error(
                    StatusCodeException.BusinessError(
                        code = response.code,
                        msg = response.message ?: response.msg ?: "Request failed"
                    )
                )
            }
        } catch (e: ConnectException) {
            TILog.e("Server ConnectException occurred", e)
            TILog.e("Exception message: " + e.message)
            TILog.e("Exception cause: " + e.cause)
            return ApiResult.Error(
                StatusCodeException.NetworkError(
                    e.message ?: "服务器连接异常",
                    e
                )
            )
        } catch (e: IOException) {
            TILog.e("Network IOException occurred", e)
            TILog.e("Exception message: " + e.message)
            TILog.e("Exception cause: " + e.cause)
            return ApiResult.Error(
                StatusCodeException.NetworkError(
                    e.message ?: "网络连接异常",
                    e
                )
            )
        } catch (e: JsonSyntaxException) {
            TILog.e("JSON parsing failed", e)
            return ApiResult.Error(
                StatusCodeException.ParseError(
                    originalException = e
                )
            )
        } catch (e: CancellationException) {
            TILog.e("CancellationException message: " + e.message, e)
            throw e
        } catch (e: Exception) {
            TILog.e("Unexpected exception occurred", e)
            TILog.e("Exception type: " + e.javaClass.name)
            TILog.e("Exception message: " + e.message)
            return ApiResult.Error(
                StatusCodeException.NetworkError(
                    e.message ?: "请求异常，请稍后重试",
                    e
                )
            )
        }

    }
}
