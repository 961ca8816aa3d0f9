package com.belnofen.design.deps.service.repository

import com.google.gson.JsonSyntaxException
import com.belnofen.design.deps.service.api.UserApiService
import com.belnofen.design.deps.service.base.ApiResult
import com.belnofen.design.deps.service.base.StatusCodeException
import com.belnofen.design.deps.service.model.request.RequestVerCodeLogin
import com.belnofen.design.deps.service.model.request.RequestWechatBindPhone
import com.belnofen.design.deps.service.model.response.LoginUserInfo
import com.belnofen.design.deps.service.model.response.ResDefaultEmpty
import com.belnofen.design.deps.service.model.response.WechatTokenInfo
import com.belnofen.design.infra.common.App
import com.belnofen.design.infra.common.kts.toJson
import com.belnofen.design.infra.common.utils.NetWorkUtils
import com.belnofen.design.infra.log.TILog
import com.belnofen.design.infra.network.RetrofitClient
import java.io.IOException
import java.net.ConnectException
import java.util.HashMap
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Wraps the user API calls. The two login calls report every outcome as an ApiResult and rethrow
 * only coroutine cancellation.
 */
class UserRepository : BaseRepository() {
    /**
     * Built once per repository instance and shared by all of its calls.
     */
    private val apiService = RetrofitClient.owner.getInstance().create(UserApiService::class.java)

    /**
     * Returns Error when the device is offline, on a non-success response, on null data, or on any
     * exception except cancellation.
     */
    suspend fun verCodeLogin(login: RequestVerCodeLogin): ApiResult<LoginUserInfo> {
        // 1. 检查网络状态
        if (App._context?.let { NetWorkUtils.isNetworkAvailable(it) } == false) {
            TILog.e("Network is not available, abort request")
            return ApiResult.Error(StatusCodeException.NetworkError("网络不可用，请检查网络连接", IOException("Network is not available")))
        }

        // 2. 调用网络请求
        return try {
            // The blocking call runs on the IO dispatcher, so callers may invoke this from the
            // main thread.
            val response = withContext(Dispatchers.IO) {
                apiService.verCodeLogin(login)
            }

            TILog.d("response:----${response.toJson()}")

            // 3. 处理请求失败
            if (!response.isSuccess()) {
                // 业务错误：附带接口返回的错误码和消息
                return ApiResult.Error(StatusCodeException.BusinessError(response.code, response.message ?: response.msg ?: "Request failed"))
            }

            // 4. 处理数据为空
            val data = response.data
            if (data == null) {
                // Null data only counts as success when ResDefaultEmpty can stand in for
                // LoginUserInfo. A fresh instance is then built reflectively, and any failure to
                // build it becomes a business error.
                return if (LoginUserInfo::class.java.isAssignableFrom(ResDefaultEmpty::class.java)) {
                    try {
                        @Suppress("UNCHECKED_CAST")
                        ApiResult.Success(LoginUserInfo::class.java.newInstance() as LoginUserInfo)
                    } catch (e: Exception) {
                        ApiResult.Error(StatusCodeException.BusinessError(response.code, response.message ?: "Data is null"))
                    }
                } else {
                    // 非特殊类型：返回错误
                    ApiResult.Error(StatusCodeException.BusinessError(response.code, response.message ?: "Data is null"))
                }
            }

            // 5. 返回正常结果
            ApiResult.Success(data)
        } catch (e: ConnectException) {
            // 连接异常
            // 日志输出
            TILog.e("Server ConnectException occurred", e)
            TILog.e("Exception cause: " + e.cause + "Exception message: " + e.message)

            ApiResult.Error(StatusCodeException.NetworkError(e.message ?: "服务器连接异常", e))
        } catch (e: IOException) {
            // 网络异常
            TILog.e("Network IOException occurred", e)
            TILog.e("Exception cause: " + e.cause + "Exception message: " + e.message)

            ApiResult.Error(StatusCodeException.NetworkError(e.message ?: "网络连接异常", e))
        } catch (e: JsonSyntaxException) {
            TILog.e("JSON parsing failed", e)
            ApiResult.Error(StatusCodeException.ParseError(cause = e))
        } catch (e: CancellationException) {
            // 协程取消异常：单独处理
            TILog.w("CancellationException message: " + e.message, e)
            throw e
        } catch (e: Exception) {
            // 未知异常：统一处理
            TILog.e("Unexpected exception occurred", e)
            TILog.e("Exception message: " + e.message + "Exception type: " + e.javaClass.name)

            ApiResult.Error(StatusCodeException.NetworkError(e.message ?: "请求异常，请稍后重试", e))
        }
    }

