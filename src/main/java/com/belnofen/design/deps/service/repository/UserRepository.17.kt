package com.belnofen.design.deps.service.repository

import android.content.Context
import com.google.gson.JsonSyntaxException
import com.belnofen.design.deps.service.base.ApiResult
import com.belnofen.design.deps.service.base.StatusCodeException
import com.belnofen.design.deps.service.model.request.RequestUserIdeas
import com.belnofen.design.deps.service.model.response.DataList
import com.belnofen.design.deps.service.model.response.ResDefaultEmpty
import com.belnofen.design.deps.service.model.response.UserIdea
import com.belnofen.design.deps.service.model.response.UserInfo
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
    suspend fun userIdeaList(request: RequestUserIdeas): ApiResult<DataList<UserIdea>> {
        // 检查网络可用性
        val context: Context? = App._context
        // A null context skips the connectivity check and the request still goes out; only a
        // known-offline device returns early.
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
            // The call runs on the IO dispatcher, so this function may be invoked from the main
            // thread.
            val response = withContext(Dispatchers.IO) {
                userIdeaListSuspendCall(request)
            }
            // The whole response is serialized for the debug log on every call.
            TILog.d("response:----" + response.toJson())
            when {
                response.isSuccess -> {
                    response.data?.let { data ->
                        ApiResult.Success(data)
                    } ?: run {
                        // Without data, an empty instance is only returned for types ResDefaultEmpty can stand for
                        val emptyResult = DataList::class.java.isAssignableFrom(ResDefaultEmpty::class.java)
                        if (emptyResult) {
                            try {
                                // newInstance needs an accessible no-arg constructor; if it
                                // throws, the catch below reports a BusinessError with the
                                // response code.
                                val defaultEmpty = DataList::class.java.newInstance() as DataList<UserIdea>
                                ApiResult.Success(defaultEmpty)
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
                }
                else -> ApiResult.Error(
                    StatusCodeException.BusinessError(
                        response.code,
                        response.message ?: response.msg ?: "Request failed"
                    )
                )
            }
        } catch (e: ConnectException) {
            TILog.e("Server ConnectException occurred", e)
            TILog.e("Exception message: ${e.message}")
            TILog.e("Exception cause: ${e.cause}")
            ApiResult.Error(
                StatusCodeException.NetworkError(e.message ?: "服务器连接异常", e)
            )
        } catch (e: IOException) {
            TILog.e("Network IOException occurred", e)
            TILog.e("Exception message: ${e.message}")
            TILog.e("Exception cause: ${e.cause}")
            ApiResult.Error(
                StatusCodeException.NetworkError(e.message ?: "网络连接异常", e)
            )
        } catch (e: JsonSyntaxException) {
            TILog.e("JSON parsing failed", e)
            ApiResult.Error(StatusCodeException.ParseError(cause = e))
        } catch (e: CancellationException) {
            TILog.e("CancellationException message: ${e.message}")
            throw e
        } catch (e: Exception) {
            // Any other exception is reported as a NetworkError, not a ParseError.
            TILog.e("Unexpected exception occurred", e)
            TILog.e("Exception type: ${e.javaClass.simpleName}")
            TILog.e("Exception message: ${e.message}")
            ApiResult.Error(
                StatusCodeException.NetworkError(e.message ?: "请求异常，请稍后重试", e)
            )
        }
    }

    suspend fun userInfo(): ApiResult<UserInfo> {
        // 检查网络可用性
        val context: Context? = App._context
        // A null context skips the connectivity check, as in userIdeaList.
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
                userInfoSuspendCall()
            }
            TILog.d("response:----" + response.toJson())
            when {
                response.isSuccess -> {
                    response.data?.let { data ->
                        ApiResult.Success(data)
                    } ?: run {
                        // The same rule as in userIdeaList applies here: an empty UserInfo is
                        // built only if ResDefaultEmpty is assignable to it, otherwise a missing
                        // body is a BusinessError.
                        val emptyResult = UserInfo::class.java.isAssignableFrom(ResDefaultEmpty::class.java)
                        if (emptyResult) {
                            try {
                                val defaultEmpty: UserInfo = UserInfo::class.java.newInstance()
                                ApiResult.Success(defaultEmpty)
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
                }
                else -> ApiResult.Error(
                    StatusCodeException.BusinessError(
                        response.code,
                        response.message ?: response.msg ?: "Request failed"
                    )
                )
            }
        } catch (e: ConnectException) {
            TILog.e("Server ConnectException occurred", e)
            TILog.e("Exception message: ${e.message}")
            TILog.e("Exception cause: ${e.cause}")
            ApiResult.Error(
                StatusCodeException.NetworkError(e.message ?: "服务器连接异常", e)
            )
        } catch (e: IOException) {
            TILog.e("Network IOException occurred", e)
            TILog.e("Exception message: ${e.message}")
            TILog.e("Exception cause: ${e.cause}")
            ApiResult.Error(
                StatusCodeException.NetworkError(e.message ?: "网络连接异常", e)
            )
        } catch (e: JsonSyntaxException) {
            TILog.e("JSON parsing failed", e)
            ApiResult.Error(StatusCodeException.ParseError(cause = e))
        } catch (e: CancellationException) {
            TILog.e("CancellationException message: ${e.message}")
            throw e
        } catch (e: Exception) {
            TILog.e("Unexpected exception occurred", e)
            TILog.e("Exception type: ${e.javaClass.simpleName}")
            TILog.e("Exception message: ${e.message}")
            ApiResult.Error(
                StatusCodeException.NetworkError(e.message ?: "请求异常，请稍后重试", e)
            )
        }
    }
}
