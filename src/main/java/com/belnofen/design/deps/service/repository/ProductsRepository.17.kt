package com.belnofen.design.deps.service.repository

import com.belnofen.design.deps.service.base.ApiResult
import com.belnofen.design.deps.service.base.StatusCodeException
import com.belnofen.design.deps.service.model.request.RequestGetTemplates
import com.belnofen.design.deps.service.model.request.RequestPublicWorks
import com.belnofen.design.deps.service.model.response.DataList
import com.belnofen.design.deps.service.model.response.PublicWork
import com.belnofen.design.deps.service.model.response.ResDefaultEmpty
import com.belnofen.design.deps.service.model.response.WorkTemplate
import com.belnofen.design.infra.common.App
import com.belnofen.design.infra.common.kts.toJson
import com.belnofen.design.infra.common.utils.NetWorkUtils
import com.belnofen.design.infra.log.TILog
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ProductsRepository : BaseRepository() {

    /**
     * Returns Success with the server data, or an Error for no network, a failed status, a null
     * body or a thrown exception; only cancellation is rethrown. When App._context is null the
     * network check is skipped and the request still goes out.
     */
    suspend fun getTemplateList(
        templates: RequestGetTemplates
    ): ApiResult<DataList<WorkTemplate>> {
        // 检查网络可用性
        if (App._context?.let { !NetWorkUtils.isNetworkAvailable(it) } == true) {
            TILog.e("Network is not available, abort request")
            // Wrapped as an IOException so callers get the same NetworkError shape as a real IO
            // failure.
            val networkException = IOException("Network is not available")
            return ApiResult.Error(
                StatusCodeException.NetworkError(
                    message = "网络不可用，请检查网络连接",
                    throwable = networkException,
                )
            )
        }

        return try {
            val response =
                withContext(Dispatchers.IO) {
                    // Runs the request on the IO dispatcher, not on the caller's dispatcher.
                    requestTemplateList(templates)
                }
            TILog.d("response:----${response.toJson()}")
            if (response.isSuccess()) {
                if (response.data != null) {
                    ApiResult.Success(response.data)
                } else {
                    // 数据为空时，尝试创建一个空实例
                    if (DataList::class.java.isAssignableFrom(ResDefaultEmpty::class.java)) {
                        // Reached only when ResDefaultEmpty is a subtype of DataList. Reflection
                        // needs an accessible no-arg constructor, and any failure here falls back
                        // to the same BusinessError as a null body.
                        try {
                            @Suppress("UNCHECKED_CAST")
                            val emptyData = DataList::class.java.newInstance() as DataList<WorkTemplate>
                            ApiResult.Success(emptyData)
                        } catch (e: Exception) {
                            ApiResult.Error(
                                StatusCodeException.BusinessError(
                                    code = response.code,
                                    message = response.message ?: "Data is null",
                                )
                            )
                        }
                    } else {
                        ApiResult.Error(
                            StatusCodeException.BusinessError(
                                code = response.code,
                                message = response.message ?: "Data is null",
                            )
                        )
                    }
                }
            } else {
                // Prefers message, then msg, then a fixed text. The null-data branches above read
                // only message.
                ApiResult.Error(
                    StatusCodeException.BusinessError(
                        code = response.code,
                        message = response.message ?: response.msg ?: "Request failed",
                    )
                )
            }
        } catch (e: java.net.ConnectException) {
            // 服务器连接异常
            TILog.e("Server ConnectException occurred", e)
            // ConnectException is an IOException, so this catch must come before the IOException
            // one or it would never run.
            TILog.e("Exception message: ${e.message}")
            TILog.e("Exception cause: ${e.cause}")
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    message = e.message ?: "服务器连接异常",
                    throwable = e,
                )
            )
        } catch (e: java.io.IOException) {
            // 网络IO异常
            TILog.e("Network IOException occurred", e)
            TILog.e("Exception message: ${e.message}")
            TILog.e("Exception cause: ${e.cause}")
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    message = e.message ?: "网络连接异常",
                    throwable = e,
                )
            )
        } catch (e: com.google.gson.JsonSyntaxException) {
            // JSON解析异常
            TILog.e("JSON parsing failed", e)
            ApiResult.Error(StatusCodeException.ParseError(cause = e))
        } catch (e: CancellationException) {
            // 协程被取消，记录后重新抛出
            TILog.e("CancellationException message: ${e.message}")
            // Must stay ahead of the generic Exception catch, or cancellation would become an
            // ordinary error result instead of propagating to the caller.
            throw e
        } catch (e: Exception) {
            // 其他未知异常
            TILog.e("Unexpected exception occurred", e)
            TILog.e("Exception type: ${e.javaClass.name}")
            TILog.e("Exception message: ${e.message}")
            // Unknown failures are reported as NetworkError, not as ParseError or BusinessError.
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    message = e.message ?: "请求异常，请稍后重试",
                    throwable = e,
                )
            )
        }
    }

    /**
     * Same flow and error mapping as getTemplateList, but typed for PublicWork.
     */
    suspend fun getUserPublicWorkList(
        works: RequestPublicWorks
    ): ApiResult<DataList<PublicWork>> {
        // 检查网络可用性
        if (App._context?.let { !NetWorkUtils.isNetworkAvailable(it) } == true) {
            TILog.e("Network is not available, abort request")
            val networkException = IOException("Network is not available")
            return ApiResult.Error(
                StatusCodeException.NetworkError(
                    message = "网络不可用，请检查网络连接",
                    throwable = networkException,
                )
            )
        }

        return try {
            val response =
                withContext(Dispatchers.IO) {
                    requestUserPublicWorkList(works)
                }
            TILog.d("response:----${response.toJson()}")
            if (response.isSuccess()) {
                if (response.data != null) {
                    ApiResult.Success(response.data)
                } else {
                    // 数据为空时，尝试创建一个空实例
                    if (DataList::class.java.isAssignableFrom(ResDefaultEmpty::class.java)) {
                        // Same reflective empty-instance fallback as getTemplateList. Any failure
                        // gives the null-body BusinessError.
                        try {
                            @Suppress("UNCHECKED_CAST")
                            val emptyData = DataList::class.java.newInstance() as DataList<PublicWork>
                            ApiResult.Success(emptyData)
                        } catch (e: Exception) {
                            ApiResult.Error(
                                StatusCodeException.BusinessError(
                                    code = response.code,
                                    message = response.message ?: "Data is null",
                                )
                            )
                        }
                    } else {
                        ApiResult.Error(
                            StatusCodeException.BusinessError(
                                code = response.code,
                                message = response.message ?: "Data is null",
                            )
                        )
                    }
                }
            } else {
                // Falls back from message to msg to a fixed text, as in getTemplateList.
                ApiResult.Error(
                    StatusCodeException.BusinessError(
                        code = response.code,
                        message = response.message ?: response.msg ?: "Request failed",
                    )
                )
            }
        } catch (e: java.net.ConnectException) {
            // 服务器连接异常
            TILog.e("Server ConnectException occurred", e)
            // Must stay above the IOException catch, since ConnectException is a subtype of it.
            TILog.e("Exception message: ${e.message}")
            TILog.e("Exception cause: ${e.cause}")
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    message = e.message ?: "服务器连接异常",
                    throwable = e,
                )
            )
        } catch (e: java.io.IOException) {
            // 网络IO异常
            TILog.e("Network IOException occurred", e)
            TILog.e("Exception message: ${e.message}")
            TILog.e("Exception cause: ${e.cause}")
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    message = e.message ?: "网络连接异常",
                    throwable = e,
                )
            )
        } catch (e: com.google.gson.JsonSyntaxException) {
            // JSON解析异常
            TILog.e("JSON parsing failed", e)
            ApiResult.Error(StatusCodeException.ParseError(cause = e))
        } catch (e: CancellationException) {
            // 协程被取消，记录后重新抛出
            TILog.e("CancellationException message: ${e.message}")
            // Rethrown so the cancellation reaches the caller rather than ending up in the generic
            // catch below.
            throw e
        } catch (e: Exception) {
            // 其他未知异常
            TILog.e("Unexpected exception occurred", e)
            TILog.e("Exception type: ${e.javaClass.name}")
            TILog.e("Exception message: ${e.message}")
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    message = e.message ?: "请求异常，请稍后重试",
                    throwable = e,
                )
            )
        }
    }

}
