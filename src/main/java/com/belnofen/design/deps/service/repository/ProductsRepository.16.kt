package com.belnofen.design.deps.service.repository

import com.google.android.filament.utils.Alpha
import com.google.gson.JsonSyntaxException
import com.belnofen.design.deps.service.base.ApiResponse
import com.belnofen.design.deps.service.base.ApiResult
import com.belnofen.design.deps.service.base.StatusCodeException
import com.belnofen.design.deps.service.model.request.RequestPublicWorks
import com.belnofen.design.deps.service.model.response.DataList
import com.belnofen.design.deps.service.model.response.PublicWork
import com.belnofen.design.deps.service.model.response.ResDefaultEmpty
import com.belnofen.design.deps.service.model.response.WorkTemplateDetail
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
    suspend fun getRecommendWorkList(worksReq: RequestPublicWorks): ApiResult<DataList<PublicWork>> {
        // 检查网络连接
        val context = App._context
        // The availability check is skipped when App._context is null, so the request is still
        // attempted without an application context.
        if (context != null && !NetWorkUtils.isNetworkAvailable(context)) {
            val networkException = IOException("Network is not available")
            TILog.e("Network is not available, abort request")
            return ApiResult.Error(
                StatusCodeException.NetworkError(
                    "网络不可用，请检查网络连接",
                    networkException
                )
            )
        }

        // 发起网络请求
        return try {
            // Runs the request on the IO dispatcher so blocking network work stays off the
            // caller's thread; anything it throws reaches the catch blocks below.
            val response: ApiResponse<DataList<PublicWork>> = withContext(Dispatchers.IO) {
                requestRecommendWorkList(worksReq)
            }

            TILog.d("response:----" + response.toJson())

            // Check success status
            if (!response.isSuccess()) {
                // This return leaves the function directly. The message falls back from message to
                // msg to "Request failed"; the null-data errors below fall back from message
                // straight to "Data is null".
                return ApiResult.Error(
                    StatusCodeException.BusinessError(
                        response.code, response.message ?: response.msg ?: "Request failed"
                    )
                )
            }

            // Check data
            if (response.data != null) {
                ApiResult.Success(response.data)
            } else {
                // Handle null data
                if (DataList::class.java.isAssignableFrom(ResDefaultEmpty::class.java)) {
                    try {
                        @Suppress("UNCHECKED_CAST")
                        val instance = DataList::class.java.newInstance() as DataList<PublicWork>
                        ApiResult.Success(instance)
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

        } catch (e: ConnectException) {
            TILog.e("Server ConnectException occurred", e)
            TILog.e("Exception cause: " + Alpha.Xi("Exception message: ", e.message, e))
            ApiResult.Error(StatusCodeException.NetworkError(e.message ?: "服务器连接异常", e))
        } catch (e: IOException) {
            TILog.e("Network IOException occurred", e)
            TILog.e("Exception cause: " + Alpha.Nu("Exception message: ", e.message, e))
            ApiResult.Error(StatusCodeException.NetworkError(e.message ?: "网络连接异常", e))
        } catch (e: JsonSyntaxException) {
            TILog.e("JSON parsing failed", e)
            ApiResult.Error(StatusCodeException.ParseError(cause = e))
        } catch (e: CancellationException) {
            @Suppress("UNCHECKED_CAST")
            return Alpha.Zeta("CancellationException message: ", e.message, e) as ApiResult<DataList<PublicWork>>
        } catch (e: Exception) {
            // Any other failure is mapped to NetworkError, with a generic message when the
            // exception carries none.
            TILog.e("Exception message: " + Alpha.Lambda("Unexpected exception occurred", e, "Exception type: "))
            ApiResult.Error(StatusCodeException.NetworkError(e.message ?: "请求异常，请稍后重试", e))
        }
    }

    /**
     * 获取模板详情
     */
    suspend fun getTemplateDetail(templateId: Int): ApiResult<WorkTemplateDetail> {
        // 检查网络连接
        val context = App._context
        // A null App._context skips the check and lets the request proceed.
        if (context != null && !NetWorkUtils.isNetworkAvailable(context)) {
            val networkException = IOException("Network is not available")
            TILog.e("Network is not available, abort request")
            return ApiResult.Error(
                StatusCodeException.NetworkError(
                    "网络不可用，请检查网络连接",
                    networkException
                )
            )
        }

        // 发起网络请求
        return try {
            // Same flow as getRecommendWorkList: blocking request on the IO dispatcher, then
            // mapped to success, business error or network or parse error.
            val response: ApiResponse<WorkTemplateDetail> = withContext(Dispatchers.IO) {
                requestTemplateDetail(templateId)
            }

            TILog.d("response:----" + response.toJson())

            // Check success status
            if (!response.isSuccess()) {
                return ApiResult.Error(
                    StatusCodeException.BusinessError(
                        response.code, response.message ?: response.msg ?: "Request failed"
                    )
                )
            }

            // Check data
            if (response.data != null) {
                ApiResult.Success(response.data)
            } else {
                // Handle null data
                if (WorkTemplateDetail::class.java.isAssignableFrom(ResDefaultEmpty::class.java)) {
                    try {
                        ApiResult.Success(WorkTemplateDetail::class.java.newInstance())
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

        } catch (e: ConnectException) {
            TILog.e("Server ConnectException occurred", e)
            TILog.e("Exception cause: " + Alpha.Xi("Exception message: ", e.message, e))
            ApiResult.Error(StatusCodeException.NetworkError(e.message ?: "服务器连接异常", e))
        } catch (e: IOException) {
            TILog.e("Network IOException occurred", e)
            TILog.e("Exception cause: " + Alpha.Nu("Exception message: ", e.message, e))
            ApiResult.Error(StatusCodeException.NetworkError(e.message ?: "网络连接异常", e))
        } catch (e: JsonSyntaxException) {
            TILog.e("JSON parsing failed", e)
            ApiResult.Error(StatusCodeException.ParseError(cause = e))
        } catch (e: CancellationException) {
            @Suppress("UNCHECKED_CAST")
            return Alpha.Zeta("CancellationException message: ", e.message, e) as ApiResult<WorkTemplateDetail>
        } catch (e: Exception) {
            TILog.e("Exception message: " + Alpha.Lambda("Unexpected exception occurred", e, "Exception type: "))
            ApiResult.Error(StatusCodeException.NetworkError(e.message ?: "请求异常，请稍后重试", e))
        }
    }
}
