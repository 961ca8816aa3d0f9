package com.belnofen.design.deps.service.repository

import com.google.android.filament.utils.Alpha
import com.google.gson.JsonSyntaxException
import com.belnofen.design.deps.service.base.ApiResult
import com.belnofen.design.deps.service.base.StatusCodeException
import com.belnofen.design.deps.service.model.response.AccountInfo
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
 * Wraps account calls in ApiResult, so callers get Success or Error instead of an exception for
 * network, parse and business failures.
 */
class UserRepository : BaseRepository() {

    companion object {
        private const val DEFAULT_ERROR_MSG = "请求异常，请稍后重试"
        private const val NETWORK_UNAVAILABLE_MSG = "网络不可用，请检查网络连接"
    }

    /**
     * 获取登录账户列表
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun loginAccountList(): ApiResult<List<AccountInfo>> {
        // 检查网络状态
        val context = App._context
        // With no App context the check is skipped and the request is still sent. Only a
        // known-offline state ends it early.
        if (context != null && !NetWorkUtils.isNetworkAvailable(context)) {
            TILog.e("Network is not available, abort request")
            return ApiResult.Error(
                StatusCodeException.NetworkError(
                    message = NETWORK_UNAVAILABLE_MSG,
                    cause = IOException("Network is not available")
                )
            )
        }

        return try {
            // The request runs on the IO dispatcher, so callers may invoke this from the main
            // thread.
            val response = withContext(Dispatchers.IO) {
                apiService.getAccountList()
            }
            TILog.d("response:----${response.toJson()}")
            // 处理业务错误（code校验）
            if (!response.isSuccess) {
                // The message falls back in order: response.message, then response.msg, then
                // "Request failed".
                return ApiResult.Error(
                    StatusCodeException.BusinessError(
                        code = response.code,
                        message = (response.message ?: response.msg) ?: "Request failed"
                    )
                )
            }
            if (response.data != null) {
                return ApiResult.Success(response.data as List<AccountInfo>)
            }
            // 数据为空：仅当结果类型可接收 ResDefaultEmpty 时才尝试构造默认值
            if (!List::class.java.isAssignableFrom(ResDefaultEmpty::class.java)) {
                return ApiResult.Error(
                    StatusCodeException.BusinessError(
                        code = response.code,
                        message = response.message ?: "Data is null"
                    )
                )
            }
            try {
                ApiResult.Success(List::class.java.newInstance() as List<AccountInfo>)
            } catch (e: Exception) {
                ApiResult.Error(
                    StatusCodeException.BusinessError(
                        code = response.code,
                        message = response.message ?: "Data is null"
                    )
                )
            }
        } catch (e: ConnectException) {
            // This branch must stay above the IOException one. ConnectException is a subclass of
            // IOException, so in the other order this branch would never be reached.
            TILog.e("Server ConnectException occurred", e)
            TILog.e("Exception cause: " + Alpha.Xi("Exception message: ", e.message, e))
            ApiResult.Error(
                StatusCodeException.NetworkError(e.message ?: "服务器连接异常", e)
            )
        } catch (e: IOException) {
            TILog.e("Network IOException occurred", e)
            TILog.e("Exception cause: " + Alpha.Nu("Exception message: ", e.message, e))
            ApiResult.Error(
                StatusCodeException.NetworkError(e.message ?: "网络连接异常", e)
            )
        } catch (e: JsonSyntaxException) {
            // JsonSyntaxException is unchecked, so this has to come before the general Exception
            // branch, or parse failures would be reported as NetworkError.
            TILog.e("JSON parsing failed", e)
            ApiResult.Error(StatusCodeException.ParseError(cause = e))
        } catch (e: CancellationException) {
            // Caught before Exception, so cancellation does not turn into a NetworkError result.
            Alpha.Zeta("CancellationException message: ", e.message, e) as ApiResult<List<AccountInfo>>
        } catch (e: Exception) {
            // The last fallback. Any other failure becomes a NetworkError, using DEFAULT_ERROR_MSG
            // when the exception has no message.
            TILog.e("Exception message: " + Alpha.Lambda("Unexpected exception occurred", e, "Exception type: "))
            ApiResult.Error(
                StatusCodeException.NetworkError(e.message ?: DEFAULT_ERROR_MSG, e)
            )
        }
    }

    /**
     * 切换账户
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun loginAccountSwitch(accountId: Int): ApiResult<Any> {
        // 检查网络状态
        val context = App._context
        // With no App context the check is skipped and the request is still sent. Only a
        // known-offline state ends it early.
        if (context != null && !NetWorkUtils.isNetworkAvailable(context)) {
            TILog.e("Network is not available, abort request")
            return ApiResult.Error(
                StatusCodeException.NetworkError(
                    message = NETWORK_UNAVAILABLE_MSG,
                    cause = IOException("Network is not available")
                )
            )
        }

        return try {
            // The switch request runs on the IO dispatcher, so callers may invoke this from the
            // main thread.
            val response = withContext(Dispatchers.IO) {
                apiService.switchAccount(accountId)
            }
            TILog.d("response:----${response.toJson()}")
            // 处理业务错误（code校验）
            if (!response.isSuccess) {
                return ApiResult.Error(
                    StatusCodeException.BusinessError(
                        code = response.code,
                        message = (response.message ?: response.msg) ?: "Request failed"
                    )
                )
            }
            if (response.data != null) {
                return ApiResult.Success(response.data as Any)
            }
            // 数据为空：仅当结果类型可接收 ResDefaultEmpty 时才尝试构造默认值
            if (!Any::class.java.isAssignableFrom(ResDefaultEmpty::class.java)) {
                return ApiResult.Error(
                    StatusCodeException.BusinessError(
                        code = response.code,
                        message = response.message ?: "Data is null"
                    )
                )
            }
            try {
                ApiResult.Success(Any::class.java.newInstance())
            } catch (e: Exception) {
                ApiResult.Error(
                    StatusCodeException.BusinessError(
                        code = response.code,
                        message = response.message ?: "Data is null"
                    )
                )
            }
        } catch (e: ConnectException) {
            // Must stay above the IOException branch because ConnectException is a subclass of it.
            TILog.e("Server ConnectException occurred", e)
            TILog.e("Exception cause: " + Alpha.Xi("Exception message: ", e.message, e))
            ApiResult.Error(
                StatusCodeException.NetworkError(e.message ?: "服务器连接异常", e)
            )
        } catch (e: IOException) {
            TILog.e("Network IOException occurred", e)
            TILog.e("Exception cause: " + Alpha.Nu("Exception message: ", e.message, e))
            ApiResult.Error(
                StatusCodeException.NetworkError(e.message ?: "网络连接异常", e)
            )
        } catch (e: JsonSyntaxException) {
            // Must come before the general Exception branch, since JsonSyntaxException is
            // unchecked.
            TILog.e("JSON parsing failed", e)
            ApiResult.Error(StatusCodeException.ParseError(cause = e))
        } catch (e: CancellationException) {
            Alpha.Zeta("CancellationException message: ", e.message, e) as ApiResult<Any>
        } catch (e: Exception) {
            TILog.e("Exception message: " + Alpha.Lambda("Unexpected exception occurred", e, "Exception type: "))
            ApiResult.Error(
                StatusCodeException.NetworkError(e.message ?: DEFAULT_ERROR_MSG, e)
            )
        }
    }
}