    /**
     * Follows the same steps and error mapping as verCodeLogin.
     */
    suspend fun wechatBindingPhone(phone: RequestWechatBindPhone): ApiResult<LoginUserInfo> {
        // 1. 检查网络状态
        if (App._context?.let { NetWorkUtils.isNetworkAvailable(it) } == false) {
            TILog.e("Network is not available, abort request")
            return ApiResult.Error(StatusCodeException.NetworkError("网络不可用，请检查网络连接", IOException("Network is not available")))
        }

        // 2. 调用网络请求
        return try {
            val response = withContext(Dispatchers.IO) {
                apiService.wechatBindingPhone(phone)
            }

            TILog.d("response:----${response.toJson()}")

            // 3. 处理请求失败
            if (!response.isSuccess()) {
                // 业务错误：附带接口返回的错误码和消息
                return ApiResult.Error(StatusCodeException.BusinessError(response.code, response.message ?: response.msg ?: "Request failed"))
            }

            // 4. 处理数据为空
            val data = response.data
            if (data == null) {
                return if (LoginUserInfo::class.java.isAssignableFrom(ResDefaultEmpty::class.java)) {
                    try {
                        @Suppress("UNCHECKED_CAST")
                        ApiResult.Success(LoginUserInfo::class.java.newInstance() as LoginUserInfo)
                    } catch (e: Exception) {
                        ApiResult.Error(StatusCodeException.BusinessError(response.code, response.message ?: "Data is null"))
                    }
                } else {
                    // 非特殊类型：返回错误
                    ApiResult.Error(StatusCodeException.BusinessError(response.code, response.message ?: "Data is null"))
                }
            }

            // 5. 返回正常结果
            ApiResult.Success(data)
        } catch (e: ConnectException) {
            // 连接异常
            // 日志输出
            TILog.e("Server ConnectException occurred", e)
            TILog.e("Exception cause: " + e.cause + "Exception message: " + e.message)

            ApiResult.Error(StatusCodeException.NetworkError(e.message ?: "服务器连接异常", e))
        } catch (e: IOException) {
            // 网络异常
            TILog.e("Network IOException occurred", e)
            TILog.e("Exception cause: " + e.cause + "Exception message: " + e.message)

            ApiResult.Error(StatusCodeException.NetworkError(e.message ?: "网络连接异常", e))
        } catch (e: JsonSyntaxException) {
            TILog.e("JSON parsing failed", e)
            ApiResult.Error(StatusCodeException.ParseError(cause = e))
        } catch (e: CancellationException) {
            // 协程取消异常：单独处理
            TILog.w("CancellationException message: " + e.message, e)
            throw e
        } catch (e: Exception) {
            // 未知异常：统一处理
            TILog.e("Unexpected exception occurred", e)
            TILog.e("Exception message: " + e.message + "Exception type: " + e.javaClass.name)

            ApiResult.Error(StatusCodeException.NetworkError(e.message ?: "请求异常，请稍后重试", e))
        }
    }

    /**
     * There is no network check or try here, so any exception reaches the caller. The fixed
     * grant_type selects the authorization-code exchange, and all four values are sent as query
     * parameters.
     */
    suspend fun wechatCodeForToken(appid: String, secret: String, code: String): WechatTokenInfo {

        val queryParams = HashMap<String, String>()

        queryParams["appid"] = appid

        queryParams["secret"] = secret

        queryParams["code"] = code

        queryParams["grant_type"] = "authorization_code"

        return apiService.wechatCodeForToken(queryParams)
    }
}
