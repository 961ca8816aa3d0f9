package com.belnofen.design.deps.service.repository

import android.content.Context
import com.google.android.filament.utils.Alpha
import com.google.gson.JsonSyntaxException
import com.belnofen.design.deps.service.base.ApiResult
import com.belnofen.design.deps.service.base.StatusCodeException
import com.belnofen.design.deps.service.model.request.RequestDeepenProducts
import com.belnofen.design.deps.service.model.request.RequestExploreProducts
import com.belnofen.design.deps.service.model.response.DataList
import com.belnofen.design.deps.service.model.response.DeepenProduct
import com.belnofen.design.deps.service.model.response.ExploreProduct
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
 * Each method checks connectivity first, then calls the service and maps the response or any
 * caught exception to an ApiResult.
 */
class ProductsRepository() : BaseRepository() {
    /**
     * 获取深入产品列表
     */
    suspend fun getDeepenProductList(products: RequestDeepenProducts): ApiResult<DataList<DeepenProduct>> {
        val context: Context? = App._context
        // The check runs only when an application context is present; with a null context the
        // request is sent anyway. When offline, no call is made and a NetworkError wrapping a
        // locally built IOException is returned.
        if (context != null && !NetWorkUtils.isNetworkAvailable(context)) {
            TILog.e("Network is not available, abort request")
            val ex = IOException("Network is not available")
            return ApiResult.Error(
                StatusCodeException.NetworkError(
                    "\u7f51\u7edc\u4e0d\u53ef\u7528\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u8fde\u63a5", ex
                )
            )
        }

        return try {
            // The service call runs on the IO dispatcher so the caller's dispatcher is not
            // blocked; exceptions thrown inside still reach the handlers below.
            val response = withContext(Dispatchers.IO) {
                apiService.getDeepenProductsSuspendCall(products)
            }
            TILog.d("response:----" + response.toJson())
            if (response.isSuccess) {
                // A successful response with non-null data is returned unchanged; null data falls
                // through to the empty-result path.
                response.data?.let { data ->
                    ApiResult.Success(data)
                } ?: run {
                    // The check below holds only if ResDefaultEmpty is DataList or a subtype of
                    // it; otherwise success with null data becomes a BusinessError.
                    val resultClass = DataList::class.java
                    // An empty result is only created when the result type can hold an empty response
                    if (resultClass.isAssignableFrom(ResDefaultEmpty::class.java)) {
                        try {
                            // Reflective construction needs an accessible no-arg constructor; if
                            // it throws, the result is the same BusinessError as the null-data
                            // case.
                            val emptyData = resultClass.newInstance() as DataList<DeepenProduct>
                            ApiResult.Success(emptyData)
                        } catch (e: Exception) {
                            ApiResult.Error(
                                StatusCodeException.BusinessError(
                                    response.code, response.message ?: "Data is null"
                                )
                            )
                        }
                    } else {
                        ApiResult.Error(
                            StatusCodeException.BusinessError(
                                response.code, response.message ?: "Data is null"
                            )
                        )
                    }
                }
            } else {
                // The error text prefers message, then msg, then a fixed fallback.
                ApiResult.Error(
                    StatusCodeException.BusinessError(
                        response.code,
                        response.message ?: response.msg ?: "Request failed"
                    )
                )
            }
        } catch (e: CancellationException) {
            // This handler comes first so that cancellation is not caught by the generic Exception
            // handler and reported as a network failure.
            Alpha.Zeta("CancellationException message: ", e.message, e)
        } catch (e: ConnectException) {
            // ConnectException is an IOException, so this handler must stay above the IOException
            // one to keep its own fallback text.
            TILog.e("Server ConnectException occurred", e)
            TILog.e("Exception cause: " + Alpha.Xi("Exception message: ", e.message, e))
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    e.message ?: "\u670d\u52a1\u5668\u8fde\u63a5\u5f02\u5e38", e
                )
            )
        } catch (e: IOException) {
            TILog.e("Network IOException occurred", e)
            TILog.e("Exception cause: " + Alpha.Nu("Exception message: ", e.message, e))
            val errorCode = StatusCodeException.NetworkError(
                e.message ?: "\u7f51\u7edc\u8fde\u63a5\u5f02\u5e38", e
            )
            ApiResult.Error(errorCode)
        } catch (e: JsonSyntaxException) {
            // JsonSyntaxException is unchecked, so it must be caught before the generic Exception
            // handler to be mapped to ParseError.
            TILog.e("JSON parsing failed", e)
            ApiResult.Error(
                StatusCodeException.ParseError(cause = e)
            )
        } catch (e: Exception) {
            // Any other exception is reported as a NetworkError carrying its message or a fixed
            // fallback.
            TILog.e("Exception message: " + Alpha.Lambda("Unexpected exception occurred", e, "Exception type: "))
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    e.message ?: "\u8bf7\u6c42\u5f02\u5e38\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5", e
                )
            )
        }
    }


    /**
     * 获取探索产品列表
     */
    suspend fun getExploreProductList(products: RequestExploreProducts): ApiResult<DataList<ExploreProduct>> {
        // Same offline check, dispatching, null-data handling and exception mapping as
        // getDeepenProductList, applied to explore products.
        val context: Context? = App._context
        if (context != null && !NetWorkUtils.isNetworkAvailable(context)) {
            TILog.e("Network is not available, abort request")
            val ex = IOException("Network is not available")
            return ApiResult.Error(
                StatusCodeException.NetworkError(
                    "\u7f51\u7edc\u4e0d\u53ef\u7528\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u8fde\u63a5", ex
                )
            )
        }

        return try {
            val response = withContext(Dispatchers.IO) {
                apiService.getExploreProductsSuspendCall(products)
            }
            TILog.d("response:----" + response.toJson())
            if (response.isSuccess) {
                response.data?.let { data ->
                    ApiResult.Success(data)
                } ?: run {
                    // Success with null data yields an empty DataList only if ResDefaultEmpty is a
                    // DataList subtype; otherwise it is a BusinessError.
                    val resultClass = DataList::class.java
                    // An empty result is only created when the result type can hold an empty response
                    if (resultClass.isAssignableFrom(ResDefaultEmpty::class.java)) {
                        try {
                            val emptyData = resultClass.newInstance() as DataList<ExploreProduct>
                            ApiResult.Success(emptyData)
                        } catch (e: Exception) {
                            ApiResult.Error(
                                StatusCodeException.BusinessError(
                                    response.code, response.message ?: "Data is null"
                                )
                            )
                        }
                    } else {
                        ApiResult.Error(
                            StatusCodeException.BusinessError(
                                response.code, response.message ?: "Data is null"
                            )
                        )
                    }
                }
            } else {
                ApiResult.Error(
                    StatusCodeException.BusinessError(
                        response.code,
                        response.message ?: response.msg ?: "Request failed"
                    )
                )
            }
        } catch (e: CancellationException) {
            // Kept above the generic Exception handler so cancellation is not reported as a
            // NetworkError.
            Alpha.Zeta("CancellationException message: ", e.message, e)
        } catch (e: ConnectException) {
            // Must stay above the IOException handler, since ConnectException is an IOException.
            TILog.e("Server ConnectException occurred", e)
            TILog.e("Exception cause: " + Alpha.Xi("Exception message: ", e.message, e))
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    e.message ?: "\u670d\u52a1\u5668\u8fde\u63a5\u5f02\u5e38", e
                )
            )
        } catch (e: IOException) {
            TILog.e("Network IOException occurred", e)
            TILog.e("Exception cause: " + Alpha.Nu("Exception message: ", e.message, e))
            val errorCode = StatusCodeException.NetworkError(
                e.message ?: "\u7f51\u7edc\u8fde\u63a5\u5f02\u5e38", e
            )
            ApiResult.Error(errorCode)
        } catch (e: JsonSyntaxException) {
            TILog.e("JSON parsing failed", e)
            ApiResult.Error(
                StatusCodeException.ParseError(cause = e)
            )
        } catch (e: Exception) {
            TILog.e("Exception message: " + Alpha.Lambda("Unexpected exception occurred", e, "Exception type: "))
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    e.message ?: "\u8bf7\u6c42\u5f02\u5e38\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5", e
                )
            )
        }
    }
}
