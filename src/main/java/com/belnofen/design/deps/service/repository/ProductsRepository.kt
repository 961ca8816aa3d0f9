package com.belnofen.design.deps.service.repository

import com.belnofen.design.deps.service.api.ProductsApiService
import com.belnofen.design.deps.service.base.ApiResult
import com.belnofen.design.deps.service.base.StatusCodeException
import com.belnofen.design.deps.service.model.request.RequestCheckSaveEnterpriseInfo
import com.belnofen.design.infra.common.App
import com.belnofen.design.infra.common.kts.toJson
import com.belnofen.design.infra.common.utils.NetWorkUtils
import com.belnofen.design.infra.log.TILog
import com.belnofen.design.infra.network.RetrofitClient
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Wraps ProductsApiService calls in ApiResult. Network, parse and unexpected failures become Error
 * values, and only cancellation is rethrown.
 */
class ProductsRepository : BaseRepository() {

    internal val apiService = RetrofitClient.owner.instance.create(ProductsApiService::class.java)

    private val streamApiService =
        RetrofitClient.owner.streamInstance.create(ProductsApiService::class.java)

    /**
     * 保存或更新企业信息
     * @param request 企业信息请求体
     */
    suspend fun checkSaveEnterpriseInfo(request: RequestCheckSaveEnterpriseInfo): ApiResult<Long> {
        // 检查网络是否可用
        val context = App.get_context()
        // When no context is available the check is skipped and the request is attempted anyway.
        // Any failure then surfaces through the catches below.
        if (context != null && !NetWorkUtils.isNetworkAvailable(context)) {
            TILog.e("Network is not available, abort request")
            val networkException = StatusCodeException.NetworkError(
                "\u7f51\u7edc\u4e0d\u53ef\u7528\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u8fde\u63a5",
                IOException("Network is not available")
            )
            return ApiResult.Error(networkException)
        }
        
        return try {
            val response = withContext(Dispatchers.IO) {
                apiService.checkSaveEnterpriseInfo(request)
            }
            
            // Logs the whole response body at debug level on every call.
            TILog.d("response:----" + response.toJson())
            
            if (response.isSuccess()) {
                // A successful response with null data is reported as an Error, because
                // ApiResult<Long> has no value to carry.
                if (response.data != null) {
                    ApiResult.Success(response.data)
                } else {
                    val exception = StatusCodeException.BusinessError(
                        response.code,
                        response.message ?: "Data is null"
                    )
                    ApiResult.Error(exception)
                }
            } else {
                // message is preferred over msg, with a fixed text when both are null.
                val exception = StatusCodeException.BusinessError(
                    response.code,
                    response.message ?: response.msg ?: "Request failed"
                )
                ApiResult.Error(exception)
            }
        } catch (e: java.net.ConnectException) {
            TILog.e("Server ConnectException occurred", e)
            TILog.e("Exception message: ${e.message}")
            TILog.e("Exception cause: ${e.cause}")
            val exception = StatusCodeException.NetworkError(
                e.message ?: "\u670d\u52a1\u5668\u8fde\u63a5\u5f02\u5e38",
                e
            )
            ApiResult.Error(exception)
        } catch (e: java.io.IOException) {
            TILog.e("Network IOException occurred", e)
            TILog.e("Exception message: ${e.message}")
            TILog.e("Exception cause: ${e.cause}")
            val exception = StatusCodeException.NetworkError(
                e.message ?: "\u7f51\u7edc\u8fde\u63a5\u5f02\u5e38",
                e
            )
            ApiResult.Error(exception)
        } catch (e: com.google.gson.JsonSyntaxException) {
            TILog.e("JSON parsing failed", e)
            val exception = StatusCodeException.ParseError(e = e)
            ApiResult.Error(exception)
        } catch (e: kotlinx.coroutines.CancellationException) {
            // 协程取消需要重新抛出，不能捕获
            TILog.e("CancellationException message: ${e.message}")
            throw e
        } catch (e: Exception) {
            TILog.e("Unexpected exception occurred", e)
            TILog.e("Exception type: ${e::class.java.name}")
            TILog.e("Exception message: ${e.message}")
            val exception = StatusCodeException.NetworkError(
                e.message ?: "\u8bf7\u6c42\u5f02\u5e38\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5",
                e
            )
            ApiResult.Error(exception)
        }
    }

    /**
     * 收藏作品
     * @param id 作品 ID
     */
    suspend fun collectWork(id: Int): ApiResult<Any> {
        // 检查网络是否可用
        val context = App.get_context()
        if (context != null && !NetWorkUtils.isNetworkAvailable(context)) {
            TILog.e("Network is not available, abort request")
            val networkException = StatusCodeException.NetworkError(
                "\u7f51\u7edc\u4e0d\u53ef\u7528\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u8fde\u63a5",
                IOException("Network is not available")
            )
            return ApiResult.Error(networkException)
        }

        return try {
            val response = withContext(Dispatchers.IO) {
                apiService.collectWork(id)
            }

            TILog.d("response:----" + response.toJson())

            if (response.isSuccess()) {
                if (response.data != null) {
                    ApiResult.Success(response.data)
                } else {
                    // A null body on success still counts as success here, unlike in
                    // checkSaveEnterpriseInfo. A placeholder object stands in so callers only
                    // check the outcome.
                    ApiResult.Success(Any())
                }
            } else {
                val exception = StatusCodeException.BusinessError(
                    response.code,
                    response.message ?: response.msg ?: "Request failed"
                )
                ApiResult.Error(exception)
            }
        } catch (e: java.net.ConnectException) {
            TILog.e("Server ConnectException occurred", e)
            TILog.e("Exception message: ${e.message}")
            TILog.e("Exception cause: ${e.cause}")
            val exception = StatusCodeException.NetworkError(
                e.message ?: "\u670d\u52a1\u5668\u8fde\u63a5\u5f02\u5e38",
                e
            )
            ApiResult.Error(exception)
        } catch (e: java.io.IOException) {
            TILog.e("Network IOException occurred", e)
            TILog.e("Exception message: ${e.message}")
            TILog.e("Exception cause: ${e.cause}")
            val exception = StatusCodeException.NetworkError(
                e.message ?: "\u7f51\u7edc\u8fde\u63a5\u5f02\u5e38",
                e
            )
            ApiResult.Error(exception)
        } catch (e: com.google.gson.JsonSyntaxException) {
            TILog.e("JSON parsing failed", e)
            val exception = StatusCodeException.ParseError(e = e)
            ApiResult.Error(exception)
        } catch (e: kotlinx.coroutines.CancellationException) {
            // 协程取消需要重新抛出，不能捕获
            TILog.e("CancellationException message: ${e.message}")
            // Rethrown for the same reason as in checkSaveEnterpriseInfo, and it must likewise
            // stay above the catch-all branch.
            throw e
        } catch (e: Exception) {
            TILog.e("Unexpected exception occurred", e)
            TILog.e("Exception type: ${e::class.java.name}")
            TILog.e("Exception message: ${e.message}")
            val exception = StatusCodeException.NetworkError(
                e.message ?: "\u8bf7\u6c42\u5f02\u5e38\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5",
                e
            )
            ApiResult.Error(exception)
        }
    }

}
