package com.belnofen.design.deps.service.repository

import com.belnofen.design.deps.service.api.UserApiService
import com.belnofen.design.deps.service.model.request.RequestAddSubAccount
import com.belnofen.design.deps.service.model.request.RequestBindPhone
import com.belnofen.design.deps.service.base.toNullableResult
import com.belnofen.design.deps.service.model.request.RequestSendVerCode
import com.belnofen.design.deps.service.base.ApiResponse
import com.belnofen.design.deps.service.model.request.ReqJPushReport
import com.belnofen.design.deps.service.model.request.RequestAccountSwitch
import com.belnofen.design.deps.service.model.request.RequestBindPhoneVerCode
import com.belnofen.design.deps.service.model.request.RequestIntegralConsume
import com.belnofen.design.deps.service.model.request.RequestInteractionMessages
import com.belnofen.design.deps.service.model.request.RequestUserFollowOrFans
import com.belnofen.design.deps.service.model.response.AccountInfo
import com.belnofen.design.deps.service.model.response.DataList
import com.belnofen.design.deps.service.model.response.FollowMessage
import com.belnofen.design.deps.service.model.response.HonorLevel
import com.belnofen.design.deps.service.model.response.IntegralRecord
import com.belnofen.design.deps.service.model.response.LikeOrCollectMessage
import com.belnofen.design.deps.service.model.response.UserFollowOrFans
import android.content.Context
import com.google.android.filament.utils.AppHelpers
import com.google.gson.JsonSyntaxException
import com.belnofen.design.deps.service.base.ApiResult
import com.belnofen.design.deps.service.base.StatusCodeException
import com.belnofen.design.deps.service.model.request.RequestBindWechatAuth
import com.belnofen.design.deps.service.model.response.ResDefaultEmpty
import com.belnofen.design.infra.common.App
import com.belnofen.design.infra.common.kts.toJson
import com.belnofen.design.infra.common.utils.NetWorkUtils
import com.belnofen.design.infra.log.TILog
import java.io.IOException
import java.net.ConnectException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.belnofen.design.deps.service.model.request.RequestCreateInvoiceApply
import java.util.concurrent.CancellationException
import com.belnofen.design.deps.service.model.request.RequestDeleteSubAccount
import com.belnofen.design.deps.service.model.request.RequestEditSubAccount
import com.belnofen.design.deps.service.model.request.RequestEditUserInfo
import com.belnofen.design.deps.service.model.request.RequestWechatLogin
import com.belnofen.design.deps.service.model.response.LoginUserInfo
import com.belnofen.design.deps.service.model.request.RequestOneKeyLogin
import com.belnofen.design.deps.service.model.request.RequestSystemNotifications
import com.belnofen.design.deps.service.model.request.RequestTeamSubAccounts
import com.belnofen.design.deps.service.model.response.SystemNotification
import com.belnofen.design.deps.service.model.response.TeamSubAccount
import com.belnofen.design.deps.service.model.response.UserCenterInfo
import com.belnofen.design.deps.service.model.request.RequestUserIdeas
import com.belnofen.design.deps.service.model.response.UserIdea
import com.belnofen.design.deps.service.model.response.UserInfo
import com.belnofen.design.deps.service.model.request.RequestUserOrders
import com.belnofen.design.deps.service.model.response.UserOrder
import com.belnofen.design.deps.service.model.request.RequestVerCodeLogin
import com.belnofen.design.deps.service.model.request.RequestWechatBindPhone
import com.belnofen.design.deps.service.model.response.WechatTokenInfo
import com.belnofen.design.infra.network.RetrofitClient
import java.util.HashMap

/**
 * Calls of UserApiService, each returning an ApiResult: Error when offline, on a failed response or on
 * any exception but cancellation.
 */
class UserRepository : BaseRepository() {

    /**
     * Built once per repository instance and shared by all of its calls; the *Call.kt helpers read it too.
     */
    internal val apiService = RetrofitClient.owner.instance.create(UserApiService::class.java)

    /**
     * 绑定手机验证旧流程（处理空data等特殊情况）
     *
     * @return ApiResult 验证结果（Error包含错误信息）
     */
    suspend fun bindPhoneVerifyOld(): ApiResult<*> {
        // 检查网络状态
        val context: Context? = App.get_context()
        // get_context() may return null, and then this guard is false and the request goes ahead
        // unchecked. Only a known context with no network stops the call; with a null context
        // while offline, the failure instead surfaces through the exception branches below.
        if (context != null && !NetWorkUtils.isNetworkAvailable(context)) {
            TILog.e("Network is not available, abort request")
            // Returning here means apiService is never invoked while offline. The IOException is
            // created, not thrown, so that this NetworkError carries a cause just like the errors
            // built from real exceptions further down.
            return ApiResult.Error(StatusCodeException.NetworkError("网络不可用，请检查网络连接", IOException("Network is not available")))
        }
        
        // The try serves as an expression for the catch branches, while the success path leaves
        // through explicit return statements; both routes end in the method's single ApiResult.
        return try {
            // Typed as ApiResponse<*>, so data is read as Any?; that is why the empty-data
            // fallback below reasons about Any instead of a concrete model class.
            val response: ApiResponse<*> = withContext(Dispatchers.IO) {
                apiService.bindPhoneVerifyOld()
            }
            // toJson serialises the whole response, payload included, into a debug line. It runs
            // after withContext has returned, so it runs on the caller's dispatcher rather than on
            // IO, and it runs for failed replies too.
            TILog.d("response:----${response.toJson()}");

            // A failed isSuccess wins even if data is present. The text falls back from message to
            // msg to a fixed string: with message null and msg "token expired", the BusinessError
            // carries "token expired" along with the body's code.
            if (!response.isSuccess) {
                return ApiResult.Error(StatusCodeException.BusinessError(response.code, response.message ?: response.msg ?: "Request failed"))
            }
            // Non-null data skips the run block and becomes the Success value directly; the block
            // handles only a successful response whose data is null.
            val bn = response.data ?: run {
                // Any is java.lang.Object at runtime, and every class is assignable to Object, so
                // this test passes and a null data moves on to the reflective newInstance attempt.
                if (!Any::class.java.isAssignableFrom(ResDefaultEmpty::class.java)) {
                    return ApiResult.Error(StatusCodeException.BusinessError(response.code, response.message ?: "Data is null"))
                }
                // 无data时返回默认空实例
                try {
                    // Class.newInstance on Object returns a new plain Object. A successful call
                    // without data therefore reaches the caller as Success holding that object,
                    // never as Success(null).
                    Any::class.java.newInstance()
                } catch (e: Exception) {
                    // A reflective failure is reported like missing data. Unlike the failure
                    // branch above, only response.message is consulted here, so a body that fills
                    // only msg ends up with "Data is null".
                    return ApiResult.Error(StatusCodeException.BusinessError(response.code, response.message ?: "Data is null"))
                }
            }
            // This return leaves from inside the try. Exceptions thrown by the service call, the
            // logging or the data handling above still fall into the catch branches.
            return ApiResult.Success(bn)
        } catch (e: ConnectException) {
            // ConnectException is a subclass of IOException, so this branch must stay above the
            // IOException one. If the two were swapped, a refused connection would be taken by the
            // broader branch and get its fallback text.
            TILog.e("Server ConnectException occurred", e)
            // Writes a second error line built from the string that AppHelpers.logConnectException
            // returns for the given prefix, message and exception.
            TILog.e("Exception cause: ${AppHelpers.logConnectException("Exception message: ", e.message, e)}")
            // The exception's own message is preferred, and the fixed text is used only when that
            // message is null; the exception itself is kept as the cause for callers that inspect
            // it.
            ApiResult.Error(StatusCodeException.NetworkError(e.message ?: "服务器连接异常", e))

        } catch (e: IOException) {
            // Catches every other IOException, such as SocketTimeoutException or
            // UnknownHostException, after the more specific ConnectException has had its turn.
            TILog.e("Network IOException occurred", e)
            TILog.e("Exception cause: ${AppHelpers.logIOException("Exception message: ", e.message, e)}")
            ApiResult.Error(StatusCodeException.NetworkError(e.message ?: "网络连接异常", e))
        } catch (e: JsonSyntaxException) {
            // JsonSyntaxException is a RuntimeException, not an IOException, so it reaches this
            // branch only because the branch sits above the catch-all Exception.
            TILog.e("JSON parsing failed", e)
            // Only the cause is passed, so no message text from this method reaches the
            // ParseError.
            ApiResult.Error(StatusCodeException.ParseError(cause = e))
        } catch (e: kotlinx.coroutines.CancellationException) {
            // 协程被取消，重新抛出CancellationException，让协程系统正常处理
            AppHelpers.logCancellation("CancellationException message: ", e.message, e)
            // 不记录为错误日志，直接重新抛出
            throw e
        } catch (e: Exception) {
            // CancellationException extends IllegalStateException, so the cancellation branch must
            // stay above this one. If it moved below, a cancelled coroutine would be turned into a
            // NetworkError here.
            TILog.e("Exception message: ${AppHelpers.logUnexpectedException("Unexpected exception occurred", e, "Exception type: ")}")
            // Unexpected exceptions are also typed NetworkError, so a caller cannot tell a
            // programming error from a transport failure by the error class alone; only the
            // attached cause separates them.
            ApiResult.Error(StatusCodeException.NetworkError(e.message ?: "请求异常，请稍后重试", e))
        }
    }


    /**
     * 绑定微信授权
     *
     * @param auth 请求参数
     * @return ApiResult 绑定结果
     */
    suspend fun bindWechatAuth(auth: RequestBindWechatAuth): ApiResult<*> {
        // 检查网络状态
        val context: Context? = App.get_context()
        // Same offline guard as in bindPhoneVerifyOld: a null context lets the request through,
        // and only a known context with no network stops it.
        if (context != null && !NetWorkUtils.isNetworkAvailable(context)) {
            TILog.e("Network is not available, abort request")
            return ApiResult.Error(StatusCodeException.NetworkError("网络不可用，请检查网络连接", IOException("Network is not available")))
        }
        
        return try {
            val response: ApiResponse<*> = withContext(Dispatchers.IO) {
                // The auth object is sent exactly as given; this method checks none of its fields
                // before the request.
                apiService.bindWechatAuth(auth)
            }
            // The log line is written for every reply that arrives, before isSuccess is examined,
            // so failed bindings also leave their full body in the debug log.
            TILog.d("response:----${response.toJson()}");

            // On failure, the code comes from the body and the text comes from message, then msg,
            // then "Request failed".
            if (!response.isSuccess) {
                return ApiResult.Error(StatusCodeException.BusinessError(response.code, response.message ?: response.msg ?: "Request failed"))
            }

            val bn = response.data ?: run {
                // Because the target is Any, this test passes for ResDefaultEmpty and the code
                // goes on to build a placeholder instead of reporting missing data.
                if (!Any::class.java.isAssignableFrom(ResDefaultEmpty::class.java)) {
                    return ApiResult.Error(StatusCodeException.BusinessError(response.code, response.message ?: "Data is null"))
                }
                // 无data时返回默认空实例
                try {
                    // Produces a bare Object as the success payload when the server sent no data;
                    // callers have no fields to read from it.
                    Any::class.java.newInstance()
                } catch (e: Exception) {
                    return ApiResult.Error(StatusCodeException.BusinessError(response.code, response.message ?: "Data is null"))
                }
            }
            // Reached only with non-null data or the placeholder object, so the Success built here
            // never wraps null.
            return ApiResult.Success(bn)
        } catch (e: ConnectException) {
            // Connection failures are separated from general I/O failures first, because
            // ConnectException is itself an IOException.
            TILog.e("Server ConnectException occurred", e)
            TILog.e("Exception cause: ${AppHelpers.logConnectException("Exception message: ", e.message, e)}")
            ApiResult.Error(StatusCodeException.NetworkError(e.message ?: "服务器连接异常", e))

        } catch (e: IOException) {
            TILog.e("Network IOException occurred", e)
            TILog.e("Exception cause: ${AppHelpers.logIOException("Exception message: ", e.message, e)}")
            ApiResult.Error(StatusCodeException.NetworkError(e.message ?: "网络连接异常", e))
        } catch (e: JsonSyntaxException) {
            TILog.e("JSON parsing failed", e)
            // A malformed JSON body becomes a ParseError rather than a NetworkError, which lets
            // callers tell payload problems from connectivity problems.
            ApiResult.Error(StatusCodeException.ParseError(cause = e))
        } catch (e: kotlinx.coroutines.CancellationException) {
            // 协程被取消，重新抛出CancellationException，让协程系统正常处理
            AppHelpers.logCancellation("CancellationException message: ", e.message, e)
            // 不记录为错误日志，直接重新抛出
            throw e
        } catch (e: Exception) {
            // The string returned by logUnexpectedException is embedded after the "Exception
            // message: " prefix; TILog receives only that string here, not the exception object.
            TILog.e("Exception message: ${AppHelpers.logUnexpectedException("Unexpected exception occurred", e, "Exception type: ")}")
            ApiResult.Error(StatusCodeException.NetworkError(e.message ?: "请求异常，请稍后重试", e))
        }
    }

