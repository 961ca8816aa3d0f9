package com.belnofen.design.deps.service.repository

import com.google.android.filament.utils.Alpha
import com.google.gson.JsonSyntaxException
import com.belnofen.design.deps.service.base.ApiResult
import com.belnofen.design.deps.service.base.StatusCodeException
import com.belnofen.design.deps.service.model.request.RequestWorkSettings
import com.belnofen.design.deps.service.model.response.ResDefaultEmpty
import com.belnofen.design.deps.service.model.response.WorkInfoDetail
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
 * Every outcome is returned as an ApiResult, so callers handle Success and Error; only coroutine
 * cancellation leaves these functions as a thrown exception.
 */
class ProductsRepository:BaseRepository() {
    /**
     * The request is aborted only when the connectivity check returns false. If App.get_context()
     * is null, the check gives null and the request still goes ahead.
     */
    suspend fun ideaWorkInfo(request: Int): ApiResult<WorkInfoDetail> {
        // 网络状态检查
        if (App.get_context()?.let { NetWorkUtils.isNetworkAvailable(it) } == false) {
            TILog.e("Network is not available, abort request")
            return ApiResult.Error(
                StatusCodeException.NetworkError(
                    message = "网络不可用，请检查网络连接",
                    exception = IOException("Network is not available")
                )
            )
        }

        return try {
            // The API call runs on Dispatchers.IO, so the caller's dispatcher is not blocked while
            // waiting for the response.
            val response = withContext(Dispatchers.IO) {
                ApiClient.apiService.ideaWorkInfo(request)
            }
            TILog.d("response:----${response.toJson()}")
            when {
                // A response that is not successful becomes a BusinessError. Its message comes
                // from getMessage(), then getMsg(), then the fixed text "Request failed".
                !response.isSuccess() -> {
                    ApiResult.Error(
                        StatusCodeException.BusinessError(
                            code = response.getCode(),
                            message = response.getMessage() ?:  response.getMsg() ?: "Request failed"
                        )
                    )
                }

                response.getData() != null -> {
                    // The branch condition has just checked that getData() is not null, which is
                    // what the !! relies on.
                    ApiResult.Success(response.getData()!!)
                }

                // An empty placeholder type may be instantiated when the server sends no data
                WorkInfoDetail::class.java.isAssignableFrom(ResDefaultEmpty::class.java) -> {
                    try {
                        val emptyData = (WorkInfoDetail::class.java).newInstance()
                        ApiResult.Success(emptyData)
                    } catch (e: Exception) {
                        ApiResult.Error(
                            StatusCodeException.BusinessError(
                                code = response.getCode(),
                                message = response.getMessage() ?: "Data is null"
                            )
                        )
                    }
                }

                else -> {
                    ApiResult.Error(
                        StatusCodeException.BusinessError(
                            code = response.getCode(),
                            message = response.getMessage() ?: "Data is null"
                        )
                    )
                }
            }
        } catch (e: ConnectException) {
            // This clause sits before the IOException clause because ConnectException is an
            // IOException. In the other order, server connection failures would get the generic
            // network message.
            TILog.e("Server ConnectException occurred", e)
            TILog.e(
                "Exception cause: ${
                    Alpha.Xi("Exception message: ", e.message, e)
                }"
            )
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    message = e.message ?: "服务器连接异常",
                    exception = e
                )
            )
        } catch (e: IOException) {
            TILog.e("Network IOException occurred", e)
            TILog.e(
                "Exception cause: ${
                    Alpha.Nu("Exception message: ", e.message, e)
                }"
            )
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    message = e.message ?: "网络连接异常",
                    exception = e
                )
            )
        } catch (e: JsonSyntaxException) {
            // JsonSyntaxException is not an IOException, so only this clause or the final
            // Exception clause can catch it. It must stay above Exception to be reported as a
            // ParseError.
            TILog.e("JSON parsing failed", e)
            ApiResult.Error(
                StatusCodeException.ParseError(parseException = e)
            )
        } catch (e: CancellationException) {
            // This clause must stay above the Exception clause. Otherwise a cancelled coroutine
            // would be turned into an Error result instead of ending with a thrown exception.
            throw Alpha.Zeta("CancellationException message: ", e.message, e)
        } catch (e: Exception) {
            TILog.e(
                "Exception message: ${
                    Alpha.Lambda("Unexpected exception occurred", e, "Exception type: ")
                }"
            )
            // Any other failure is also reported as a NetworkError. It uses the exception message,
            // or a fixed retry hint when that message is null.
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    message = e.message ?: "请求异常，请稍后重试",
                    exception = e
                )
            )
        }
    }

    /**
     * This follows the same steps as ideaWorkInfo: the connectivity check, the call on
     * Dispatchers.IO, the response mapping and the same ordered catch clauses.
     */
    suspend fun ideaWorkSettings(request: RequestWorkSettings): ApiResult<out Any> {
        // 网络状态检查
        if (App.get_context()?.let { NetWorkUtils.isNetworkAvailable(it) } == false) {
            TILog.e("Network is not available, abort request")
            return ApiResult.Error(
                StatusCodeException.NetworkError(
                    message = "网络不可用，请检查网络连接",
                    exception = IOException("Network is not available")
                )
            )
        }

        return try {
            val response = withContext(Dispatchers.IO) {
                ApiClient.apiService.ideaWorkSettings(request)
            }
            TILog.d("response:----${response.toJson()}")
            when {
                !response.isSuccess() -> {
                    ApiResult.Error(
                        StatusCodeException.BusinessError(
                            code = response.getCode(),
                            message = response.getMessage() ?:  response.getMsg() ?: "Request failed"
                        )
                    )
                }

                response.getData() != null -> {
                    ApiResult.Success(response.getData()!!)
                }

                // An empty placeholder type may be instantiated when the server sends no data
                Any::class.java.isAssignableFrom(ResDefaultEmpty::class.java) -> {
                    try {
                        val emptyData = (Any::class.java).newInstance()
                        ApiResult.Success(emptyData)
                    } catch (e: Exception) {
                        ApiResult.Error(
                            StatusCodeException.BusinessError(
                                code = response.getCode(),
                                message = response.getMessage() ?: "Data is null"
                            )
                        )
                    }
                }

                else -> {
                    ApiResult.Error(
                        StatusCodeException.BusinessError(
                            code = response.getCode(),
                            message = response.getMessage() ?: "Data is null"
                        )
                    )
                }
            }
        } catch (e: ConnectException) {
            // This clause must stay ahead of the IOException clause, because ConnectException is a
            // subclass of IOException.
            TILog.e("Server ConnectException occurred", e)
            TILog.e(
                "Exception cause: ${
                    Alpha.Xi("Exception message: ", e.message, e)
                }"
            )
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    message = e.message ?: "服务器连接异常",
                    exception = e
                )
            )
        } catch (e: IOException) {
            TILog.e("Network IOException occurred", e)
            TILog.e(
                "Exception cause: ${
                    Alpha.Nu("Exception message: ", e.message, e)
                }"
            )
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    message = e.message ?: "网络连接异常",
                    exception = e
                )
            )
        } catch (e: JsonSyntaxException) {
            TILog.e("JSON parsing failed", e)
            ApiResult.Error(
                StatusCodeException.ParseError(parseException = e)
            )
        } catch (e: CancellationException) {
            // Cancellation is rethrown rather than mapped to an Error, so it needs to stay above
            // the Exception clause.
            throw Alpha.Zeta("CancellationException message: ", e.message, e)
        } catch (e: Exception) {
            TILog.e(
                "Exception message: ${
                    Alpha.Lambda("Unexpected exception occurred", e, "Exception type: ")
                }"
            )

            ApiResult.Error(
                StatusCodeException.NetworkError(
                    message = e.message ?: "请求异常，请稍后重试",
                    exception = e
                )
            )
        }
    }

}
