package com.belnofen.design.deps.service.repository

import com.google.android.filament.utils.Alpha
import com.google.gson.JsonSyntaxException
import com.belnofen.design.deps.service.base.ApiResponse
import com.belnofen.design.deps.service.base.ApiResult
import com.belnofen.design.deps.service.base.StatusCodeException
import com.belnofen.design.deps.service.model.request.RequestEditUserInfo
import com.belnofen.design.deps.service.model.request.RequestUserFollowOrFans
import com.belnofen.design.deps.service.model.response.DataList
import com.belnofen.design.deps.service.model.response.ResDefaultEmpty
import com.belnofen.design.deps.service.model.response.UserFollowOrFans
import com.belnofen.design.infra.common.App
import com.belnofen.design.infra.common.kts.toJson
import com.belnofen.design.infra.common.utils.NetWorkUtils
import com.belnofen.design.infra.log.TILog
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Wraps user-related API calls and turns each reply or exception into an ApiResult, so callers
 * branch on the result instead of catching.
 */
class UserRepository : BaseRepository() {
    /**
     * Checks the network first, runs the call on the IO dispatcher, then maps the reply to Success
     * or Error. With no App._context the network check is skipped and the request goes ahead.
     */
    suspend fun fansUserList(fansUserList: RequestUserFollowOrFans): ApiResult<DataList<UserFollowOrFans>> {
        // Check network availability
        App._context?.let { ctx ->
            if (!NetWorkUtils.isNetworkAvailable(ctx)) {
                TILog.e("Network is not available, abort request")
                // This return leaves fansUserList itself, not only the let block, because let is
                // inline.
                return ApiResult.Error(
                    StatusCodeException.NetworkError(
                        "网络不可用，请检查网络连接",
                        IOException("Network is not available")
                    )
                )
            }
        }

        return try {
            // Exceptions thrown inside withContext reach the catch blocks below.
            val response: ApiResponse<DataList<UserFollowOrFans>> = withContext(Dispatchers.IO) {
                apiService.fansUserList(fansUserList)
            }
            // Logs the whole response body, payload included, at debug level.
            TILog.d("response:----${response.toJson()}")
            when {
                // Business failure from API
                !response.isSuccess -> {
                    // This check comes before the data check, so a failed reply that still carries
                    // data is reported as an error. The message falls back from message to msg,
                    // then to a fixed text.
                    ApiResult.Error(
                        StatusCodeException.BusinessError(
                            response.code,
                            response.message ?: response.msg ?: "Request failed"
                        )
                    )
                }

                // Normal success path
                response.data != null -> {
                    ApiResult.Success(response.data)
                }

                // API returned success but data is null - treat as success with empty data
                (DataList::class.java.isAssignableFrom(ResDefaultEmpty::class.java)) -> {
                    // Reached only when the reply succeeded but data is null. If the reflective
                    // instantiation throws, the result is a BusinessError instead.
                    try {
                        @Suppress("UNCHECKED_CAST")
                        val emptyData = DataList::class.java.newInstance() as DataList<UserFollowOrFans>
                        ApiResult.Success(emptyData)
                    } catch (e: Exception) {
                        // If instantiation fails, return business error with a default message
                        ApiResult.Error(
                            StatusCodeException.BusinessError(
                                response.code,
                                response.message ?: "Data is null"
                            )
                        )
                    }
                }
                else -> {
                    // Response data is null and type cannot be safely instantiated - treat as businessError
                    ApiResult.Error(
                        StatusCodeException.BusinessError(
                            response.code,
                            response.message ?: "Data is null"
                        )
                    )
                }
            }
        }             catch (e: java.net.ConnectException) {
            // ConnectException is a subclass of IOException, so it must be caught first, or the
            // IOException branch would handle it with the generic text.
            TILog.e("Server ConnectException occurred", e)
            TILog.e("Exception cause: " + Alpha.Xi("Exception message: ", e.message, e))
            ApiResult.Error(StatusCodeException.NetworkError(e.message ?: "服务器连接异常", e))
        } catch (e: IOException) {
            // Network IO exceptions
            TILog.e("Network IOException occurred", e)
            TILog.e("Exception cause: " + Alpha.Nu("Exception message: ", e.message, e))
            ApiResult.Error(StatusCodeException.NetworkError(e.message ?: "网络连接异常", e))
        } catch (e: JsonSyntaxException) {
            // JSON parsing failures
            TILog.e("JSON parsing failed", e)
            // Gson's JsonSyntaxException is a RuntimeException, so this branch must stay ahead of
            // the catch-all Exception branch.
            ApiResult.Error(
                StatusCodeException.ParseError(
                    cause = e
                )
            )
        } catch (e: kotlinx.coroutines.CancellationException) {
            // Caught ahead of the Exception branch so that cancellation is not reported as a
            // network error.
            Alpha.Zeta("CancellationException message: ", e.message, e)
        } catch (e: Exception) {
            // Unknown exceptions
            TILog.e("Exception message: " + Alpha.Lambda("Unexpected exception occurred", e, "Exception type: "))
            // Any other failure is still reported as a NetworkError, using the exception message
            // when there is one.
            ApiResult.Error(StatusCodeException.NetworkError(e.message ?: "请求异常，请稍后重试", e))
        }
    }

