package com.belnofen.design.deps.service.repository

import com.google.android.filament.utils.Alpha
import com.google.gson.JsonSyntaxException
import com.belnofen.design.deps.service.base.ApiResult
import com.belnofen.design.deps.service.base.StatusCodeException
import com.belnofen.design.deps.service.model.response.DataList
import com.belnofen.design.deps.service.model.response.ParentOrder
import com.belnofen.design.deps.service.model.response.PatentFreeConfig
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
     * Loads one page of parent orders. Network, business and parse failures come back as
     * ApiResult.Error instead of being thrown.
     */
    suspend fun parentOrders(pageNum: Int, pageSize:Int): ApiResult<DataList<ParentOrder>> {
        val context = App._context
        // With no App context the availability check is skipped and the request goes ahead.
        if (context != null && !NetWorkUtils.isNetworkAvailable(context)) {
            TILog.e("Network is not available, abort request")
            return ApiResult.Error(
                StatusCodeException.NetworkError("网络不可用，请检查网络连接", IOException("Network is not available"))
            )
        }
        // Handler order matters: ConnectException must stay ahead of IOException, its superclass,
        // and JsonSyntaxException and CancellationException ahead of the catch-all Exception, or
        // they would get the generic network error.
        try {
            // Only the call itself runs on the IO dispatcher; mapping the result resumes on the
            // caller's context.
            val response = withContext(Dispatchers.IO) {
                parentOrdersSuspendCall(pageNum, pageSize)
            }
            TILog.d("response:----" + response.toJson())
            // Error text prefers message, then msg, then a fixed fallback.
            if (!response.isSuccess) {
                return ApiResult.Error(
                    StatusCodeException.BusinessError(
                        response.code,
                        response.message ?: response.msg ?: "Request failed"
                    )
                )
            }
            // Any non-null payload is returned as is, even an empty list.
            response.data?.let {
                return ApiResult.Success(it)
            }
            // Without data, only types that accept an empty response fall back to a default instance
            if (!DataList::class.java.isAssignableFrom(ResDefaultEmpty::class.java)) {
                return ApiResult.Error(
                    StatusCodeException.BusinessError(response.code, response.message ?: "Data is null")
                )
            }
            // A default that cannot be built gets the same "Data is null" error as the check
            // above.
            return try {
                ApiResult.Success(DataList::class.java.newInstance() as DataList<ParentOrder>)
            } catch (e: Exception) {
                ApiResult.Error(
                    StatusCodeException.BusinessError(response.code, response.message ?: "Data is null")
                )
            }
        } catch (e: ConnectException) {
            TILog.e("Server ConnectException occurred", e)
            TILog.e("Exception cause: " + Alpha.Xi("Exception message: ", e.message, e))
            return ApiResult.Error(StatusCodeException.NetworkError(e.message ?: "服务器连接异常", e))
        } catch (e: IOException) {
            TILog.e("Network IOException occurred", e)
            TILog.e("Exception cause: " + Alpha.Nu("Exception message: ", e.message, e))
            return ApiResult.Error(StatusCodeException.NetworkError(e.message ?: "网络连接异常", e))
        } catch (e: JsonSyntaxException) {
            TILog.e("JSON parsing failed", e)
            return ApiResult.Error(StatusCodeException.ParseError(cause = e))
        } catch (e: CancellationException) {
            return Alpha.Zeta("CancellationException message: ", e.message, e) as ApiResult<DataList<ParentOrder>>
        } catch (e: Exception) {
            // Anything not matched above is reported as a network error, falling back to a generic
            // retry message when it has no message of its own.
            TILog.e("Exception message: " + Alpha.Lambda("Unexpected exception occurred", e, "Exception type: "))
            return ApiResult.Error(StatusCodeException.NetworkError(e.message ?: "请求异常，请稍后重试", e))
        }
    }

    /**
     * Loads one page of patent-free configs, reporting failures the same way as parentOrders.
     */
    suspend fun patentFreeConfigs(pageNum: Int): ApiResult<List<PatentFreeConfig>> {
        val context = App._context
        if (context != null && !NetWorkUtils.isNetworkAvailable(context)) {
            TILog.e("Network is not available, abort request")
            return ApiResult.Error(
                StatusCodeException.NetworkError("网络不可用，请检查网络连接", IOException("Network is not available"))
            )
        }
        // Same handler order as parentOrders: ConnectException before IOException, and the
        // specific types before the catch-all Exception.
        try {
            val response = withContext(Dispatchers.IO) {
                patentFreeConfigsSuspendCall(pageNum)
            }
            TILog.d("response:----" + response.toJson())
            if (!response.isSuccess) {
                return ApiResult.Error(
                    StatusCodeException.BusinessError(
                        response.code,
                        response.message ?: response.msg ?: "Request failed"
                    )
                )
            }
            response.data?.let {
                return ApiResult.Success(it)
            }
            // Without data, only types that accept an empty response fall back to a default instance
            if (!List::class.java.isAssignableFrom(ResDefaultEmpty::class.java)) {
                return ApiResult.Error(
                    StatusCodeException.BusinessError(response.code, response.message ?: "Data is null")
                )
            }
            return try {
                ApiResult.Success(List::class.java.newInstance() as List<PatentFreeConfig>)
            } catch (e: Exception) {
                ApiResult.Error(
                    StatusCodeException.BusinessError(response.code, response.message ?: "Data is null")
                )
            }
        } catch (e: ConnectException) {
            TILog.e("Server ConnectException occurred", e)
            TILog.e("Exception cause: " + Alpha.Xi("Exception message: ", e.message, e))
            return ApiResult.Error(StatusCodeException.NetworkError(e.message ?: "服务器连接异常", e))
        } catch (e: IOException) {
            TILog.e("Network IOException occurred", e)
            TILog.e("Exception cause: " + Alpha.Nu("Exception message: ", e.message, e))
            return ApiResult.Error(StatusCodeException.NetworkError(e.message ?: "网络连接异常", e))
        } catch (e: JsonSyntaxException) {
            TILog.e("JSON parsing failed", e)
            return ApiResult.Error(StatusCodeException.ParseError(cause = e))
        } catch (e: CancellationException) {
            return Alpha.Zeta("CancellationException message: ", e.message, e) as ApiResult<List<PatentFreeConfig>>
        } catch (e: Exception) {
            TILog.e("Exception message: " + Alpha.Lambda("Unexpected exception occurred", e, "Exception type: "))
            return ApiResult.Error(StatusCodeException.NetworkError(e.message ?: "请求异常，请稍后重试", e))
        }
    }
}
