package com.belnofen.design.deps.service.repository

import com.google.android.filament.utils.Alpha
import com.belnofen.design.deps.service.base.ApiResult
import com.belnofen.design.deps.service.base.StatusCodeException
import com.belnofen.design.deps.service.model.request.RequestUserOrders
import com.belnofen.design.deps.service.model.response.DataList
import com.belnofen.design.deps.service.model.response.ResDefaultEmpty
import com.belnofen.design.deps.service.model.response.UserCenterInfo
import com.belnofen.design.deps.service.model.response.UserOrder
import com.belnofen.design.infra.common.App
import com.belnofen.design.infra.common.utils.NetWorkUtils
import com.belnofen.design.infra.log.TILog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Both requests follow the same steps: a connectivity check, the call on the IO dispatcher, then
 * one mapping of every outcome to ApiResult, so failures are returned rather than thrown.
 */
object UserRepository : BaseRepository() {
    /**
     * 获取订单列表
     */
    suspend fun userOrderList(orders: RequestUserOrders): ApiResult<DataList<UserOrder>> {
        // When App._context is null the connectivity check is skipped and the request is still
        // sent.
        App._context?.let {
            if (!NetWorkUtils.isNetworkAvailable(it)) {
                TILog.e("Network is not available, abort request")
                return ApiResult.Error(
                    StatusCodeException.NetworkError(
                        "网络不可用，请检查网络连接",
                        java.io.IOException("Network is not available")
                    )
                )
            }
        }
        return try {
            // The call runs on the IO dispatcher; anything it throws is rethrown here and handled
            // by the catch clauses below.
            val response = withContext(Dispatchers.IO) {
                userOrderListSuspendCall(orders)
            }
            // The whole response is serialized only to be logged at debug level.
            val gson = com.belnofen.design.infra.common.kts.toJson(response)
            TILog.d("response:----$gson")
            
            if (response.isSuccess()) {
                val data = response.data
                if (data != null) {
                    ApiResult.Success(data)
                } else if (!DataList::class.java.isAssignableFrom(ResDefaultEmpty::class.java)) {
                    ApiResult.Error(
                        StatusCodeException.BusinessError(
                            code = response.code,
                            message = response.message ?: "Data is null"
                        )
                    )
                } else {
                    // data 为 null 且类型可接收 ResDefaultEmpty 时，创建默认实例避免为 null
                    try {
                        // newInstance needs an accessible no-argument constructor; if creation
                        // fails, the catch below returns the same business error.
                        ApiResult.Success(DataList::class.java.newInstance() as DataList<UserOrder>)
                    } catch (e: Exception) {
                        ApiResult.Error(
                            StatusCodeException.BusinessError(
                                code = response.code,
                                message = response.message ?: "Data is null"
                            )
                        )
                    }
                }
            } else {
                // The error text prefers message, then msg, then a fixed fallback. The null-data
                // errors above use message only.
                ApiResult.Error(
                    StatusCodeException.BusinessError(
                        code = response.code,
                        message = response.message ?: response.msg ?: "Request failed"
                    )
                )
            }
        } catch (e: java.net.ConnectException) {
            TILog.e("Server ConnectException occurred", e)
            TILog.e("Exception cause: " + Alpha.Xi("Exception message: ", e.message, e))
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    e.message ?: "服务器连接异常",
                    e
                )
            )
        } catch (e: java.io.IOException) {
            TILog.e("Network IOException occurred", e)
            TILog.e("Exception cause: " + Alpha.Nu("Exception message: ", e.message, e))
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    e.message ?: "网络连接异常",
                    e
                )
            )
        } catch (e: com.google.gson.JsonSyntaxException) {
            TILog.e("JSON parsing failed", e)
            ApiResult.Error(
                StatusCodeException.ParseError(cause = e)
            )
        } catch (e: java.util.concurrent.CancellationException) {
            Alpha.Zeta("CancellationException message: ", e.message, e) as ApiResult<DataList<UserOrder>>
        } catch (e: Exception) {
            TILog.e("Exception message: " + Alpha.Lambda("Unexpected exception occurred", e, "Exception type: "))
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    e.message ?: "请求异常，请稍后重试",
                    e
                )
            )
        }
    }

    /**
     * Fetches the user center info for userId. Same flow as userOrderList, with UserCenterInfo as
     * the data type.
     */
    suspend fun userPageInfo(userId: Int): ApiResult<UserCenterInfo> {
        App._context?.let {
            if (!NetWorkUtils.isNetworkAvailable(it)) {
                TILog.e("Network is not available, abort request")
                return ApiResult.Error(
                    StatusCodeException.NetworkError(
                        "网络不可用，请检查网络连接",
                        java.io.IOException("Network is not available")
                    )
                )
            }
        }
        return try {
            val response = withContext(Dispatchers.IO) {
                userPageInfoSuspendCall(userId)
            }
            val gson = com.belnofen.design.infra.common.kts.toJson(response)
            TILog.d("response:----$gson")
            
            if (response.isSuccess()) {
                val data = response.data
                if (data != null) {
                    ApiResult.Success(data)
                } else if (!UserCenterInfo::class.java.isAssignableFrom(ResDefaultEmpty::class.java)) {
                    ApiResult.Error(
                        StatusCodeException.BusinessError(
                            code = response.code,
                            message = response.message ?: "Data is null"
                        )
                    )
                } else {
                    // data 为 null 且类型可接收 ResDefaultEmpty 时，创建默认实例避免为 null
                    try {
                        ApiResult.Success(UserCenterInfo::class.java.newInstance() as UserCenterInfo)
                    } catch (e: Exception) {
                        ApiResult.Error(
                            StatusCodeException.BusinessError(
                                code = response.code,
                                message = response.message ?: "Data is null"
                            )
                        )
                    }
                }
            } else {
                ApiResult.Error(
                    StatusCodeException.BusinessError(
                        code = response.code,
                        message = response.message ?: response.msg ?: "Request failed"
                    )
                )
            }
        } catch (e: java.net.ConnectException) {
            TILog.e("Server ConnectException occurred", e)
            TILog.e("Exception cause: " + Alpha.Xi("Exception message: ", e.message, e))
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    e.message ?: "服务器连接异常",
                    e
                )
            )
        } catch (e: java.io.IOException) {
            TILog.e("Network IOException occurred", e)
            TILog.e("Exception cause: " + Alpha.Nu("Exception message: ", e.message, e))
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    e.message ?: "网络连接异常",
                    e
                )
            )
        } catch (e: com.google.gson.JsonSyntaxException) {
            TILog.e("JSON parsing failed", e)
            ApiResult.Error(
                StatusCodeException.ParseError(cause = e)
            )
        } catch (e: java.util.concurrent.CancellationException) {
            Alpha.Zeta("CancellationException message: ", e.message, e) as ApiResult<UserCenterInfo>
        } catch (e: Exception) {
            TILog.e("Exception message: " + Alpha.Lambda("Unexpected exception occurred", e, "Exception type: "))
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    e.message ?: "请求异常，请稍后重试",
                    e
                )
            )
        }
    }
}
