package com.belnofen.design.deps.service.repository

import com.google.android.filament.utils.Alpha
import com.google.gson.JsonSyntaxException
import com.belnofen.design.deps.service.base.ApiResult
import com.belnofen.design.deps.service.base.StatusCodeException
import com.belnofen.design.deps.service.model.response.DeepenProductDetail
import com.belnofen.design.deps.service.model.response.ResDefaultEmpty
import com.belnofen.design.infra.common.App
import com.belnofen.design.infra.common.kts.toJson
import com.belnofen.design.infra.common.utils.NetWorkUtils
import com.belnofen.design.infra.log.TILog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.IOException
import java.net.ConnectException
import java.util.concurrent.CancellationException

class ProductsRepository : BaseRepository() {

    suspend fun deepenProductDetail(type: Int): ApiResult<DeepenProductDetail> {
        // The connectivity check runs only when an app context exists; with no context the request
        // is sent anyway.
        App._context?.let {
            val networkAvailable = NetWorkUtils.isNetworkAvailable(it)
            if (!networkAvailable) {
                TILog.e("Network is not available, abort request")
                return ApiResult.Error(
                    StatusCodeException.NetworkError("网络不可用，请检查网络连接", IOException("Network is not available"))
                )
            }
        }
        return try {
            // Only the network call runs on the IO dispatcher; the result is handled back on the
            // caller's context.
            val response = withContext(Dispatchers.IO) {
                RetrofitClient.ProductsUsApi.getDeepenProductDetail(
                    type = type
                )
            }
            TILog.d("response:----${response.toJson()}")
            // A failed status wins even when data is present; the message falls back from message
            // to msg to a fixed text.
            if (!response.isSuccess()) {
                ApiResult.Error(
                    StatusCodeException.BusinessError(
                        response.code,
                        response.message ?: response.msg ?: "Request failed"
                    )
                )
            } else if (response.data != null) {
                ApiResult.Success(response.data as DeepenProductDetail)
            } else if (!DeepenProductDetail::class.java.isAssignableFrom(ResDefaultEmpty::class.java)) {
                ApiResult.Error(StatusCodeException.BusinessError(response.code, response.message ?: "Data is null"))
            } else {
                // Missing data is replaced by a default instance of the expected type
                try {
                    // Needs a public no-arg constructor; if creation throws, the same business
                    // error as missing data is returned.
                    ApiResult.Success(DeepenProductDetail::class.java.newInstance() as DeepenProductDetail)
                } catch (e: Exception) {
                    ApiResult.Error(StatusCodeException.BusinessError(response.code, response.message ?: "Data is null"))
                }
            }
        } catch (e: ConnectException) {
            TILog.e("Server ConnectException occurred", e)
            TILog.e("Exception cause: ${Alpha.Xi("Exception message: ", e.message, e)}")
            ApiResult.Error(StatusCodeException.NetworkError(e.message ?: "服务器连接异常", e))
        } catch (e: IOException) {
            TILog.e("Network IOException occurred", e)
            TILog.e("Exception cause: ${Alpha.Nu("Exception message: ", e.message, e)}")
            ApiResult.Error(StatusCodeException.NetworkError(e.message ?: "网络连接异常", e))
        } catch (e: com.google.gson.JsonSyntaxException) {
            TILog.e("JSON parsing failed", e)
            ApiResult.Error(StatusCodeException.ParseError(cause = e))
        } catch (e: CancellationException) {
            Alpha.Zeta("CancellationException message: ", e.message, e) as ApiResult<DeepenProductDetail>
        } catch (e: Exception) {
            TILog.e(
                "Exception message: ${Alpha.Lambda("Unexpected exception occurred", e, "Exception type: ")}"
            )
            ApiResult.Error(StatusCodeException.NetworkError(e.message ?: "请求异常，请稍后重试", e))
        }
    }

    /**
     * A null property_value is passed to the API unchanged.
     */
    suspend fun deepenUpdate(id :Int,property_unit : String ,property_value: String?): ApiResult<Any> {
        App._context?.let {
            val networkAvailable = NetWorkUtils.isNetworkAvailable(it)
            if (!networkAvailable) {
                TILog.e("Network is not available, abort request")
                return ApiResult.Error(
                    StatusCodeException.NetworkError("网络不可用，请检查网络连接", IOException("Network is not available"))
                )
            }
        }
        return try {
            val response = withContext(Dispatchers.IO) {
                RetrofitClient.ProductsUsApi.deepenUpdate(
                    id = id,
                    property_unit = property_unit,
                    property_value = property_value
                )
            }
            TILog.d("response:----${response.toJson()}")
            if (!response.isSuccess()) {
                ApiResult.Error(
                    StatusCodeException.BusinessError(
                        response.code,
                        response.message ?: response.msg ?: "Request failed"
                    )
                )
            } else if (response.data != null) {
                ApiResult.Success(response.data as Any)
            } else if (!Any::class.java.isAssignableFrom(ResDefaultEmpty::class.java)) {
                ApiResult.Error(StatusCodeException.BusinessError(response.code, response.message ?: "Data is null"))
            } else {
                // Missing data is replaced by a default instance of the expected type
                try {
                    // Any::class.java is java.lang.Object, so a successful update with no data
                    // yields a plain Object.
                    ApiResult.Success(Any::class.java.newInstance() as Any)
                } catch (e: Exception) {
                    ApiResult.Error(StatusCodeException.BusinessError(response.code, response.message ?: "Data is null"))
                }
            }
        } catch (e: ConnectException) {
            TILog.e("Server ConnectException occurred", e)
            TILog.e("Exception cause: ${Alpha.Xi("Exception message: ", e.message, e)}")
            ApiResult.Error(StatusCodeException.NetworkError(e.message ?: "服务器连接异常", e))
        } catch (e: IOException) {
            TILog.e("Network IOException occurred", e)
            TILog.e("Exception cause: ${Alpha.Nu("Exception message: ", e.message, e)}")
            ApiResult.Error(StatusCodeException.NetworkError(e.message ?: "网络连接异常", e))
        } catch (e: com.google.gson.JsonSyntaxException) {
            TILog.e("JSON parsing failed", e)
            ApiResult.Error(StatusCodeException.ParseError(cause = e))
        } catch (e: CancellationException) {
            Alpha.Zeta("CancellationException message: ", e.message, e) as ApiResult<Any>
        } catch (e: Exception) {
            TILog.e(
                "Exception message: ${Alpha.Lambda("Unexpected exception occurred", e, "Exception type: ")}"
            )
            ApiResult.Error(StatusCodeException.NetworkError(e.message ?: "请求异常，请稍后重试", e))
        }
    }

}
