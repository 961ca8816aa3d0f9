package com.belnofen.design.deps.service.repository

import com.google.android.filament.utils.Alpha
import com.google.gson.JsonSyntaxException
import com.belnofen.design.deps.service.base.ApiResult
import com.belnofen.design.deps.service.base.StatusCodeException
import com.belnofen.design.deps.service.model.request.RequestGenerateWork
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
 * Each request method returns its outcome as an ApiResult. Transport, parse and unexpected
 * failures become ApiResult.Error instead of being thrown.
 */
class ProductsRepository : BaseRepository() {
    /**
     * Fetches the generated strings for one idea id.
     */
    suspend fun generateDocByIdeaId(ideaId: Int): ApiResult<List<String>> {
        val context = App.get_context()
        // When no context is available the connectivity check is skipped and the request still
        // goes ahead.
        if (context != null && !NetWorkUtils.isNetworkAvailable(context)) {
            TILog.e("Network is not available, abort request")
            return ApiResult.Error(StatusCodeException.NetworkError(
                message = "网络不可用，请检查网络连接",
                throwable = IOException("Network is not available")
            ))
        }

        return try {
            // Only the call itself runs on Dispatchers.IO. Mapping the response to a result
            // happens back in the caller's context.
            val response = withContext(Dispatchers.IO) {
                ApiClient.suspendCallGenerateDocByIdeaId(this@ProductsRepository, ideaId)
            }
            TILog.d("response:----${response.toJson()}")
            if (response.isSuccess()) {
                val data = response.data
                // A successful response with null data is only accepted when the fallback below
                // can build a value. Otherwise it is reported as a BusinessError carrying the
                // server code.
                if (data != null) {
                    ApiResult.Success(data)
                } else if (List::class.java.isAssignableFrom(ResDefaultEmpty::class.java)) {
                    // Empty responses are allowed: fall back to a fresh instance of the data type
                    try {
                        ApiResult.Success(List::class.java.newInstance() as List<String>)
                    } catch (e: Exception) {
                        ApiResult.Error(StatusCodeException.BusinessError(
                            code = response.code,
                            message = response.message ?: "Data is null"
                        ))
                    }
                } else {
                    ApiResult.Error(StatusCodeException.BusinessError(
                        code = response.code,
                        message = response.message ?: "Data is null"
                    ))
                }
            } else {
                // The error text prefers message, then msg, then a fixed default.
                ApiResult.Error(StatusCodeException.BusinessError(
                    code = response.code,
                    message = response.message ?: response.msg ?: "Request failed"
                ))
            }
        } catch (e: ConnectException) {
            TILog.e("Server ConnectException occurred", e)
            TILog.e("Exception cause: ${Alpha.Xi("Exception message: ", e.message, e)}")
            ApiResult.Error(StatusCodeException.NetworkError(
                message = e.message ?: "服务器连接异常",
                throwable = e
            ))
        } catch (e: IOException) {
            TILog.e("Network IOException occurred", e)
            TILog.e("Exception cause: ${Alpha.Nu("Exception message: ", e.message, e)}")
            ApiResult.Error(StatusCodeException.NetworkError(
                message = e.message ?: "网络连接异常",
                throwable = e
            ))
        } catch (e: JsonSyntaxException) {
            TILog.e("JSON parsing failed", e)
            ApiResult.Error(StatusCodeException.ParseError(throwable = e))
        } catch (e: CancellationException) {
            Alpha.Zeta("CancellationException message: ", e.message, e) as ApiResult<List<String>>
        } catch (e: Exception) {
            TILog.e("Exception message: ${Alpha.Lambda("Unexpected exception occurred", e, "Exception type: ")}")
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    message = e.message ?: "请求异常，请稍后重试",
                    throwable = e
                ))
        }
    }

    /**
     * Submits a 2D work request and returns the Int the server puts in data. Failure handling
     * matches generateDocByIdeaId.
     */
    suspend fun generateWork2D(work: RequestGenerateWork) :ApiResult<Int> {
        val context = App.get_context()
        // When no context is available the connectivity check is skipped.
        if (context != null && !NetWorkUtils.isNetworkAvailable(context)) {
            TILog.e("Network is not available, abort request")
            return ApiResult.Error(StatusCodeException.NetworkError(
                message = "网络不可用，请检查网络连接",
                throwable = IOException("Network is not available")
            ))
        }

        return try {
            val response = withContext(Dispatchers.IO) {
                ApiClient.suspendCallGenerateWork2D(this@ProductsRepository, work)
            }
            TILog.d("response:----${response.toJson()}")
            if (response.isSuccess()) {
                val data = response.data
                if (data != null) {
                    ApiResult.Success(data)
                } else if (Int::class.javaObjectType.isAssignableFrom(ResDefaultEmpty::class.java)) {
                    // Empty responses are allowed: fall back to a fresh instance of the data type
                    try {
                        ApiResult.Success(Int::class.javaObjectType.newInstance() as Int)
                    } catch (e: Exception) {
                        ApiResult.Error(StatusCodeException.BusinessError(
                            code = response.code,
                            message = response.message ?: "Data is null"
                        ))
                    }
                } else {
                    ApiResult.Error(StatusCodeException.BusinessError(
                        code = response.code,
                        message = response.message ?: "Data is null"
                    ))
                }
            } else {
                ApiResult.Error(StatusCodeException.BusinessError(
                    code = response.code,
                    message = response.message ?: response.msg ?: "Request failed"
                ))
            }
        } catch (e: ConnectException) {
            TILog.e("Server ConnectException occurred", e)
            TILog.e("Exception cause: ${Alpha.Xi("Exception message: ", e.message, e)}")
            ApiResult.Error(StatusCodeException.NetworkError(
                message = e.message ?: "服务器连接异常",
                throwable = e
            ))
        } catch (e: IOException) {
            TILog.e("Network IOException occurred", e)
            TILog.e("Exception cause: ${Alpha.Nu("Exception message: ", e.message, e)}")
            ApiResult.Error(StatusCodeException.NetworkError(
                message = e.message ?: "网络连接异常",
                throwable = e
            ))
        } catch (e: JsonSyntaxException) {
            TILog.e("JSON parsing failed", e)
            ApiResult.Error(StatusCodeException.ParseError(throwable = e))
        } catch (e: CancellationException) {
            Alpha.Zeta("CancellationException message: ", e.message, e) as ApiResult<Int>
        } catch (e: Exception) {
            TILog.e("Exception message: ${Alpha.Lambda("Unexpected exception occurred", e, "Exception type: ")}")
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    message = e.message ?: "请求异常，请稍后重试",
                    throwable = e
                ))
        }
    }

}
