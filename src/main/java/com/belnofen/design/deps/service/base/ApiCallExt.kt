/*
 * Runs one ApiResponse-returning request and turns every outcome into an ApiResult. It checks
 * connectivity first, runs the request on Dispatchers.IO, and maps a non-success code to
 * BusinessError. The catch clauses go from most specific to most general, and that order matters:
 * ConnectException is an IOException, so placing IOException first would catch it instead.
 */
package com.belnofen.design.deps.service.base

import com.google.gson.JsonSyntaxException
import com.belnofen.design.infra.common.App
import com.belnofen.design.infra.common.utils.NetWorkUtils
import com.belnofen.design.infra.log.TILog

import java.io.IOException
import java.net.ConnectException
import java.util.concurrent.CancellationException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 请求接口获取数据
 * @param function 发起请求的挂起函数，在IO线程执行
 * @return 请求结果，出现异常时返回Error或Cancel
 */
suspend fun <T> suspendCall(
    function: suspend () -> ApiResponse<T>
): ApiResult<T> {
    // 检查网络连接状态
    if (App._context?.let { NetWorkUtils.isNetworkAvailable(it) } == false) {
        // Only an explicit false from isNetworkAvailable aborts the request; when App._context is
        // null, the check yields null and the request goes ahead.
        TILog.e("Network is not available, abort request")
        return ApiResult.Error(StatusCodeException.NetworkError("\u7f51\u7edc\u4e0d\u53ef\u7528\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u8fde\u63a5", IOException("Network is not available")))
    }
    return try {
        // Exceptions thrown by function propagate out of withContext into the catch clauses below.
        val response = withContext(Dispatchers.IO) { function.invoke() }
        // A non-success code returns the server's code and message as a BusinessError.
        if (!response.isSuccess) {
            return ApiResult.Error(StatusCodeException.BusinessError(response.code, response.message ?: response.msg ?: "Request failed"))
        }
        // A null data field on success throws here and falls to the generic Exception branch as a
        // NetworkError, even for ApiResponse<Any> calls.
        ApiResult.Success(response.data!!)
    } catch (e: ConnectException) {
        TILog.e("Server ConnectException occurred", e)
        TILog.e("Exception message: ${e.message}")
        TILog.e("Exception cause: ${e.cause}")
        // A ConnectException becomes a NetworkError carrying the exception's message, or a fixed
        // text when that message is null.
        ApiResult.Error(StatusCodeException.NetworkError(e.message ?: "\u670d\u52a1\u5668\u8fde\u63a5\u5f02\u5e38", e))
    } catch (e: IOException) {
        TILog.e("Network IOException occurred", e)
        TILog.e("Exception message: ${e.message}")
        TILog.e("Exception cause: ${e.cause}")
        ApiResult.Error(StatusCodeException.NetworkError(e.message ?: "\u7f51\u7edc\u8fde\u63a5\u5f02\u5e38", e))
    } catch (e: JsonSyntaxException) {
        TILog.e("JSON parsing failed", e)
        // Only the cause is passed, so the other ParseError arguments take their defaults.
        ApiResult.Error(StatusCodeException.ParseError(cause = e))
    } catch (e: CancellationException) {
        TILog.e("CancellationException message: ${e.message}")
        // Coroutine cancellation surfaces as this exception type, and here it is returned as a
        // Cancel value instead of propagating.
        ApiResult.Cancel(e)
    } catch (e: Exception) {
        TILog.e("Unexpected exception occurred", e)
        TILog.e("Exception type: ${e.javaClass.simpleName}")
        TILog.e("Exception message: ${e.message}")
        ApiResult.Error(StatusCodeException.NetworkError(e.message ?: "\u8bf7\u6c42\u5f02\u5e38\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5", e))
    }
}
