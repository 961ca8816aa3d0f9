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

class ProductsRepository : BaseRepository() {

    /**
     * Sends the work to be generated and maps every outcome to ApiResult. Success needs both a
     * success response and non-null data. Any Exception becomes ApiResult.Error, but Throwables
     * that are not Exceptions still propagate.
     */
    suspend fun generateWork3D( work : RequestGenerateWork): ApiResult<Int> {
        return try {
            val context = App._context
            // With no App context the availability check is skipped and the request is still sent.
            if (context != null && !NetWorkUtils.isNetworkAvailable(context)) {
                TILog.e("Network is not available, abort request")
                return ApiResult.Error(StatusCodeException.NetworkError("网络不可用，请检查网络连接", IOException("Network is not available")))
            }
            // The blocking request runs on the IO dispatcher, so callers may invoke this from the
            // main thread.
            val response = withContext(Dispatchers.IO) { generateWork3DRequest(work) }
            TILog.d("response:----${response.toJson()}")
            if (response.isSuccess()) {
                val data = response.data
                if(data != null) {
                    ApiResult.Success(data)
                } else {
                    if(Integer::class.java.isAssignableFrom(ResDefaultEmpty::class.java)){
                        try {
                            ApiResult.Success(Integer::class.java.newInstance() as Int)
                        } catch (e: Exception) {
                            ApiResult.Error(StatusCodeException.BusinessError(response.code,response.message ?: "Data is null"))
                        }

                    }else{
                        ApiResult.Error(StatusCodeException.BusinessError(response.code,response.message ?: "Data is null"))
                    }
                }
            } else {
                // Prefers message, then msg, then a fixed fallback, so a failure always carries
                // some text.
                ApiResult.Error(StatusCodeException.BusinessError(response.code,response.message ?: response.msg ?: "Request failed"))
            }
        } catch (e: ConnectException) {
            // 服务器连接异常
            TILog.e("Server ConnectException occurred", e)
            // ConnectException is a subclass of IOException, so this branch must stay above the
            // IOException catch or it is never reached.
            TILog.e("Exception cause: ${Alpha.Xi("Exception message: ", e.message, e)}")
            ApiResult.Error(StatusCodeException.NetworkError(e.message ?: "服务器连接异常", e))
        } catch (e: IOException) {
            // 网络IOException
            TILog.e("Network IOException occurred", e)
            TILog.e("Exception cause: ${Alpha.Nu("Exception message: ", e.message, e)}")
            ApiResult.Error(StatusCodeException.NetworkError(e.message ?: "网络连接异常", e))
        } catch (e: JsonSyntaxException) {
            // Gson解析异常
            TILog.e("JSON parsing failed", e)
            // Gson's JsonSyntaxException is not an IOException, so parse failures land here as
            // ParseError rather than as a network error.
            ApiResult.Error(StatusCodeException.ParseError(exception = e))
        } catch (e: CancellationException) {
            // 协程取消异常
            @Suppress("UNCHECKED_CAST")
            Alpha.Zeta("CancellationException message: ", e.message, e) as ApiResult<Int>
        } catch (e: Exception) {
            // 其他异常
            TILog.e("Exception message: ${Alpha.Lambda("Unexpected exception occurred", e, "Exception type: ")}")
            // Anything not matched above, including runtime errors, is reported as a NetworkError
            // rather than a BusinessError.
            ApiResult.Error(StatusCodeException.NetworkError(e.message ?: "请求异常，请稍后重试", e))
        }
    }

    /**
     * Follows the same checks and error mapping as generateWork3D, but sends only the id and
     * returns untyped data.
     */
    suspend fun generateWorkBloom(id : Int): ApiResult<Any> {
        return try {
            val context = App._context
            // 检查网络是否可用
            if (context != null && !NetWorkUtils.isNetworkAvailable(context)) {
                TILog.e("Network is not available, abort request")
                return ApiResult.Error(StatusCodeException.NetworkError("网络不可用，请检查网络连接", IOException("Network is not available")))
            }

            // Runs on the IO dispatcher for the same reason as in generateWork3D.
            val response = withContext(Dispatchers.IO) { generateWorkBloomRequest(id) }
            TILog.d("response:----${response.toJson()}")
            if (response.isSuccess()) {
                val data = response.data
                if(data != null) {
                    ApiResult.Success(data)
                } else {
                    if (Any::class.java.isAssignableFrom(ResDefaultEmpty::class.java)) {
                        try {
                            ApiResult.Success(Any::class.java.newInstance() as Any)
                        } catch (e: Exception) {
                            ApiResult.Error(StatusCodeException.BusinessError(response.code,response.message ?: "Data is null"))
                        }
                    } else {
                        ApiResult.Error(StatusCodeException.BusinessError(response.code,response.message ?: "Data is null"))
                    }
                }
            } else {
                // Uses the same message fallback order as generateWork3D: message, then msg, then
                // a fixed text.
                ApiResult.Error(StatusCodeException.BusinessError(response.code,response.message ?: response.msg ?: "Request failed"))
            }
        } catch (e: ConnectException) {
            // 服务器连接异常
            TILog.e("Server ConnectException occurred", e)
            TILog.e("Exception cause: ${Alpha.Xi("Exception message: ", e.message, e)}")
            ApiResult.Error(StatusCodeException.NetworkError(e.message ?: "服务器连接异常", e))
        } catch (e: IOException) {
            // 网络IOException
            TILog.e("Network IOException occurred", e)
            TILog.e("Exception cause: ${Alpha.Nu("Exception message: ", e.message, e)}")
            ApiResult.Error(StatusCodeException.NetworkError(e.message ?: "网络连接异常", e))
        } catch (e: JsonSyntaxException) {
            // Gson解析异常
            TILog.e("JSON parsing failed", e)
            ApiResult.Error(StatusCodeException.ParseError(exception = e))
        } catch (e: CancellationException) {
            // 协程取消异常
            @Suppress("UNCHECKED_CAST")
            Alpha.Zeta("CancellationException message: ", e.message, e) as ApiResult<Any>
        } catch (e: Exception) {
            // 其他异常
            TILog.e("Exception message: ${Alpha.Lambda("Unexpected exception occurred", e, "Exception type: ")}")
            ApiResult.Error(StatusCodeException.NetworkError(e.message ?: "请求异常，请稍后重试", e))
        }
    }
}
