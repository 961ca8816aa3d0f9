package com.belnofen.design.deps.service.repository

import android.content.Context
import com.google.android.filament.utils.Alpha
import com.google.gson.JsonSyntaxException
import com.belnofen.design.deps.service.base.ApiResult
import com.belnofen.design.deps.service.base.StatusCodeException
import com.belnofen.design.deps.service.model.request.ReqJPushReport
import com.belnofen.design.deps.service.model.request.RequestInteractionMessages
import com.belnofen.design.deps.service.model.response.DataList
import com.belnofen.design.deps.service.model.response.LikeOrCollectMessage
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

class UserRepository : BaseRepository() {

    suspend fun jpushReport(
        report: ReqJPushReport
    ): ApiResult<Any>{
        // 检查网络连接
        val context: Context? = App._context
        // With no application context the availability check is skipped and the request is still
        // sent.
        if (context != null && !NetWorkUtils.isNetworkAvailable(context)) {
            TILog.e("Network is not available, abort request")
            // The offline case returns NetworkError wrapping a synthetic IOException, the same
            // error type as the IOException catch below.
            return ApiResult.Error(
                StatusCodeException.NetworkError("网络不可用，请检查网络连接", IOException("Network is not available"))
            )
        }
        return try {
            // 在 IO 线程执行请求
            val response = withContext(Dispatchers.IO) {
                // Serializing the request for the log happens inside the IO block, so it runs off
                // the caller's dispatcher.
                TILog.d("jpushReport Request:${report.toJson()}")
                service.jpushReportSuspendCall(report)
            }

            TILog.d("response:----${response.toJson()}")

            // For the error text, message wins over msg, and a fixed text is used when both are
            // null.
            if (!response.isSuccess) {
                ApiResult.Error(
                    StatusCodeException.BusinessError(
                        code = response.code,
                        msg = response.message ?: response.msg ?: "Request failed"
                    )
                )
            } else {
                // Success 需要非空数据
                response.data?.let {
                    ApiResult.Success(it)
                } ?: run {
                    // 返回类型可接收 ResDefaultEmpty 时，空数据视作成功
                    val clazz = ResDefaultEmpty::class.java
                    // ResDefaultEmpty is always assignable to Any, so this branch always runs. A
                    // success with null data becomes Success holding a bare Object, not an error.
                    if (Any::class.java.isAssignableFrom(clazz)) {
                        try {
                            val empty = Any::class.java.newInstance()
                            ApiResult.Success(empty)
                        } catch (e: Exception) {
                            // 兜底：无法实例化就返回业务错误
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
            }

        } catch (e: ConnectException) {
            // 服务器连接异常
            TILog.e("Server ConnectException occurred", e) // 记录完整异常信息
            TILog.e(
                "Exception cause: ${
                    Alpha.Xi("Exception message: ", e.message, e)
                }"
            )
            ApiResult.Error(
                StatusCodeException.NetworkError(e.message ?: "服务器连接异常", e)
            )
        } catch (e: IOException) {
            // 网络异常（IOException 包括 SocketException 和 UnknownHostException）
            TILog.e("Network IOException occurred", e) // 记录完整异常信息
            TILog.e(
                "Exception cause: ${
                    Alpha.Nu("Exception message: ", e.message, e)
                }"
            )  // 记录完整异常信息
            ApiResult.Error(
                StatusCodeException.NetworkError(e.message ?: "网络连接异常", e)
            )

        } catch (e: JsonSyntaxException) {
            // JSON 解析异常
            TILog.e("JSON parsing failed", e) // 记录完整异常信息
            ApiResult.Error(StatusCodeException.ParseError(cause = e))

        } catch (e: CancellationException) {
            Alpha.Zeta("CancellationException message: ", e.message, e) as ApiResult<Any>

        } catch (e: Exception) {
            // 其他未知异常
            TILog.e("Exception message: ${Alpha.Lambda("Unexpected exception occurred", e, "Exception type: ")}")

            // Any unexpected exception is reported as a NetworkError, not as a business or parse
            // error.
            ApiResult.Error(
                StatusCodeException.NetworkError(e.message ?: "请求异常，请稍后重试", e)
            )
        }
    }

    suspend fun likeMessageList(
        messages: RequestInteractionMessages
    ): ApiResult<DataList<LikeOrCollectMessage>>{
        // 检查网络连接
        val context: Context? = App._context
        // With no application context the availability check is skipped and the request is still
        // sent.
        if (context != null && !NetWorkUtils.isNetworkAvailable(context)) {
            TILog.e("Network is not available, abort request")
            // The offline case returns NetworkError wrapping a synthetic IOException, the same
            // error type as the IOException catch below.
            return ApiResult.Error(
                StatusCodeException.NetworkError("网络不可用，请检查网络连接", IOException("Network is not available"))
            )
        }
        return try {
            // 在 IO 线程执行请求
            val response = withContext(Dispatchers.IO) {
                // Serializing the request for the log happens inside the IO block, so it runs off
                // the caller's dispatcher.
                TILog.d("likeMessageList Request:${messages.toJson()}")
                service.likeMessageListSuspendCall(messages)
            }

            TILog.d("response:----${response.toJson()}")

            // For the error text, message wins over msg, and a fixed text is used when both are
            // null.
            if (!response.isSuccess) {
                ApiResult.Error(
                    StatusCodeException.BusinessError(
                        code = response.code,
                        msg = response.message ?: response.msg ?: "Request failed"
                    )
                )
            } else {
                // Success 需要非空数据
                response.data?.let {
                    ApiResult.Success(it)
                } ?: run {
                    // 返回类型可接收 ResDefaultEmpty 时，空数据视作成功
                    val clazz = ResDefaultEmpty::class.java
                    // An empty DataList is only built when ResDefaultEmpty is a DataList subtype.
                    // Otherwise null data falls through to the business error below.
                    if (DataList::class.java.isAssignableFrom(clazz)) {
                        try {
                            @Suppress("UNCHECKED_CAST")
                            val empty = DataList::class.java.newInstance() as DataList<LikeOrCollectMessage>
                            ApiResult.Success(empty)
                        } catch (e: Exception) {
                            // 兜底：无法实例化就返回业务错误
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
            }

        } catch (e: ConnectException) {
            // 服务器连接异常
            TILog.e("Server ConnectException occurred", e) // 记录完整异常信息
            TILog.e(
                "Exception cause: ${
                    Alpha.Xi("Exception message: ", e.message, e)
                }"
            )
            ApiResult.Error(
                StatusCodeException.NetworkError(e.message ?: "服务器连接异常", e)
            )
        } catch (e: IOException) {
            // 网络异常（IOException 包括 SocketException 和 UnknownHostException）
            TILog.e("Network IOException occurred", e) // 记录完整异常信息
            TILog.e(
                "Exception cause: ${
                    Alpha.Nu("Exception message: ", e.message, e)
                }"
            )  // 记录完整异常信息
            ApiResult.Error(
                StatusCodeException.NetworkError(e.message ?: "网络连接异常", e)
            )

        } catch (e: JsonSyntaxException) {
            // JSON 解析异常
            TILog.e("JSON parsing failed", e) // 记录完整异常信息
            ApiResult.Error(StatusCodeException.ParseError(cause = e))

        } catch (e: CancellationException) {
            Alpha.Zeta("CancellationException message: ", e.message, e) as ApiResult<DataList<LikeOrCollectMessage>>

        } catch (e: Exception) {
            // 其他未知异常
            TILog.e("Exception message: ${Alpha.Lambda("Unexpected exception occurred", e, "Exception type: ")}")

            // Any unexpected exception is reported as a NetworkError, not as a business or parse
            // error.
            ApiResult.Error(
                StatusCodeException.NetworkError(e.message ?: "请求异常，请稍后重试", e)
            )
        }
    }
}
