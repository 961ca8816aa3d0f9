package com.belnofen.design.deps.service.repository

import com.google.android.filament.utils.Alpha
import com.belnofen.design.deps.service.base.ApiResult
import com.belnofen.design.deps.service.base.StatusCodeException
import com.belnofen.design.deps.service.model.request.RequestPublicWorks
import com.belnofen.design.deps.service.model.response.DataList
import com.belnofen.design.deps.service.model.response.PublicWork
import com.belnofen.design.infra.common.App
import com.belnofen.design.infra.common.kts.toJson
import com.belnofen.design.infra.common.utils.NetWorkUtils
import com.belnofen.design.infra.log.TILog
import java.io.IOException
import java.net.ConnectException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object ProductsRepository : BaseRepository() {

    suspend fun getFocusUserWorkList(works: RequestPublicWorks): ApiResult<DataList<PublicWork>> {
        // A null context skips this check and the request still goes out. The request is aborted
        // only when a context exists and reports no network.
        if (App.get_context()?.let { !NetWorkUtils.isNetworkAvailable(it) } == true) {
            TILog.e("Network is not available, abort request")
            return ApiResult.Error(
                StatusCodeException.NetworkError(
                    "网络不可用，请检查网络连接",
                    IOException("Network is not available")
                )
            )
        }

        // Catch order matters. ConnectException is an IOException, so it has to come before the
        // IOException branch. JsonSyntaxException and CancellationException have to come before
        // the generic Exception branch, or they would be reported as a NetworkError.
        return try {
            // The call runs on the IO dispatcher, and anything it throws surfaces here, inside the
            // try.
            val response = withContext(Dispatchers.IO) {
                ProductsApi.focusUserWorkListCall(ProductsApi.create(), works)
            }
            // 打印完整 response 以便调试
            TILog.d("response:----${response.toJson()}")
            // This return exits the whole function. The error message falls back from message to
            // msg to a fixed text.
            if (!response.isSuccess()) {
                return ApiResult.Error(
                    StatusCodeException.BusinessError(
                        code = response.code,
                        message = response.message ?: response.msg ?: "Request failed"
                    )
                )
            }
            
            // Non-null data is passed through unchanged. Null data falls back to an empty
            // instance, or else to an error.
            response.data?.let {
                ApiResult.Success(it)
            } ?: run {
                // 处理 data 为 null 的情况，尝试调用无参构造函数，如果失败则返回错误
                if (com.belnofen.design.deps.service.model.response.DataList::class.java.isAssignableFrom(com.belnofen.design.deps.service.model.response.ResDefaultEmpty::class.java)) {
                    try {
                        // This needs an accessible no-argument constructor on DataList. If none
                        // exists, the failure is caught just below.
                        val defaultInstance = com.belnofen.design.deps.service.model.response.DataList::class.java.newInstance()
                        @Suppress("UNCHECKED_CAST")
                        ApiResult.Success(defaultInstance as com.belnofen.design.deps.service.model.response.DataList<PublicWork>)
                    } catch (e: Exception) {
                        ApiResult.Error(
                            StatusCodeException.BusinessError(
                                code = response.code,
                                message = response.message ?: "Data is null"
                            )
                        )
                    }
                } else {
                    ApiResult.Error(
                        StatusCodeException.BusinessError(
                            code = response.code,
                            message = response.message ?: "Data is null"
                        )
                    )
                }
            }
        } catch (e: ConnectException) {
            // 专门捕获 Server error，打印异常详情便于排查
            TILog.e("Server ConnectException occurred", e)
            TILog.e("Exception cause: ${Alpha.Xi("Exception message: ", e.message, e)}")
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    e.message ?: "服务器连接异常", e
                )
            )
        } catch (e: IOException) {
            TILog.e("Network IOException occurred", e)
            TILog.e("Exception cause: ${Alpha.Nu("Exception message: ", e.message, e)}")
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    e.message ?: "网络连接异常", e
                )
            )
        } catch (e: com.google.gson.JsonSyntaxException) {
            TILog.e("JSON parsing failed", e)
            ApiResult.Error(
                StatusCodeException.ParseError(cause = e)
            )
        } catch (e: CancellationException) {
            // The value of this call becomes the function's result on cancellation. It is kept out
            // of the generic Exception branch.
            Alpha.Zeta("CancellationException message: ", e.message, e)
        } catch (e: Exception) {
            // 兜底捕获其他未预期异常，打印详细信息
            TILog.e("Exception message: ${Alpha.Lambda("Unexpected exception occurred", e, "Exception type: ")}")
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    e.message ?: "请求异常，请稍后重试", e
                )
            )
        }
    }
    
    /**
     * 获取喜欢作品列表
     * @param works 请求参数
     * @return API 结果，包含作品列表
     */
    suspend fun getLikeWorkList(works: RequestPublicWorks): ApiResult<DataList<PublicWork>> {
        // Same rule as in getFocusUserWorkList: only a present context that reports no network
        // aborts the request.
        if (App.get_context()?.let { !NetWorkUtils.isNetworkAvailable(it) } == true) {
            TILog.e("Network is not available, abort request")
            return ApiResult.Error(
                StatusCodeException.NetworkError(
                    "网络不可用，请检查网络连接",
                    IOException("Network is not available")
                )
            )
        }

        // The catch order follows getFocusUserWorkList: ConnectException before IOException, and
        // the specific types before Exception.
        return try {
            val response = withContext(Dispatchers.IO) {
                ProductsApi.likeWorkListCall(
                    api = ProductsApi.create(),
                    works = works
                )
            }
            TILog.d("response:----${response.toJson()}")
            // This return exits the function. The message falls back from message to msg to
            // "Request failed".
            if (!response.isSuccess()) {
                return ApiResult.Error(
                    StatusCodeException.BusinessError(
                        code = response.code,
                        message = response.message ?: response.msg ?: "Request failed"
                    )
                )
            }
            
            response.data?.let {
                ApiResult.Success(it)
            } ?: run {
                // The fallback instance is built only when ResDefaultEmpty is a subtype of
                // DataList. Otherwise null data is an error.
                if (com.belnofen.design.deps.service.model.response.DataList::class.java.isAssignableFrom(com.belnofen.design.deps.service.model.response.ResDefaultEmpty::class.java)) {
                    try {
                        val defaultInstance = com.belnofen.design.deps.service.model.response.DataList::class.java.newInstance()
                        @Suppress("UNCHECKED_CAST")
                        ApiResult.Success(defaultInstance as com.belnofen.design.deps.service.model.response.DataList<PublicWork>)
                    } catch (e: Exception) {
                        ApiResult.Error(
                            StatusCodeException.BusinessError(
                                code = response.code,
                                message = response.message ?: "Data is null"
                            )
                        )
                    }
                } else {
                    ApiResult.Error(
                        StatusCodeException.BusinessError(
                            code = response.code,
                            message = response.message ?: "Data is null"
                        )
                    )
                }
            }
        } catch (e: ConnectException) {
            // 专门捕获 Server error，打印异常详情便于排查
            TILog.e("Server ConnectException occurred", e)
            TILog.e("Exception cause: ${Alpha.Xi("Exception message: ", e.message, e)}")
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    e.message ?: "服务器连接异常", e
                )
            )
        } catch (e: IOException) {
            TILog.e("Network IOException occurred", e)
            TILog.e("Exception cause: ${Alpha.Nu("Exception message: ", e.message, e)}")
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    e.message ?: "网络连接异常", e
                )
            )
        } catch (e: com.google.gson.JsonSyntaxException) {
            TILog.e("JSON parsing failed", e)
            ApiResult.Error(
                StatusCodeException.ParseError(cause = e)
            )
        } catch (e: CancellationException) {
            // The value of this call is returned on cancellation. Cancellation is never wrapped as
            // a NetworkError.
            Alpha.Zeta("CancellationException message: ", e.message, e)
        } catch (e: Exception) {
            TILog.e("Exception message: ${Alpha.Lambda("Unexpected exception occurred", e, "Exception type: ")}")
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    e.message ?: "请求异常，请稍后重试", e
                )
            )
        }
    }

}
