package com.belnofen.design.deps.service.repository

import com.google.android.filament.utils.Alpha
import com.google.gson.JsonSyntaxException
import com.belnofen.design.deps.service.base.ApiResult
import com.belnofen.design.deps.service.base.StatusCodeException
import com.belnofen.design.deps.service.model.request.RequestSubmitParentApply
import com.belnofen.design.deps.service.model.response.ResDefaultEmpty
import com.belnofen.design.deps.service.model.response.SubmitParentApplyResult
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
 * 统一API请求Repository
 */
class ProductsRepository : BaseRepository() {

    /**
     * 提交专利申请
     */
    suspend fun submitPatentApply(request: RequestSubmitParentApply): ApiResult<SubmitParentApplyResult> {
        // 0. 检查网络连接
        val context = App._context
        // A null context skips this check and the request goes ahead, so "no context" is not
        // treated as "offline".
        if (context != null && !NetWorkUtils.isNetworkAvailable(context)) {
            TILog.e("Network is not available, abort request")
            return ApiResult.Error(
                StatusCodeException.NetworkError(
                    "网络不可用，请检查网络连接",
                    IOException("Network is not available")
                )
            )
        }

        return try {
            // The call runs on the IO dispatcher so the caller's thread is never blocked by the
            // network round trip.
            val response = withContext(Dispatchers.IO) {
                submitPatentApplyCall(request)
            }
            TILog.d("response:----" + response.toJson())

            when {
                // A null data field on a success response uses message or "Data is null" and never
                // falls back to msg. The failure branch below also consults msg.
                response.isSuccess -> {
                    val data = response.data
                    if (data != null) {
                        ApiResult.Success(data)
                    } else {
                        // 当data为null时，尝试创建一个默认的空对象（如果该类型有无参构造函数）
                        try {
                            val responseClass: Class<SubmitParentApplyResult> =
                                SubmitParentApplyResult::class.java
                            // This is true only when ResDefaultEmpty is a subtype of
                            // SubmitParentApplyResult. Otherwise a success with null data is
                            // returned as a BusinessError.
                            if (responseClass.isAssignableFrom(ResDefaultEmpty::class.java)) {
                                // ResDefaultEmpty是特殊类，允许null data
                                val emptyInstance = responseClass.newInstance() as SubmitParentApplyResult
                                // newInstance() needs a public no-arg constructor. If it throws,
                                // the outer catch turns it into the same "Data is null"
                                // BusinessError.
                                ApiResult.Success(emptyInstance)
                            } else {
                                // 其他类，data为null则返回错误
                                ApiResult.Error(
                                    StatusCodeException.BusinessError(
                                        code = response.code,
                                        message = response.message ?: "Data is null"
                                    )
                                )
                            }
                        } catch (e: Exception) {
                            // 无法创建默认实例，返回错误
                            ApiResult.Error(
                                StatusCodeException.BusinessError(
                                    code = response.code,
                                    message = response.message ?: "Data is null"
                                )
                            )
                        }
                    }
                }
                else -> {
                    // The message falls back from message to msg to "Request failed", so an error
                    // always carries non-null text.
                    ApiResult.Error(
                        StatusCodeException.BusinessError(
                            code = response.code,
                            message = response.message ?: response.msg ?: "Request failed"
                        )
                    )
                }
            }
        } catch (e: ConnectException) {
            // 服务器连接异常（无法连接到服务器）
            TILog.e("Server ConnectException occurred", e)
            TILog.e("Exception cause: " + Alpha.Xi("Exception message: ", e.message, e))
            // ConnectException is a subclass of IOException, so this branch must stay above the
            // IOException one, or it would never be reached.
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    message = e.message ?: "服务器连接异常",
                    cause = e
                )
            )
        } catch (e: IOException) {
            // 网络IO异常（网络连接问题）
            TILog.e("Network IOException occurred", e)
            TILog.e("Exception cause: " + Alpha.Nu("Exception message: ", e.message, e))
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    message = e.message ?: "网络连接异常",
                    cause = e
                )
            )
        } catch (e: JsonSyntaxException) {
            // JSON解析异常
            TILog.e("JSON parsing failed", e)
            // JsonSyntaxException is not an IOException, so parse failures land here rather than
            // in the network branches above.
            ApiResult.Error(
                StatusCodeException.ParseError(
                    cause = e
                )
            )
        } catch (e: CancellationException) {
            // 协程取消异常
            return Alpha.Zeta("CancellationException message: ", e.message, e) as ApiResult<SubmitParentApplyResult>
        } catch (e: Exception) {
            // 其他未知异常（注意：IOException的子类已经被上面捕获）
            TILog.e("Exception message: " + Alpha.Lambda("Unexpected exception occurred", e, "Exception type: "))
            // Cancellation is matched by the branch above and never reaches here. Anything else,
            // including non-network runtime errors, is reported as a NetworkError.
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    message = e.message ?: "请求异常，请稍后重试",
                    cause = e
                )
            )
        }
    }

    /**
     * 取消收藏作品
     */
    suspend fun unCollectWork(id: Int): ApiResult<Any> {
        // 0. 检查网络连接
        val context = App._context
        // A null context skips this check and the request goes ahead, so "no context" is not
        // treated as "offline".
        if (context != null && !NetWorkUtils.isNetworkAvailable(context)) {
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
                unCollectWorkCall(id)
            }
            TILog.d("response:----" + response.toJson())

            when {
                response.isSuccess -> {
                    val data = response.data
                    if (data != null) {
                        // Any non-null data counts as success here, since the result type is Any.
                        ApiResult.Success(data)
                    } else {
                        // 当data为null时，尝试创建一个默认的空对象（如果该类型有无参构造函数）
                        try {
                            val responseClass: Class<Any> =
                                Any::class.java
                            // Any::class.java is java.lang.Object, which every class is assignable
                            // to, so this check is always true for this method.
                            if (responseClass.isAssignableFrom(ResDefaultEmpty::class.java)) {
                                // ResDefaultEmpty是特殊类，允许null data
                                val emptyInstance = responseClass.newInstance() as Any
                                // A success with null data therefore yields Success wrapping a
                                // plain Object instance, not an error.
                                ApiResult.Success(emptyInstance)
                            } else {
                                // 其他类，data为null则返回错误
                                ApiResult.Error(
                                    StatusCodeException.BusinessError(
                                        code = response.code,
                                        message = response.message ?: "Data is null"
                                    )
                                )
                            }
                        } catch (e: Exception) {
                            // 无法创建默认实例，返回错误
                            ApiResult.Error(
                                StatusCodeException.BusinessError(
                                    code = response.code,
                                    message = response.message ?: "Data is null"
                                )
                            )
                        }
                    }
                }
                else -> {
                    // The message falls back from message to msg to "Request failed", so an error
                    // always carries non-null text.
                    ApiResult.Error(
                        StatusCodeException.BusinessError(
                            code = response.code,
                            message = response.message ?: response.msg ?: "Request failed"
                        )
                    )
                }
            }
        } catch (e: ConnectException) {
            // 服务器连接异常（无法连接到服务器）
            TILog.e("Server ConnectException occurred", e)
            TILog.e("Exception cause: " + Alpha.Xi("Exception message: ", e.message, e))
            // ConnectException must stay ahead of the IOException branch because it is a subclass
            // of it.
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    message = e.message ?: "服务器连接异常",
                    cause = e
                )
            )
        } catch (e: IOException) {
            // 网络IO异常（网络连接问题）
            TILog.e("Network IOException occurred", e)
            TILog.e("Exception cause: " + Alpha.Nu("Exception message: ", e.message, e))
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    message = e.message ?: "网络连接异常",
                    cause = e
                )
            )
        } catch (e: JsonSyntaxException) {
            // JSON解析异常
            TILog.e("JSON parsing failed", e)
            ApiResult.Error(
                StatusCodeException.ParseError(
                    cause = e
                )
            )
        } catch (e: CancellationException) {
            // 协程取消异常
            return Alpha.Zeta("CancellationException message: ", e.message, e) as ApiResult<Any>
        } catch (e: Exception) {
            // 其他未知异常（注意：IOException的子类已经被上面捕获）
            TILog.e("Exception message: " + Alpha.Lambda("Unexpected exception occurred", e, "Exception type: "))
            // Cancellation is matched by the branch above. All other unexpected exceptions are
            // reported as a NetworkError.
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    message = e.message ?: "请求异常，请稍后重试",
                    cause = e
                )
            )
        }
    }

}
