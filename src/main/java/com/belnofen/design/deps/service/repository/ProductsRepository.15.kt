package com.belnofen.design.deps.service.repository

import com.google.gson.JsonSyntaxException
import com.belnofen.design.deps.service.base.ApiResult
import com.belnofen.design.deps.service.base.StatusCodeException
import com.belnofen.design.deps.service.model.request.RequestPublicWorks
import com.belnofen.design.deps.service.model.response.DataList
import com.belnofen.design.deps.service.model.response.PublicWork
import com.belnofen.design.deps.service.model.response.ResDefaultEmpty
import com.belnofen.design.deps.service.model.response.WorkExample
import com.belnofen.design.infra.common.App
import com.belnofen.design.infra.common.kts.toJson
import com.belnofen.design.infra.common.utils.NetWorkUtils
import com.belnofen.design.infra.log.TILog

import java.io.IOException
import java.net.ConnectException
import java.util.concurrent.CancellationException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ProductsRepository : BaseRepository() {

    /**
     * 获取公共作品列表
     * @param request 请求参数
     * @return 公共作品列表
     */
    suspend fun getPublicWorkList(request: RequestPublicWorks): ApiResult<DataList<PublicWork>> {
        // 检查全局网络可用性
        val context = App._context
        // The check is skipped when App._context is null, so without a context the request is
        // still sent rather than failing early.
        if (context != null && !NetWorkUtils.isNetworkAvailable(context)) {
            TILog.e("Network is not available, abort request")
            return ApiResult.Error(StatusCodeException.NetworkError("网络不可用，请检查网络连接", IOException("Network is not available")))
        }
        // Catch order matters: ConnectException is a subclass of IOException and must stay above
        // it to get its own message, and CancellationException and JsonSyntaxException must stay
        // above the catch-all Exception.
        return try {
            // Only the API call runs on Dispatchers.IO; the result is mapped on the caller's
            // dispatcher.
            val response = withContext(Dispatchers.IO) {
                productsApi.getPublicWorkList(request)
            }

            TILog.d("response:----" + response.toJson())

            if (!response.isSuccess()) {
                // The error text tries message, then msg, then a fixed fallback, so the result
                // always carries a non-null message.
                ApiResult.Error(StatusCodeException.BusinessError(response.code, response.message ?: response.msg ?: "Request failed"))
            } else {
                if (response.data != null) {
                    ApiResult.Success(response.data)
                } else {
                    // 对于空数组的情况，返回一个空的列表
                    if (DataList::class.java.isAssignableFrom(ResDefaultEmpty::class.java)) {
                        try {
                            val instance = DataList::class.java.newInstance() as DataList<PublicWork>
                            ApiResult.Success(instance)
                        } catch (e: Exception) {
                            ApiResult.Error(StatusCodeException.BusinessError(response.code, response.message ?: "Data is null"))
                        }
                    } else {
                        ApiResult.Error(StatusCodeException.BusinessError(response.code, response.message ?: "Data is null"))
                    }
                }
            }

        } catch (e: ConnectException) {
            // 连接异常，可能是服务器问题
            TILog.e("Server ConnectException occurred", e)
            TILog.e("Exception message: ${e.message}")
            val cause = e.cause
            // Uses the cause's message, then its toString(), then "No cause", so the log line
            // never prints null.
            val causeMessage = cause?.message ?: cause?.toString() ?: "No cause"
            TILog.e("Exception cause: $causeMessage")
            ApiResult.Error(StatusCodeException.NetworkError(e.message ?: "服务器连接异常", e))
        } catch (e: IOException) {
            // 捕获网络相关异常
            TILog.e("Network IOException occurred", e)
            TILog.e("Exception message: ${e.message}")
            val cause = e.cause
            val causeMessage = cause?.message ?: cause?.toString() ?: "No cause"
            TILog.e("Exception cause: $causeMessage")
            ApiResult.Error(StatusCodeException.NetworkError(e.message ?: "网络连接异常", e))
        } catch (e: JsonSyntaxException) {
            // 捕获JSON解析异常
            TILog.e("JSON parsing failed", e)
            // Malformed JSON becomes a ParseError rather than a NetworkError, so callers can tell
            // a bad payload from a failed connection.
            ApiResult.Error(StatusCodeException.ParseError(cause = e))
        } catch (e: CancellationException) {
            TILog.e("CancellationException message: ${e.message}", e)
            // Cancellation is rethrown instead of becoming an ApiResult.Error, so the coroutine
            // actually stops and its parent sees the cancellation.
            throw e
        } catch (e: Exception) {
            TILog.e("Unexpected exception occurred", e)
            TILog.e("Exception type: ${e.javaClass.simpleName}")
            TILog.e("Exception message: ${e.message}")
            // Any other failure is still reported as a NetworkError, carrying the original
            // exception as its cause.
            ApiResult.Error(StatusCodeException.NetworkError(e.message ?: "请求异常，请稍后重试", e))
        }
    }

    /**
     * 获取随机作品案例
     * @return 作品案例列表
     */
    suspend fun getRandomWorkExamples(): ApiResult<List<WorkExample>> {
        // 检查全局网络可用性
        val context = App._context
        // Same early network check as getPublicWorkList, which is also skipped when App._context
        // is null.
        if (context != null && !NetWorkUtils.isNetworkAvailable(context)) {
            TILog.e("Network is not available, abort request")
            return ApiResult.Error(StatusCodeException.NetworkError("网络不可用，请检查网络连接", IOException("Network is not available")))
        }
        // The catch blocks repeat getPublicWorkList's order and mapping, so a change to one
        // method's error handling should be made in both.
        return try {
            val response = withContext(Dispatchers.IO) {
                productsApi.getRandomWorkExamples()
            }

            TILog.d("response:----" + response.toJson())

            if (!response.isSuccess()) {
                ApiResult.Error(StatusCodeException.BusinessError(response.code, response.message ?: response.msg ?: "Request failed"))
            } else {
                if (response.data != null) {
                    ApiResult.Success(response.data)
                } else {
                    // 对于空列表的情况，返回一个空的列表
                    if (List::class.java.isAssignableFrom(ResDefaultEmpty::class.java)) {
                        try {
                            val instance = List::class.java.newInstance() as List<WorkExample>
                            ApiResult.Success(instance)
                        } catch (e: Exception) {
                            ApiResult.Error(StatusCodeException.BusinessError(response.code, response.message ?: "Data is null"))
                        }
                    } else {
                        ApiResult.Error(StatusCodeException.BusinessError(response.code, response.message ?: "Data is null"))
                    }
                }
            }

        } catch (e: ConnectException) {
            // 连接异常，可能是服务器问题
            TILog.e("Server ConnectException occurred", e)
            TILog.e("Exception message: ${e.message}")
            val cause = e.cause
            val causeMessage = cause?.message ?: cause?.toString() ?: "No cause"
            TILog.e("Exception cause: $causeMessage")
            ApiResult.Error(StatusCodeException.NetworkError(e.message ?: "服务器连接异常", e))
        } catch (e: IOException) {
            // 捕获网络相关异常
            TILog.e("Network IOException occurred", e)
            TILog.e("Exception message: ${e.message}")
            val cause = e.cause
            val causeMessage = cause?.message ?: cause?.toString() ?: "No cause"
            TILog.e("Exception cause: $causeMessage")
            ApiResult.Error(StatusCodeException.NetworkError(e.message ?: "网络连接异常", e))
        } catch (e: JsonSyntaxException) {
            // 捕获JSON解析异常
            TILog.e("JSON parsing failed", e)
            ApiResult.Error(StatusCodeException.ParseError(cause = e))
        } catch (e: CancellationException) {
            TILog.e("CancellationException message: ${e.message}", e)
            throw e
        } catch (e: Exception) {
            TILog.e("Unexpected exception occurred", e)
            TILog.e("Exception type: ${e.javaClass.simpleName}")
            TILog.e("Exception message: ${e.message}")
            ApiResult.Error(StatusCodeException.NetworkError(e.message ?: "请求异常，请稍后重试", e))
        }
    }
}
