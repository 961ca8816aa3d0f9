package com.belnofen.design.deps.service.repository

import android.content.Context
import com.google.android.filament.utils.Alpha
import com.google.gson.JsonSyntaxException
import com.belnofen.design.deps.service.base.ApiResponse
import com.belnofen.design.deps.service.base.ApiResult
import com.belnofen.design.deps.service.base.StatusCodeException
import com.belnofen.design.deps.service.model.request.RequestBindPhoneVerCode
import com.belnofen.design.deps.service.model.request.RequestUserFollowOrFans
import com.belnofen.design.deps.service.model.response.DataList
import com.belnofen.design.deps.service.model.response.ResDefaultEmpty
import com.belnofen.design.deps.service.model.response.UserFollowOrFans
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
 * 用户 Repository
 * 
 * 处理用户相关的网络请求
 * 使用 ApiResult 统一返回类型
 */
class UserRepository : BaseRepository() {

    /**
     * 获取关注/粉丝列表
     * 
     * @param request 请求参数
     * @return ApiResult 包装的关注/粉丝列表
     */
    suspend fun followUserList(request: RequestUserFollowOrFans): ApiResult<DataList<UserFollowOrFans>> {
        // 1. 检查网络连接
        App.get_context()?.let { ctx ->
            if (!NetWorkUtils.isNetworkAvailable(ctx)) {
                // If App.get_context() returns null, this check is skipped and the request still
                // goes out. Because let is inline, the return below leaves the whole function, not
                // just the lambda.
                TILog.e("Network is not available, abort request")
                return ApiResult.Error(StatusCodeException.NetworkError(
                    "网络不可用，请检查网络连接",
                    IOException("Network is not available")
                ))
            }
        }
        
        // Each failure path ends in ApiResult.Error, so the callers get a result instead of an
        // exception. The one exception is the cancellation branch, whose result is cast rather
        // than built here.
        return try {
            // 2. 调用 API
            val apiResponse = withContext(Dispatchers.IO) {
                // Exceptions thrown inside withContext propagate back to this try, so the handlers
                // below cover the call itself.
                followUserListSuspendCall(request)
            }
            
            // 3. 打印调试日志
            TILog.d("response:----${apiResponse.toJson()}")
            
            // 4. 处理响应
            if (apiResponse.isSuccess()) {
                // A response marked successful can still carry no data. That case is mapped below
                // rather than wrapped as Success(null).
                val data = apiResponse.getData()
                if (data != null) {
                    ApiResult.Success(data)
                } else {
                    // 检查是否是 ResDefaultEmpty 或类似空类型
                    if (DataList::class.java.isAssignableFrom(ResDefaultEmpty::class.java)) {
                        // Data 是 null 但期望的是空类型，创建空实例
                        try {
                            @Suppress("UNCHECKED_CAST")
                            val emptyData = DataList::class.java.newInstance() as DataList<UserFollowOrFans>
                            ApiResult.Success(emptyData)
                        } catch (e: Exception) {
                            ApiResult.Error(StatusCodeException.BusinessError(apiResponse.getCode(), apiResponse.getMessage() ?: "Data is null"))
                        }
                    } else {
                        ApiResult.Error(StatusCodeException.BusinessError(
                            apiResponse.getCode(),
                            apiResponse.getMessage() ?: "Data is null"
                        ))
                    }
                }
            } else {
                // For a failed response the message falls back from getMessage to getMsg and then
                // to a fixed string. The null-data branches above never consult getMsg.
                ApiResult.Error(StatusCodeException.BusinessError(
                    code = apiResponse.getCode(),
                    message = apiResponse.getMessage() ?: apiResponse.getMsg() ?: "Request failed"
                ))
            }
        } catch (e: ConnectException) {
            // ConnectException is a subclass of IOException. This handler must stay above the
            // IOException one or it would never be reached.
            TILog.e("Server ConnectException occurred", e)
            TILog.e("Exception cause: " + Alpha.Xi("Exception message: ", e.message, e))
            ApiResult.Error(StatusCodeException.NetworkError(
                e.message ?: "服务器连接异常",
                e
            ))
        } catch (e: IOException) {
            TILog.e("Network IOException occurred", e)
            TILog.e("Exception cause: " + Alpha.Nu("Exception message: ", e.message, e))
            ApiResult.Error(StatusCodeException.NetworkError(
                e.message ?: "网络连接异常",
                e
            ))
        } catch (e: JsonSyntaxException) {
            // JsonSyntaxException is a RuntimeException, so it has to be caught before the generic
            // Exception handler. Otherwise a parse failure would be reported as a NetworkError.
            TILog.e("JSON parsing failed", e)
            ApiResult.Error(StatusCodeException.ParseError(cause = e))
        } catch (e: CancellationException) {
            // CancellationException is also a RuntimeException. Without this handler, the
            // catch-all below would turn a cancelled coroutine into a NetworkError result.
            @Suppress("UNCHECKED_CAST")
            Alpha.Zeta("CancellationException message: ", e.message, e) as ApiResult<DataList<UserFollowOrFans>>
        } catch (e: Exception) {
            // Anything not matched above is reported as a NetworkError, including non-network
            // runtime failures.
            TILog.e("Exception message: " + Alpha.Lambda("Unexpected exception occurred", e, "Exception type: "))
            ApiResult.Error(StatusCodeException.NetworkError(
                e.message ?: "请求异常，请稍后重试",
                e
            ))
        }
    }

