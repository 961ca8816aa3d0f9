package com.belnofen.design.deps.service.repository

import com.google.gson.JsonSyntaxException
import com.belnofen.design.deps.service.base.ApiResult
import com.belnofen.design.deps.service.base.StatusCodeException
import com.belnofen.design.deps.service.model.response.ResDefaultEmpty
import com.belnofen.design.deps.service.model.response.StyleMaterials
import com.belnofen.design.deps.service.model.response.WorkCategory
import com.belnofen.design.infra.common.App
import com.belnofen.design.infra.common.kts.toJson
import com.belnofen.design.infra.common.utils.NetWorkUtils
import com.belnofen.design.infra.log.TILog

import java.io.IOException
import java.net.ConnectException
import java.util.concurrent.CancellationException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import com.google.android.filament.utils.Alpha

/**
 * Each fetch here checks the network, runs the remote call on Dispatchers.IO, and converts both
 * non-success responses and caught exceptions into ApiResult.Error.
 */
class ProductsRepository : BaseRepository() {

    /**
     * 功能:加载所有种类
     */
    suspend fun getAllCategorys(): ApiResult<List<WorkCategory>> {
        // With no context, the network check is skipped and the request still goes out.
        App.get_context()?.let {
            if (!NetWorkUtils.isNetworkAvailable(it)) {
                TILog.e("Network is not available, abort request")
                val error = StatusCodeException.NetworkError(
                    "网络不可用，请检查网络连接",
                    IOException("Network is not available")
                )
                return ApiResult.Error(error)
            }
        }
        try {
            val response =
                withContext(Dispatchers.IO) { RetrofitBuilder.useMock().fetchCategorysRemote() }
            TILog.d("response:----" + response.toJson())
            // The message falls back from message to msg, then to "Request failed".
            if (!response.isSuccess) {
                val error = StatusCodeException.BusinessError(
                    statusCode = response.code,
                    message = response.message ?: response.msg ?: "Request failed",
                )
                return ApiResult.Error(error)
            }
            val data = response.data
            // Only non-null data counts as success; a success flag with null data goes to the
            // branch below.
            return if (data != null) {
                ApiResult.Success(data)
            } else {
                // The empty-instance path is taken only when ResDefaultEmpty is assignable to the
                // result type; otherwise null data ends as BusinessError.
                if (List::class.java.isAssignableFrom(ResDefaultEmpty::class.java)) {
                    try {
                        val emptyData = List::class.java.newInstance() as List<WorkCategory>
                        return ApiResult.Success(emptyData)
                    } catch (e: Exception) {
                        // 创建空实例失败
                        val error = StatusCodeException.BusinessError(
                            statusCode = response.code,
                            message = response.message ?: "Data is null",
                        )
                        return ApiResult.Error(error)
                    }
                }
                val error = StatusCodeException.BusinessError(
                    statusCode = response.code,
                    message = response.message ?: "Data is null",
                )
                ApiResult.Error(error)
            }
        } catch (e: ConnectException) {
            TILog.e("Server ConnectException occurred", e)
            TILog.e("Exception cause: " + Alpha.Xi("Exception message: ", e.message, e))
            return ApiResult.Error(
                StatusCodeException.NetworkError(
                    message = e.message ?: "服务器连接异常",
                    error = e
                )
            )
        } catch (e: IOException) {
            TILog.e("Network IOException occurred", e)
            TILog.e("Exception cause: " + Alpha.Nu("Exception message: ", e.message, e))
            // 网络IO异常 - 映射为Network Error
            return ApiResult.Error(
                StatusCodeException.NetworkError(
                    message = e.message ?: "网络连接异常",
                    error = e
                )
            )
        } catch (e: JsonSyntaxException) {
            TILog.e("JSON parsing failed", e)
            // JSON解析异常 - 映射为Parse Error
            return ApiResult.Error(
                StatusCodeException.ParseError(
                    error = e
                )
            )
        } catch (e: CancellationException) {
            return Alpha.Zeta("CancellationException message: ", e.message, e)
        } catch (e: Exception) {
            TILog.e("Exception message: " + Alpha.Lambda("Unexpected exception occurred", e, "Exception type: "))
            // 其他未知异常
            return ApiResult.Error(
                StatusCodeException.NetworkError(
                    message = e.message ?: "请求异常，请稍后重试",
                    error = e
                )
            )
        }
    }

    /**
     * 功能:加载所有风格
     */
    suspend fun getAllStyles(): ApiResult<StyleMaterials> {
        // With no context, the network check is skipped, as in getAllCategorys.
        App.get_context()?.let {
            if (!NetWorkUtils.isNetworkAvailable(it)) {
                TILog.e("Network is not available, abort request")
                val error = StatusCodeException.NetworkError(
                    "网络不可用，请检查网络连接",
                    IOException("Network is not available")
                )
                return ApiResult.Error(error)
            }
        }
        try {
            val response =
                withContext(Dispatchers.IO) { RetrofitBuilder.useMock().fetchStylesRemote() }
            TILog.d("response:----" + response.toJson())
            if (!response.isSuccess) {
                val error = StatusCodeException.BusinessError(
                    statusCode = response.code,
                    message = response.message ?: response.msg ?: "Request failed",
                )
                return ApiResult.Error(error)
            }
            val data = response.data
            return if (data != null) {
                ApiResult.Success(data)
            } else {
                // Null data returns an empty StyleMaterials only when ResDefaultEmpty is
                // assignable to StyleMaterials.
                if (StyleMaterials::class.java.isAssignableFrom(ResDefaultEmpty::class.java)) {
                    try {
                        // This needs an accessible no-argument constructor; if creation throws,
                        // the result is BusinessError instead.
                        val emptyData = StyleMaterials::class.java.newInstance()
                        return ApiResult.Success(emptyData)
                    } catch (e: Exception) {
                        // 创建空实例失败
                        val error = StatusCodeException.BusinessError(
                            statusCode = response.code,
                            message = response.message ?: "Data is null",
                        )
                        return ApiResult.Error(error)
                    }
                }
                val error = StatusCodeException.BusinessError(
                    statusCode = response.code,
                    message = response.message ?: "Data is null",
                )
                ApiResult.Error(error)
            }
        } catch (e: ConnectException) {
            TILog.e("Server ConnectException occurred", e)
            TILog.e("Exception cause: " + Alpha.Xi("Exception message: ", e.message, e))
            return ApiResult.Error(
                StatusCodeException.NetworkError(
                    message = e.message ?: "服务器连接异常",
                    error = e
                )
            )
        } catch (e: IOException) {
            TILog.e("Network IOException occurred", e)
            TILog.e("Exception cause: " + Alpha.Nu("Exception message: ", e.message, e))
            // 网络IO异常 - 映射为Network Error
            return ApiResult.Error(
                StatusCodeException.NetworkError(
                    message = e.message ?: "网络连接异常",
                    error = e
                )
            )
        } catch (e: JsonSyntaxException) {
            TILog.e("JSON parsing failed", e)
            // JSON解析异常 - 映射为Parse Error
            return ApiResult.Error(
                StatusCodeException.ParseError(
                    error = e
                )
            )
        } catch (e: CancellationException) {
            return Alpha.Zeta("CancellationException message: ", e.message, e)
        } catch (e: Exception) {
            TILog.e("Exception message: " + Alpha.Lambda("Unexpected exception occurred", e, "Exception type: "))
            // 其他未知异常
            return ApiResult.Error(
                StatusCodeException.NetworkError(
                    message = e.message ?: "请求异常，请稍后重试",
                    error = e
                )
            )
        }
    }

}
