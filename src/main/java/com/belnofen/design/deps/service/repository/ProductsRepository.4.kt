package com.belnofen.design.deps.service.repository

import com.google.gson.JsonSyntaxException
import com.belnofen.design.deps.service.base.ApiResponse
import com.belnofen.design.deps.service.base.ApiResult
import com.belnofen.design.deps.service.base.StatusCodeException
import com.belnofen.design.deps.service.model.response.ResDefaultEmpty
import com.belnofen.design.infra.common.App
import com.belnofen.design.infra.common.kts.toJson
import com.belnofen.design.infra.common.utils.NetWorkUtils
import com.belnofen.design.infra.log.TILog
import java.io.IOException
import java.net.ConnectException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Each call here reports failure as an ApiResult.Error and does not throw. Coroutine cancellation
 * is the only exception that leaves these methods.
 */
class ProductsRepository : BaseRepository() {

    @RequestForm
    interface api_deepenImageCheck {
        @POST("https://image.example/ims-rapi/web.deepenImg.checkTargetImage")
        suspend operator fun invoke(@TokenId tokenId: String,@Field("imageUrl") imageUrl: String?): ApiResponse<Any>
    }

    /**
     * Sends the image URL with the caller's token. An offline device, a transport failure, a parse
     * failure or a business failure each map to a different StatusCodeException.
     */
    suspend fun deepenImageCheck(
        tokenId: String,
        imageUrl: String?,
    ): ApiResult<Any> {
        // 提前检查网络可用性
        if (App.get_context()?.let { !NetWorkUtils.isNetworkAvailable(it) } == true) {
            // If App.get_context() returns null, the comparison with true fails and the request
            // still goes out. Only a confirmed offline state returns early.
            val ioException = IOException("Network is not available")
            TILog.e("Network is not available, abort request")
            return ApiResult.Error(
                StatusCodeException.NetworkError(
                    message = "网络不可用，请检查网络连接",
                    cause = ioException
                )
            )
        }

        return try {
            val response = withContext(Dispatchers.IO) {
                api_deepenImageCheck()(tokenId,imageUrl)
            }
            TILog.d("response:----" + response.toJson())

            if (response.isSuccess) {
                response.data?.let {
                    ApiResult.Success(it)
                } ?: run {
                    // data 为 null 时，期望类型可由 ResDefaultEmpty 赋值则返回新实例，否则返回错误
                    val isNullableType = Any::class.java.isAssignableFrom(ResDefaultEmpty::class.java)
                    // Every class is assignable to Object, so this check is always true here. A
                    // success with null data therefore yields Success holding a new plain Object.
                    if (isNullableType) {
                        try {
                            @Suppress("UNCHECKED_CAST")
                            ApiResult.Success(Any::class.java.newInstance())
                        } catch (e: Exception) {
                            // 如果无法创建实例，返回错误
                            ApiResult.Error(
                                StatusCodeException.BusinessError(
                                    code = response.code,
                                    message = response.message ?: "Data is null"
                                )
                            )
                        }
                    } else {
                        // Because of the check above, this branch is not reached for the Any
                        // result type.
                        ApiResult.Error(
                            StatusCodeException.BusinessError(
                                code = response.code,
                                message = response.message ?: "Data is null"
                            )
                        )
                    }
                }
            } else {
                val code = response.code
                // The message is chosen in this order: message, then msg, then the fixed fallback
                // text.
                val errorMessage = response.message ?: response.msg ?: "Request failed"
                ApiResult.Error(
                    StatusCodeException.BusinessError(
                        code = code,
                        message = errorMessage
                    )
                )
            }
        } catch (e: ConnectException) {
            // This clause sits ahead of the IOException clause because ConnectException extends
            // IOException. Reordering them would send connect failures to the general network
            // branch.
            TILog.e("Server ConnectException occurred", e)
            TILog.e("Exception message: " + e.message)
            TILog.e("Exception cause: " + e.cause)
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    message = e.message ?: "服务器连接异常",
                    cause = e
                )
            )
        } catch (e: IOException) {
            TILog.e("Network IOException occurred", e)
            TILog.e("Exception message: " + e.message)
            TILog.e("Exception cause: " + e.cause)
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    message = e.message ?: "网络连接异常",
                    cause = e
                )
            )
        } catch (e: JsonSyntaxException) {
            // JsonSyntaxException is a RuntimeException, not an IOException. Without this clause
            // it would reach the catch-all and be reported as a NetworkError instead of a
            // ParseError.
            TILog.e("JSON parsing failed", e)
            ApiResult.Error(
                StatusCodeException.ParseError(cause = e)
            )
        } catch (e: kotlinx.coroutines.CancellationException) {
            // 协程取消异常，不记录错误日志
            TILog.d("CancellationException message: " + e.message)
            // 重新抛出 CancellationException 以保持协程的取消语义
            throw e
        } catch (e: Exception) {
            // The CancellationException clause above must stay ahead of this catch-all. Otherwise
            // cancellation would be turned into an error result and the coroutine would keep
            // running.
            TILog.e("Unexpected exception occurred", e)
            TILog.e("Exception type: " + e.javaClass.simpleName)
            TILog.e("Exception message: " + e.message)
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    message = e.message ?: "请求异常，请稍后重试",
                    cause = e
                )
            )
        }
    }

    @RequestForm
    interface api_deepenImagePureBg {
        @POST("https://image.example/ims-rapi/web.source.feckPureBackgroundWatermarkAutoRemove")
        suspend operator fun invoke(@TokenId tokenId: String,@Field("categoryId") categoryId: Int?,@Field("imageUrl") imageUrl: String,@Field("pureColor") pureColor: String?): ApiResponse<Int>
    }

    /**
     * Same error mapping as deepenImageCheck, but the token is not passed in by the caller.
     */
    suspend fun deepenImagePureBg(
        categoryId: Int?,
        imageUrl: String,
        pureColor: String?,
    ): ApiResult<Int> {
        // 提前检查网络可用性
        if (App.get_context()?.let { !NetWorkUtils.isNetworkAvailable(it) } == true) {
            val ioException = IOException("Network is not available")
            TILog.e("Network is not available, abort request")
            return ApiResult.Error(
                StatusCodeException.NetworkError(
                    message = "网络不可用，请检查网络连接",
                    cause = ioException
                )
            )
        }

        return try {
            val response = withContext(Dispatchers.IO) {
                // The token comes from TokenManager.sanitizedToken() at call time rather than from
                // a parameter.
                api_deepenImagePureBg()(TokenManager.sanitizedToken(),categoryId,imageUrl,pureColor)
            }
            TILog.d("response:----" + response.toJson())

            if (response.isSuccess) {
                response.data?.let {
                    ApiResult.Success(it)
                } ?: run {
                    // data 为 null 时，期望类型可由 ResDefaultEmpty 赋值则返回新实例，否则返回错误
                    val isNullableType = Int::class.javaObjectType.isAssignableFrom(ResDefaultEmpty::class.java)
                    // Integer is final, so ResDefaultEmpty can never be assigned to it. This check
                    // is always false, and a success with null data always ends as a
                    // BusinessError.
                    if (isNullableType) {
                        try {
                            @Suppress("UNCHECKED_CAST")
                            ApiResult.Success(Int::class.javaObjectType.newInstance())
                        } catch (e: Exception) {
                            // 如果无法创建实例，返回错误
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
            } else {
                // A non-success response keeps the server's code so callers can tell business
                // failures apart.
                val code = response.code
                val errorMessage = response.message ?: response.msg ?: "Request failed"
                ApiResult.Error(
                    StatusCodeException.BusinessError(
                        code = code,
                        message = errorMessage
                    )
                )
            }
        } catch (e: ConnectException) {
            TILog.e("Server ConnectException occurred", e)
            TILog.e("Exception message: " + e.message)
            TILog.e("Exception cause: " + e.cause)
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    message = e.message ?: "服务器连接异常",
                    cause = e
                )
            )
        } catch (e: IOException) {
            TILog.e("Network IOException occurred", e)
            TILog.e("Exception message: " + e.message)
            TILog.e("Exception cause: " + e.cause)
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    message = e.message ?: "网络连接异常",
                    cause = e
                )
            )
        } catch (e: JsonSyntaxException) {
            TILog.e("JSON parsing failed", e)
            ApiResult.Error(
                StatusCodeException.ParseError(cause = e)
            )
        } catch (e: kotlinx.coroutines.CancellationException) {
            // 协程取消异常，不记录错误日志
            TILog.d("CancellationException message: " + e.message)
            // 重新抛出 CancellationException 以保持协程的取消语义
            throw e
        } catch (e: Exception) {
            TILog.e("Unexpected exception occurred", e)
            TILog.e("Exception type: " + e.javaClass.simpleName)
            TILog.e("Exception message: " + e.message)
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    message = e.message ?: "请求异常，请稍后重试",
                    cause = e
                )
            )
        }
    }

}
