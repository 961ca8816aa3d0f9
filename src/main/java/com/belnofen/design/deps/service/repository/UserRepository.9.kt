package com.belnofen.design.deps.service.repository

import com.google.android.filament.utils.Alpha
import com.google.gson.JsonSyntaxException
import com.belnofen.design.deps.service.base.ApiResult
import com.belnofen.design.deps.service.base.StatusCodeException
import com.belnofen.design.deps.service.model.request.RequestIntegralConsume
import com.belnofen.design.deps.service.model.response.DataList
import com.belnofen.design.deps.service.model.response.HonorLevel
import com.belnofen.design.deps.service.model.response.IntegralRecord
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
 * Each call returns an ApiResult instead of throwing. Network, parse, business and unexpected
 * failures are each mapped to a StatusCodeException variant.
 */
class UserRepository : BaseRepository() {
    
    /**
     * 荣耀等级列表
     */
    suspend fun honorLevelList(): ApiResult<List<HonorLevel>> {
        // 检查网络状态
        val context = App.get_context()
        // With a null context the availability check is skipped and the request is still sent.
        context?.let {
            // Returning here skips the request entirely. The IOException cause lets callers treat
            // this the same way as a transport failure.
            if (!NetWorkUtils.isNetworkAvailable(it)) {
                TILog.e("Network is not available, abort request")
                return ApiResult.Error(
                    StatusCodeException.NetworkError(
                        message = "网络不可用，请检查网络连接",
                        cause = IOException("Network is not available")
                    )
                )
            }
        }

        // ConnectException extends IOException, so its catch must stay ahead of the IOException
        // one or it could never be reached. JsonSyntaxException and CancellationException are
        // runtime exceptions, and their catches must stay ahead of the general Exception one.
        return try {
            // 使用 IO 调度器执行网络请求
            val response = withContext(Dispatchers.IO) {
                // Wrapping the call in withContext(Dispatchers.IO) keeps the blocking request off
                // the caller's dispatcher. The suspend function resumes on the original context
                // afterwards.
                service.honorLevelList()
            }
            // The whole response is serialized into the debug log on every call.
            TILog.d("response:----"+response.toJson())

            when {
                response.isSuccess -> {
                    // The empty-list branch is taken only when data is null and ResDefaultEmpty is
                    // a List subtype. If newInstance throws, the result is a BusinessError with
                    // the same message as a plain null payload.
                    if (response.data == null && List::class.java.isAssignableFrom(ResDefaultEmpty::class.java)) {
                        try {
                            @Suppress("UNCHECKED_CAST")
                            val emptyData =
                                List::class.java.newInstance() as List<HonorLevel>
                            ApiResult.Success(emptyData)
                        } catch (e: Exception) {
                            ApiResult.Error(
                                StatusCodeException.BusinessError(
                                    code = response.code,
                                    message = response.message ?: "Data is null"
                                )
                            )
                        }
                    } else {
                        // A successful response with null data still becomes an error, so callers
                        // never get Success(null).
                        response.data?.let { data ->
                            ApiResult.Success(data)
                        } ?: ApiResult.Error(
                            StatusCodeException.BusinessError(
                                code = response.code,
                                message = response.message ?: "Data is null"
                            )
                        )
                    }
                }
                else -> {
                    // The error message falls back from message to msg, then to "Request failed",
                    // so it is never null.
                    ApiResult.Error(
                        StatusCodeException.BusinessError(
                            code = response.code,
                            message = response.message
                                ?: response.msg
                                ?: "Request failed"
                        )
                    )
                }
            }
        } catch (e: ConnectException) {
            // 服务器无法连接（连接被拒绝、地址错误等）
            TILog.e("Server ConnectException occurred", e)
            TILog.e("Exception cause: " + Alpha.Xi("Exception message: ", e.message, e))
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    message = e.message ?: "服务器连接异常",
                    cause = e
                )
            )
        } catch (e: IOException) {
            // 网络连接相关的 IO 异常
            TILog.e("Network IOException occurred", e)
            TILog.e("Exception cause: " + Alpha.Nu("Exception message: ", e.message, e))
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    message = e.message ?: "网络连接异常",
                    cause = e
                )
            )
        } catch (e: JsonSyntaxException) {
            // JSON 解析相关异常
            TILog.e("JSON parsing failed", e)
            ApiResult.Error(StatusCodeException.ParseError(cause = e))
        } catch (e: CancellationException) {
            // 协程取消异常交由共用的处理逻辑
            return Alpha.Zeta("CancellationException message: ", e.message, e)
        } catch (e: Exception) {
            // 其他通用异常
            TILog.e("Exception message: " + Alpha.Lambda("Unexpected exception occurred", e, "Exception type: "))
            // Only exceptions not matched by the earlier catches reach here. Cancellation is
            // caught before this, so it is never reported as a NetworkError.
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    message = e.message ?: "请求异常，请稍后重试",
                    cause = e
                )
            )
        }
    }


    /**
     * 积分消费记录
     */
    suspend fun integralConsumeRecords(consume: RequestIntegralConsume): ApiResult<DataList<IntegralRecord>> {
        // 检查网络状态
        val context = App.get_context()
        // With a null context the request is sent without checking the network.
        context?.let {
            if (!NetWorkUtils.isNetworkAvailable(it)) {
                TILog.e("Network is not available, abort request")
                return ApiResult.Error(
                    StatusCodeException.NetworkError(
                        message = "网络不可用，请检查网络连接",
                        cause = IOException("Network is not available")
                    )
                )
            }
        }

        // The catch order here follows the same rules as honorLevelList: ConnectException before
        // IOException, and every specific catch before Exception.
        return try {
            // 使用 IO 调度器执行网络请求
            val response = withContext(Dispatchers.IO) {
                service.integralConsumeRecords( consume)
            }
            TILog.d("response:----"+response.toJson())

            when {
                response.isSuccess -> {
                    // The same null-data rule applies as in honorLevelList, here keyed on whether
                    // ResDefaultEmpty is a DataList subtype.
                    if (response.data == null && DataList::class.java.isAssignableFrom(ResDefaultEmpty::class.java)) {
                        try {
                            @Suppress("UNCHECKED_CAST")
                            val emptyData =
                                DataList::class.java.newInstance() as DataList<IntegralRecord>
                            ApiResult.Success(emptyData)
                        } catch (e: Exception) {
                            ApiResult.Error(
                                StatusCodeException.BusinessError(
                                    code = response.code,
                                    message = response.message ?: "Data is null"
                                )
                            )
                        }
                    } else {
                        // A null page payload on success becomes a BusinessError, never
                        // Success(null).
                        response.data?.let { data ->
                            ApiResult.Success(data)
                        } ?: ApiResult.Error(
                            StatusCodeException.BusinessError(
                                code = response.code,
                                message = response.message ?: "Data is null"
                            )
                        )
                    }
                }
                else -> {
                    ApiResult.Error(
                        StatusCodeException.BusinessError(
                            code = response.code,
                            message = response.message
                                ?: response.msg
                                ?: "Request failed"
                        )
                    )
                }
            }
        } catch (e: ConnectException) {
            // 服务器无法连接（连接被拒绝、地址错误等）
            TILog.e("Server ConnectException occurred", e)
            TILog.e("Exception cause: " + Alpha.Xi("Exception message: ", e.message, e))
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    message = e.message ?: "服务器连接异常",
                    cause = e
                )
            )
        } catch (e: IOException) {
            // 网络连接相关的 IO 异常
            TILog.e("Network IOException occurred", e)
            TILog.e("Exception cause: " + Alpha.Nu("Exception message: ", e.message, e))
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    message = e.message ?: "网络连接异常",
                    cause = e
                )
            )
        } catch (e: JsonSyntaxException) {
            // JSON 解析相关异常
            TILog.e("JSON parsing failed", e)
            ApiResult.Error(StatusCodeException.ParseError(cause = e))
        } catch (e: CancellationException) {
            // 协程取消异常交由共用的处理逻辑
            return Alpha.Zeta("CancellationException message: ", e.message, e)
        } catch (e: Exception) {
            // 其他通用异常
            TILog.e("Exception message: " + Alpha.Lambda("Unexpected exception occurred", e, "Exception type: "))
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    message = e.message ?: "请求异常，请稍后重试",
                    cause = e
                )
            )
        }
    }
}
