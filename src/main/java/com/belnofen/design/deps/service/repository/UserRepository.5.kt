package com.belnofen.design.deps.service.repository

import com.google.gson.JsonSyntaxException
import com.belnofen.design.deps.service.base.ApiResult
import com.belnofen.design.deps.service.base.StatusCodeException
import com.belnofen.design.deps.service.model.request.RequestDeleteSubAccount
import com.belnofen.design.deps.service.model.request.RequestEditSubAccount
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
 * Both methods follow the same flow: an offline check, the call on the IO dispatcher, then mapping
 * to ApiResult. Failures come back as ApiResult.Error; only cancellation is thrown to the caller.
 */
class UserRepository : BaseRepository() {

    /**
     * 删除子账户（异步）
     *
     * @param account 删除子账户请求参数
     * @return 删除结果
     */
    suspend fun deleteSubAccount(account: RequestDeleteSubAccount): ApiResult<Any> {
        // 检查网络连接状态
        val context = App._context
        // The check is skipped when App._context is null, so the request is still sent without an
        // availability check.
        if (context != null && !NetWorkUtils.isNetworkAvailable(context)) {
            TILog.e("Network is not available, abort request")
            return ApiResult.Error(
                StatusCodeException.NetworkError(
                    "\u7f51\u7edc\u4e0d\u53ef\u7528\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u8fde\u63a5",
                    IOException("Network is not available")
                )
            )
        }

        // Catch order matters. ConnectException is an IOException, so it must come before the
        // IOException clause. CancellationException must come before the Exception clause, or
        // cancellation would be swallowed as an error result.
        return try {
            // 执行网络请求并等待结果
            val response = withContext(Dispatchers.IO) {
                // Runs on Dispatchers.IO, so the caller's dispatcher (for example Main) is not
                // blocked while the call runs.
                apiService.deleteSubAccount(account)
            }

            // Logs the whole response body at debug level on every call.
            TILog.d("response:----${response.toJson()}")
            if (response.isSuccess) {
                // A success with data returns that data. A success without data falls to the
                // branch below.
                if (response.data != null) {
                    ApiResult.Success(response.data)
                } else {
                    // 如果数据为空，检查返回类型是否允许为空
                    if (Any::class.java.isAssignableFrom(ResDefaultEmpty::class.java)) {
                        // 尝试返回空对象
                        try {
                            // Every class is assignable to Object, so the check above always
                            // holds. A successful empty response therefore yields Success holding
                            // a bare java.lang.Object, not null.
                            ApiResult.Success(Any::class.java.newInstance())
                        } catch (e: Exception) {
                            ApiResult.Error(
                                StatusCodeException.BusinessError(
                                    response.code,
                                    response.message ?: "Data is null"
                                )
                            )
                        }
                    } else {
                        ApiResult.Error(
                            StatusCodeException.BusinessError(
                                response.code,
                                response.message ?: "Data is null"
                            )
                        )
                    }
                }
            } else {
                // For the error text, message is preferred, then msg, then a fixed fallback.
                ApiResult.Error(
                    StatusCodeException.BusinessError(
                        response.code,
                        response.message ?: response.msg ?: "Request failed"
                    )
                )
            }
        } catch (e: ConnectException) {
            // A ConnectException means the connection to the server failed. It is reported as
            // NetworkError with its own fallback text.
            TILog.e("Server ConnectException occurred", e)
            TILog.e("Exception message: ${e.message}")
            TILog.e("Exception cause: ${e.cause}")
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    e.message ?: "\u670d\u52a1\u5668\u8fde\u63a5\u5f02\u5e38",
                    e
                )
            )
        } catch (e: IOException) {
            TILog.e("Network IOException occurred", e)
            TILog.e("Exception message: ${e.message}")
            TILog.e("Exception cause: ${e.cause}")
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    e.message ?: "\u7f51\u7edc\u8fde\u63a5\u5f02\u5e38",
                    e
                )
            )
        } catch (e: JsonSyntaxException) {
            TILog.e("JSON parsing failed", e)
            // Gson throws JsonSyntaxException as a RuntimeException, not an IOException, so it
            // reaches this clause and not the network ones.
            ApiResult.Error(
                StatusCodeException.ParseError(cause = e)
            )
        } catch (e: CancellationException) {
            TILog.e("CancellationException message: ${e.message}")
            // 必须重新抛出CancellationException，这是协程取消机制的一部分
            throw e
        } catch (e: Exception) {
            TILog.e("Unexpected exception occurred", e)
            TILog.e("Exception type: ${e.javaClass.simpleName}")
            TILog.e("Exception message: ${e.message}")
            // Any other exception is also reported as NetworkError, so callers cannot tell it
            // apart from a transport failure by type.
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    e.message ?: "\u8bf7\u6c42\u5f02\u5e38\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5",
                    e
                )
            )
        }
    }

    /**
     * 编辑子账户（异步）
     *
     * @param account 编辑子账户请求参数
     * @return 编辑结果
     */
    suspend fun editSubAccount(account: RequestEditSubAccount): ApiResult<Any> {
        // 检查网络连接状态
        val context = App._context
        // Same as deleteSubAccount: with a null App._context, no offline check is made.
        if (context != null && !NetWorkUtils.isNetworkAvailable(context)) {
            TILog.e("Network is not available, abort request")
            return ApiResult.Error(
                StatusCodeException.NetworkError(
                    "\u7f51\u7edc\u4e0d\u53ef\u7528\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u8fde\u63a5",
                    IOException("Network is not available")
                )
            )
        }

        // The same catch order applies here: ConnectException before IOException, and
        // CancellationException before Exception.
        return try {
            val response = withContext(Dispatchers.IO) {
                apiService.editSubAccount(account)
            }
            TILog.d("response:----${response.toJson()}")
            if (response.isSuccess) {
                if (response.data != null) {
                    ApiResult.Success(response.data)
                } else {
                    // 如果数据为空，检查返回类型是否允许为空
                    if (Any::class.java.isAssignableFrom(ResDefaultEmpty::class.java)) {
                        // 尝试返回空对象
                        try {
                            // As in deleteSubAccount, an empty successful response becomes Success
                            // holding a bare java.lang.Object.
                            ApiResult.Success(Any::class.java.newInstance())
                        } catch (e: Exception) {
                            ApiResult.Error(
                                StatusCodeException.BusinessError(
                                    response.code,
                                    response.message ?: "Data is null"
                                )
                            )
                        }
                    } else {
                        ApiResult.Error(
                            StatusCodeException.BusinessError(
                                response.code,
                                response.message ?: "Data is null"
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
        } catch (e: ConnectException) {
            TILog.e("Server ConnectException occurred", e)
            TILog.e("Exception message: ${e.message}")
            TILog.e("Exception cause: ${e.cause}")
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    e.message ?: "\u670d\u52a1\u5668\u8fde\u63a5\u5f02\u5e38",
                    e
                )
            )
        } catch (e: IOException) {
            TILog.e("Network IOException occurred", e)
            TILog.e("Exception message: ${e.message}")
            TILog.e("Exception cause: ${e.cause}")
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    e.message ?: "\u7f51\u7edc\u8fde\u63a5\u5f02\u5e38",
                    e
                )
            )
        } catch (e: JsonSyntaxException) {
            TILog.e("JSON parsing failed", e)
            ApiResult.Error(
                StatusCodeException.ParseError(cause = e)
            )
        } catch (e: CancellationException) {
            TILog.e("CancellationException message: ${e.message}")
            // 必须重新抛出CancellationException，这是协程取消机制的一部分
            throw e
        } catch (e: Exception) {
            TILog.e("Unexpected exception occurred", e)
            TILog.e("Exception type: ${e.javaClass.simpleName}")
            TILog.e("Exception message: ${e.message}")
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    e.message ?: "\u8bf7\u6c42\u5f02\u5e38\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5",
                    e
                )
            )
        }
    }
}