    /**
     * 获取消息列表
     */
    suspend fun collectMessageList(messages: RequestInteractionMessages): ApiResult<DataList<LikeOrCollectMessage>> {
        // 检查网络可用性
        val context = App.get_context()
        // This offline check takes the context from get_context(), which may be null; in that case
        // the request is attempted regardless of connectivity.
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
            // The response type is inferred from the service method, so data is already typed as
            // DataList<LikeOrCollectMessage> without any cast.
            val response = withContext(Dispatchers.IO) {
                apiService.collectMessageList(messages)
            }
            
            // The full response is logged even when isSuccess is false, so BusinessError cases can
            // be matched against the raw body in the debug log.
            TILog.d("response:----${response.toJson()}")
            
            // The whole outcome is a single when expression, so each branch's value becomes the
            // try's value without explicit returns.
            when {
                response.isSuccess -> {
                    // Copying data into a local val lets the compiler smart-cast it to non-null in
                    // the branch that follows.
                    val data = response.data
                    when {
                        data != null -> ApiResult.Success(data)
                        // Whether DataList is assignable from ResDefaultEmpty depends on the
                        // hierarchy of those two model classes. Only if it is does the code try to
                        // build an empty DataList reflectively.
                        DataList::class.java.isAssignableFrom(ResDefaultEmpty::class.java) -> {
                            try {
                                // newInstance needs an accessible no-argument constructor on
                                // DataList; without one it throws, and the catch below reports a
                                // BusinessError. The cast is unchecked because the element type is
                                // erased at runtime.
                                ApiResult.Success(DataList::class.java.newInstance() as DataList<LikeOrCollectMessage>)
                            } catch (e: Exception) {
                                // A reflection failure and plain missing data produce the same
                                // BusinessError text, so the caller cannot tell the two apart.
                                ApiResult.Error(StatusCodeException.BusinessError(response.code, response.message ?: "Data is null"))
                            }
                        }
                        else -> ApiResult.Error(StatusCodeException.BusinessError(response.code, response.message ?: "Data is null"))
                    }
                }
                else -> {
                    // The failure text falls back from message to msg to a fixed string; for
                    // example, a body with both fields null yields "Request failed" with the
                    // body's code.
                    val errorMessage = response.message ?: response.msg ?: "Request failed"
                    ApiResult.Error(StatusCodeException.BusinessError(response.code, errorMessage))
                }
            }
        } catch (e: ConnectException) {
            // ConnectException明确是IOException的子类，需要先捕获
            TILog.e("Server ConnectException occurred", e)
            // This method logs the message and the cause as separate lines itself, instead of
            // going through the AppHelpers formatters used elsewhere.
            TILog.e("Exception message: ${e.message}")
            TILog.e("Exception cause: ${e.cause}")
            ApiResult.Error(StatusCodeException.NetworkError(e.message ?: "服务器连接异常", e))
        } catch (e: IOException) {
            // 其他网络IO异常（SocketTimeoutException、UnknownHostException等）
            TILog.e("Network IOException occurred", e)
            TILog.e("Exception message: ${e.message}")
            TILog.e("Exception cause: ${e.cause}")
            ApiResult.Error(StatusCodeException.NetworkError(e.message ?: "网络连接异常", e))
        } catch (e: JsonSyntaxException) {
            TILog.e("JSON parsing failed", e)
            ApiResult.Error(StatusCodeException.ParseError(cause = e))
        } catch (e: CancellationException) {
            // 协程取消异常，不需要作为错误处理
            TILog.e("CancellationException message: ${e.message}", e)
            // On the JVM, kotlinx.coroutines.CancellationException is an alias of this
            // java.util.concurrent class, so this catches coroutine cancellation. Rethrowing lets
            // the parent scope finish cancelling instead of receiving an Error result.
            throw e
        } catch (e: Exception) {
            // 其他未预期的异常
            TILog.e("Unexpected exception occurred", e)
            // javaClass.name gives the fully qualified name, for example
            // java.lang.IllegalStateException, which keeps classes with the same simple name apart
            // in the log.
            TILog.e("Exception type: ${e.javaClass.name}")
            TILog.e("Exception message: ${e.message}")
            ApiResult.Error(StatusCodeException.NetworkError(e.message ?: "请求异常，请稍后重试", e))
        }
    }

    /**
     * 申请开具发票
     */
    suspend fun createInvoiceApply(apply: RequestCreateInvoiceApply): ApiResult<Any> {
        // 检查网络可用性
        val context = App.get_context()
        // Same offline guard as above: only a non-null context with no network short-circuits the
        // invoice request.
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
                // The apply request is passed through unmodified; no field of the invoice data is
                // checked here.
                apiService.createInvoiceApply(apply)
            }
            
            TILog.d("response:----${response.toJson()}")
            
            when {
                // The failure test comes first, so data carried by a failed response is ignored.
                !response.isSuccess -> {
                    val errorMessage = response.message ?: response.msg ?: "Request failed"
                    ApiResult.Error(StatusCodeException.BusinessError(response.code, errorMessage))
                }
                response.data != null -> {
                    // The !! re-reads data after the null test in the branch condition, giving
                    // ApiResult<Any> the non-null value it requires.
                    ApiResult.Success(response.data!!)
                }
                // Any is Object at runtime, so this branch is taken for a response that succeeded
                // without data.
                Any::class.java.isAssignableFrom(ResDefaultEmpty::class.java) -> {
                    // 成功但data为null的情况，返回新建的空对象
                    try {
                        // The cast to Any does nothing at runtime; newInstance already returns the
                        // Object that becomes the Success payload.
                        ApiResult.Success(Any::class.java.newInstance() as Any)
                    } catch (e: Exception) {
                        ApiResult.Error(StatusCodeException.BusinessError(response.code, response.message ?: "Data is null"))
                    }
                }
                else -> {
                    ApiResult.Error(StatusCodeException.BusinessError(response.code, response.message ?: "Data is null"))
                }
            }
        } catch (e: ConnectException) {
            TILog.e("Server ConnectException occurred", e)
            TILog.e("Exception message: ${e.message}")
            TILog.e("Exception cause: ${e.cause}")
            ApiResult.Error(StatusCodeException.NetworkError(e.message ?: "服务器连接异常", e))
        } catch (e: IOException) {
            TILog.e("Network IOException occurred", e)
            TILog.e("Exception message: ${e.message}")
            TILog.e("Exception cause: ${e.cause}")
            ApiResult.Error(StatusCodeException.NetworkError(e.message ?: "网络连接异常", e))
        } catch (e: JsonSyntaxException) {
            TILog.e("JSON parsing failed", e)
            ApiResult.Error(StatusCodeException.ParseError(cause = e))
        } catch (e: CancellationException) {
            TILog.e("CancellationException message: ${e.message}", e)
            // Rethrown after an error-level log, so a cancelled call is not mistaken for a
            // finished one.
            throw e
        } catch (e: Exception) {
            TILog.e("Unexpected exception occurred", e)
            TILog.e("Exception type: ${e.javaClass.name}")
            TILog.e("Exception message: ${e.message}")
            ApiResult.Error(StatusCodeException.NetworkError(e.message ?: "请求异常，请稍后重试", e))
        }
    }

    /**
     * 删除子账户（异步）
     *
     * @param account 删除子账户请求参数
     * @return 删除结果
     */
    suspend fun deleteSubAccount(account: RequestDeleteSubAccount): ApiResult<Any> {
        // 检查网络连接状态
        val context = App._context
        // Reads the App._context property directly rather than calling get_context(); a null value
        // still skips the network test.
        if (context != null && !NetWorkUtils.isNetworkAvailable(context)) {
            TILog.e("Network is not available, abort request")
            return ApiResult.Error(
                StatusCodeException.NetworkError(
                    "\u7f51\u7edc\u4e0d\u53ef\u7528\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u8fde\u63a5",
                    IOException("Network is not available")
                )
            )
        }

        return try {
            // 执行网络请求并等待结果
            val response = withContext(Dispatchers.IO) {
                // The request object is sent unmodified; nothing here checks which sub-account it
                // names before the deletion is requested.
                apiService.deleteSubAccount(account)
            }

            TILog.d("response:----${response.toJson()}")
            // This method uses nested if/else instead of when; the outer test decides between the
            // data path and a BusinessError built from the body.
            if (response.isSuccess) {
                if (response.data != null) {
                    ApiResult.Success(response.data)
                } else {
                    // 如果数据为空，检查返回类型是否允许为空
                    if (Any::class.java.isAssignableFrom(ResDefaultEmpty::class.java)) {
                        // 尝试返回空对象
                        try {
                            // With Any as the target, a successful deletion that returned no data
                            // is reported as Success holding a freshly built plain Object.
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
                // Failed deletions keep the server's code, so callers can branch on it; the text
                // prefers message over msg.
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
            // Logs only the message, without the exception object, before rethrowing so the
            // coroutine can finish cancelling.
            TILog.e("CancellationException message: ${e.message}")
            // 必须重新抛出CancellationException，这是协程取消机制的一部分
            throw e
        } catch (e: Exception) {
            TILog.e("Unexpected exception occurred", e)
            // simpleName drops the package, giving IllegalStateException rather than
            // java.lang.IllegalStateException.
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

    /**
     * 编辑子账户（异步）
     *
     * @param account 编辑子账户请求参数
     * @return 编辑结果
     */
    suspend fun editSubAccount(account: RequestEditSubAccount): ApiResult<Any> {
        // 检查网络连接状态
        val context = App._context
        // This edit call follows the same contract as deleteSubAccount: the network is checked
        // only when App._context is non-null.
        if (context != null && !NetWorkUtils.isNetworkAvailable(context)) {
            TILog.e("Network is not available, abort request")
            return ApiResult.Error(
                StatusCodeException.NetworkError(
                    "\u7f51\u7edc\u4e0d\u53ef\u7528\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u8fde\u63a5",
                    IOException("Network is not available")
                )
            )
        }

        return try {
            val response = withContext(Dispatchers.IO) {
                // The edit request is forwarded as is; nothing in this method validates which
                // fields it changes.
                apiService.editSubAccount(account)
            }
            TILog.d("response:----${response.toJson()}")
            if (response.isSuccess) {
                if (response.data != null) {
                    // The server's data object is passed through unchanged as the Success payload.
                    ApiResult.Success(response.data)
                } else {
                    // 如果数据为空，检查返回类型是否允许为空
                    if (Any::class.java.isAssignableFrom(ResDefaultEmpty::class.java)) {
                        // 尝试返回空对象
                        try {
                            // A successful edit without data becomes Success with a new plain
                            // Object, because the Any target accepts ResDefaultEmpty.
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
                // A failed edit maps to a BusinessError with the body's code and message, or msg
                // when message is null.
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
            // Logged at error level without the stack trace, then rethrown so cancellation keeps
            // propagating.
            TILog.e("CancellationException message: ${e.message}")
            // 必须重新抛出CancellationException，这是协程取消机制的一部分
            throw e
        } catch (e: Exception) {
            TILog.e("Unexpected exception occurred", e)
            TILog.e("Exception type: ${e.javaClass.simpleName}")
            TILog.e("Exception message: ${e.message}")
            // The catch-all also covers runtime errors raised while serialising the request or
            // response, mapping them to NetworkError.
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    e.message ?: "\u8bf7\u6c42\u5f02\u5e38\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5",
                    e
                )
            )
        }
    }

    /**
     * Fetches a page of fans for the given request and returns its DataList. It follows the shared
     * pattern, with one difference in its cancellation branch: instead of rethrowing, it evaluates
     * AppHelpers.logCancellation and lets that value be the try's result.
     */
    suspend fun fansUserList(fansUserList: RequestUserFollowOrFans): ApiResult<DataList<UserFollowOrFans>> {
        // Check network availability
        App._context?.let { ctx ->
            if (!NetWorkUtils.isNetworkAvailable(ctx)) {
                // The let runs only for a non-null context, so the early return below applies only
                // when the network is known to be down.
                TILog.e("Network is not available, abort request")
                return ApiResult.Error(
                    StatusCodeException.NetworkError(
                        "网络不可用，请检查网络连接",
                        IOException("Network is not available")
                    )
                )
            }
        }

        return try {
            // The explicit type pins data to DataList<UserFollowOrFans>, so a mismatched service
            // signature fails to compile here rather than at runtime.
            val response: ApiResponse<DataList<UserFollowOrFans>> = withContext(Dispatchers.IO) {
                apiService.fansUserList(fansUserList)
            }
            // The log happens once per reply, before any branch, so both success and failure
            // bodies are recorded.
            TILog.d("response:----${response.toJson()}")
            // Order of checks: failure, then present data, then the empty-instance fallback, and
            // finally an error for the remaining null case.
            when {
                // Business failure from API
                !response.isSuccess -> {
                    ApiResult.Error(
                        StatusCodeException.BusinessError(
                            response.code,
                            response.message ?: response.msg ?: "Request failed"
                        )
                    )
                }

                // Normal success path
                response.data != null -> {
                    // The data is passed through exactly as the server returned it; an empty list
                    // from the server stays an empty list here.
                    ApiResult.Success(response.data)
                }

                // API returned success but data is null - treat as success with empty data
                (DataList::class.java.isAssignableFrom(ResDefaultEmpty::class.java)) -> {
                    // newInstance is wrapped separately so that a missing no-argument constructor
                    // becomes a BusinessError instead of falling to the NetworkError catch-all.
                    try {
                        @Suppress("UNCHECKED_CAST")
                        val emptyData = DataList::class.java.newInstance() as DataList<UserFollowOrFans>
                        // The empty DataList is built only when the assignability test above
                        // succeeds; its contents are whatever DataList's no-argument constructor
                        // produces.
                        ApiResult.Success(emptyData)
                    } catch (e: Exception) {
                        // If instantiation fails, return business error with a default message
                        ApiResult.Error(
                            StatusCodeException.BusinessError(
                                response.code,
                                response.message ?: "Data is null"
                            )
                        )
                    }
                }
                else -> {
                    // Response data is null and type cannot be safely instantiated - treat as businessError
                    ApiResult.Error(
                        StatusCodeException.BusinessError(
                            response.code,
                            response.message ?: "Data is null"
                        )
                    )
                }
            }
        }             catch (e: java.net.ConnectException) {
            // Spelled fully qualified here, but it is the same class as the imported
            // ConnectException, and it still has to precede IOException.
            TILog.e("Server ConnectException occurred", e)
            // Uses string concatenation rather than a template; the logged text is the same shape
            // as in the other methods.
            TILog.e("Exception cause: " + AppHelpers.logConnectException("Exception message: ", e.message, e))
            ApiResult.Error(StatusCodeException.NetworkError(e.message ?: "服务器连接异常", e))
        } catch (e: IOException) {
            // Network IO exceptions
            TILog.e("Network IOException occurred", e)
            TILog.e("Exception cause: " + AppHelpers.logIOException("Exception message: ", e.message, e))
            ApiResult.Error(StatusCodeException.NetworkError(e.message ?: "网络连接异常", e))
        } catch (e: JsonSyntaxException) {
            // JSON parsing failures
            TILog.e("JSON parsing failed", e)
            // ParseError receives only the cause, so callers reading the error get no message from
            // this method.
            ApiResult.Error(
                StatusCodeException.ParseError(
                    cause = e
                )
            )
        } catch (e: kotlinx.coroutines.CancellationException) {
            // No rethrow here: the value of logCancellation becomes the try's result for a
            // cancelled call, so it must fit ApiResult<DataList<UserFollowOrFans>> for this to
            // compile.
            AppHelpers.logCancellation("CancellationException message: ", e.message, e)
        } catch (e: Exception) {
            // Unknown exceptions
            TILog.e("Exception message: " + AppHelpers.logUnexpectedException("Unexpected exception occurred", e, "Exception type: "))
            // Unknown failures fall back to a NetworkError; when the exception has no message, the
            // fixed text is used.
            ApiResult.Error(StatusCodeException.NetworkError(e.message ?: "请求异常，请稍后重试", e))
        }
    }

    /** 编辑用户信息 */
    suspend fun editUserInfo(info: RequestEditUserInfo): ApiResult<Any?> {
        // Check network availability
        App._context?.let { ctx ->
            if (!NetWorkUtils.isNetworkAvailable(ctx)) {
                // The offline branch returns before any request is built, so the edit data is
                // never sent while the network is known to be down.
                TILog.e("Network is not available, abort request")
                return ApiResult.Error(
                    StatusCodeException.NetworkError(
                        "网络不可用，请检查网络连接",
                        IOException("Network is not available")
                    )
                )
            }
        }

        return try {
            // The service answer is typed ApiResponse<Any> while the method returns
            // ApiResult<Any?>, so a Success here always wraps a value of the wider nullable type.
            val response: ApiResponse<Any> = withContext(Dispatchers.IO) {
                apiService.editUserInfo(info)
            }
            TILog.d("response:----${response.toJson()}")
            // The when checks failure first, then data, then the ResDefaultEmpty fallback.
            when {
                // Business failure from API
                !response.isSuccess -> {
                    ApiResult.Error(
                        StatusCodeException.BusinessError(
                            response.code,
                            response.message ?: response.msg ?: "Request failed"
                        )
                    )
                }

                // Normal success path
                response.data != null -> {
                    // A non-null payload is returned directly as the edited user's data.
                    ApiResult.Success(response.data)
                }

                // API returned success but data is null - treat as success with empty data
                (Any::class.java.isAssignableFrom(ResDefaultEmpty::class.java)) -> {
                    try {
                        @Suppress("UNCHECKED_CAST")
                        val emptyData = Any::class.java.newInstance()
                        // The placeholder is a plain Object, so callers expecting fields in the
                        // edit result will find none in this case.
                        ApiResult.Success(emptyData)
                    } catch (e: Exception) {
                        // If instantiation fails, return business error with a default message
                        ApiResult.Error(
                            StatusCodeException.BusinessError(
                                response.code,
                                response.message ?: "Data is null"
                            )
                        )
                    }
                }

                else -> {
                    // Response data is null and type cannot be safely instantiated - treat as businessError
                    ApiResult.Error(
                        StatusCodeException.BusinessError(
                            response.code,
                            response.message ?: "Data is null"
                        )
                    )
                }
            }
        }             catch (e: java.net.ConnectException) {
            TILog.e("Server ConnectException occurred", e)
            TILog.e("Exception cause: " + AppHelpers.logConnectException("Exception message: ", e.message, e))
            ApiResult.Error(StatusCodeException.NetworkError(e.message ?: "服务器连接异常", e))
        } catch (e: IOException) {
            // Network IO exceptions
            TILog.e("Network IOException occurred", e)
            TILog.e("Exception cause: " + AppHelpers.logIOException("Exception message: ", e.message, e))
            ApiResult.Error(StatusCodeException.NetworkError(e.message ?: "网络连接异常", e))
        } catch (e: JsonSyntaxException) {
            // JSON parsing failures
            TILog.e("JSON parsing failed", e)
            ApiResult.Error(
                StatusCodeException.ParseError(
                    cause = e
                )
            )
        } catch (e: kotlinx.coroutines.CancellationException) {
            // The helper's value is the try's result for a cancelled edit; unlike the rethrowing
            // methods, nothing is thrown in this branch.
            AppHelpers.logCancellation("CancellationException message: ", e.message, e)
        } catch (e: Exception) {
            // Unknown exceptions
            TILog.e("Exception message: " + AppHelpers.logUnexpectedException("Unexpected exception occurred", e, "Exception type: "))
            // Any other exception, including one raised by toJson, lands here as a NetworkError.
            ApiResult.Error(StatusCodeException.NetworkError(e.message ?: "请求异常，请稍后重试", e))
        }
    }

    /**
     * Loads follow-notification messages for the given paging request. It returns the server's
     * DataList, builds an empty one reflectively when allowed, or returns an Error; cancellation
     * is logged at debug level and rethrown.
     */
    suspend fun focusMessageList(messages: RequestInteractionMessages): ApiResult<DataList<FollowMessage>> {
        // 检查网络可用性
        App._context?.let { context ->
            if (!NetWorkUtils.isNetworkAvailable(context)) {
                // Only a non-null context with no network causes this early error; otherwise the
                // request is attempted.
                TILog.e("Network is not available, abort request")
                return ApiResult.Error(
                    StatusCodeException.NetworkError(
                        "网络不可用，请检查网络连接",
                        IOException("Network is not available")
                    )
                )
            }
        }

        return try {
            val response = withContext(Dispatchers.IO) {
                // The same RequestInteractionMessages type also drives collectMessageList and
                // likeMessageList; only the service endpoint differs.
                apiService.focusMessageList(messages)
            }
            // Concatenation puts the JSON directly after the dashes, matching the other methods'
            // log format.
            TILog.d("response:----" + response.toJson())
            
            // 根据返回数据设置返回结果
            if (response.isSuccess) {
                // The local copy allows a smart cast to non-null in the Success branch.
                val data = response.data
                if (data != null) {
                    ApiResult.Success(data)
                } else {
                    // 目标类型可由ResDefaultEmpty赋值时尝试创建空对象，否则返回业务错误
                    if (DataList::class.java.isAssignableFrom(ResDefaultEmpty::class.java)) {
                        try {
                            // The unchecked cast is needed because newInstance returns a raw
                            // DataList; the element type exists only at compile time.
                            @Suppress("UNCHECKED_CAST")
                            ApiResult.Success(DataList::class.java.newInstance() as DataList<FollowMessage>)
                        } catch (e: Exception) {
                            // A constructor failure in DataList becomes a BusinessError with the
                            // response code, not a NetworkError.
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
                // Named arguments make clear which value is the code and which is the text; the
                // text chain is message, then msg, then "Request failed".
                ApiResult.Error(
                    StatusCodeException.BusinessError(
                        code = response.code,
                        message = response.message ?: response.msg ?: "Request failed"
                    )
                )
            }
        } catch (e: ConnectException) {
            // 连接拒绝等网络层异常
            TILog.e("Server ConnectException occurred", e)
            TILog.e("Exception message: ${e.message}")
            TILog.e("Exception cause: ${e.cause}")
            // NetworkError keeps the ConnectException as its cause, so callers can still reach the
            // original error.
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    message = e.message ?: "服务器连接异常",
                    cause = e
                )
            )
        } catch (e: IOException) {
            // 网络连接异常
            TILog.e("Network IOException occurred", e)
            TILog.e("Exception message: ${e.message}")
            TILog.e("Exception cause: ${e.cause}")
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    message = e.message ?: "网络连接异常",
                    cause = e
                )
            )
        } catch (e: JsonSyntaxException) {
            // JSON解析失败
            TILog.e("JSON parsing failed", e)
            // A body that does not match DataList<FollowMessage> is reported as a parse problem
            // rather than a network one.
            ApiResult.Error(
                StatusCodeException.ParseError(cause = e)
            )
        } catch (e: CancellationException) {
            // 协程被取消，记录后继续抛出
            TILog.d("CancellationException message: ${e.message}")
            // Logged at debug level rather than error before rethrowing, so cancellations stay out
            // of error logs for this call.
            throw e
        } catch (e: Exception) {
            // 其他未知异常
            TILog.e("Unexpected exception occurred", e)
            // e::class.java.name and javaClass.name give the same fully qualified class name.
            TILog.e("Exception type: ${e::class.java.name}")
            TILog.e("Exception message: ${e.message}")
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    message = e.message ?: "请求异常，请稍后重试",
                    cause = e
                )
            )
        }
    }

    /**
     * Follows the user with the given id. The Int is passed straight to the service with no range
     * or sign check here, so zero or negative ids reach the server as given, and any rejection
     * comes back as a BusinessError.
     */
    suspend fun followUser(userId: Int): ApiResult<Any> {
        // 检查网络可用性
        App._context?.let { context ->
            if (!NetWorkUtils.isNetworkAvailable(context)) {
                // With App._context null, the let is skipped and the follow request is sent
                // without checking the network.
                TILog.e("Network is not available, abort request")
                return ApiResult.Error(
                    StatusCodeException.NetworkError(
                        "网络不可用，请检查网络连接",
                        IOException("Network is not available")
                    )
                )
            }
        }

        return try {
            val response = withContext(Dispatchers.IO) {
                apiService.followUser(userId)
            }
            TILog.d("response:----" + response.toJson())
            
            // 根据返回数据设置返回结果
            if (response.isSuccess) {
                // data is copied to a local val so the non-null branch can smart-cast it.
                val data = response.data
                if (data != null) {
                    ApiResult.Success(data)
                } else {
                    // 目标类型可由ResDefaultEmpty赋值时尝试创建空对象，否则返回业务错误
                    if (Any::class.java.isAssignableFrom(ResDefaultEmpty::class.java)) {
                        try {
                            // For a follow that succeeds without a payload, the caller receives
                            // Success with a plain Object and should not inspect it further.
                            ApiResult.Success(Any::class.java.newInstance() as Any)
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
                // A failed follow, such as one the server rejects, keeps the server's code for the
                // caller.
                ApiResult.Error(
                    StatusCodeException.BusinessError(
                        code = response.code,
                        message = response.message ?: response.msg ?: "Request failed"
                    )
                )
            }
        } catch (e: ConnectException) {
            // 连接拒绝等网络层异常
            TILog.e("Server ConnectException occurred", e)
            TILog.e("Exception message: ${e.message}")
            TILog.e("Exception cause: ${e.cause}")
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    message = e.message ?: "服务器连接异常",
                    cause = e
                )
            )
        } catch (e: IOException) {
            // 网络连接异常
            TILog.e("Network IOException occurred", e)
            TILog.e("Exception message: ${e.message}")
            TILog.e("Exception cause: ${e.cause}")
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    message = e.message ?: "网络连接异常",
                    cause = e
                )
            )
        } catch (e: JsonSyntaxException) {
            // JSON解析失败
            TILog.e("JSON parsing failed", e)
            ApiResult.Error(
                StatusCodeException.ParseError(cause = e)
            )
        } catch (e: CancellationException) {
            // 协程被取消，记录后继续抛出
            TILog.d("CancellationException message: ${e.message}")
            // Rethrowing after the debug log leaves cancellation to the coroutine machinery
            // instead of reporting an Error.
            throw e
        } catch (e: Exception) {
            // 其他未知异常
            TILog.e("Unexpected exception occurred", e)
            TILog.e("Exception type: ${e::class.java.name}")
            TILog.e("Exception message: ${e.message}")
            // Other exceptions become NetworkError; the fixed text is used only when the exception
            // has no message.
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    message = e.message ?: "请求异常，请稍后重试",
                    cause = e
                )
            )
        }
    }

    /**
     * 获取关注/粉丝列表
     * 
     * @param request 请求参数
     * @return ApiResult 包装的关注/粉丝列表
     */
    suspend fun followUserList(request: RequestUserFollowOrFans): ApiResult<DataList<UserFollowOrFans>> {
        // 1. 检查网络连接
        App.get_context()?.let { ctx ->
            if (!NetWorkUtils.isNetworkAvailable(ctx)) {
                // The list request is skipped only when a context exists and reports no network; a
                // null context lets it through.
                TILog.e("Network is not available, abort request")
                return ApiResult.Error(StatusCodeException.NetworkError(
                    "网络不可用，请检查网络连接",
                    IOException("Network is not available")
                ))
            }
        }
        
        return try {
            // 2. 调用 API
            val apiResponse = withContext(Dispatchers.IO) {
                // Unlike fansUserList, which uses the same request type, this calls the
                // follow-list endpoint.
                apiService.followUserList(request)
            }
            
            // 3. 打印调试日志
            TILog.d("response:----${apiResponse.toJson()}")
            
            // 4. 处理响应
            if (apiResponse.isSuccess) {
                // The success branch decides between the server's list, a reflectively built empty
                // list, or a BusinessError.
                val data = apiResponse.data
                if (data != null) {
                    ApiResult.Success(data)
                } else {
                    // 检查是否是 ResDefaultEmpty 或类似空类型
                    if (DataList::class.java.isAssignableFrom(ResDefaultEmpty::class.java)) {
                        // Data 是 null 但期望的是空类型，创建空实例
                        try {
                            // The suppression covers the unchecked cast from the raw DataList that
                            // newInstance returns.
                            @Suppress("UNCHECKED_CAST")
                            val emptyData = DataList::class.java.newInstance() as DataList<UserFollowOrFans>
                            ApiResult.Success(emptyData)
                        } catch (e: Exception) {
                            // The catch covers reflective failures such as a missing no-argument
                            // constructor; message falls back only to "Data is null" here.
                            ApiResult.Error(StatusCodeException.BusinessError(apiResponse.code, apiResponse.message ?: "Data is null"))
                        }
                    } else {
                        ApiResult.Error(StatusCodeException.BusinessError(
                            apiResponse.code,
                            apiResponse.message ?: "Data is null"
                        ))
                    }
                }
            } else {
                // Failure text prefers message, then msg; for example, message null and msg
                // "forbidden" yields "forbidden".
                ApiResult.Error(StatusCodeException.BusinessError(
                    code = apiResponse.code,
                    message = apiResponse.message ?: apiResponse.msg ?: "Request failed"
                ))
            }
        } catch (e: ConnectException) {
            TILog.e("Server ConnectException occurred", e)
            // Logs the formatted string that AppHelpers returns for a refused or failed
            // connection.
            TILog.e("Exception cause: " + AppHelpers.logConnectException("Exception message: ", e.message, e))
            ApiResult.Error(StatusCodeException.NetworkError(
                e.message ?: "服务器连接异常",
                e
            ))
        } catch (e: IOException) {
            TILog.e("Network IOException occurred", e)
            TILog.e("Exception cause: " + AppHelpers.logIOException("Exception message: ", e.message, e))
            ApiResult.Error(StatusCodeException.NetworkError(
                e.message ?: "网络连接异常",
                e
            ))
        } catch (e: JsonSyntaxException) {
            TILog.e("JSON parsing failed", e)
            ApiResult.Error(StatusCodeException.ParseError(cause = e))
        } catch (e: CancellationException) {
            // The explicit cast gives the helper's value this method's result type; because
            // generics are erased, the runtime check is only against ApiResult.
            @Suppress("UNCHECKED_CAST")
            AppHelpers.logCancellation("CancellationException message: ", e.message, e) as ApiResult<DataList<UserFollowOrFans>>
        } catch (e: Exception) {
            TILog.e("Exception message: " + AppHelpers.logUnexpectedException("Unexpected exception occurred", e, "Exception type: "))
            // The exception stays attached as the cause of the NetworkError, so its stack trace is
            // still available to callers.
            ApiResult.Error(StatusCodeException.NetworkError(
                e.message ?: "请求异常，请稍后重试",
                e
            ))
        }
    }

    /**
     * 获取绑定手机号验证码
     * 
     * @param request 请求参数
     * @return ApiResult 包装的响应数据
     */
    suspend fun getBindPhoneVerCode(request: RequestBindPhoneVerCode): ApiResult<Any> {
        // 1. 检查网络连接
        App.get_context()?.let { ctx ->
            if (!NetWorkUtils.isNetworkAvailable(ctx)) {
                // A null context means no check; a known context with no network returns the error
                // below without sending the code request.
                TILog.e("Network is not available, abort request")
                return ApiResult.Error(StatusCodeException.NetworkError(
                    "网络不可用，请检查网络连接",
                    IOException("Network is not available")
                ))
            }
        }
        
        return try {
            // 2. 调用 API
            val apiResponse = withContext(Dispatchers.IO) {
                // The request object is forwarded as given; this method does not check the phone
                // number it carries.
                apiService.getBindPhoneVerCode(request)
            }
            
            // 3. 打印调试日志
            TILog.d("response:----${apiResponse.toJson()}")
            
            // 4. 处理响应
            if (apiResponse.isSuccess) {
                // data is taken from the response once and reused below.
                val data = apiResponse.data
                if (data != null) {
                    ApiResult.Success(data)
                } else {
                    // 检查是否是 ResDefaultEmpty 或类似空类型
                    if (Any::class.java.isAssignableFrom(ResDefaultEmpty::class.java)) {
                        // Data 是 null 但期望的是空类型，创建空实例
                        try {
                            // With Any as the target, a code request that succeeds without data
                            // yields a new plain Object.
                            val emptyData = Any::class.java.newInstance()
                            ApiResult.Success(emptyData)
                        } catch (e: Exception) {
                            // If reflection fails, the caller gets a BusinessError carrying the
                            // response code and its message or "Data is null".
                            ApiResult.Error(StatusCodeException.BusinessError(apiResponse.code, apiResponse.message ?: "Data is null"))
                        }
                    } else {
                        ApiResult.Error(StatusCodeException.BusinessError(
                            apiResponse.code,
                            apiResponse.message ?: "Data is null"
                        ))
                    }
                }
            } else {
                // A failed request, for example one refused for sending codes too often, returns
                // the server's code and text unchanged.
                ApiResult.Error(StatusCodeException.BusinessError(
                    code = apiResponse.code,
                    message = apiResponse.message ?: apiResponse.msg ?: "Request failed"
                ))
            }
        } catch (e: ConnectException) {
            TILog.e("Server ConnectException occurred", e)
            TILog.e("Exception cause: " + AppHelpers.logConnectException("Exception message: ", e.message, e))
            ApiResult.Error(StatusCodeException.NetworkError(
                e.message ?: "服务器连接异常",
                e
            ))
        } catch (e: IOException) {
            TILog.e("Network IOException occurred", e)
            TILog.e("Exception cause: " + AppHelpers.logIOException("Exception message: ", e.message, e))
            ApiResult.Error(StatusCodeException.NetworkError(
                e.message ?: "网络连接异常",
                e
            ))
        } catch (e: JsonSyntaxException) {
            TILog.e("JSON parsing failed", e)
            ApiResult.Error(StatusCodeException.ParseError(cause = e))
        } catch (e: CancellationException) {
            // The helper's result is cast to ApiResult<Any>; this is what a cancelled code request
            // evaluates to.
            @Suppress("UNCHECKED_CAST")
            AppHelpers.logCancellation("CancellationException message: ", e.message, e) as ApiResult<Any>
        } catch (e: Exception) {
            // The catch-all logs through AppHelpers and reports a NetworkError, even for errors
            // that are not network related.
            TILog.e("Exception message: " + AppHelpers.logUnexpectedException("Unexpected exception occurred", e, "Exception type: "))
            ApiResult.Error(StatusCodeException.NetworkError(
                e.message ?: "请求异常，请稍后重试",
                e
            ))
        }
    }

    /**
     * 荣耀等级列表
     */
    suspend fun honorLevelList(): ApiResult<List<HonorLevel>> {
        // 检查网络状态
        val context = App.get_context()
        // context?.let runs the check only for a non-null context; with none, the request goes
        // ahead.
        context?.let {
            if (!NetWorkUtils.isNetworkAvailable(it)) {
                TILog.e("Network is not available, abort request")
                return ApiResult.Error(
                    StatusCodeException.NetworkError(
                        message = "网络不可用，请检查网络连接",
                        cause = IOException("Network is not available")
                    )
                )
            }
        }

        return try {
            // 使用 IO 调度器执行网络请求
            val response = withContext(Dispatchers.IO) {
                // Takes no arguments; the whole level list comes from one call.
                apiService.honorLevelList()
            }
            // Logged before the isSuccess check, so failed replies are also recorded.
            TILog.d("response:----"+response.toJson())

            when {
                // A successful response takes one of two routes, depending on whether data is null
                // and whether List is assignable from ResDefaultEmpty.
                response.isSuccess -> {
                    // Kotlin's List is the java.util.List interface at runtime, and
                    // Class.newInstance cannot build an interface, so if this test passes, the
                    // catch turns the attempt into a BusinessError; either way, a success with
                    // null data ends as an error here.
                    if (response.data == null && List::class.java.isAssignableFrom(ResDefaultEmpty::class.java)) {
                        try {
                            @Suppress("UNCHECKED_CAST")
                            val emptyData =
                                List::class.java.newInstance() as List<HonorLevel>
                            // Only reached if newInstance returns; the unchecked cast then treats
                            // the result as a list of HonorLevel.
                            ApiResult.Success(emptyData)
                        } catch (e: Exception) {
                            ApiResult.Error(
                                StatusCodeException.BusinessError(
                                    code = response.code,
                                    message = response.message ?: "Data is null"
                                )
                            )
                        }
                    } else {
                        // This branch also handles non-null data: let wraps it in Success, and the
                        // elvis produces a BusinessError when data is null.
                        response.data?.let { data ->
                            ApiResult.Success(data)
                        } ?: ApiResult.Error(
                            StatusCodeException.BusinessError(
                                code = response.code,
                                message = response.message ?: "Data is null"
                            )
                        )
                    }
                }
                else -> {
                    // Failed responses keep the server's code; message wins over msg, and "Request
                    // failed" is the last resort.
                    ApiResult.Error(
                        StatusCodeException.BusinessError(
                            code = response.code,
                            message = response.message
                                ?: response.msg
                                ?: "Request failed"
                        )
                    )
                }
            }
        } catch (e: ConnectException) {
            // 服务器无法连接（连接被拒绝、地址错误等）
            TILog.e("Server ConnectException occurred", e)
            TILog.e("Exception cause: " + AppHelpers.logConnectException("Exception message: ", e.message, e))
            // Connection failures become NetworkError with the exception's message, or the fixed
            // text when that message is null.
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    message = e.message ?: "服务器连接异常",
                    cause = e
                )
            )
        } catch (e: IOException) {
            // 网络连接相关的 IO 异常
            TILog.e("Network IOException occurred", e)
            TILog.e("Exception cause: " + AppHelpers.logIOException("Exception message: ", e.message, e))
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    message = e.message ?: "网络连接异常",
                    cause = e
                )
            )
        } catch (e: JsonSyntaxException) {
            // JSON 解析相关异常
            TILog.e("JSON parsing failed", e)
            // A malformed level list is reported as a ParseError with the JsonSyntaxException as
            // its cause.
            ApiResult.Error(StatusCodeException.ParseError(cause = e))
        } catch (e: CancellationException) {
            // 协程取消异常交由共用的处理逻辑
            return AppHelpers.logCancellation("CancellationException message: ", e.message, e)
        } catch (e: Exception) {
            // 其他通用异常
            TILog.e("Exception message: " + AppHelpers.logUnexpectedException("Unexpected exception occurred", e, "Exception type: "))
            // Unexpected failures during the call or the logging are reported as NetworkError.
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    message = e.message ?: "请求异常，请稍后重试",
                    cause = e
                )
            )
        }
    }


    /**
     * 积分消费记录
     */
    suspend fun integralConsumeRecords(consume: RequestIntegralConsume): ApiResult<DataList<IntegralRecord>> {
        // 检查网络状态
        val context = App.get_context()
        // Same guard as honorLevelList: a null context skips the check and lets the records
        // request proceed.
        context?.let {
            if (!NetWorkUtils.isNetworkAvailable(it)) {
                TILog.e("Network is not available, abort request")
                return ApiResult.Error(
                    StatusCodeException.NetworkError(
                        message = "网络不可用，请检查网络连接",
                        cause = IOException("Network is not available")
                    )
                )
            }
        }

        return try {
            // 使用 IO 调度器执行网络请求
            val response = withContext(Dispatchers.IO) {
                // The consume request, typically carrying paging values, is sent unmodified.
                apiService.integralConsumeRecords(consume)
            }
            TILog.d("response:----"+response.toJson())

            when {
                // Success is split into the empty-instance route and the plain data route by the
                // condition below.
                response.isSuccess -> {
                    // The empty-instance route needs both a null data and DataList being
                    // assignable from ResDefaultEmpty; otherwise the else branch decides.
                    if (response.data == null && DataList::class.java.isAssignableFrom(ResDefaultEmpty::class.java)) {
                        try {
                            @Suppress("UNCHECKED_CAST")
                            val emptyData =
                                DataList::class.java.newInstance() as DataList<IntegralRecord>
                            // An empty DataList built by its no-argument constructor stands in for
                            // a missing page of records.
                            ApiResult.Success(emptyData)
                        } catch (e: Exception) {
                            ApiResult.Error(
                                StatusCodeException.BusinessError(
                                    code = response.code,
                                    message = response.message ?: "Data is null"
                                )
                            )
                        }
                    } else {
                        // Returns the server's records when present, or a BusinessError when data
                        // is null and the empty route did not apply.
                        response.data?.let { data ->
                            ApiResult.Success(data)
                        } ?: ApiResult.Error(
                            StatusCodeException.BusinessError(
                                code = response.code,
                                message = response.message ?: "Data is null"
                            )
                        )
                    }
                }
                else -> {
                    // The failure text is chosen from message, then msg, then "Request failed".
                    ApiResult.Error(
                        StatusCodeException.BusinessError(
                            code = response.code,
                            message = response.message
                                ?: response.msg
                                ?: "Request failed"
                        )
                    )
                }
            }
        } catch (e: ConnectException) {
            // 服务器无法连接（连接被拒绝、地址错误等）
            TILog.e("Server ConnectException occurred", e)
            TILog.e("Exception cause: " + AppHelpers.logConnectException("Exception message: ", e.message, e))
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    message = e.message ?: "服务器连接异常",
                    cause = e
                )
            )
        } catch (e: IOException) {
            // 网络连接相关的 IO 异常
            TILog.e("Network IOException occurred", e)
            TILog.e("Exception cause: " + AppHelpers.logIOException("Exception message: ", e.message, e))
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    message = e.message ?: "网络连接异常",
                    cause = e
                )
            )
        } catch (e: JsonSyntaxException) {
            // JSON 解析相关异常
            TILog.e("JSON parsing failed", e)
            // Malformed record JSON becomes a ParseError instead of a NetworkError.
            ApiResult.Error(StatusCodeException.ParseError(cause = e))
        } catch (e: CancellationException) {
            // 协程取消异常交由共用的处理逻辑
            return AppHelpers.logCancellation("CancellationException message: ", e.message, e)
        } catch (e: Exception) {
            // 其他通用异常
            TILog.e("Exception message: " + AppHelpers.logUnexpectedException("Unexpected exception occurred", e, "Exception type: "))
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    message = e.message ?: "请求异常，请稍后重试",
                    cause = e
                )
            )
        }
    }

    /**
     * Reports a push-related payload to the server. It uses the shared pattern and also logs the
     * outgoing request; a cancelled call evaluates to the value of AppHelpers.logCancellation,
     * cast to ApiResult<Any>.
     */
    suspend fun jpushReport(
        report: ReqJPushReport
    ): ApiResult<Any>{
        // 检查网络连接
        val context: Context? = App._context
        // A declared nullable context; only a non-null one with no network makes this return an
        // error without reporting.
        if (context != null && !NetWorkUtils.isNetworkAvailable(context)) {
            TILog.e("Network is not available, abort request")
            return ApiResult.Error(
                StatusCodeException.NetworkError("网络不可用，请检查网络连接", IOException("Network is not available"))
            )
        }
        return try {
            // 在 IO 线程执行请求
            val response = withContext(Dispatchers.IO) {
                // The request JSON is logged inside the IO block, just before the call, so it is
                // written on the IO dispatcher.
                TILog.d("jpushReport Request:${report.toJson()}")
                apiService.jpushReport(report)
            }

            TILog.d("response:----${response.toJson()}")

            // Failure is checked first; the success branch below handles both present and missing
            // data.
            if (!response.isSuccess) {
                ApiResult.Error(
                    StatusCodeException.BusinessError(
                        code = response.code,
                        message = response.message ?: response.msg ?: "Request failed"
                    )
                )
            } else {
                // Success 需要非空数据
                response.data?.let {
                    // A present payload is passed through as the Success value.
                    ApiResult.Success(it)
                } ?: run {
                    // 返回类型可接收 ResDefaultEmpty 时，空数据视作成功
                    val clazz = ResDefaultEmpty::class.java
                    // clazz is ResDefaultEmpty's class; Any is always assignable from it, so a
                    // missing payload takes the placeholder route.
                    if (Any::class.java.isAssignableFrom(clazz)) {
                        try {
                            // Builds a new plain Object to stand in for the missing payload.
                            val empty = Any::class.java.newInstance()
                            ApiResult.Success(empty)
                        } catch (e: Exception) {
                            // 兜底：无法实例化就返回业务错误
                            ApiResult.Error(
                                StatusCodeException.BusinessError(
                                    code = response.code,
                                    message = response.message ?: "Data is null"
                                )
                            )
                        }
                    } else {
                        // The error branch for missing data uses message only, with "Data is null"
                        // as the fallback.
                        ApiResult.Error(
                            StatusCodeException.BusinessError(
                                code = response.code,
                                message = response.message ?: "Data is null"
                            )
                        )
                    }
                }
            }

        } catch (e: ConnectException) {
            // 服务器连接异常
            TILog.e("Server ConnectException occurred", e) // 记录完整异常信息
            // The string from logConnectException is placed after the "Exception cause: " prefix
            // in a second error line.
            TILog.e(
                "Exception cause: ${
                    AppHelpers.logConnectException("Exception message: ", e.message, e)
                }"
            )
            ApiResult.Error(
                StatusCodeException.NetworkError(e.message ?: "服务器连接异常", e)
            )
        } catch (e: IOException) {
            // 网络异常（IOException 包括 SocketException 和 UnknownHostException）
            TILog.e("Network IOException occurred", e) // 记录完整异常信息
            TILog.e(
                "Exception cause: ${
                    AppHelpers.logIOException("Exception message: ", e.message, e)
                }"
            )  // 记录完整异常信息
            // Both IOException and ConnectException end as NetworkError; only the log lines and
            // the fallback texts differ.
            ApiResult.Error(
                StatusCodeException.NetworkError(e.message ?: "网络连接异常", e)
            )

        } catch (e: JsonSyntaxException) {
            // JSON 解析异常
            TILog.e("JSON parsing failed", e) // 记录完整异常信息
            ApiResult.Error(StatusCodeException.ParseError(cause = e))

        } catch (e: CancellationException) {
            // The cast gives the helper's value this method's type; it is the result of a
            // cancelled report.
            AppHelpers.logCancellation("CancellationException message: ", e.message, e) as ApiResult<Any>

        } catch (e: Exception) {
            // 其他未知异常
            TILog.e("Exception message: ${AppHelpers.logUnexpectedException("Unexpected exception occurred", e, "Exception type: ")}")

            // An unexpected exception during the report becomes a NetworkError, with the exception
            // attached as its cause.
            ApiResult.Error(
                StatusCodeException.NetworkError(e.message ?: "请求异常，请稍后重试", e)
            )
        }
    }

    /**
     * Loads like-notification messages; this is structurally the same as jpushReport, but the
     * result is a DataList<LikeOrCollectMessage> and the empty fallback targets DataList instead
     * of Any.
     */
    suspend fun likeMessageList(
        messages: RequestInteractionMessages
    ): ApiResult<DataList<LikeOrCollectMessage>>{
        // 检查网络连接
        val context: Context? = App._context
        // No network check happens when App._context is null.
        if (context != null && !NetWorkUtils.isNetworkAvailable(context)) {
            TILog.e("Network is not available, abort request")
            return ApiResult.Error(
                StatusCodeException.NetworkError("网络不可用，请检查网络连接", IOException("Network is not available"))
            )
        }
        return try {
            // 在 IO 线程执行请求
            val response = withContext(Dispatchers.IO) {
                // The query is logged on the IO dispatcher right before the request, so each call
                // records what was asked for.
                TILog.d("likeMessageList Request:${messages.toJson()}")
                apiService.likeMessageList(messages)
            }

            TILog.d("response:----${response.toJson()}")

            // A failed response ends here with the server's code and its message or msg.
            if (!response.isSuccess) {
                ApiResult.Error(
                    StatusCodeException.BusinessError(
                        code = response.code,
                        message = response.message ?: response.msg ?: "Request failed"
                    )
                )
            } else {
                // Success 需要非空数据
                response.data?.let {
                    ApiResult.Success(it)
                } ?: run {
                    // 返回类型可接收 ResDefaultEmpty 时，空数据视作成功
                    val clazz = ResDefaultEmpty::class.java
                    // DataList's assignability from ResDefaultEmpty decides whether an empty list
                    // can stand in for a missing page.
                    if (DataList::class.java.isAssignableFrom(clazz)) {
                        try {
                            @Suppress("UNCHECKED_CAST")
                            val empty = DataList::class.java.newInstance() as DataList<LikeOrCollectMessage>
                            // The empty list produced by newInstance is returned as Success, with
                            // the unchecked cast applied above.
                            ApiResult.Success(empty)
                        } catch (e: Exception) {
                            // 兜底：无法实例化就返回业务错误
                            ApiResult.Error(
                                StatusCodeException.BusinessError(
                                    code = response.code,
                                    message = response.message ?: "Data is null"
                                )
                            )
                        }
                    } else {
                        // When DataList does not accept ResDefaultEmpty, a missing page is a
                        // BusinessError.
                        ApiResult.Error(
                            StatusCodeException.BusinessError(
                                code = response.code,
                                message = response.message ?: "Data is null"
                            )
                        )
                    }
                }
            }

        } catch (e: ConnectException) {
            // 服务器连接异常
            TILog.e("Server ConnectException occurred", e) // 记录完整异常信息
            TILog.e(
                "Exception cause: ${
                    AppHelpers.logConnectException("Exception message: ", e.message, e)
                }"
            )
            ApiResult.Error(
                StatusCodeException.NetworkError(e.message ?: "服务器连接异常", e)
            )
        } catch (e: IOException) {
            // 网络异常（IOException 包括 SocketException 和 UnknownHostException）
            TILog.e("Network IOException occurred", e) // 记录完整异常信息
            TILog.e(
                "Exception cause: ${
                    AppHelpers.logIOException("Exception message: ", e.message, e)
                }"
            )  // 记录完整异常信息
            ApiResult.Error(
                StatusCodeException.NetworkError(e.message ?: "网络连接异常", e)
            )

        } catch (e: JsonSyntaxException) {
            // JSON 解析异常
            TILog.e("JSON parsing failed", e) // 记录完整异常信息
            ApiResult.Error(StatusCodeException.ParseError(cause = e))

        } catch (e: CancellationException) {
            // The cast types the helper's return value as this method's result for a cancelled
            // call.
            AppHelpers.logCancellation("CancellationException message: ", e.message, e) as ApiResult<DataList<LikeOrCollectMessage>>

        } catch (e: Exception) {
            // 其他未知异常
            TILog.e("Exception message: ${AppHelpers.logUnexpectedException("Unexpected exception occurred", e, "Exception type: ")}")

            ApiResult.Error(
                StatusCodeException.NetworkError(e.message ?: "请求异常，请稍后重试", e)
            )
        }
    }

    /**
     * Holds the two fallback texts used only by loginAccountList and loginAccountSwitch; other
     * methods spell the same texts inline, so changing a constant here affects only those two
     * methods.
     */
    companion object {
        private const val DEFAULT_ERROR_MSG = "请求异常，请稍后重试"
        private const val NETWORK_UNAVAILABLE_MSG = "网络不可用，请检查网络连接"
    }

    /**
     * 获取登录账户列表
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun loginAccountList(): ApiResult<List<AccountInfo>> {
        // 检查网络状态
        val context = App._context
        // Uses App._context; a null context leaves the request unguarded.
        if (context != null && !NetWorkUtils.isNetworkAvailable(context)) {
            TILog.e("Network is not available, abort request")
            // Uses the shared constant for the message rather than an inline literal.
            return ApiResult.Error(
                StatusCodeException.NetworkError(
                    message = NETWORK_UNAVAILABLE_MSG,
                    cause = IOException("Network is not available")
                )
            )
        }

        return try {
            val response = withContext(Dispatchers.IO) {
                // Takes no arguments; the account list comes from the current session as the
                // service sees it.
                apiService.loginAccountList()
            }
            TILog.d("response:----${response.toJson()}")
            // 处理业务错误（code校验）
            if (!response.isSuccess) {
                // Returns early on failure; message and msg are grouped in parentheses before the
                // final fallback, which gives the same order as elsewhere.
                return ApiResult.Error(
                    StatusCodeException.BusinessError(
                        code = response.code,
                        message = (response.message ?: response.msg) ?: "Request failed"
                    )
                )
            }
            if (response.data != null) {
                // The unchecked cast, covered by the function-level suppression, treats the data
                // as List<AccountInfo>.
                return ApiResult.Success(response.data as List<AccountInfo>)
            }
            // 数据为空：仅当结果类型可接收 ResDefaultEmpty 时才尝试构造默认值
            if (!List::class.java.isAssignableFrom(ResDefaultEmpty::class.java)) {
                // When List does not accept ResDefaultEmpty, a successful call with no accounts is
                // an error rather than an empty list.
                return ApiResult.Error(
                    StatusCodeException.BusinessError(
                        code = response.code,
                        message = response.message ?: "Data is null"
                    )
                )
            }
            try {
                // List maps to the java.util.List interface, which Class.newInstance cannot build,
                // so this attempt goes to the catch below and becomes a BusinessError.
                ApiResult.Success(List::class.java.newInstance() as List<AccountInfo>)
            } catch (e: Exception) {
                ApiResult.Error(
                    StatusCodeException.BusinessError(
                        code = response.code,
                        message = response.message ?: "Data is null"
                    )
                )
            }
        } catch (e: ConnectException) {
            // Refused connections are logged through AppHelpers and mapped to NetworkError.
            TILog.e("Server ConnectException occurred", e)
            TILog.e("Exception cause: " + AppHelpers.logConnectException("Exception message: ", e.message, e))
            ApiResult.Error(
                StatusCodeException.NetworkError(e.message ?: "服务器连接异常", e)
            )
        } catch (e: IOException) {
            TILog.e("Network IOException occurred", e)
            TILog.e("Exception cause: " + AppHelpers.logIOException("Exception message: ", e.message, e))
            ApiResult.Error(
                StatusCodeException.NetworkError(e.message ?: "网络连接异常", e)
            )
        } catch (e: JsonSyntaxException) {
            TILog.e("JSON parsing failed", e)
            ApiResult.Error(StatusCodeException.ParseError(cause = e))
        } catch (e: CancellationException) {
            // The helper's value, cast to this method's result type, is what a cancelled call
            // yields.
            AppHelpers.logCancellation("CancellationException message: ", e.message, e) as ApiResult<List<AccountInfo>>
        } catch (e: Exception) {
            TILog.e("Exception message: " + AppHelpers.logUnexpectedException("Unexpected exception occurred", e, "Exception type: "))
            // DEFAULT_ERROR_MSG is used only when the exception has no message.
            ApiResult.Error(
                StatusCodeException.NetworkError(e.message ?: DEFAULT_ERROR_MSG, e)
            )
        }
    }

    /**
     * 切换账户
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun loginAccountSwitch(accountId: Int): ApiResult<Any> {
        // 检查网络状态
        val context = App._context
        // The switch is attempted whenever App._context is null, since the check needs a context.
        if (context != null && !NetWorkUtils.isNetworkAvailable(context)) {
            TILog.e("Network is not available, abort request")
            return ApiResult.Error(
                StatusCodeException.NetworkError(
                    message = NETWORK_UNAVAILABLE_MSG,
                    cause = IOException("Network is not available")
                )
            )
        }

        return try {
            val response = withContext(Dispatchers.IO) {
                // The bare id is wrapped into RequestAccountSwitch here, so callers pass only the
                // Int; no range check is made.
                apiService.loginAccountSwitch(RequestAccountSwitch(accountId))
            }
            TILog.d("response:----${response.toJson()}")
            // 处理业务错误（code校验）
            if (!response.isSuccess) {
                // A failed switch returns at once with the server's code and text.
                return ApiResult.Error(
                    StatusCodeException.BusinessError(
                        code = response.code,
                        message = (response.message ?: response.msg) ?: "Request failed"
                    )
                )
            }
            if (response.data != null) {
                // The data is cast to Any and returned as the switch result.
                return ApiResult.Success(response.data as Any)
            }
            // 数据为空：仅当结果类型可接收 ResDefaultEmpty 时才尝试构造默认值
            if (!Any::class.java.isAssignableFrom(ResDefaultEmpty::class.java)) {
                return ApiResult.Error(
                    StatusCodeException.BusinessError(
                        code = response.code,
                        message = response.message ?: "Data is null"
                    )
                )
            }
            try {
                // The switch result becomes a plain Object when the server sends no data.
                ApiResult.Success(Any::class.java.newInstance())
            } catch (e: Exception) {
                ApiResult.Error(
                    StatusCodeException.BusinessError(
                        code = response.code,
                        message = response.message ?: "Data is null"
                    )
                )
            }
        } catch (e: ConnectException) {
            TILog.e("Server ConnectException occurred", e)
            TILog.e("Exception cause: " + AppHelpers.logConnectException("Exception message: ", e.message, e))
            ApiResult.Error(
                StatusCodeException.NetworkError(e.message ?: "服务器连接异常", e)
            )
        } catch (e: IOException) {
            TILog.e("Network IOException occurred", e)
            TILog.e("Exception cause: " + AppHelpers.logIOException("Exception message: ", e.message, e))
            ApiResult.Error(
                StatusCodeException.NetworkError(e.message ?: "网络连接异常", e)
            )
        } catch (e: JsonSyntaxException) {
            TILog.e("JSON parsing failed", e)
            ApiResult.Error(StatusCodeException.ParseError(cause = e))
        } catch (e: CancellationException) {
            // The helper's value is cast to ApiResult<Any> and becomes the result of a cancelled
            // switch.
            AppHelpers.logCancellation("CancellationException message: ", e.message, e) as ApiResult<Any>
        } catch (e: Exception) {
            TILog.e("Exception message: " + AppHelpers.logUnexpectedException("Unexpected exception occurred", e, "Exception type: "))
            ApiResult.Error(
                StatusCodeException.NetworkError(e.message ?: DEFAULT_ERROR_MSG, e)
            )
        }
    }

    /**
     * 微信登录
     * @param login 微信登录请求参数
     * @return ApiResult封装的登录用户信息
     */
    suspend fun loginByWechat(login: RequestWechatLogin): ApiResult<LoginUserInfo> {
        // 检查网络可用性
        NetWorkUtils.run {
            // NetWorkUtils.run makes isNetworkAvailable callable unqualified. The comparison with
            // false matters: a null context makes let yield null, null == false is false, and the
            // login proceeds; only an explicit false stops it.
            if (App.get_context()?.let { isNetworkAvailable(it) } == false) {
                TILog.e("Network is not available, abort request")
                val networkException = IOException("Network is not available")
                return ApiResult.Error(StatusCodeException.NetworkError("网络不可用，请检查网络连接", networkException))
            }
        }
        
        // The success and failure paths return explicitly; only the cancellation branch relies on
        // the try's value.
        return try {
            // 执行网络请求
            val response = withContext(Dispatchers.IO) {
                // The login request is forwarded unchanged; any code or token inside it is not
                // checked here.
                apiService.loginByWechat(login)
            }
            
            TILog.d("response:----" + response.toJson())
            
            // 处理业务错误
            if (!response.isSuccess) {
                val code = response.code
                val message = response.message ?: response.msg ?: "Request failed"
                // The code and text are gathered into locals first, giving the same values as the
                // inline form elsewhere.
                val businessException = StatusCodeException.BusinessError(code, message)
                return ApiResult.Error(businessException)
            }
            
            // 处理可能的data为null的情况
            response.data?.let { data ->
                return ApiResult.Success(data)
            } ?: run {
                // 检查结果类型是否可由ResDefaultEmpty赋值
                if (LoginUserInfo::class.java.isAssignableFrom(ResDefaultEmpty::class.java)) {
                    // 如果兼容ResDefaultEmpty类型，创建空实例
                    try {
                        // LoginUserInfo needs an accessible no-argument constructor for this to
                        // succeed; otherwise newInstance throws and the catch reports a
                        // BusinessError.
                        val emptyInstance = LoginUserInfo::class.java.newInstance()
                        // This return leaves the whole function from inside run, because run is
                        // inline.
                        return ApiResult.Success(emptyInstance)
                    } catch (e: Exception) {
                        return ApiResult.Error(StatusCodeException.BusinessError(response.code, response.message ?: "Data is null"))
                    }
                } else {
                    // 其他类型的null情况视为错误
                    return ApiResult.Error(StatusCodeException.BusinessError(response.code, response.message ?: "Data is null"))
                }
            }
        } catch (e: ConnectException) {
            // The ConnectException branch returns explicitly, like every catch here except
            // cancellation.
            TILog.e("Server ConnectException occurred", e)
            TILog.e("Exception cause: ${AppHelpers.logConnectException("Exception message: ", e.message, e)}")
            val networkException = StatusCodeException.NetworkError(
                e.message ?: "服务器连接异常",
                e
            )
            // The NetworkError wraps the original exception, so its stack trace stays available to
            // the caller.
            return ApiResult.Error(networkException)
        } catch (e: IOException) {
            TILog.e("Network IOException occurred", e)
            TILog.e("Exception cause: ${AppHelpers.logIOException("Exception message: ", e.message, e)}")
            val networkException = StatusCodeException.NetworkError(
                e.message ?: "网络连接异常",
                e
            )
            return ApiResult.Error(networkException)
        } catch (e: JsonSyntaxException) {
            TILog.e("JSON parsing failed", e)
            val parseException = StatusCodeException.ParseError(
                cause = e
            )
            // A reply whose JSON does not match LoginUserInfo becomes a ParseError.
            return ApiResult.Error(parseException)
        } catch (e: CancellationException) {
            // Neither return nor rethrow: the helper's value is the try's result, so it must fit
            // ApiResult<LoginUserInfo> for this to compile.
            AppHelpers.logCancellation("CancellationException message: ", e.message, e)
        } catch (e: Exception) {
            TILog.e("Exception message: ${AppHelpers.logUnexpectedException("Unexpected exception occurred", e, "Exception type: ")}")
            val unknownException = StatusCodeException.NetworkError(
                e.message ?: "请求异常，请稍后重试",
                e
            )
            // Any other exception during login becomes a NetworkError with a fixed fallback text.
            return ApiResult.Error(unknownException)
        }
    }


    /**
     * 注销账户
     * @return ApiResult封装的注销结果
     */
    suspend fun logoff(): ApiResult<Any> {
        // 检查网络可用性
        NetWorkUtils.run {
            // Same null-tolerant test as loginByWechat: only an explicit false from
            // isNetworkAvailable blocks the deregistration request.
            if (App.get_context()?.let { isNetworkAvailable(it) } == false) {
                TILog.e("Network is not available, abort request")
                val networkException = IOException("Network is not available")
                return ApiResult.Error(StatusCodeException.NetworkError("网络不可用，请检查网络连接", networkException))
            }
        }
        
        return try {
            // 执行网络请求
            val response = withContext(Dispatchers.IO) {
                // Takes no arguments; the account to close is the one the service associates with
                // the session.
                apiService.logoff()
            }
            
            TILog.d("response:----" + response.toJson())
            
            // 处理业务错误
            if (!response.isSuccess) {
                val code = response.code
                val message = response.message ?: response.msg ?: "Request failed"
                val businessException = StatusCodeException.BusinessError(code, message)
                // A refused deregistration returns the server's code and its message or msg.
                return ApiResult.Error(businessException)
            }
            
            // 处理可能的data为null的情况
            response.data?.let { data ->
                return ApiResult.Success(data)
            } ?: run {
                // 检查结果类型是否可由ResDefaultEmpty赋值
                if (Any::class.java.isAssignableFrom(ResDefaultEmpty::class.java)) {
                    // 如果兼容ResDefaultEmpty类型，创建空实例
                    try {
                        // Deregistration that succeeds without data yields Success with a plain
                        // Object.
                        val emptyInstance = Any::class.java.newInstance()
                        return ApiResult.Success(emptyInstance)
                    } catch (e: Exception) {
                        // Reflective failure is mapped to the same BusinessError text as missing
                        // data.
                        return ApiResult.Error(StatusCodeException.BusinessError(response.code, response.message ?: "Data is null"))
                    }
                } else {
                    // 其他类型的null情况视为错误
                    return ApiResult.Error(StatusCodeException.BusinessError(response.code, response.message ?: "Data is null"))
                }
            }
        } catch (e: ConnectException) {
            TILog.e("Server ConnectException occurred", e)
            TILog.e("Exception cause: ${AppHelpers.logConnectException("Exception message: ", e.message, e)}")
            val networkException = StatusCodeException.NetworkError(
                e.message ?: "服务器连接异常",
                e
            )
            return ApiResult.Error(networkException)
        } catch (e: IOException) {
            TILog.e("Network IOException occurred", e)
            TILog.e("Exception cause: ${AppHelpers.logIOException("Exception message: ", e.message, e)}")
            val networkException = StatusCodeException.NetworkError(
                e.message ?: "网络连接异常",
                e
            )
            return ApiResult.Error(networkException)
        } catch (e: JsonSyntaxException) {
            TILog.e("JSON parsing failed", e)
            val parseException = StatusCodeException.ParseError(
                cause = e
            )
            return ApiResult.Error(parseException)
        } catch (e: CancellationException) {
            // The cancelled call yields whatever logCancellation produces, in place of a rethrow.
            AppHelpers.logCancellation("CancellationException message: ", e.message, e)
        } catch (e: Exception) {
            TILog.e("Exception message: ${AppHelpers.logUnexpectedException("Unexpected exception occurred", e, "Exception type: ")}")
            val unknownException = StatusCodeException.NetworkError(
                e.message ?: "请求异常，请稍后重试",
                e
            )
            // Unexpected exceptions also return NetworkError, so callers should check the cause
            // before treating it as a connectivity problem.
            return ApiResult.Error(unknownException)
        }
    }

    /**
     * Logs the session out through the service, using the same checks and error mapping as the
     * other calls; its body runs inside let on the response instead of a local variable.
     */
    suspend fun logout(): ApiResult<Any> {
        // Check network availability first
        App._context?.let { context ->
            if (!NetWorkUtils.isNetworkAvailable(context)) {
                // Returns before any request when a known context reports no network.
                TILog.e("Network is not available, abort request")
                return ApiResult.Error(
                    StatusCodeException.NetworkError(
                        "网络不可用，请检查网络连接",
                        IOException("Network is not available")
                    )
                )
            }
        }

        return try {
            withContext(Dispatchers.IO) {
                // Takes no arguments; it ends whatever session the service associates with this
                // client.
                apiService.logout()
            }.let { response ->
                TILog.d("response:----${response.toJson()}")
                // Returning inside let is a non-local return from logout, which is allowed because
                // let is inline.
                if (!response.isSuccess) {
                    return ApiResult.Error(
                        StatusCodeException.BusinessError(
                            response.code,
                            response.message ?: response.msg ?: "Request failed"
                        )
                    )
                }
                // Present data is wrapped directly; a null data takes the run branch below.
                response.data?.let {
                    ApiResult.Success(it)
                } ?: run {
                    // data为空时，尝试返回默认值
                    if (Any::class.java.isAssignableFrom(ResDefaultEmpty::class.java)) {
                        try {
                            // The cast to Any is a no-op; newInstance already returns the plain
                            // Object used as the logout result.
                            val emptyInstance = Any::class.java.newInstance() as Any
                            ApiResult.Success(emptyInstance)
                        } catch (e: Exception) {
                            ApiResult.Error(
                                StatusCodeException.BusinessError(
                                    response.code,
                                    response.message ?: "Data is null"
                                )
                            )
                        }
                    } else {
                        // Missing data with a target that does not accept ResDefaultEmpty would
                        // end here as a BusinessError.
                        ApiResult.Error(
                            StatusCodeException.BusinessError(
                                response.code,
                                response.message ?: "Data is null"
                            )
                        )
                    }
                }
            }
        } catch (e: java.net.ConnectException) {
            TILog.e("Server ConnectException occurred", e)
            TILog.e(
                "Exception cause: ${
                    AppHelpers.logConnectException(
                        "Exception message: ",
                        e.message,
                        e
                    )
                }"
            )
            // The connection error keeps the exception's message when it has one.
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    e.message
                        ?: "服务器连接异常",
                    e
                )
            )
        } catch (e: java.io.IOException) {
            TILog.e("Network IOException occurred", e)
            TILog.e(
                "Exception cause: ${
                    AppHelpers.logIOException(
                        "Exception message: ",
                        e.message,
                        e
                    )
                }"
            )
            ApiResult.Error(StatusCodeException.NetworkError(e.message ?: "网络连接异常", e))
        } catch (e: com.google.gson.JsonSyntaxException) {
            TILog.e("JSON parsing failed", e)
            // The JSON failure branch uses the fully qualified Gson class, which is the same class
            // as the import.
            ApiResult.Error(       StatusCodeException.ParseError(cause = e))

        } catch (e: java.util.concurrent.CancellationException) {
            // This is caught before the general Exception branch so that cancelling the coroutine
            // is not reported as a network error. If logCancellation returns, its value becomes the result of
            // the try expression.
            AppHelpers.logCancellation("CancellationException message: ", e.message, e)
        } catch (e: Exception) {
            TILog.e(
                "Exception message: ${
                    AppHelpers.logUnexpectedException(
                        "Unexpected exception occurred",
                        e,
                        "Exception type: "
                    )
                }"
            )
            // The catch-all runs after the cancellation branch, so only non-cancellation failures
            // are turned into NetworkError.
            ApiResult.Error(StatusCodeException.NetworkError(e.message ?: "请求异常，请稍后重试", e))
        }
    }

    /**
     * Performs a one-key login and returns LoginUserInfo. It mirrors logout, but its empty-data
     * fallback targets LoginUserInfo, so success without data depends on that class being
     * assignable from ResDefaultEmpty.
     */
    suspend fun oneKeyLogin(request: RequestOneKeyLogin): ApiResult<LoginUserInfo> {
        // Check network availability first
        App._context?.let { context ->
            if (!NetWorkUtils.isNetworkAvailable(context)) {
                // Without a context, no check is made and the login request is sent regardless.
                TILog.e("Network is not available, abort request")
                return ApiResult.Error(
                    StatusCodeException.NetworkError(
                        "网络不可用，请检查网络连接",
                        IOException("Network is not available")
                    )
                )
            }
        }

        return try {
            withContext(Dispatchers.IO) {
                // The request is forwarded unchanged on the IO dispatcher.
                apiService.oneKeyLogin(request)
            }.let { response ->
                TILog.d("response:----${response.toJson()}")
                // A non-local return from inside let ends oneKeyLogin with the BusinessError.
                if (!response.isSuccess) {
                    return ApiResult.Error(
                        StatusCodeException.BusinessError(
                            response.code,
                            response.message ?: response.msg ?: "Request failed"
                        )
                    )
                }
                response.data?.let {
                    ApiResult.Success(it)
                } ?: run {
                    // data为空时，尝试返回默认值
                    if (LoginUserInfo::class.java.isAssignableFrom(ResDefaultEmpty::class.java)) {
                        try {
                            // A no-argument LoginUserInfo is built only if the assignability test
                            // passes; its fields keep their default values.
                            val emptyInstance = LoginUserInfo::class.java.newInstance() as LoginUserInfo
                            ApiResult.Success(emptyInstance)
                        } catch (e: Exception) {
                            // If LoginUserInfo cannot be built reflectively, the result is a
                            // BusinessError rather than a crash.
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
            }
        } catch (e: java.net.ConnectException) {
            TILog.e("Server ConnectException occurred", e)
            TILog.e(
                "Exception cause: ${
                    AppHelpers.logConnectException(
                        "Exception message: ",
                        e.message,
                        e
                    )
                }"
            )
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    e.message
                        ?: "服务器连接异常",
                    e
                )
            )
        } catch (e: java.io.IOException) {
            TILog.e("Network IOException occurred", e)
            TILog.e(
                "Exception cause: ${
                    AppHelpers.logIOException(
                        "Exception message: ",
                        e.message,
                        e
                    )
                }"
            )
            ApiResult.Error(StatusCodeException.NetworkError(e.message ?: "网络连接异常", e))
        } catch (e: com.google.gson.JsonSyntaxException) {
            TILog.e("JSON parsing failed", e)
            ApiResult.Error(       StatusCodeException.ParseError(cause = e))

        } catch (e: java.util.concurrent.CancellationException) {
            // The helper's value becomes the result of a cancelled login; no exception is rethrown
            // in this branch.
            AppHelpers.logCancellation("CancellationException message: ", e.message, e)
        } catch (e: Exception) {
            TILog.e(
                "Exception message: ${
                    AppHelpers.logUnexpectedException(
                        "Unexpected exception occurred",
                        e,
                        "Exception type: "
                    )
                }"
            )
            // Unexpected exceptions map to NetworkError with the exception attached as the cause.
            ApiResult.Error(StatusCodeException.NetworkError(e.message ?: "请求异常，请稍后重试", e))
        }
    }

    /**
     * 领取登录积分
     *
     * @return ApiResult<Any>
     */
    suspend fun receiveLoginIntegral(): ApiResult<Any> {
        // 0. 前置检查：网络不可用直接返回错误
        App._context?.let { ctx ->
            if (!NetWorkUtils.isNetworkAvailable(ctx)) {
                // The claim is not attempted when a known context reports no network.
                TILog.e("Network is not available, abort request")
                return ApiResult.Error(
                    StatusCodeException.NetworkError(
                        message = "网络不可用，请检查网络连接",
                        cause = IOException("Network is not available")
                    )
                )
            }
        }
        return try {
            // 1. 执行网络请求
            val response =
                withContext(Dispatchers.IO) {
                    // Takes no arguments; which user claims the points is decided by the service.
                    apiService.receiveLoginIntegral()
                }.also {
                    // also logs the response without changing it, so the same object is assigned
                    // to response.
                    TILog.d("response:----" + it.toJson())
                }
            // 2. 判断是否请求成功
            if (response.isSuccess.not()) {
                // isSuccess.not() is the same test as !isSuccess; a failed claim returns at once.
                return ApiResult.Error(
                    StatusCodeException.BusinessError(
                        code = response.code,
                        message = response.message ?: response.msg ?: "Request failed"
                    )
                )
            }
            // 3. 业务成功，但数据为空时返回错误
            val data = response.data
            // A null data leaves the function early with either a placeholder Success or a
            // BusinessError.
            if (data == null) {
                // Any 可接收 ResDefaultEmpty 时尝试创建空对象；否则返回错误
                return if (Any::class.java.isAssignableFrom(ResDefaultEmpty::class.java)) {
                    try {
                        // With Any as the target, a claim that succeeds without data returns a new
                        // plain Object.
                        val empty = Any::class.java.newInstance() as Any
                        ApiResult.Success(empty)
                    } catch (_: Exception) {
                        // The catch ignores the exception itself and uses the response's message,
                        // or "Data is null".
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
            // Reached only with non-null data, so this Success always carries the server's
            // payload.
            ApiResult.Success(data)
        } catch (e: ConnectException) {
            // 服务器连接异常
            TILog.e("Server ConnectException occurred", e)
            TILog.e("Exception cause: " + AppHelpers.logConnectException("Exception message: ", e.message, e))
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    message = e.message ?: "服务器连接异常",
                    cause = e
                )
            )
        } catch (e: IOException) {
            // 网络异常
            TILog.e("Network IOException occurred", e)
            TILog.e("Exception cause: " + AppHelpers.logIOException("Exception message: ", e.message, e))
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
            // 请求被取消
            AppHelpers.logCancellation("CancellationException message: ", e.message, e)
        } catch (e: Exception) {
            // 其他异常

            TILog.e("Exception message: " + AppHelpers.logUnexpectedException("Unexpected exception occurred", e, "Exception type: "))
            // Failures of any other kind are reported as NetworkError using the exception's
            // message or the fixed text.
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    message = e.message ?: "请求异常，请稍后重试",
                    cause = e
                )
            )
        }
    }

    /**
     * This follows the same checks and error mapping as receiveLoginIntegral. The phone value is
     * passed to the service unchanged, so an empty or badly formatted number is not
     * rejected here.
     */
    suspend fun sendVerCode(
        phone: String
    ): ApiResult<Any> {
        // 0. 前置检查：网络不可用直接返回错误
        App._context?.let { ctx ->
            if (!NetWorkUtils.isNetworkAvailable(ctx)) {
                // The code is not requested while a known context reports no network; without a
                // context, it is sent unchecked.
                TILog.e("Network is not available, abort request")
                return ApiResult.Error(
                    StatusCodeException.NetworkError(
                        message = "网络不可用，请检查网络连接",
                        cause = IOException("Network is not available")
                    )
                )
            }
        }
        return try {
            // 1. 执行网络请求
            val response =
                withContext(Dispatchers.IO) {
                    // The phone string is wrapped into RequestSendVerCode here, so callers pass
                    // only the raw number.
                    apiService.sendVerCode(RequestSendVerCode(phone))
                }.also {
                    TILog.d("response:----" + it.toJson())
                }
            // 2. 判断是否请求成功
            if (response.isSuccess.not()) {
                // A refused send, for instance one throttled by the server, carries the server's
                // code back to the caller.
                return ApiResult.Error(
                    StatusCodeException.BusinessError(
                        code = response.code,
                        message = response.message ?: response.msg ?: "Request failed"
                    )
                )
            }
            // 3. 业务成功，但数据为空时返回错误
            val data = response.data
            if (data == null) {
                // Any 可接收 ResDefaultEmpty 时尝试创建空对象；否则返回错误
                return if (Any::class.java.isAssignableFrom(ResDefaultEmpty::class.java)) {
                    try {
                        // Sending a code usually returns no data, and then this plain Object is
                        // the Success payload.
                        val empty = Any::class.java.newInstance() as Any
                        ApiResult.Success(empty)
                    } catch (_: Exception) {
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
            // Non-null data is returned as the Success payload.
            ApiResult.Success(data)
        } catch (e: ConnectException) {
            // 服务器连接异常
            TILog.e("Server ConnectException occurred", e)
            TILog.e("Exception cause: " + AppHelpers.logConnectException("Exception message: ", e.message, e))
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    message = e.message ?: "服务器连接异常",
                    cause = e
                )
            )
        } catch (e: IOException) {
            // 网络异常
            TILog.e("Network IOException occurred", e)
            TILog.e("Exception cause: " + AppHelpers.logIOException("Exception message: ", e.message, e))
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
            // 请求被取消
            AppHelpers.logCancellation("CancellationException message: ", e.message, e)
        } catch (e: Exception) {
            // 其他异常

            TILog.e("Exception message: " + AppHelpers.logUnexpectedException("Unexpected exception occurred", e, "Exception type: "))
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    message = e.message ?: "请求异常，请稍后重试",
                    cause = e
                )
            )
        }
    }

    /**
     * 获取子账号列表
     */
    suspend fun subAccountList(accounts: RequestTeamSubAccounts): ApiResult<DataList<TeamSubAccount>> {
        // let runs only for a non-null context; the return inside it leaves the whole function.
        App._context?.let { ctx ->
            if (!NetWorkUtils.isNetworkAvailable(ctx)) {
                TILog.e("Network is not available, abort request")
            // The indentation differs from the surrounding lines, but this is still the early
            // return inside the if.
            return ApiResult.Error(
                    StatusCodeException.NetworkError(
                        "网络不可用，请检查网络连接",
                        IOException("Network is not available")
                    )
                )
            }
        }
        
        return try {
            val response = withContext(Dispatchers.IO) {
                // The paging request for sub-accounts is forwarded as given.
                apiService.subAccountList(accounts)
            }
            TILog.d("response:----" + response.toJson())
            
            // 检查业务状态码
            if (!response.isSuccess) {
                // A failed listing returns early with the server's code and text.
                return ApiResult.Error(
                    StatusCodeException.BusinessError(
                        code = response.code,
                        message = response.message ?: response.msg ?: "Request failed"
                    )
                )
            }
            
            // 检查数据
            response.data?.let {
                // The server's list of sub-accounts becomes the Success value.
                ApiResult.Success(it)
            } ?: run {
                // 如果 DataList 兼容 ResDefaultEmpty，允许 data 为 null
                if (DataList::class.java.isAssignableFrom(ResDefaultEmpty::class.java)) {
                    // The reflective empty list is tried only when DataList accepts
                    // ResDefaultEmpty.
                    try {
                        @Suppress("UNCHECKED_CAST")
                        val emptyInstance = DataList::class.java.newInstance() as DataList<TeamSubAccount>
                        ApiResult.Success(emptyInstance)
                    } catch (e: Exception) {
                        // 如果无法创建空实例，返回错误
                        ApiResult.Error(
                            StatusCodeException.BusinessError(
                                code = response.code,
                                message = response.message ?: "Data is null"
                            )
                        )
                    }
                } else {
                    // Otherwise, a success with no data is a BusinessError carrying the response
                    // code.
                    ApiResult.Error(
                        StatusCodeException.BusinessError(
                            code = response.code,
                            message = response.message ?: "Data is null"
                        )
                    )
                }
            }
        } catch (e: ConnectException) {
            TILog.e("Server ConnectException occurred", e)
            TILog.e("Exception message: ${e.message}")
            TILog.e("Exception cause: ${e.cause}")
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    message = e.message ?: "服务器连接异常",
                    cause = e
                )
            )
        } catch (e: IOException) {
            TILog.e("Network IOException occurred", e)
            TILog.e("Exception message: ${e.message}")
            TILog.e("Exception cause: ${e.cause}")
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    message = e.message ?: "网络连接异常",
                    cause = e
                )
            )
        } catch (e: JsonSyntaxException) {
            TILog.e("JSON parsing failed", e)
            ApiResult.Error(
                StatusCodeException.ParseError(
                    cause = e
                )
            )
        } catch (e: CancellationException) {
            // 协程取消异常继续向上抛出
            TILog.e("CancellationException message: ${e.message}", e)
            // Cancellation is logged with its stack trace at error level and then rethrown.
            throw e
        } catch (e: Exception) {
            TILog.e("Unexpected exception occurred", e)
            TILog.e("Exception type: ${e.javaClass.simpleName}")
            TILog.e("Exception message: ${e.message}")
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    message = e.message ?: "请求异常，请稍后重试",
                    cause = e
                )
            )
        }
    }
    
    /**
     * 获取系统通知列表
     */
    suspend fun systemNotificationList(notifications: RequestSystemNotifications): ApiResult<DataList<SystemNotification>> {
        // The notification request is sent only when the network is available or the context is
        // unknown.
        App._context?.let { ctx ->
            if (!NetWorkUtils.isNetworkAvailable(ctx)) {
                TILog.e("Network is not available, abort request")
                return ApiResult.Error(
                    StatusCodeException.NetworkError(
                        "网络不可用，请检查网络连接",
                        IOException("Network is not available")
                    )
                )
            }
        }
        
        return try {
            val response = withContext(Dispatchers.IO) {
                // The request object, including any paging fields, is forwarded unchanged.
                apiService.systemNotificationList(notifications)
            }
            TILog.d("response:----" + response.toJson())
            
            // 检查业务状态码
            if (!response.isSuccess) {
                return ApiResult.Error(
                    StatusCodeException.BusinessError(
                        code = response.code,
                        message = response.message ?: response.msg ?: "Request failed"
                    )
                )
            }
            
            // 检查数据
            response.data?.let {
                // Non-null notification data is wrapped as Success with no copy or filtering.
                ApiResult.Success(it)
            } ?: run {
                // 如果 DataList 兼容 ResDefaultEmpty，允许 data 为 null
                if (DataList::class.java.isAssignableFrom(ResDefaultEmpty::class.java)) {
                    try {
                        @Suppress("UNCHECKED_CAST")
                        val emptyInstance = DataList::class.java.newInstance() as DataList<SystemNotification>
                        // An empty DataList from the no-argument constructor stands in for a
                        // missing page when the type allows it.
                        ApiResult.Success(emptyInstance)
                    } catch (e: Exception) {
                        // 如果无法创建空实例，返回错误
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
            TILog.e("Server ConnectException occurred", e)
            TILog.e("Exception message: ${e.message}")
            TILog.e("Exception cause: ${e.cause}")
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    message = e.message ?: "服务器连接异常",
                    cause = e
                )
            )
        } catch (e: IOException) {
            TILog.e("Network IOException occurred", e)
            TILog.e("Exception message: ${e.message}")
            TILog.e("Exception cause: ${e.cause}")
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    message = e.message ?: "网络连接异常",
                    cause = e
                )
            )
        } catch (e: JsonSyntaxException) {
            TILog.e("JSON parsing failed", e)
            ApiResult.Error(
                StatusCodeException.ParseError(
                    cause = e
                )
            )
        } catch (e: CancellationException) {
            // 协程取消异常继续向上抛出
            TILog.e("CancellationException message: ${e.message}", e)
            // Rethrown so that a cancelled scope stops cleanly instead of receiving an Error
            // result.
            throw e
        } catch (e: Exception) {
            TILog.e("Unexpected exception occurred", e)
            TILog.e("Exception type: ${e.javaClass.simpleName}")
            TILog.e("Exception message: ${e.message}")
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    message = e.message ?: "请求异常，请稍后重试",
                    cause = e
                )
            )
        }
    }

    /**
     * Unfollow a user by ID
     */
    suspend fun unfollowUser(userId: Int): ApiResult<Any> {
        // The context is read once into a local, and the check runs only if it is non-null.
        val context = App._context
        if (context != null && !NetWorkUtils.isNetworkAvailable(context)) {
            TILog.e("Network is not available, abort request")
            // The IOException exists only as the cause of the NetworkError; it is never thrown.
            val networkException = IOException("Network is not available")
            return ApiResult.Error(
                StatusCodeException.NetworkError("网络不可用，请检查网络连接", networkException)
            )
        }

        return try {
            val response = withContext(Dispatchers.IO) {
                // The id is passed raw, with no check that it is positive.
                apiService.unfollowUser(userId)
            }

            TILog.d("response:----" + response.toJson())

            // The if/else is the try's value; there are no early returns inside the try.
            if (response.isSuccess) {
                response.data?.let {
                    ApiResult.Success(it)
                } ?: run {
                    // Handle case where data is null but success is true
                    if (Any::class.java.isAssignableFrom(ResDefaultEmpty::class.java)) {
                        try {
                            // The suppression and the cast to Any do not change the plain Object
                            // that newInstance returns.
                            @Suppress("UNCHECKED_CAST")
                            val emptyValue = Any::class.java.newInstance() as Any
                            ApiResult.Success(emptyValue)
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
            } else {
                // A failed unfollow gives the server's code and its message or msg.
                ApiResult.Error(
                    StatusCodeException.BusinessError(
                        code = response.code,
                        message = response.message ?: response.msg ?: "Request failed"
                    )
                )
            }
        } catch (e: ConnectException) {
            TILog.e("Server ConnectException occurred", e)
            TILog.e("Exception message: " + e.message)
            TILog.e("Exception cause: " + e.cause)
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    e.message ?: "服务器连接异常",
                    e
                )
            )
        } catch (e: IOException) {
            TILog.e("Network IOException occurred", e)
            TILog.e("Exception message: " + e.message)
            TILog.e("Exception cause: " + e.cause)
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    e.message ?: "网络连接异常",
                    e
                )
            )
        } catch (e: JsonSyntaxException) {
            TILog.e("JSON parsing failed", e)
            ApiResult.Error(
                StatusCodeException.ParseError(
                    cause = e
                )
            )
        } catch (e: CancellationException) {
            TILog.e("CancellationException message: " + e.message, e)
            // Rethrown after logging, so cancellation is never reported as an Error from this
            // method.
            throw e
        } catch (e: Exception) {
            TILog.e("Unexpected exception occurred", e)
            TILog.e("Exception type: " + e.javaClass.name)
            TILog.e("Exception message: " + e.message)
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    e.message ?: "请求异常，请稍后重试",
                    e
                )
            )
        }
    }

    /**
     * Get user center information
     */
    suspend fun userCenterInfo(): ApiResult<UserCenterInfo> {

        // Uses the same null-tolerant guard; an unknown context does not block the request.
        val context = App._context
        if (context != null && !NetWorkUtils.isNetworkAvailable(context)) {
            TILog.e("Network is not available, abort request")
            val networkException = IOException("Network is not available")
            return ApiResult.Error(
                StatusCodeException.NetworkError("网络不可用，请检查网络连接", networkException)
            )
        }

        // A val without an initialiser is assigned once inside the try and read only after that
        // assignment.
        val response: ApiResponse<UserCenterInfo>
        try {
            response = withContext(Dispatchers.IO) {
                apiService.userCenterInfo()
            }

            TILog.d("response:----" + response.toJson())

            // Each path returns explicitly, so the function body needs no trailing expression
            // after the try.
            return if (response.isSuccess) {
                response.data?.let {
                    ApiResult.Success(it)
                } ?: run {
                    // Handle case where data is null but success is true
                    if (UserCenterInfo::class.java.isAssignableFrom(ResDefaultEmpty::class.java)) {
                        try {
                            @Suppress("UNCHECKED_CAST")
                            val emptyValue = UserCenterInfo::class.java.newInstance() as UserCenterInfo
                            ApiResult.Success(emptyValue)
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
            } else {
                // A failed lookup returns the server's code and its message or msg.
                ApiResult.Error(
                    StatusCodeException.BusinessError(
                        code = response.code,
                        message = response.message ?: response.msg ?: "Request failed"
                    )
                )
            }
        } catch (e: ConnectException) {
            TILog.e("Server ConnectException occurred", e)
            TILog.e("Exception message: " + e.message)
            TILog.e("Exception cause: " + e.cause)
            return ApiResult.Error(
                StatusCodeException.NetworkError(
                    e.message ?: "服务器连接异常",
                    e
                )
            )
        } catch (e: IOException) {
            TILog.e("Network IOException occurred", e)
            TILog.e("Exception message: " + e.message)
            TILog.e("Exception cause: " + e.cause)
            return ApiResult.Error(
                StatusCodeException.NetworkError(
                    e.message ?: "网络连接异常",
                    e
                )
            )
        } catch (e: JsonSyntaxException) {
            TILog.e("JSON parsing failed", e)
            return ApiResult.Error(
                StatusCodeException.ParseError(
                    cause = e
                )
            )
        } catch (e: CancellationException) {
            TILog.e("CancellationException message: " + e.message, e)
            // Rethrown after an error-level log so the caller's coroutine is cancelled as
            // expected.
            throw e
        } catch (e: Exception) {
            TILog.e("Unexpected exception occurred", e)
            TILog.e("Exception type: " + e.javaClass.name)
            TILog.e("Exception message: " + e.message)
            return ApiResult.Error(
                StatusCodeException.NetworkError(
                    e.message ?: "请求异常，请稍后重试",
                    e
                )
            )
        }

    }

    /**
     * Loads the user's ideas for the given request. It uses the when form of the shared pattern
     * and rethrows cancellation after logging only the message.
     */
    suspend fun userIdeaList(request: RequestUserIdeas): ApiResult<DataList<UserIdea>> {
        // 检查网络可用性
        val context: Context? = App._context
        // A null context skips the network test entirely.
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
                // The request is forwarded unchanged on the IO dispatcher.
                apiService.userIdeaList(request)
            }
            TILog.d("response:----" + response.toJson())
            when {
                response.isSuccess -> {
                    // let turns present data into Success; the elvis run handles the null case.
                    response.data?.let { data ->
                        ApiResult.Success(data)
                    } ?: run {
                        // Without data, an empty instance is only returned for types ResDefaultEmpty can stand for
                        val emptyResult = DataList::class.java.isAssignableFrom(ResDefaultEmpty::class.java)
                        if (emptyResult) {
                            try {
                                // An unchecked cast from the raw DataList; the element type is not
                                // checked at runtime.
                                val defaultEmpty = DataList::class.java.newInstance() as DataList<UserIdea>
                                ApiResult.Success(defaultEmpty)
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
                }
                else -> ApiResult.Error(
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
                StatusCodeException.NetworkError(e.message ?: "服务器连接异常", e)
            )
        } catch (e: IOException) {
            TILog.e("Network IOException occurred", e)
            TILog.e("Exception message: ${e.message}")
            TILog.e("Exception cause: ${e.cause}")
            ApiResult.Error(
                StatusCodeException.NetworkError(e.message ?: "网络连接异常", e)
            )
        } catch (e: JsonSyntaxException) {
            TILog.e("JSON parsing failed", e)
            // Malformed JSON for the idea list is returned as a ParseError.
            ApiResult.Error(StatusCodeException.ParseError(cause = e))
        } catch (e: CancellationException) {
            TILog.e("CancellationException message: ${e.message}")
            // Rethrown so the coroutine stays cancelled rather than completing with an Error.
            throw e
        } catch (e: Exception) {
            TILog.e("Unexpected exception occurred", e)
            TILog.e("Exception type: ${e.javaClass.simpleName}")
            TILog.e("Exception message: ${e.message}")
            ApiResult.Error(
                StatusCodeException.NetworkError(e.message ?: "请求异常，请稍后重试", e)
            )
        }
    }

    /**
     * Fetches the signed-in user's info. A successful response without data becomes Success only
     * if UserInfo is assignable from ResDefaultEmpty and can be built reflectively; otherwise it
     * becomes a BusinessError.
     */
    suspend fun userInfo(): ApiResult<UserInfo> {
        // 检查网络可用性
        val context: Context? = App._context
        // Only a known context with no network returns early.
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
                apiService.userInfo()
            }
            TILog.d("response:----" + response.toJson())
            when {
                response.isSuccess -> {
                    response.data?.let { data ->
                        ApiResult.Success(data)
                    } ?: run {
                        // The assignability result is held in a local that names whether an empty
                        // fallback is allowed.
                        val emptyResult = UserInfo::class.java.isAssignableFrom(ResDefaultEmpty::class.java)
                        if (emptyResult) {
                            try {
                                // The declared type UserInfo needs no cast, because
                                // UserInfo::class.java is a typed Class<UserInfo>.
                                val defaultEmpty: UserInfo = UserInfo::class.java.newInstance()
                                ApiResult.Success(defaultEmpty)
                            } catch (e: Exception) {
                                // A failure to build UserInfo gives a BusinessError with the
                                // response code.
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
                }
                else -> ApiResult.Error(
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
                StatusCodeException.NetworkError(e.message ?: "服务器连接异常", e)
            )
        } catch (e: IOException) {
            TILog.e("Network IOException occurred", e)
            TILog.e("Exception message: ${e.message}")
            TILog.e("Exception cause: ${e.cause}")
            ApiResult.Error(
                StatusCodeException.NetworkError(e.message ?: "网络连接异常", e)
            )
        } catch (e: JsonSyntaxException) {
            TILog.e("JSON parsing failed", e)
            ApiResult.Error(StatusCodeException.ParseError(cause = e))
        } catch (e: CancellationException) {
            TILog.e("CancellationException message: ${e.message}")
            // Cancellation is logged at error level without the stack trace, then rethrown.
            throw e
        } catch (e: Exception) {
            TILog.e("Unexpected exception occurred", e)
            TILog.e("Exception type: ${e.javaClass.simpleName}")
            TILog.e("Exception message: ${e.message}")
            ApiResult.Error(
                StatusCodeException.NetworkError(e.message ?: "请求异常，请稍后重试", e)
            )
        }
    }

    /**
     * 获取订单列表
     */
    suspend fun userOrderList(orders: RequestUserOrders): ApiResult<DataList<UserOrder>> {
        // let runs the check only for a non-null context, and the return inside it ends
        // userOrderList early.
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
                // The order query is sent as given; paging and filters are up to the request
                // object.
                apiService.userOrderList(orders)
            }
            // Despite the name, gson holds the JSON string produced by toJson, which is logged
            // next.
            val gson = response.toJson()
            TILog.d("response:----$gson")
            
            // Within success, the order is: present data, then the error for a type that does not
            // accept ResDefaultEmpty, then the reflective fallback.
            if (response.isSuccess) {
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
                        // The raw DataList from newInstance is cast unchecked to
                        // DataList<UserOrder>.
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
                ApiResult.Error(
                    StatusCodeException.BusinessError(
                        code = response.code,
                        message = response.message ?: response.msg ?: "Request failed"
                    )
                )
            }
        } catch (e: java.net.ConnectException) {
            TILog.e("Server ConnectException occurred", e)
            TILog.e("Exception cause: " + AppHelpers.logConnectException("Exception message: ", e.message, e))
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    e.message ?: "服务器连接异常",
                    e
                )
            )
        } catch (e: java.io.IOException) {
            TILog.e("Network IOException occurred", e)
            TILog.e("Exception cause: " + AppHelpers.logIOException("Exception message: ", e.message, e))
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
            // The cancellation helper's value, cast to this method's type, is the result of a
            // cancelled call.
            AppHelpers.logCancellation("CancellationException message: ", e.message, e) as ApiResult<DataList<UserOrder>>
        } catch (e: Exception) {
            TILog.e("Exception message: " + AppHelpers.logUnexpectedException("Unexpected exception occurred", e, "Exception type: "))
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    e.message ?: "请求异常，请稍后重试",
                    e
                )
            )
        }
    }

    /**
     * Loads another user's page info by id and returns it as a UserCenterInfo, the same model that
     * userCenterInfo returns, with identical mapping of failures and null data.
     */
    suspend fun userPageInfo(userId: Int): ApiResult<UserCenterInfo> {
        App._context?.let {
            // Without a context, the page is requested without checking the network.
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
                // The id is passed unchecked; unknown or invalid ids are left for the server to
                // reject.
                apiService.userPageInfo(userId)
            }
            val gson = response.toJson()
            TILog.d("response:----$gson")
            
            if (response.isSuccess) {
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
            TILog.e("Exception cause: " + AppHelpers.logConnectException("Exception message: ", e.message, e))
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    e.message ?: "服务器连接异常",
                    e
                )
            )
        } catch (e: java.io.IOException) {
            TILog.e("Network IOException occurred", e)
            TILog.e("Exception cause: " + AppHelpers.logIOException("Exception message: ", e.message, e))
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
            // Cancelled calls evaluate to the helper's value, cast to ApiResult<UserCenterInfo>.
            AppHelpers.logCancellation("CancellationException message: ", e.message, e) as ApiResult<UserCenterInfo>
        } catch (e: Exception) {
            TILog.e("Exception message: " + AppHelpers.logUnexpectedException("Unexpected exception occurred", e, "Exception type: "))
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    e.message ?: "请求异常，请稍后重试",
                    e
                )
            )
        }
    }


    /**
     * Logs in with a verification code and returns LoginUserInfo, mapping failures like the other
     * login calls. Cancellation is logged at warning level and rethrown.
     */
    suspend fun verCodeLogin(login: RequestVerCodeLogin): ApiResult<LoginUserInfo> {
        // 1. 检查网络状态
        if (App._context?.let { NetWorkUtils.isNetworkAvailable(it) } == false) {
            // Only an explicit false from isNetworkAvailable reaches this line; a null context
            // yields null and the login proceeds.
            TILog.e("Network is not available, abort request")
            return ApiResult.Error(StatusCodeException.NetworkError("网络不可用，请检查网络连接", IOException("Network is not available")))
        }

        // 2. 调用网络请求
        return try {
            val response = withContext(Dispatchers.IO) {
                // The login request, with its code, is forwarded unchanged.
                apiService.verCodeLogin(login)
            }

            TILog.d("response:----${response.toJson()}")

            // 3. 处理请求失败
            if (!response.isSuccess) {
                // 业务错误：附带接口返回的错误码和消息
                return ApiResult.Error(StatusCodeException.BusinessError(response.code, response.message ?: response.msg ?: "Request failed"))
            }

            // 4. 处理数据为空
            val data = response.data
            // A null payload returns early; the value of the if expression is returned directly.
            if (data == null) {
                return if (LoginUserInfo::class.java.isAssignableFrom(ResDefaultEmpty::class.java)) {
                    try {
                        // The suppression covers a cast to the class's own type, which does
                        // nothing at runtime.
                        @Suppress("UNCHECKED_CAST")
                        ApiResult.Success(LoginUserInfo::class.java.newInstance() as LoginUserInfo)
                    } catch (e: Exception) {
                        ApiResult.Error(StatusCodeException.BusinessError(response.code, response.message ?: "Data is null"))
                    }
                } else {
                    // 非特殊类型：返回错误
                    ApiResult.Error(StatusCodeException.BusinessError(response.code, response.message ?: "Data is null"))
                }
            }

            // 5. 返回正常结果
            ApiResult.Success(data)
        } catch (e: ConnectException) {
            // 连接异常
            // 日志输出
            TILog.e("Server ConnectException occurred", e)
            // Concatenation puts cause and message on one line with no separator; for example, a
            // null cause and the message "refused" produce "Exception cause: nullException
            // message: refused".
            TILog.e("Exception cause: " + e.cause + "Exception message: " + e.message)

            ApiResult.Error(StatusCodeException.NetworkError(e.message ?: "服务器连接异常", e))
        } catch (e: IOException) {
            // 网络异常
            TILog.e("Network IOException occurred", e)
            TILog.e("Exception cause: " + e.cause + "Exception message: " + e.message)

            // I/O failures keep the exception's message or use the fixed text when it is null.
            ApiResult.Error(StatusCodeException.NetworkError(e.message ?: "网络连接异常", e))
        } catch (e: JsonSyntaxException) {
            TILog.e("JSON parsing failed", e)
            ApiResult.Error(StatusCodeException.ParseError(cause = e))
        } catch (e: CancellationException) {
            // 协程取消异常：单独处理
            TILog.w("CancellationException message: " + e.message)
            // Warning level, then rethrown so the coroutine stays cancelled.
            throw e
        } catch (e: Exception) {
            // 未知异常：统一处理
            TILog.e("Unexpected exception occurred", e)
            // Writes the message and the fully qualified type on one line, again with no separator
            // between them.
            TILog.e("Exception message: " + e.message + "Exception type: " + e.javaClass.name)

            ApiResult.Error(StatusCodeException.NetworkError(e.message ?: "请求异常，请稍后重试", e))
        }
    }

    /**
     * Binds a phone number to a WeChat login and returns the resulting LoginUserInfo. It follows
     * verCodeLogin line for line, differing only in the endpoint and the request type.
     */
    suspend fun wechatBindingPhone(phone: RequestWechatBindPhone): ApiResult<LoginUserInfo> {
        // 1. 检查网络状态
        if (App._context?.let { NetWorkUtils.isNetworkAvailable(it) } == false) {
            // The binding is not sent when the network is known to be down; with no context, it is
            // sent anyway.
            TILog.e("Network is not available, abort request")
            return ApiResult.Error(StatusCodeException.NetworkError("网络不可用，请检查网络连接", IOException("Network is not available")))
        }

        // 2. 调用网络请求
        return try {
            val response = withContext(Dispatchers.IO) {
                // The binding request is forwarded unchanged.
                apiService.wechatBindingPhone(phone)
            }

            TILog.d("response:----${response.toJson()}")

            // 3. 处理请求失败
            if (!response.isSuccess) {
                // 业务错误：附带接口返回的错误码和消息
                return ApiResult.Error(StatusCodeException.BusinessError(response.code, response.message ?: response.msg ?: "Request failed"))
            }

            // 4. 处理数据为空
            val data = response.data
            // Missing data ends the call early, as in verCodeLogin.
            if (data == null) {
                return if (LoginUserInfo::class.java.isAssignableFrom(ResDefaultEmpty::class.java)) {
                    try {
                        @Suppress("UNCHECKED_CAST")
                        ApiResult.Success(LoginUserInfo::class.java.newInstance() as LoginUserInfo)
                    } catch (e: Exception) {
                        ApiResult.Error(StatusCodeException.BusinessError(response.code, response.message ?: "Data is null"))
                    }
                } else {
                    // 非特殊类型：返回错误
                    ApiResult.Error(StatusCodeException.BusinessError(response.code, response.message ?: "Data is null"))
                }
            }

            // 5. 返回正常结果
            ApiResult.Success(data)
        } catch (e: ConnectException) {
            // 连接异常
            // 日志输出
            TILog.e("Server ConnectException occurred", e)
            TILog.e("Exception cause: " + e.cause + "Exception message: " + e.message)

            ApiResult.Error(StatusCodeException.NetworkError(e.message ?: "服务器连接异常", e))
        } catch (e: IOException) {
            // 网络异常
            TILog.e("Network IOException occurred", e)
            TILog.e("Exception cause: " + e.cause + "Exception message: " + e.message)

            ApiResult.Error(StatusCodeException.NetworkError(e.message ?: "网络连接异常", e))
        } catch (e: JsonSyntaxException) {
            TILog.e("JSON parsing failed", e)
            ApiResult.Error(StatusCodeException.ParseError(cause = e))
        } catch (e: CancellationException) {
            // 协程取消异常：单独处理
            TILog.w("CancellationException message: " + e.message)
            // Rethrown after a warning so cancellation reaches the caller's scope.
            throw e
        } catch (e: Exception) {
            // 未知异常：统一处理
            TILog.e("Unexpected exception occurred", e)
            TILog.e("Exception message: " + e.message + "Exception type: " + e.javaClass.name)

            ApiResult.Error(StatusCodeException.NetworkError(e.message ?: "请求异常，请稍后重试", e))
        }
    }

    /**
     * Exchanges a WeChat authorisation code for a WechatTokenInfo. Unlike the other methods, it
     * has no offline check, no switch to Dispatchers.IO, no logging and no try, so it returns the
     * model directly and any exception reaches the caller unchanged.
     */
    suspend fun wechatCodeForToken(appid: String, secret: String, code: String): WechatTokenInfo {

        // A fresh map is built per call, so concurrent exchanges never share parameters.
        val queryParams = HashMap<String, String>()

        queryParams["appid"] = appid

        queryParams["secret"] = secret

        queryParams["code"] = code

        // grant_type is fixed to authorization_code, the OAuth 2.0 grant for exchanging a code;
        // callers supply only appid, secret and code.
        queryParams["grant_type"] = "authorization_code"

        // The suspend call runs on the caller's dispatcher because there is no withContext here.
        return apiService.wechatCodeForToken(queryParams)
    }

    /**
     * Delegates to call, so there is no offline pre-check and no response logging; the
     * ApiResult<Any?> type admits a null payload, unlike the ApiResult<Any> methods above.
     */
    suspend fun addSubAccount(account: RequestAddSubAccount): ApiResult<Any?> = call { apiService.addSubAccount(account) }

    /**
     * Same delegation as addSubAccount, sending the phone request through call unchanged.
     */
    suspend fun bindPhoneVerifyNew(phone: RequestBindPhone): ApiResult<Any?> = call { apiService.bindPhoneVerifyNew(phone) }

    /** The QR code (its code string) of a share link. */
    suspend fun shareQrCode(shareUrl: String): ApiResult<String> =
        when (val result = RepositoryFactory.commonRepository.getQrCode(shareUrl)) {
            is ApiResult.Success -> ApiResult.Success(result.data.code)
            // Error, Cancel and Loading carry no data.
            else -> @Suppress("UNCHECKED_CAST") (result as ApiResult<String>)
        }

    /**
     * One request whose answer may carry no data: a failed code becomes a BusinessError, any
     * exception but cancellation a NetworkError.
     */
    private suspend fun call(request: suspend () -> ApiResponse<Any?>): ApiResult<Any?> = try {
        // The request runs on the IO dispatcher; toNullableResult is applied after withContext
        // returns, on the caller's dispatcher.
        withContext(Dispatchers.IO) { request() }.toNullableResult()
    } catch (e: CancellationException) {
        // Caught ahead of Exception so that cancellation propagates instead of becoming an Error.
        throw e
    } catch (e: Exception) {
        // A single log line with the exception; with no separate JSON branch, a parse failure here
        // also becomes a NetworkError.
        TILog.e("Request failed", e)
        // The exception's message is used when present, otherwise the fixed fallback text.
        ApiResult.Error(StatusCodeException.NetworkError(e.message ?: "请求异常，请稍后重试", e))
    }
}