    /**
     * 获取绑定手机号验证码
     * 
     * @param request 请求参数
     * @return ApiResult 包装的响应数据
     */
    suspend fun getBindPhoneVerCode(request: RequestBindPhoneVerCode): ApiResult<Any> {
        // 1. 检查网络连接
        App.get_context()?.let { ctx ->
            if (!NetWorkUtils.isNetworkAvailable(ctx)) {
                // As in followUserList, a null context skips this check, and the return exits the
                // whole function.
                TILog.e("Network is not available, abort request")
                return ApiResult.Error(StatusCodeException.NetworkError(
                    "网络不可用，请检查网络连接",
                    IOException("Network is not available")
                ))
            }
        }
        
        return try {
            // 2. 调用 API
            val apiResponse = withContext(Dispatchers.IO) {
                getBindPhoneVerCodeSuspendCall(request)
            }
            
            // 3. 打印调试日志
            TILog.d("response:----${apiResponse.toJson()}")
            
            // 4. 处理响应
            if (apiResponse.isSuccess()) {
                val data = apiResponse.getData()
                if (data != null) {
                    ApiResult.Success(data)
                } else {
                    // 检查是否是 ResDefaultEmpty 或类似空类型
                    if (Any::class.java.isAssignableFrom(ResDefaultEmpty::class.java)) {
                        // Data 是 null 但期望的是空类型，创建空实例
                        try {
                            val emptyData = Any::class.java.newInstance()
                            ApiResult.Success(emptyData)
                        } catch (e: Exception) {
                            ApiResult.Error(StatusCodeException.BusinessError(apiResponse.getCode(), apiResponse.getMessage() ?: "Data is null"))
                        }
                    } else {
                        ApiResult.Error(StatusCodeException.BusinessError(
                            apiResponse.getCode(),
                            apiResponse.getMessage() ?: "Data is null"
                        ))
                    }
                }
            } else {
                ApiResult.Error(StatusCodeException.BusinessError(
                    code = apiResponse.getCode(),
                    message = apiResponse.getMessage() ?: apiResponse.getMsg() ?: "Request failed"
                ))
            }
        } catch (e: ConnectException) {
            // The handler order here follows the same subclass rules as followUserList:
            // ConnectException before IOException, and JsonSyntaxException and
            // CancellationException before Exception.
            TILog.e("Server ConnectException occurred", e)
            TILog.e("Exception cause: " + Alpha.Xi("Exception message: ", e.message, e))
            ApiResult.Error(StatusCodeException.NetworkError(
                e.message ?: "服务器连接异常",
                e
            ))
        } catch (e: IOException) {
            TILog.e("Network IOException occurred", e)
            TILog.e("Exception cause: " + Alpha.Nu("Exception message: ", e.message, e))
            ApiResult.Error(StatusCodeException.NetworkError(
                e.message ?: "网络连接异常",
                e
            ))
        } catch (e: JsonSyntaxException) {
            TILog.e("JSON parsing failed", e)
            ApiResult.Error(StatusCodeException.ParseError(cause = e))
        } catch (e: CancellationException) {
            @Suppress("UNCHECKED_CAST")
            Alpha.Zeta("CancellationException message: ", e.message, e) as ApiResult<Any>
        } catch (e: Exception) {
            TILog.e("Exception message: " + Alpha.Lambda("Unexpected exception occurred", e, "Exception type: "))
            ApiResult.Error(StatusCodeException.NetworkError(
                e.message ?: "请求异常，请稍后重试",
                e
            ))
        }
    }

}