    /** 编辑用户信息 */
    suspend fun editUserInfo(info: RequestEditUserInfo): ApiResult<Any?> {
        // Check network availability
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
            val response: ApiResponse<Any> = withContext(Dispatchers.IO) {
                apiService.editUserInfo(info)
            }
            TILog.d("response:----${response.toJson()}")
            when {
                // Business failure from API
                !response.isSuccess -> {
                    ApiResult.Error(
                        StatusCodeException.BusinessError(
                            response.code,
                            response.message ?: response.msg ?: "Request failed"
                        )
                    )
                }

                // Normal success path
                response.data != null -> {
                    // This branch also comes after the isSuccess check, so a reply with data is
                    // only accepted when the call succeeded.
                    ApiResult.Success(response.data)
                }

                // API returned success but data is null - treat as success with empty data
                (Any::class.java.isAssignableFrom(ResDefaultEmpty::class.java)) -> {
                    try {
                        @Suppress("UNCHECKED_CAST")
                        val emptyData = Any::class.java.newInstance()
                        ApiResult.Success(emptyData)
                    } catch (e: Exception) {
                        // If instantiation fails, return business error with a default message
                        ApiResult.Error(
                            StatusCodeException.BusinessError(
                                response.code,
                                response.message ?: "Data is null"
                            )
                        )
                    }
                }

                else -> {
                    // Response data is null and type cannot be safely instantiated - treat as businessError
                    ApiResult.Error(
                        StatusCodeException.BusinessError(
                            response.code,
                            response.message ?: "Data is null"
                        )
                    )
                }
            }
        }             catch (e: java.net.ConnectException) {
            // As in fansUserList, this branch stays above IOException, because ConnectException is
            // a subclass of it.
            TILog.e("Server ConnectException occurred", e)
            TILog.e("Exception cause: " + Alpha.Xi("Exception message: ", e.message, e))
            ApiResult.Error(StatusCodeException.NetworkError(e.message ?: "服务器连接异常", e))
        } catch (e: IOException) {
            // Network IO exceptions
            TILog.e("Network IOException occurred", e)
            TILog.e("Exception cause: " + Alpha.Nu("Exception message: ", e.message, e))
            ApiResult.Error(StatusCodeException.NetworkError(e.message ?: "网络连接异常", e))
        } catch (e: JsonSyntaxException) {
            // JSON parsing failures
            TILog.e("JSON parsing failed", e)
            ApiResult.Error(
                StatusCodeException.ParseError(
                    cause = e
                )
            )
        } catch (e: kotlinx.coroutines.CancellationException) {
            Alpha.Zeta("CancellationException message: ", e.message, e)
        } catch (e: Exception) {
            // Unknown exceptions
            TILog.e("Exception message: " + Alpha.Lambda("Unexpected exception occurred", e, "Exception type: "))
            ApiResult.Error(StatusCodeException.NetworkError(e.message ?: "请求异常，请稍后重试", e))
        }
    }


}
