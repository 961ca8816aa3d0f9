package com.belnofen.design.deps.service.repository

import com.google.android.filament.utils.Alpha
import com.google.gson.JsonSyntaxException
import com.belnofen.design.deps.service.base.ApiResult
import com.belnofen.design.deps.service.base.StatusCodeException
import com.belnofen.design.deps.service.model.request.RequestWechatLogin
import com.belnofen.design.deps.service.model.response.LoginUserInfo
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
 * Each request method checks connectivity first, then maps business, transport and parse failures
 * into ApiResult.Error by exception type.
 */
class UserRepository : BaseRepository() {

    /**
     * 微信登录
     * @param login 微信登录请求参数
     * @return ApiResult封装的登录用户信息
     */
    suspend fun loginByWechat(login: RequestWechatLogin): ApiResult<LoginUserInfo> {
        // 检查网络可用性
        NetWorkUtils.run {
            // The request is skipped only when a context exists and reports no network; a null
            // context lets the request go ahead.
            if (App.get_context()?.let { isNetworkAvailable(it) } == false) {
                TILog.e("Network is not available, abort request")
                val networkException = IOException("Network is not available")
                // The IOException cause gives this early exit the same cause type as an
                // IOException thrown during the request.
                return ApiResult.Error(StatusCodeException.NetworkError("网络不可用，请检查网络连接", networkException))
            }
        }
        
        return try {
            // 执行网络请求
            val response = withContext(Dispatchers.IO) {
                loginByWechatCall(login)
            }
            
            TILog.d("response:----" + response.toJson())
            
            // 处理业务错误
            if (!response.isSuccess()) {
                val code = response.code
                // Falls back from message to msg, then to the fixed text when both are null.
                val message = response.message ?: response.msg ?: "Request failed"
                val businessException = StatusCodeException.BusinessError(code, message)
                return ApiResult.Error(businessException)
            }
            
            // 处理可能的data为null的情况
            response.data?.let { data ->
                return ApiResult.Success(data)
            } ?: run {
                // 检查结果类型是否可由ResDefaultEmpty赋值
                if (LoginUserInfo::class.java.isAssignableFrom(ResDefaultEmpty::class.java)) {
                    // 如果兼容ResDefaultEmpty类型，创建空实例
                    try {
                        // This needs an accessible no-argument constructor; if the call throws,
                        // the result becomes a BusinessError with the response code.
                        val emptyInstance = LoginUserInfo::class.java.newInstance()
                        return ApiResult.Success(emptyInstance)
                    } catch (e: Exception) {
                        return ApiResult.Error(StatusCodeException.BusinessError(response.code, response.message ?: "Data is null"))
                    }
                } else {
                    // 其他类型的null情况视为错误
                    return ApiResult.Error(StatusCodeException.BusinessError(response.code, response.message ?: "Data is null"))
                }
            }
        } catch (e: ConnectException) {
            // ConnectException is a subclass of IOException, so this handler must stay above the
            // IOException one or connection failures would get the generic network message.
            TILog.e("Server ConnectException occurred", e)
            TILog.e("Exception cause: ${Alpha.Xi("Exception message: ", e.message, e)}")
            val networkException = StatusCodeException.NetworkError(
                e.message ?: "服务器连接异常",
                e
            )
            return ApiResult.Error(networkException)
        } catch (e: IOException) {
            TILog.e("Network IOException occurred", e)
            TILog.e("Exception cause: ${Alpha.Nu("Exception message: ", e.message, e)}")
            val networkException = StatusCodeException.NetworkError(
                e.message ?: "网络连接异常",
                e
            )
            return ApiResult.Error(networkException)
        } catch (e: JsonSyntaxException) {
            TILog.e("JSON parsing failed", e)
            val parseException = StatusCodeException.ParseError(
                cause = e
            )
            return ApiResult.Error(parseException)
        } catch (e: CancellationException) {
            // Kept ahead of the catch-all Exception handler so coroutine cancellation is not
            // turned into a request error; kotlinx.coroutines.CancellationException is this same
            // class.
            Alpha.Zeta("CancellationException message: ", e.message, e)
        } catch (e: Exception) {
            TILog.e("Exception message: ${Alpha.Lambda("Unexpected exception occurred", e, "Exception type: ")}")
            // Any other unexpected exception is also reported as a NetworkError, not a separate
            // error kind.
            val unknownException = StatusCodeException.NetworkError(
                e.message ?: "请求异常，请稍后重试",
                e
            )
            return ApiResult.Error(unknownException)
        }
    }


