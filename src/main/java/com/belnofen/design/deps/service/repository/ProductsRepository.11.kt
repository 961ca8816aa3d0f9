package com.belnofen.design.deps.service.repository

import com.google.gson.JsonSyntaxException
import com.belnofen.design.deps.service.base.ApiResult
import com.belnofen.design.deps.service.base.StatusCodeException
import com.belnofen.design.deps.service.model.request.RequestCategoryAttr
import com.belnofen.design.deps.service.model.request.RequestPublicWorks
import com.belnofen.design.deps.service.model.response.CategoryAttr
import com.belnofen.design.deps.service.model.response.DataList
import com.belnofen.design.deps.service.model.response.PublicWork
import com.belnofen.design.deps.service.model.response.ResDefaultEmpty
import com.belnofen.design.infra.common.App
import com.belnofen.design.infra.common.kts.toJson
import com.belnofen.design.infra.common.utils.NetWorkUtils
import com.belnofen.design.infra.log.TILog
import com.google.android.filament.utils.Alpha

import java.io.IOException
import java.net.ConnectException
import java.util.concurrent.CancellationException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ProductsRepository : BaseRepository() {

    /**
     * Fetches category attributes and maps network, business and parse failures to ApiResult.Error
     * instead of throwing.
     */
    suspend fun getCategoryAttr(attr: RequestCategoryAttr): ApiResult<CategoryAttr> {
        // 检查网络连接状态
        val context = App._context
        // When no application context is available the check is skipped and the request is still
        // sent.
        if (context != null && !NetWorkUtils.isNetworkAvailable(context)) {
            TILog.e("Network is not available, abort request")
            return ApiResult.Error(
                StatusCodeException.NetworkError(
                    "网络不可用，请检查网络连接",
                    IOException("Network is not available")
                )
            )
        }

        // ConnectException must be caught before IOException, its superclass. JsonSyntaxException
        // and CancellationException must come before Exception, or the broader handler would take
        // them.
        try {
            // suspendCall runs on the IO dispatcher so the caller's thread is not blocked.
            val res = withContext(Dispatchers.IO) { suspendCall(attr) }
            // Serializes the whole response for the debug log on every call.
            TILog.d("response:----" + res.toJson())

            return if (res.isSuccess) {
                res.data?.let { ApiResult.Success(it) } ?: run {
                    // 如果 data 为 null，检查 ResDefaultEmpty 是否可赋值给结果类型
                    val resultClass = CategoryAttr::class.java
                    // An empty instance is built only when ResDefaultEmpty is a subtype of
                    // CategoryAttr. Otherwise a successful response with null data becomes a
                    // business error.
                    if (resultClass.isAssignableFrom(ResDefaultEmpty::class.java)) {
                        try {
                            // 创建并返回结果类型的空实例
                            val emptyResult = CategoryAttr::class.java.newInstance() as CategoryAttr
                            ApiResult.Success(emptyResult)
                        } catch (e: Exception) {
                            ApiResult.Error(
                                StatusCodeException.BusinessError(
                                    res.code,
                                    res.message ?: "Data is null"
                                )
                            )
                        }
                    } else {
                        ApiResult.Error(StatusCodeException.BusinessError(res.code, res.message ?: "Data is null"))
                    }
                }
            } else {
                // The failure text falls back from message to msg, then to a fixed string.
                ApiResult.Error(
                    StatusCodeException.BusinessError(
                        res.code,
                        res.message ?: res.msg ?: "Request failed"
                    )
                )
            }
        } catch (e: ConnectException) {
            // 服务器连接异常
            TILog.e("Server ConnectException occurred", e)
            TILog.e("Exception cause: ${Alpha.Xi("Exception message: ", e.message, e)}")
            return ApiResult.Error(StatusCodeException.NetworkError(e.message ?: "服务器连接异常", e))
        } catch (e: IOException) {
            // 网络异常
            TILog.e("Network IOException occurred", e)
            TILog.e("Exception cause: ${Alpha.Nu("Exception message: ", e.message, e)}")
            return ApiResult.Error(StatusCodeException.NetworkError(e.message ?: "网络连接异常", e))
        } catch (e: JsonSyntaxException) {
            // JSON 解析异常
            TILog.e("JSON parsing failed", e)
            return ApiResult.Error(StatusCodeException.ParseError(cause = e))
        } catch (e: CancellationException) {
            // 处理协程取消异常
            return Alpha.Zeta("CancellationException message: ", e.message, e) as ApiResult<CategoryAttr>
        } catch (e: Exception) {
            // 其他未知异常
            TILog.e("Exception message: ${Alpha.Lambda("Unexpected exception occurred", e, "Exception type: ")}")
            // Any other exception is returned as a network error with a generic retry message
            // rather than rethrown.
            return ApiResult.Error(StatusCodeException.NetworkError(e.message ?: "请求异常，请稍后重试", e))
        }
    }

    /**
     * Fetches the collected works page, handled like getCategoryAttr.
     */
    suspend fun getCollectWorkList(works: RequestPublicWorks): ApiResult<DataList<PublicWork>> {
        // 检查网络连接状态
        val context = App._context
        // Skipped when there is no application context.
        if (context != null && !NetWorkUtils.isNetworkAvailable(context)) {
            TILog.e("Network is not available, abort request")
            return ApiResult.Error(
                StatusCodeException.NetworkError(
                    "网络不可用，请检查网络连接",
                    IOException("Network is not available")
                )
            )
        }

        // Handler order follows the same rules as in getCategoryAttr.
        try {
            val res = withContext(Dispatchers.IO) { suspendCall(works) }

            TILog.d("response:----" + res.toJson())
            return if (res.isSuccess) {
                res.data?.let { ApiResult.Success(it) } ?: run {
                    // 如果 data 为 null，检查 ResDefaultEmpty 是否可赋值给结果类型
                    val resultClass = DataList::class.java
                    // Same rule as in getCategoryAttr: the empty DataList is used only when
                    // ResDefaultEmpty is a subtype of DataList.
                    if (resultClass.isAssignableFrom(ResDefaultEmpty::class.java)) {
                        // If DataList cannot be constructed reflectively, the null data becomes a
                        // business error.
                        try {
                            // 创建并返回结果类型的空实例
                            @Suppress("UNCHECKED_CAST")
                            val emptyResult = DataList::class.java.newInstance() as DataList<PublicWork>
                            ApiResult.Success(emptyResult)
                        } catch (e: Exception) {
                            ApiResult.Error(
                                StatusCodeException.BusinessError(
                                    res.code,
                                    res.message ?: "Data is null"
                                )
                            )
                        }
                    } else {
                        ApiResult.Error(StatusCodeException.BusinessError(res.code, res.message ?: "Data is null"))
                    }
                }
            } else {
                // Failure text falls back from message to msg, then to a fixed string.
                ApiResult.Error(
                    StatusCodeException.BusinessError(
                        res.code,
                        res.message ?: res.msg ?: "Request failed"
                    )
                )
            }
        } catch (e: ConnectException) {
            // 服务器连接异常
            TILog.e("Server ConnectException occurred", e)
            TILog.e("Exception cause: ${Alpha.Xi("Exception message: ", e.message, e)}")
            return ApiResult.Error(StatusCodeException.NetworkError(e.message ?: "服务器连接异常", e))
        } catch (e: IOException) {
            // 网络异常
            TILog.e("Network IOException occurred", e)
            TILog.e("Exception cause: ${Alpha.Nu("Exception message: ", e.message, e)}")
            return ApiResult.Error(StatusCodeException.NetworkError(e.message ?: "网络连接异常", e))
        } catch (e: JsonSyntaxException) {
            // JSON 解析异常
            TILog.e("JSON parsing failed", e)
            return ApiResult.Error(StatusCodeException.ParseError(cause = e))
        } catch (e: CancellationException) {
            // 处理协程取消异常
            return Alpha.Zeta("CancellationException message: ", e.message, e) as ApiResult<DataList<PublicWork>>
        } catch (e: Exception) {
            // 其他未知异常
            TILog.e("Exception message: ${Alpha.Lambda("Unexpected exception occurred", e, "Exception type: ")}")
            // Unexpected exceptions are reported as network errors, not rethrown.
            return ApiResult.Error(StatusCodeException.NetworkError(e.message ?: "请求异常，请稍后重试", e))
        }
    }

}
