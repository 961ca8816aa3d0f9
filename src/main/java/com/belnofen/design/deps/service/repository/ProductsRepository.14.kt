package com.belnofen.design.deps.service.repository

import com.google.gson.JsonSyntaxException
import com.belnofen.design.deps.service.base.ApiResult
import com.belnofen.design.deps.service.base.StatusCodeException
import com.belnofen.design.deps.service.model.request.RequestCategoryAttr
import com.belnofen.design.deps.service.model.response.MaterialFeatures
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
     * 材质特征请求
     */
    suspend fun getMaterialFeatures(attr: RequestCategoryAttr): ApiResult<MaterialFeatures> {
        // 检查网络
        val ctx = App.get_context()
        // When no context is available the check is skipped and the request is still sent.
        if (ctx != null && !NetWorkUtils.isNetworkAvailable(ctx)) {
            TILog.e("Network is not available, abort request")
            return ApiResult.Error(
                StatusCodeException.NetworkError(
                    "网络不可用，请检查网络连接",
                    IOException("Network is not available")
                )
            )
        }
        return try {
            // The call runs on the IO dispatcher, and the result handling below resumes on the
            // caller's dispatcher.
            val response = withContext(Dispatchers.IO) {
                ProductsApi.getInstance()
                    .materialFeatures(
                        attr,
                    )
            }
            TILog.d("response:----${response.toJson()}")
            if (response.isSuccess()) {
                if (response.data != null) {
                    ApiResult.Success(response.data)
                } else {
                    // A successful response with null data becomes Success with a fresh instance
                    // only when ResDefaultEmpty is a subtype of the result type. Otherwise it is a
                    // BusinessError.
                    @Suppress("UNCHECKED_CAST")
                    if (MaterialFeatures::class.java.isAssignableFrom(ResDefaultEmpty::class.java)) {
                        try {
                            // newInstance needs an accessible no-arg constructor. If it throws,
                            // the result falls back to a BusinessError carrying the response code.
                            ApiResult.Success(MaterialFeatures::class.java.newInstance() as MaterialFeatures)
                        } catch (e: Exception) {
                            ApiResult.Error(StatusCodeException.BusinessError(response.code, response.message ?: "Data is null"))
                        }
                    } else {
                        ApiResult.Error(
                            StatusCodeException.BusinessError(response.code, response.message ?: "Data is null")
                        )
                    }
                }
            } else {
                // The error text falls back from message to msg to a fixed string.
                ApiResult.Error(
                    StatusCodeException.BusinessError(response.code, response.message ?: response.msg ?: "Request failed")
                )
            }
        } catch (e: ConnectException) {
            // ConnectException is a subclass of IOException, so this catch must come before the
            // IOException one to keep the server-connection message.
            TILog.e("Server ConnectException occurred", e)
            TILog.e("Exception message: ${e.message}")
            TILog.e("Exception cause: ${e.cause}")
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    e.message ?: "服务器连接异常",
                    e
                )
            )
        } catch (e: IOException) {
            TILog.e("Network IOException occurred", e)
            TILog.e("Exception message: ${e.message}")
            TILog.e("Exception cause: ${e.cause}")
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    e.message ?: "网络连接异常",
                    e
                )
            )
        } catch (e: JsonSyntaxException) {
            // JsonSyntaxException is unchecked and not an IOException, so malformed bodies end up
            // here as ParseError rather than a network error.
            TILog.e("JSON parsing failed", e)
            ApiResult.Error(StatusCodeException.ParseError(cause = e))
        } catch (e: CancellationException) {
            // Rethrown rather than mapped so coroutine cancellation reaches the caller. This catch
            // must stay above the generic Exception catch, which would otherwise turn cancellation
            // into an ApiResult.Error.
            TILog.e("CancellationException message: ${e.message}")
            throw e
        } catch (e: Exception) {
            // Any other failure is also reported as NetworkError, with the exception message or a
            // generic retry text.
            TILog.e("Unexpected exception occurred", e)
            TILog.e("Exception type: ${e.javaClass.name}")
            TILog.e("Exception message: ${e.message}")
            ApiResult.Error(StatusCodeException.NetworkError(e.message ?: "请求异常，请稍后重试", e))
        }
    }

    /**
     * 随机产品意图请求
     */
    suspend fun getProductIntentRandom(): ApiResult<String> {
        // 检查网络
        val ctx = App.get_context()
        if (ctx != null && !NetWorkUtils.isNetworkAvailable(ctx)) {
            TILog.e("Network is not available, abort request")
            return ApiResult.Error(
                StatusCodeException.NetworkError(
                    "网络不可用，请检查网络连接",
                    IOException("Network is not available")
                )
            )
        }
        return try {
            val response = withContext(Dispatchers.IO) {
                ProductsApi.getInstance()
                    .productIntentRandom(
                    )
            }
            TILog.d("response:----${response.toJson()}")
            if (response.isSuccess()) {
                if (response.data != null) {
                    ApiResult.Success(response.data)
                } else {
                    // Null data on success follows the same rule as getMaterialFeatures.
                    @Suppress("UNCHECKED_CAST")
                    if (String::class.java.isAssignableFrom(ResDefaultEmpty::class.java)) {
                        try {
                            ApiResult.Success(String::class.java.newInstance() as String)
                        } catch (e: Exception) {
                            ApiResult.Error(StatusCodeException.BusinessError(response.code, response.message ?: "Data is null"))
                        }
                    } else {
                        ApiResult.Error(
                            StatusCodeException.BusinessError(response.code, response.message ?: "Data is null")
                        )
                    }
                }
            } else {
                ApiResult.Error(
                    StatusCodeException.BusinessError(response.code, response.message ?: response.msg ?: "Request failed")
                )
            }
        } catch (e: ConnectException) {
            // Must stay before the IOException catch, since ConnectException is one.
            TILog.e("Server ConnectException occurred", e)
            TILog.e("Exception message: ${e.message}")
            TILog.e("Exception cause: ${e.cause}")
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    e.message ?: "服务器连接异常",
                    e
                )
            )
        } catch (e: IOException) {
            TILog.e("Network IOException occurred", e)
            TILog.e("Exception message: ${e.message}")
            TILog.e("Exception cause: ${e.cause}")
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    e.message ?: "网络连接异常",
                    e
                )
            )
        } catch (e: JsonSyntaxException) {
            TILog.e("JSON parsing failed", e)
            ApiResult.Error(StatusCodeException.ParseError(cause = e))
        } catch (e: CancellationException) {
            // Same as above: cancellation must propagate and must be caught before Exception.
            TILog.e("CancellationException message: ${e.message}")
            throw e
        } catch (e: Exception) {
            TILog.e("Unexpected exception occurred", e)
            TILog.e("Exception type: ${e.javaClass.name}")
            TILog.e("Exception message: ${e.message}")
            ApiResult.Error(StatusCodeException.NetworkError(e.message ?: "请求异常，请稍后重试", e))
        }
    }

}
