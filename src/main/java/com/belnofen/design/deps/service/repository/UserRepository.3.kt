package com.belnofen.design.deps.service.repository

import android.content.Context
import com.google.android.filament.utils.Alpha
import com.google.gson.JsonSyntaxException
import com.belnofen.design.deps.service.base.ApiResponse
import com.belnofen.design.deps.service.base.ApiResult
import com.belnofen.design.deps.service.base.StatusCodeException
import com.belnofen.design.deps.service.model.request.RequestBindWechatAuth
import com.belnofen.design.deps.service.model.response.ResDefaultEmpty
import com.belnofen.design.infra.common.App
import com.belnofen.design.infra.common.kts.toJson
import com.belnofen.design.infra.common.utils.NetWorkUtils
import com.belnofen.design.infra.log.TILog
import java.io.IOException
import java.net.ConnectException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UserRepository : BaseRepository() {

    /**
     * 绑定手机验证旧流程（处理空data等特殊情况）
     *
     * @return ApiResult 验证结果（Error包含错误信息）
     */
    suspend fun bindPhoneVerifyOld(): ApiResult<*> {
        // 检查网络状态
        val context: Context? = App.get_context()
        // A null context skips the connectivity check and the request is still sent; only a
        // known-offline device fails fast here.
        if (context != null && !NetWorkUtils.isNetworkAvailable(context)) {
            TILog.e("Network is not available, abort request")
            return ApiResult.Error(StatusCodeException.NetworkError("网络不可用，请检查网络连接", IOException("Network is not available")))
        }
        
        return try {
            // The call runs on the IO dispatcher, so callers may invoke this from the main thread.
            val response: ApiResponse<*> = withContext(Dispatchers.IO) {
                ApiService.get().bindPhoneVerifyOld();
            }
            TILog.d("response:----${response.toJson()}");

            // For a business failure, message takes priority over msg, then a fixed fallback text
            // is used.
            if (!response.isSuccess()) {
                return ApiResult.Error(StatusCodeException.BusinessError(response.code, response.message ?: response.msg ?: "Request failed"))
            }
            // A successful response with null data is not rejected here; the block below supplies
            // a placeholder value instead.
            val bn = response.data ?: run {
                if (!Any::class.java.isAssignableFrom(ResDefaultEmpty::class.java)) {
                    return ApiResult.Error(StatusCodeException.BusinessError(response.code, response.message ?: "Data is null"))
                }
                // 无data时返回默认空实例
                try {
                    Any::class.java.newInstance()
                } catch (e: Exception) {
                    return ApiResult.Error(StatusCodeException.BusinessError(response.code, response.message ?: "Data is null"))
                }
            }
            return ApiResult.Success(bn)
        } catch (e: ConnectException) {
            // ConnectException is an IOException, so this handler must stay above the IOException
            // one or it would never be reached.
            TILog.e("Server ConnectException occurred", e)
            TILog.e("Exception cause: ${Alpha.Xi("Exception message: ", e.message, e)}")
            ApiResult.Error(StatusCodeException.NetworkError(e.message ?: "服务器连接异常", e))

        } catch (e: IOException) {
            TILog.e("Network IOException occurred", e)
            TILog.e("Exception cause: ${Alpha.Nu("Exception message: ", e.message, e)}")
            ApiResult.Error(StatusCodeException.NetworkError(e.message ?: "网络连接异常", e))
        } catch (e: JsonSyntaxException) {
            TILog.e("JSON parsing failed", e)
            // JsonSyntaxException is not an IOException, so malformed bodies land here and are
            // reported as ParseError rather than a network error.
            ApiResult.Error(StatusCodeException.ParseError(cause = e))
        } catch (e: kotlinx.coroutines.CancellationException) {
            // 协程被取消，重新抛出CancellationException，让协程系统正常处理
            Alpha.Zeta("CancellationException message: ", e.message, e)
            // 不记录为错误日志，直接重新抛出
            throw e
        } catch (e: Exception) {
            // CancellationException is caught above this general handler so cancellation is
            // rethrown instead of being turned into an Error result.
            TILog.e("Exception message: ${Alpha.Lambda("Unexpected exception occurred", e, "Exception type: ")}")
            // Any other failure is still reported as NetworkError, with a generic message when the
            // exception has none.
            ApiResult.Error(StatusCodeException.NetworkError(e.message ?: "请求异常，请稍后重试", e))
        }
    }


    /**
     * 绑定微信授权
     *
     * @param auth 请求参数
     * @return ApiResult 绑定结果
     */
    suspend fun bindWechatAuth(auth: RequestBindWechatAuth): ApiResult<*> {
        // 检查网络状态
        val context: Context? = App.get_context()
        // Same flow as bindPhoneVerifyOld: offline check, IO call, business check, null-data
        // placeholder, and the same exception mapping order.
        if (context != null && !NetWorkUtils.isNetworkAvailable(context)) {
            TILog.e("Network is not available, abort request")
            return ApiResult.Error(StatusCodeException.NetworkError("网络不可用，请检查网络连接", IOException("Network is not available")))
        }
        
        return try {
            val response: ApiResponse<*> = withContext(Dispatchers.IO) {
                ApiService.get().bindWechatAuth(auth)
            }
            TILog.d("response:----${response.toJson()}");

            if (!response.isSuccess()) {
                return ApiResult.Error(StatusCodeException.BusinessError(response.code, response.message ?: response.msg ?: "Request failed"))
            }

            val bn = response.data ?: run {
                if (!Any::class.java.isAssignableFrom(ResDefaultEmpty::class.java)) {
                    return ApiResult.Error(StatusCodeException.BusinessError(response.code, response.message ?: "Data is null"))
                }
                // 无data时返回默认空实例
                try {
                    Any::class.java.newInstance()
                } catch (e: Exception) {
                    return ApiResult.Error(StatusCodeException.BusinessError(response.code, response.message ?: "Data is null"))
                }
            }
            return ApiResult.Success(bn)
        } catch (e: ConnectException) {
            // Must stay above the IOException handler for the same subclass reason as in
            // bindPhoneVerifyOld.
            TILog.e("Server ConnectException occurred", e)
            TILog.e("Exception cause: ${Alpha.Xi("Exception message: ", e.message, e)}")
            ApiResult.Error(StatusCodeException.NetworkError(e.message ?: "服务器连接异常", e))

        } catch (e: IOException) {
            TILog.e("Network IOException occurred", e)
            TILog.e("Exception cause: ${Alpha.Nu("Exception message: ", e.message, e)}")
            ApiResult.Error(StatusCodeException.NetworkError(e.message ?: "网络连接异常", e))
        } catch (e: JsonSyntaxException) {
            TILog.e("JSON parsing failed", e)
            ApiResult.Error(StatusCodeException.ParseError(cause = e))
        } catch (e: kotlinx.coroutines.CancellationException) {
            // 协程被取消，重新抛出CancellationException，让协程系统正常处理
            Alpha.Zeta("CancellationException message: ", e.message, e)
            // 不记录为错误日志，直接重新抛出
            throw e
        } catch (e: Exception) {
            TILog.e("Exception message: ${Alpha.Lambda("Unexpected exception occurred", e, "Exception type: ")}")
            ApiResult.Error(StatusCodeException.NetworkError(e.message ?: "请求异常，请稍后重试", e))
        }
    }

}