    /**
     * 注销账户
     * @return ApiResult封装的注销结果
     */
    suspend fun logoff(): ApiResult<Any> {
        // 检查网络可用性
        NetWorkUtils.run {
            // As in loginByWechat, a null context skips this check and the request is still sent.
            if (App.get_context()?.let { isNetworkAvailable(it) } == false) {
                TILog.e("Network is not available, abort request")
                val networkException = IOException("Network is not available")
                return ApiResult.Error(StatusCodeException.NetworkError("网络不可用，请检查网络连接", networkException))
            }
        }
        
        return try {
            // 执行网络请求
            val response = withContext(Dispatchers.IO) {
                logoffCall()
            }
            
            TILog.d("response:----" + response.toJson())
            
            // 处理业务错误
            if (!response.isSuccess()) {
                val code = response.code
                val message = response.message ?: response.msg ?: "Request failed"
                val businessException = StatusCodeException.BusinessError(code, message)
                return ApiResult.Error(businessException)
            }
            
            // 处理可能的data为null的情况
            response.data?.let { data ->
                return ApiResult.Success(data)
            } ?: run {
                // 检查结果类型是否可由ResDefaultEmpty赋值
                if (Any::class.java.isAssignableFrom(ResDefaultEmpty::class.java)) {
                    // 如果兼容ResDefaultEmpty类型，创建空实例
                    try {
                        // Any::class.java is java.lang.Object, which every class is assignable to
                        // and which has a public no-argument constructor, so a successful logoff
                        // with null data becomes Success holding a plain Object.
                        val emptyInstance = Any::class.java.newInstance()
                        return ApiResult.Success(emptyInstance)
                    } catch (e: Exception) {
                        return ApiResult.Error(StatusCodeException.BusinessError(response.code, response.message ?: "Data is null"))
                    }
                } else {
                    // 其他类型的null情况视为错误
                    return ApiResult.Error(StatusCodeException.BusinessError(response.code, response.message ?: "Data is null"))
                }
            }
        } catch (e: ConnectException) {
            // Must stay above the IOException handler, since ConnectException extends IOException.
            TILog.e("Server ConnectException occurred", e)
            TILog.e("Exception cause: ${Alpha.Xi("Exception message: ", e.message, e)}")
            val networkException = StatusCodeException.NetworkError(
                e.message ?: "服务器连接异常",
                e
            )
            return ApiResult.Error(networkException)
        } catch (e: IOException) {
            TILog.e("Network IOException occurred", e)
            TILog.e("Exception cause: ${Alpha.Nu("Exception message: ", e.message, e)}")
            val networkException = StatusCodeException.NetworkError(
                e.message ?: "网络连接异常",
                e
            )
            return ApiResult.Error(networkException)
        } catch (e: JsonSyntaxException) {
            TILog.e("JSON parsing failed", e)
            val parseException = StatusCodeException.ParseError(
                cause = e
            )
            return ApiResult.Error(parseException)
        } catch (e: CancellationException) {
            // Placed before the catch-all so cancellation is not reported as a network error.
            Alpha.Zeta("CancellationException message: ", e.message, e)
        } catch (e: Exception) {
            TILog.e("Exception message: ${Alpha.Lambda("Unexpected exception occurred", e, "Exception type: ")}")
            val unknownException = StatusCodeException.NetworkError(
                e.message ?: "请求异常，请稍后重试",
                e
            )
            return ApiResult.Error(unknownException)
        }
    }

}
