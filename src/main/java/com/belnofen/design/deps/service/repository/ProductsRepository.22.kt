package com.belnofen.design.deps.service.repository

import com.google.gson.JsonSyntaxException
import com.belnofen.design.deps.service.base.ApiResult
import com.belnofen.design.deps.service.base.StatusCodeException
import com.belnofen.design.deps.service.model.request.RequestProductPatentImageUpload
import com.belnofen.design.deps.service.model.response.PatentProxyAgreementSignInfo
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
     * 专利代理协议-签署信息
     */
    suspend fun patentProxyAgreementSignInfo(productId: Int): ApiResult<PatentProxyAgreementSignInfo> {
        // 检查网络是否可用
        val context = App._context
        // A null context skips the check and the request still goes ahead; returning here means no
        // call is made when the network is known to be down.
        if (context != null && !NetWorkUtils.isNetworkAvailable(context)) {
            TILog.e("Network is not available, abort request")
            return ApiResult.Error(
                StatusCodeException.NetworkError(
                    "网络不可用，请检查网络连接",
                    java.io.IOException("Network is not available")
                )
            )
        }
        
        return try {
            // 使用 Dispatchers.IO 确保在后台线程执行网络请求
            val response = withContext(Dispatchers.IO) {
                apiCall { service -> service.patentProxyAgreementSignInfo(productId) }
            }
            com.belnofen.design.infra.log.TILog.d("response:----" + response.toJson())

            if (response.isSuccess()) {
                response.getData()?.let {
                    ApiResult.Success(it)
                } ?: if (PatentProxyAgreementSignInfo::class.java.isAssignableFrom(ResDefaultEmpty::class.java)) {
                    try {
                        // Reflection throws if no accessible no-arg constructor exists; that case
                        // falls back to the same business error as the else branch.
                        val defaultValue = PatentProxyAgreementSignInfo::class.java.newInstance()
                        ApiResult.Success(defaultValue)
                    } catch (e: Exception) {
                        ApiResult.Error(
                            StatusCodeException.BusinessError(
                                response.getCode(),
                                response.getMessage() ?: "Data is null"
                            )
                        )
                    }
                } else {
                    ApiResult.Error(
                        StatusCodeException.BusinessError(
                            response.getCode(),
                            response.getMessage() ?: "Data is null"
                        )
                    )
                }
            } else {
                ApiResult.Error(
                    StatusCodeException.BusinessError(
                        response.getCode(),
                        response.getMessage() ?: response.getMsg() ?: "Request failed"
                    )
                )
            }
        } catch (e: ConnectException) {
            // 详细记录连接异常
            com.belnofen.design.infra.log.TILog.e("Server ConnectException occurred", e)
            com.belnofen.design.infra.log.TILog.e("Exception message: ${e.message}")
            com.belnofen.design.infra.log.TILog.e("Exception cause: ${e.cause}")
            // ConnectException is a subclass of IOException, so this handler has to stay ahead of
            // the IOException one for its own fallback text to apply.
            ApiResult.Error(StatusCodeException.NetworkError(e.message ?: "服务器连接异常", e))
        } catch (e: IOException) {
            // 详细记录网络异常
            com.belnofen.design.infra.log.TILog.e("Network IOException occurred", e)
            com.belnofen.design.infra.log.TILog.e("Exception message: ${e.message}")
            com.belnofen.design.infra.log.TILog.e("Exception cause: ${e.cause}")
            ApiResult.Error(StatusCodeException.NetworkError(e.message ?: "网络连接异常", e))
        } catch (e: JsonSyntaxException) {
            com.belnofen.design.infra.log.TILog.e("JSON parsing failed", e)
            // A malformed body is reported as ParseError, with only the cause attached.
            ApiResult.Error(StatusCodeException.ParseError(cause = e))
        } catch (e: CancellationException) {
            // Cancellation must be caught before the general Exception handler below; otherwise a
            // cancelled call would become an Error result and the coroutine would not stop.
            com.belnofen.design.infra.log.TILog.d("CancellationException message: ${e.message}")
            // 重新抛出取消异常，让协程正常取消（这是协程的正常行为）
            throw e
        } catch (e: Exception) {
            // 捕获所有未预期的异常，避免影响应用使用
            com.belnofen.design.infra.log.TILog.e("Unexpected exception occurred", e)
            com.belnofen.design.infra.log.TILog.e("Exception type: ${e.javaClass.name}")
            com.belnofen.design.infra.log.TILog.e("Exception message: ${e.message}")
            // Anything not matched above is still reported as NetworkError, not as a business or
            // parse error.
            ApiResult.Error(StatusCodeException.NetworkError(e.message ?: "请求异常，请稍后重试", e))
        }
    }


    /**
     * 产品专利图片上传
     */
    suspend fun productPatentImageUpload(body: RequestProductPatentImageUpload): ApiResult<Any> {
        // 检查网络是否可用
        val context = App._context
        // Same rule as the sign-info request: a null context skips the check and the upload
        // proceeds.
        if (context != null && !NetWorkUtils.isNetworkAvailable(context)) {
            TILog.e("Network is not available, abort request")
            return ApiResult.Error(
                StatusCodeException.NetworkError(
                    "网络不可用，请检查网络连接",
                    java.io.IOException("Network is not available")
                )
            )
        }
        
        return try {
            // 使用 Dispatchers.IO 确保在后台线程执行网络请求
            val response = withContext(Dispatchers.IO) {
                apiCall { service -> service.productPatentImageUpload(body) }
            }
            com.belnofen.design.infra.log.TILog.d("response:----" + response.toJson())

            if (response.isSuccess()) {
                response.getData()?.let {
                    ApiResult.Success(it)
                } ?: if (Any::class.java.isAssignableFrom(ResDefaultEmpty::class.java)) {
                    try {
                        val defaultValue = Any::class.java.newInstance()
                        ApiResult.Success(defaultValue)
                    } catch (e: Exception) {
                        ApiResult.Error(
                            StatusCodeException.BusinessError(
                                response.getCode(),
                                response.getMessage() ?: "Data is null"
                            )
                        )
                    }
                } else {
                    ApiResult.Error(
                        StatusCodeException.BusinessError(
                            response.getCode(),
                            response.getMessage() ?: "Data is null"
                        )
                    )
                }
            } else {
                ApiResult.Error(
                    StatusCodeException.BusinessError(
                        response.getCode(),
                        response.getMessage() ?: response.getMsg() ?: "Request failed"
                    )
                )
            }
        } catch (e: ConnectException) {
            // 详细记录连接异常
            com.belnofen.design.infra.log.TILog.e("Server ConnectException occurred", e)
            com.belnofen.design.infra.log.TILog.e("Exception message: ${e.message}")
            com.belnofen.design.infra.log.TILog.e("Exception cause: ${e.cause}")
            // ConnectException is an IOException, so this handler must precede the IOException
            // one.
            ApiResult.Error(StatusCodeException.NetworkError(e.message ?: "服务器连接异常", e))
        } catch (e: IOException) {
            // 详细记录网络异常
            com.belnofen.design.infra.log.TILog.e("Network IOException occurred", e)
            com.belnofen.design.infra.log.TILog.e("Exception message: ${e.message}")
            com.belnofen.design.infra.log.TILog.e("Exception cause: ${e.cause}")
            ApiResult.Error(StatusCodeException.NetworkError(e.message ?: "网络连接异常", e))
        } catch (e: JsonSyntaxException) {
            com.belnofen.design.infra.log.TILog.e("JSON parsing failed", e)
            ApiResult.Error(StatusCodeException.ParseError(cause = e))
        } catch (e: CancellationException) {
            // Must stay ahead of the general Exception handler so cancellation is rethrown, not
            // converted into an Error result.
            com.belnofen.design.infra.log.TILog.d("CancellationException message: ${e.message}")
            // 重新抛出取消异常，让协程正常取消（这是协程的正常行为）
            throw e
        } catch (e: Exception) {
            // 捕获所有未预期的异常，避免影响应用使用
            com.belnofen.design.infra.log.TILog.e("Unexpected exception occurred", e)
            com.belnofen.design.infra.log.TILog.e("Exception type: ${e.javaClass.name}")
            com.belnofen.design.infra.log.TILog.e("Exception message: ${e.message}")
            ApiResult.Error(StatusCodeException.NetworkError(e.message ?: "请求异常，请稍后重试", e))
        }
    }


}
