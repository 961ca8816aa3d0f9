/*
 * Wraps each call on the common backend service in a suspend function that returns an ApiResult
 * and does not throw for network, parsing or business failures. Every method runs the same
 * pipeline: an optional connectivity check through the application context, then the Retrofit call
 * moved onto the IO dispatcher, then a debug log of the whole response as JSON, then a business
 * status check and a null-data check that choose between Success and BusinessError. Exceptions
 * from the call are sorted by type into NetworkError, ParseError or a separate cancellation
 * branch, with ConnectException caught ahead of its IOException parent. The only state the methods
 * share is the service proxy, created once per repository instance.
 */
package com.belnofen.design.deps.service.repository

import com.google.android.filament.utils.AppHelpers
import com.google.gson.JsonSyntaxException
import com.belnofen.design.deps.service.api.CommonApiService
import com.belnofen.design.deps.service.model.request.RequestQrCode
import com.belnofen.design.deps.service.base.ApiResult
import com.belnofen.design.deps.service.base.StatusCodeException
import com.belnofen.design.deps.service.model.request.RequestAppVersion
import com.belnofen.design.deps.service.model.request.RequestFeedback
import com.belnofen.design.deps.service.model.request.RequestReportProduct
import com.belnofen.design.deps.service.model.request.RequestReportUser
import com.belnofen.design.deps.service.model.response.Advertise
import com.belnofen.design.deps.service.model.response.AppVersionInfo
import com.belnofen.design.deps.service.model.response.AuditMode
import com.belnofen.design.deps.service.model.response.GlobalSettings
import com.belnofen.design.deps.service.model.response.IndexTab
import com.belnofen.design.deps.service.model.response.MessageUnreadCount
import com.belnofen.design.deps.service.model.response.QrCode
import com.belnofen.design.deps.service.model.response.RegionTree
import com.belnofen.design.deps.service.model.response.ReportOption
import com.belnofen.design.deps.service.model.response.ResDefaultEmpty
import com.belnofen.design.deps.service.model.response.UploadFile
import com.belnofen.design.infra.common.App
import com.belnofen.design.infra.common.kts.toJson
import com.belnofen.design.infra.common.utils.NetWorkUtils
import com.belnofen.design.infra.log.TILog
import com.belnofen.design.infra.network.RetrofitClient
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * Every public method follows the same sequence, and each step can end the call early. A missing
 * network gives an early NetworkError, a failed status gives BusinessError, missing data is
 * checked next, and a thrown exception becomes a typed error. Apart from the service proxy,
 * nothing is kept between calls, so one method's result never depends on an earlier call.
 */
class CommonRepository : BaseRepository() {
    /**
     * Built once when the repository is constructed, by asking the shared Retrofit instance for an
     * implementation of CommonApiService. Every method below calls through this one proxy.
     * Internal visibility lets other code in the same module reach the raw service and skip the
     * wrapping done here.
     */
    internal val apiService = RetrofitClient.owner.instance.create(CommonApiService::class.java)

    /**
     * Fetches the region tree as a list. A successful status with a non-null list, even an empty
     * one, gives Success. A null data field gives BusinessError unless the runtime type check
     * further down lets the code build an empty value instead.
     */
    suspend fun cityTreeList(): ApiResult<List<RegionTree>> {
        // 前置网络检查
        App._context?.let { ctx ->
            if (!NetWorkUtils.isNetworkAvailable(ctx)) {
                // Reached only when App._context is non-null and the utility reports no network.
                // If the context is still null, the whole check is skipped and the request is
                // attempted anyway, so an offline device then fails later inside the try block.
                TILog.e("Network is not available, abort request")
                // Returns before any request is made. The IOException is created here only so that
                // the NetworkError carries a cause, in the same form as the real I/O failures
                // caught below. Nothing was actually thrown.
                return ApiResult.Error(
                    StatusCodeException.NetworkError(
                        "网络不可用，请检查网络连接",
                        IOException("Network is not available")
                    )
                )
            }
        }
        // The try is used as an expression. Each branch inside it, and each catch clause, yields
        // the ApiResult that becomes the return value. The explicit return on a failed status
        // leaves the function directly instead.
        return try {
            // withContext suspends the caller while the service call runs on the IO dispatcher, so
            // the calling coroutine can be on the main thread. An exception thrown inside the
            // block is rethrown here and matched by the catch clauses in the order they are
            // written.
            val response = withContext(Dispatchers.IO) {
                // The service takes no arguments, so the server alone decides the shape of the
                // tree.
                apiService.cityTreeList()
            }
            
            // Runs before the status check, so failed responses are logged as well. The full
            // response object is serialized, so a large region tree produces an equally large log
            // line.
            TILog.d("response:----"+response.toJson())
            
            // 检查业务状态码
            if (!response.isSuccess) {
                // This return exits the function, so a failed response never reaches the null-data
                // checks. The message falls back from message to msg to a fixed string. For
                // example, with message null and msg set, the BusinessError carries msg together
                // with the server's code.
                return ApiResult.Error(
                    StatusCodeException.BusinessError(
                        response.code,
                        response.message ?: response.msg ?: "Request failed"
                    )
                )
            }
            
            // 检查数据是否为空
            val cityTree = response.data
            // Only a missing data field takes the else path. An empty list counts as present and
            // becomes Success(emptyList) with no further check.
            if (cityTree != null) {
                // The list is handed back as deserialized, with no filtering or copying in this
                // method.
                ApiResult.Success(cityTree)
            } else {
                // 检查是否为允许空值的类型
                if (List::class.java.isAssignableFrom(ResDefaultEmpty::class.java)) {
                    // Guarded by a check of whether ResDefaultEmpty is a subtype of List. The
                    // answer depends only on how ResDefaultEmpty is declared. When the check
                    // fails, the outer else reports the null as a BusinessError.
                    try {
                        // The cast to List of RegionTree is unchecked because generic types are
                        // erased at runtime, and the annotation only silences that warning.
                        // Construction goes through Class.newInstance, and anything it throws is
                        // caught just below.
                        @Suppress("UNCHECKED_CAST")
                        ApiResult.Success(List::class.java.newInstance() as List<RegionTree>)
                    } catch (_: Exception) {
                        // Unlike the status-failure path, the fallback here tries only message and
                        // then the fixed text "Data is null". A msg field on the response is
                        // ignored on this path.
                        ApiResult.Error(
                            StatusCodeException.BusinessError(
                                response.code,
                                response.message ?: "Data is null"
                            )
                        )
                    }
                } else {
                    // Reached when ResDefaultEmpty is not a List. A response whose status is a
                    // success but whose data is missing is still reported as an error, with the
                    // server's code attached.
                    ApiResult.Error(
                        StatusCodeException.BusinessError(
                            response.code,
                            response.message ?: "Data is null"
                        )
                    )
                }
            }
        } catch (e: java.net.ConnectException) {
            // 特别处理ConnectException
            TILog.e("Server ConnectException occurred", e)
            // Passes a label, the message and the exception to logConnectException, and embeds
            // whatever it returns in a second error log line after the stack-trace log above.
            TILog.e("Exception cause: ${AppHelpers.logConnectException("Exception message: ", e.message, e)}")
            // ConnectException is a subclass of IOException, so this clause must stay above the
            // IOException clause. If it were moved below, this clause would never match and
            // refused connections would get the generic network text.
            ApiResult.Error(
                StatusCodeException.NetworkError(e.message ?: "服务器连接异常", e)
            )
        } catch (e: IOException) {
            // Catches the remaining I/O failures from the call, such as timeouts, which are
            // IOException subclasses, and any other IOException the call throws.
            TILog.e("Network IOException occurred", e)
            // When the exception has no message, the NetworkError falls back to a fixed
            // user-facing text. When it has one, that message is shown as given.
            TILog.e("Exception cause: ${AppHelpers.logIOException("Exception message: ", e.message, e)}")
            // 网络连接异常
            ApiResult.Error(
                StatusCodeException.NetworkError(e.message ?: "网络连接异常", e)
            )
        } catch (e: JsonSyntaxException) {
            // Gson's JsonSyntaxException is a RuntimeException, not an IOException, so it skips
            // the two clauses above and lands here. ParseError receives only the cause, because no
            // message argument is passed at this point.
            TILog.e("JSON parsing failed", e)
            // JSON解析异常
            ApiResult.Error(
                StatusCodeException.ParseError(cause = e)
            )
        } catch (e: CancellationException) {
            // 请求取消异常
            AppHelpers.logCancellation("CancellationException message: ", e.message, e)
        } catch (e: Exception) {
            // Placed last so that every more specific clause wins first. The CancellationException
            // clause just above keeps coroutine cancellation out of this catch-all, which would
            // otherwise turn a cancelled request into a NetworkError.
            TILog.e("Exception message: ${AppHelpers.logUnexpectedException("Unexpected exception occurred", e, "Exception type: ")}")
            // 其他未知异常
            ApiResult.Error(
                StatusCodeException.NetworkError(e.message ?: "请求异常，请稍后重试", e)
            )
        }
    }

    /**
     * Sends the feedback body and returns the server's data untyped. Object is assignable from
     * every class, so the allowed-empty test is always true here. A successful response with null
     * data therefore becomes a Success holding a new plain Object rather than an error.
     */
    suspend fun feedback(data: RequestFeedback): ApiResult<Any> {
        // 前置网络检查
        App._context?.let { ctx ->
            if (!NetWorkUtils.isNetworkAvailable(ctx)) {
                // The same connectivity gate as the other methods: the feedback is not sent at all
                // when the device reports no network and a context is available.
                TILog.e("Network is not available, abort request")
                // Because this return happens before the request, a caller that retries after this
                // error does not resubmit feedback the server has already received.
                return ApiResult.Error(
                    StatusCodeException.NetworkError(
                        "网络不可用，请检查网络连接",
                        IOException("Network is not available")
                    )
                )
            }
        }
        // Everything from the send onward is inside this try. A feedback request that fails
        // mid-flight therefore comes back as an Error value, never as an exception.
        return try {
            // The request body is serialized and sent on the IO dispatcher while this coroutine
            // stays suspended.
            val response = withContext(Dispatchers.IO) {
                // data is forwarded exactly as received. No field of RequestFeedback is checked or
                // filled in here.
                apiService.feedback(data)
            }
            
            // The log records the server's reply, not the feedback that was sent.
            TILog.d("response:----"+response.toJson())
            
            // 检查业务状态码
            if (!response.isSuccess) {
                // A rejected submission ends here with the server's code, and its message falls
                // back from message to msg to "Request failed".
                return ApiResult.Error(
                    StatusCodeException.BusinessError(
                        response.code,
                        response.message ?: response.msg ?: "Request failed"
                    )
                )
            }
            
            // 检查数据是否为空
            val feedback = response.data
            // Any non-null payload, whatever its runtime type, is passed to the caller unchanged
            // as Success.
            if (feedback != null) {
                ApiResult.Success(feedback)
            } else {
                // 检查是否为允许空值的类型
                if (Any::class.java.isAssignableFrom(ResDefaultEmpty::class.java)) {
                    // Any::class.java is java.lang.Object, whose public no-argument constructor
                    // lets newInstance succeed. Callers therefore receive Success wrapping a bare
                    // Object when the server sends no data, and the catch below is reached only if
                    // that construction throws.
                    try {
                        // No cast follows the construction, because an Object already satisfies
                        // ApiResult of Any.
                        @Suppress("UNCHECKED_CAST")
                        ApiResult.Success(Any::class.java.newInstance())
                    } catch (_: Exception) {
                        // Reports the construction failure as a BusinessError that carries the
                        // server's code.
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
        } catch (e: java.net.ConnectException) {
            // 特别处理ConnectException
            TILog.e("Server ConnectException occurred", e)
            // The connection-refused case is logged twice: first with the stack trace, then with
            // the text built by logConnectException.
            TILog.e("Exception cause: ${AppHelpers.logConnectException("Exception message: ", e.message, e)}")
            // When the exception has a message, the error shows it. Only a message-less
            // ConnectException falls back to the fixed server-connection text.
            ApiResult.Error(
                StatusCodeException.NetworkError(e.message ?: "服务器连接异常", e)
            )
        } catch (e: IOException) {
            // A timeout while sending the feedback lands here, so the caller cannot tell from this
            // error whether the server received the feedback.
            TILog.e("Network IOException occurred", e)
            TILog.e("Exception cause: ${AppHelpers.logIOException("Exception message: ", e.message, e)}")
            // 网络连接异常
            ApiResult.Error(
                StatusCodeException.NetworkError(e.message ?: "网络连接异常", e)
            )
        } catch (e: JsonSyntaxException) {
            // Raised when the reply cannot be parsed as JSON. The feedback itself may still have
            // been stored by the server.
            TILog.e("JSON parsing failed", e)
            // JSON解析异常
            ApiResult.Error(
                StatusCodeException.ParseError(cause = e)
            )
        } catch (e: CancellationException) {
            // 请求取消异常
            AppHelpers.logCancellation("CancellationException message: ", e.message, e)
        } catch (e: Exception) {
            // Other failures, such as a runtime error thrown by the service proxy, end here as
            // NetworkError with the exception as its cause.
            TILog.e("Exception message: ${AppHelpers.logUnexpectedException("Unexpected exception occurred", e, "Exception type: ")}")
            // 其他未知异常
            ApiResult.Error(
                StatusCodeException.NetworkError(e.message ?: "请求异常，请稍后重试", e)
            )
        }
    }

    /**
     * Loads the advertisement configuration list. The method follows the same sequence as
     * cityTreeList, with Advertise as the element type of the result list.
     */
    suspend fun getAdListConfig(): ApiResult<List<Advertise>> {
        // 前置网络检查
        App._context?.let { ctx ->
            if (!NetWorkUtils.isNetworkAvailable(ctx)) {
                // With no connection, the error is returned before any ad request is made. A
                // caller that shows ads only on Success therefore simply gets none.
                TILog.e("Network is not available, abort request")
                // The synthetic IOException cause lets callers inspect the error the same way they
                // inspect a real I/O failure.
                return ApiResult.Error(
                    StatusCodeException.NetworkError(
                        "网络不可用，请检查网络连接",
                        IOException("Network is not available")
                    )
                )
            }
        }
        // The value of this try expression is returned as the method's result, except on a failed
        // status, where the explicit return exits earlier.
        return try {
            // The request runs on the IO dispatcher, and its result or its exception comes back to
            // the caller's context.
            val response = withContext(Dispatchers.IO) {
                // No parameters are sent, so the same list is requested every time and nothing is
                // cached in this class.
                apiService.getAdListConfig()
            }
            
            // Serializes the full response for the debug log before any decision is made on it.
            TILog.d("response:----"+response.toJson())
            
            // 检查业务状态码
            if (!response.isSuccess) {
                // A failed status wins over any data in the body. Even if data holds ads, the
                // result is BusinessError.
                return ApiResult.Error(
                    StatusCodeException.BusinessError(
                        response.code,
                        response.message ?: response.msg ?: "Request failed"
                    )
                )
            }
            
            // 检查数据是否为空
            val configs = response.data
            // An empty ad list is treated as a valid Success, the same as a non-empty one.
            if (configs != null) {
                // The list is returned as received, in the order the server sent it.
                ApiResult.Success(configs)
            } else {
                // 检查是否为允许空值的类型
                if (List::class.java.isAssignableFrom(ResDefaultEmpty::class.java)) {
                    // Reached only when ResDefaultEmpty is a List. An empty value is then built
                    // reflectively, and if that construction throws, the catch turns it into an
                    // error.
                    try {
                        // The element type Advertise is erased at runtime, so this cast cannot be
                        // verified and the annotation suppresses the warning.
                        @Suppress("UNCHECKED_CAST")
                        ApiResult.Success(List::class.java.newInstance() as List<Advertise>)
                    } catch (_: Exception) {
                        // Uses the server's code with message or the fixed "Data is null" text.
                        // The msg field is not consulted on this path.
                        ApiResult.Error(
                            StatusCodeException.BusinessError(
                                response.code,
                                response.message ?: "Data is null"
                            )
                        )
                    }
                } else {
                    // A successful status with no ad data is still reported as a BusinessError
                    // here.
                    ApiResult.Error(
                        StatusCodeException.BusinessError(
                            response.code,
                            response.message ?: "Data is null"
                        )
                    )
                }
            }
        } catch (e: java.net.ConnectException) {
            // 特别处理ConnectException
            TILog.e("Server ConnectException occurred", e)
            // The return value of logConnectException becomes part of the logged text, so it is
            // evaluated for its side effects as well as for that text.
            TILog.e("Exception cause: ${AppHelpers.logConnectException("Exception message: ", e.message, e)}")
            // Wraps the connection failure together with its original exception, so callers can
            // look at the cause.
            ApiResult.Error(
                StatusCodeException.NetworkError(e.message ?: "服务器连接异常", e)
            )
        } catch (e: IOException) {
            // Covers I/O failures that are not connection refusals. These are logged with the
            // stack trace and then with the logIOException text.
            TILog.e("Network IOException occurred", e)
            // A message-less IOException falls back to the fixed network-error text in the
            // NetworkError below.
            TILog.e("Exception cause: ${AppHelpers.logIOException("Exception message: ", e.message, e)}")
            // 网络连接异常
            ApiResult.Error(
                StatusCodeException.NetworkError(e.message ?: "网络连接异常", e)
            )
        } catch (e: JsonSyntaxException) {
            // A malformed ad payload becomes ParseError instead of a generic NetworkError, because
            // this clause precedes the catch-all.
            TILog.e("JSON parsing failed", e)
            // JSON解析异常
            ApiResult.Error(
                StatusCodeException.ParseError(cause = e)
            )
        } catch (e: CancellationException) {
            // 请求取消异常
            AppHelpers.logCancellation("CancellationException message: ", e.message, e)
        } catch (e: Exception) {
            // Any other exception is logged through logUnexpectedException and reported as
            // NetworkError, even if nothing went wrong on the network.
            TILog.e("Exception message: ${AppHelpers.logUnexpectedException("Unexpected exception occurred", e, "Exception type: ")}")
            // 其他未知异常
            ApiResult.Error(
                StatusCodeException.NetworkError(e.message ?: "请求异常，请稍后重试", e)
            )
        }
    }

    /**
     * Fetches the single AuditMode object. With null data, a placeholder is built only if
     * ResDefaultEmpty is AuditMode or one of its subclasses, and only if AuditMode can be
     * constructed without arguments.
     */
    suspend fun getAuditMode(): ApiResult<AuditMode> {
        // 前置网络检查
        App._context?.let { ctx ->
            if (!NetWorkUtils.isNetworkAvailable(ctx)) {
                // The offline path logs once and skips the request entirely.
                TILog.e("Network is not available, abort request")
                // Audit mode is not guessed or defaulted when offline. The caller receives this
                // error and must decide how to proceed.
                return ApiResult.Error(
                    StatusCodeException.NetworkError(
                        "网络不可用，请检查网络连接",
                        IOException("Network is not available")
                    )
                )
            }
        }
        // The try wraps the request, the logging and the result checks, so failures in any of them
        // are caught below.
        return try {
            // The call is moved off the caller's dispatcher, and the response object is returned
            // into the current coroutine.
            val response = withContext(Dispatchers.IO) {
                // The request carries no arguments, so the server alone determines the audit mode
                // returned.
                apiService.getAuditMode()
            }
            
            // The audit mode response is logged in full before it is checked.
            TILog.d("response:----"+response.toJson())
            
            // 检查业务状态码
            if (!response.isSuccess) {
                // On a failed status, the caller receives the server's code. The text comes from
                // message, then msg, then "Request failed".
                return ApiResult.Error(
                    StatusCodeException.BusinessError(
                        response.code,
                        response.message ?: response.msg ?: "Request failed"
                    )
                )
            }
            
            // 检查数据是否为空
            val auditMode = response.data
            // A present AuditMode object is returned as Success without any check of its fields.
            if (auditMode != null) {
                ApiResult.Success(auditMode)
            } else {
                // 检查是否为允许空值的类型
                if (AuditMode::class.java.isAssignableFrom(ResDefaultEmpty::class.java)) {
                    // Class.newInstance needs an accessible constructor that takes no arguments.
                    // If AuditMode lacks one, the exception goes to the catch below and the result
                    // is a BusinessError.
                    try {
                        // The cast only restates the static type, since newInstance on AuditMode's
                        // class already yields an AuditMode at runtime.
                        @Suppress("UNCHECKED_CAST")
                        ApiResult.Success(AuditMode::class.java.newInstance() as AuditMode)
                    } catch (_: Exception) {
                        // Reflective construction failed, so the null data is reported with the
                        // server's code.
                        ApiResult.Error(
                            StatusCodeException.BusinessError(
                                response.code,
                                response.message ?: "Data is null"
                            )
                        )
                    }
                } else {
                    // Taken when ResDefaultEmpty is not assignable to AuditMode. The missing
                    // payload is then an error, not a default value.
                    ApiResult.Error(
                        StatusCodeException.BusinessError(
                            response.code,
                            response.message ?: "Data is null"
                        )
                    )
                }
            }
        } catch (e: java.net.ConnectException) {
            // 特别处理ConnectException
            TILog.e("Server ConnectException occurred", e)
            // The connection failure is logged twice, and the second log line includes the text
            // produced by logConnectException.
            TILog.e("Exception cause: ${AppHelpers.logConnectException("Exception message: ", e.message, e)}")
            // The NetworkError keeps the original ConnectException as its cause.
            ApiResult.Error(
                StatusCodeException.NetworkError(e.message ?: "服务器连接异常", e)
            )
        } catch (e: IOException) {
            // Other I/O problems while fetching the audit mode, such as timeouts, are caught here.
            TILog.e("Network IOException occurred", e)
            // logIOException receives a label, the message and the exception, and its result is
            // appended to the log text.
            TILog.e("Exception cause: ${AppHelpers.logIOException("Exception message: ", e.message, e)}")
            // 网络连接异常
            ApiResult.Error(
                StatusCodeException.NetworkError(e.message ?: "网络连接异常", e)
            )
        } catch (e: JsonSyntaxException) {
            // An unparseable audit mode body becomes a ParseError with the exception as its cause.
            TILog.e("JSON parsing failed", e)
            // JSON解析异常
            ApiResult.Error(
                StatusCodeException.ParseError(cause = e)
            )
        } catch (e: CancellationException) {
            // 请求取消异常
            AppHelpers.logCancellation("CancellationException message: ", e.message, e)
        } catch (e: Exception) {
            // The catch-all turns any remaining exception into a NetworkError with a fixed
            // fallback text when the exception has no message.
            TILog.e("Exception message: ${AppHelpers.logUnexpectedException("Unexpected exception occurred", e, "Exception type: ")}")
            // 其他未知异常
            ApiResult.Error(
                StatusCodeException.NetworkError(e.message ?: "请求异常，请稍后重试", e)
            )
        }
    }

    /**
     * Fetches the global settings object. This method follows the same sequence as getAuditMode,
     * with GlobalSettings as the result type.
     */
    suspend fun getCommonSettings(): ApiResult<GlobalSettings> {
        // 前置网络检查
        App._context?.let { ctx ->
            if (!NetWorkUtils.isNetworkAvailable(ctx)) {
                // A missing network is detected only through NetWorkUtils and only when a context
                // exists.
                TILog.e("Network is not available, abort request")
                // The settings are not requested when offline. The caller gets this early error
                // instead.
                return ApiResult.Error(
                    StatusCodeException.NetworkError(
                        "网络不可用，请检查网络连接",
                        IOException("Network is not available")
                    )
                )
            }
        }
        // This try expression produces the method's result on every path except the early return
        // on a failed status.
        return try {
            // Runs the settings request on the IO dispatcher and resumes this coroutine with the
            // response.
            val response = withContext(Dispatchers.IO) {
                // No arguments are passed, so the same settings endpoint is requested on every
                // call.
                apiService.getCommonSettings()
            }
            
            // The settings are logged in full, so any field present in the response appears in the
            // debug log.
            TILog.d("response:----"+response.toJson())
            
            // 检查业务状态码
            if (!response.isSuccess) {
                // A failed status ends the call here, before data is examined.
                return ApiResult.Error(
                    StatusCodeException.BusinessError(
                        response.code,
                        response.message ?: response.msg ?: "Request failed"
                    )
                )
            }
            
            // 检查数据是否为空
            val settings = response.data
            // Present settings are returned unchanged, without checking or merging any defaults.
            if (settings != null) {
                ApiResult.Success(settings)
            } else {
                // 检查是否为允许空值的类型
                if (GlobalSettings::class.java.isAssignableFrom(ResDefaultEmpty::class.java)) {
                    // Builds a settings object through its no-argument constructor only when
                    // ResDefaultEmpty is assignable to GlobalSettings. Any exception during
                    // construction becomes a BusinessError.
                    try {
                        // The cast restates the type that newInstance on GlobalSettings' class
                        // already produces.
                        @Suppress("UNCHECKED_CAST")
                        ApiResult.Success(GlobalSettings::class.java.newInstance() as GlobalSettings)
                    } catch (_: Exception) {
                        // Construction failed, so the null data is reported with the server's code
                        // and the message text or "Data is null".
                        ApiResult.Error(
                            StatusCodeException.BusinessError(
                                response.code,
                                response.message ?: "Data is null"
                            )
                        )
                    }
                } else {
                    // A successful status with no settings is reported as a BusinessError.
                    ApiResult.Error(
                        StatusCodeException.BusinessError(
                            response.code,
                            response.message ?: "Data is null"
                        )
                    )
                }
            }
        } catch (e: java.net.ConnectException) {
            // 特别处理ConnectException
            TILog.e("Server ConnectException occurred", e)
            // The ConnectException is logged with its stack trace and then with the
            // logConnectException text.
            TILog.e("Exception cause: ${AppHelpers.logConnectException("Exception message: ", e.message, e)}")
            // The user-facing fallback text is used only when the exception carries no message.
            ApiResult.Error(
                StatusCodeException.NetworkError(e.message ?: "服务器连接异常", e)
            )
        } catch (e: IOException) {
            // I/O failures other than refused connections land here, after the more specific
            // clause above.
            TILog.e("Network IOException occurred", e)
            // The extra log line holds the text returned by logIOException.
            TILog.e("Exception cause: ${AppHelpers.logIOException("Exception message: ", e.message, e)}")
            // 网络连接异常
            ApiResult.Error(
                StatusCodeException.NetworkError(e.message ?: "网络连接异常", e)
            )
        } catch (e: JsonSyntaxException) {
            // A settings body that Gson cannot parse becomes ParseError, with no message argument.
            TILog.e("JSON parsing failed", e)
            // JSON解析异常
            ApiResult.Error(
                StatusCodeException.ParseError(cause = e)
            )
        } catch (e: CancellationException) {
            // 请求取消异常
            AppHelpers.logCancellation("CancellationException message: ", e.message, e)
        } catch (e: Exception) {
            // The last clause catches every remaining Exception subtype and reports it as a
            // NetworkError.
            TILog.e("Exception message: ${AppHelpers.logUnexpectedException("Unexpected exception occurred", e, "Exception type: ")}")
            // 其他未知异常
            ApiResult.Error(
                StatusCodeException.NetworkError(e.message ?: "请求异常，请稍后重试", e)
            )
        }
    }

    /**
     * Fetches the list of index tab configurations. Empty and non-empty lists both count as
     * Success, and null data takes the ResDefaultEmpty check.
     */
    suspend fun getIndexTabConfigs(): ApiResult<List<IndexTab>> {
        // 前置网络检查
        App._context?.let { ctx ->
            if (!NetWorkUtils.isNetworkAvailable(ctx)) {
                // Without a network, and with a context available, no tab request is made.
                TILog.e("Network is not available, abort request")
                // The caller gets a NetworkError. No default set of tabs is supplied here.
                return ApiResult.Error(
                    StatusCodeException.NetworkError(
                        "网络不可用，请检查网络连接",
                        IOException("Network is not available")
                    )
                )
            }
        }
        // All outcomes of the tab request are turned into ApiResult values inside this try
        // expression.
        return try {
            // The blocking call runs on the IO dispatcher, and its exceptions surface here.
            val response = withContext(Dispatchers.IO) {
                // The request takes no parameters.
                apiService.getIndexTabConfigs()
            }
            
            // The tab list is logged before the status is checked.
            TILog.d("response:----"+response.toJson())
            
            // 检查业务状态码
            if (!response.isSuccess) {
                // The failed status is reported with the server's code, and its text falls back
                // from message to msg to "Request failed".
                return ApiResult.Error(
                    StatusCodeException.BusinessError(
                        response.code,
                        response.message ?: response.msg ?: "Request failed"
                    )
                )
            }
            
            // 检查数据是否为空
            val configs = response.data
            // An empty tab list is a Success, so callers must handle zero tabs themselves.
            if (configs != null) {
                // The tabs are returned in the server's order.
                ApiResult.Success(configs)
            } else {
                // 检查是否为允许空值的类型
                if (List::class.java.isAssignableFrom(ResDefaultEmpty::class.java)) {
                    // Runs only if ResDefaultEmpty is a List, and the value is constructed
                    // reflectively. Any exception becomes the BusinessError below.
                    try {
                        // IndexTab is erased at runtime, so the annotation hides the
                        // unchecked-cast warning for List of IndexTab.
                        @Suppress("UNCHECKED_CAST")
                        ApiResult.Success(List::class.java.newInstance() as List<IndexTab>)
                    } catch (_: Exception) {
                        // The null data is reported with the server's code. The msg field is not
                        // used as a fallback here.
                        ApiResult.Error(
                            StatusCodeException.BusinessError(
                                response.code,
                                response.message ?: "Data is null"
                            )
                        )
                    }
                } else {
                    // With ResDefaultEmpty not being a List, missing tab data is an error.
                    ApiResult.Error(
                        StatusCodeException.BusinessError(
                            response.code,
                            response.message ?: "Data is null"
                        )
                    )
                }
            }
        } catch (e: java.net.ConnectException) {
            // 特别处理ConnectException
            TILog.e("Server ConnectException occurred", e)
            // The second log line embeds the return value of logConnectException.
            TILog.e("Exception cause: ${AppHelpers.logConnectException("Exception message: ", e.message, e)}")
            // The refused connection is surfaced as a NetworkError with the exception attached.
            ApiResult.Error(
                StatusCodeException.NetworkError(e.message ?: "服务器连接异常", e)
            )
        } catch (e: IOException) {
            // Timeouts and other I/O errors on the tab request are caught here.
            TILog.e("Network IOException occurred", e)
            // Logged with the logIOException text after the stack-trace log.
            TILog.e("Exception cause: ${AppHelpers.logIOException("Exception message: ", e.message, e)}")
            // 网络连接异常
            ApiResult.Error(
                StatusCodeException.NetworkError(e.message ?: "网络连接异常", e)
            )
        } catch (e: JsonSyntaxException) {
            // A malformed tab payload produces ParseError.
            TILog.e("JSON parsing failed", e)
            // JSON解析异常
            ApiResult.Error(
                StatusCodeException.ParseError(cause = e)
            )
        } catch (e: CancellationException) {
            // 请求取消异常
            AppHelpers.logCancellation("CancellationException message: ", e.message, e)
        } catch (e: Exception) {
            // Any exception not matched above becomes a NetworkError with the exception as its
            // cause.
            TILog.e("Exception message: ${AppHelpers.logUnexpectedException("Unexpected exception occurred", e, "Exception type: ")}")
            // 其他未知异常
            ApiResult.Error(
                StatusCodeException.NetworkError(e.message ?: "请求异常，请稍后重试", e)
            )
        }
    }

    /**
     * Looks up a QR code by its string. The string is wrapped in a RequestQrCode and passed on as
     * is, so an empty string is still sent to the server.
     */
    suspend fun getQrCode(code: String): ApiResult<QrCode> {
        // 前置网络检查
        App._context?.let { ctx ->
            if (!NetWorkUtils.isNetworkAvailable(ctx)) {
                // Offline detection happens before the lookup, so no request carrying the code is
                // made.
                TILog.e("Network is not available, abort request")
                // Returns the offline NetworkError. The code is not queued or retried.
                return ApiResult.Error(
                    StatusCodeException.NetworkError(
                        "网络不可用，请检查网络连接",
                        IOException("Network is not available")
                    )
                )
            }
        }
        // Every result of the lookup, including thrown exceptions, is mapped to an ApiResult
        // inside this try.
        return try {
            // The lookup runs on the IO dispatcher. The RequestQrCode is created inside the block,
            // just before the call.
            val response = withContext(Dispatchers.IO) {
                // code is the only argument to RequestQrCode here, and it is passed through
                // without any change.
                apiService.getQrCode(RequestQrCode(code))
            }
            
            // The lookup response is logged in full for debugging.
            TILog.d("response:----"+response.toJson())
            
            // 检查业务状态码
            if (!response.isSuccess) {
                // A failed status ends the lookup here with the server's code and message text.
                return ApiResult.Error(
                    StatusCodeException.BusinessError(
                        response.code,
                        response.message ?: response.msg ?: "Request failed"
                    )
                )
            }
            
            // 检查数据是否为空
            val qrCode = response.data
            // A found QrCode object is returned as Success without further checks.
            if (qrCode != null) {
                ApiResult.Success(qrCode)
            } else {
                // 检查是否为允许空值的类型
                if (QrCode::class.java.isAssignableFrom(ResDefaultEmpty::class.java)) {
                    // Creates a placeholder QrCode only when ResDefaultEmpty is assignable to
                    // QrCode and QrCode has an accessible constructor that takes no arguments.
                    // Otherwise the catch reports a BusinessError.
                    try {
                        // The cast matches the type that newInstance already returns for QrCode.
                        @Suppress("UNCHECKED_CAST")
                        ApiResult.Success(QrCode::class.java.newInstance() as QrCode)
                    } catch (_: Exception) {
                        // The construction failure is reported with the server's code and the
                        // message text or "Data is null".
                        ApiResult.Error(
                            StatusCodeException.BusinessError(
                                response.code,
                                response.message ?: "Data is null"
                            )
                        )
                    }
                } else {
                    // A successful status with no QrCode is a BusinessError.
                    ApiResult.Error(
                        StatusCodeException.BusinessError(
                            response.code,
                            response.message ?: "Data is null"
                        )
                    )
                }
            }
        } catch (e: java.net.ConnectException) {
            // 特别处理ConnectException
            TILog.e("Server ConnectException occurred", e)
            // The refused connection is logged with both the stack trace and the
            // logConnectException text.
            TILog.e("Exception cause: ${AppHelpers.logConnectException("Exception message: ", e.message, e)}")
            // The NetworkError keeps the ConnectException as its cause.
            ApiResult.Error(
                StatusCodeException.NetworkError(e.message ?: "服务器连接异常", e)
            )
        } catch (e: IOException) {
            // Any other IOException during the lookup is caught after the more specific connection
            // clause.
            TILog.e("Network IOException occurred", e)
            // The logIOException result is embedded in this second log line.
            TILog.e("Exception cause: ${AppHelpers.logIOException("Exception message: ", e.message, e)}")
            // 网络连接异常
            ApiResult.Error(
                StatusCodeException.NetworkError(e.message ?: "网络连接异常", e)
            )
        } catch (e: JsonSyntaxException) {
            // An unparseable lookup response becomes ParseError.
            TILog.e("JSON parsing failed", e)
            // JSON解析异常
            ApiResult.Error(
                StatusCodeException.ParseError(cause = e)
            )
        } catch (e: CancellationException) {
            // 请求取消异常
            AppHelpers.logCancellation("CancellationException message: ", e.message, e)
        } catch (e: Exception) {
            // Every other exception from the lookup becomes a NetworkError.
            TILog.e("Exception message: ${AppHelpers.logUnexpectedException("Unexpected exception occurred", e, "Exception type: ")}")
            // 其他未知异常
            ApiResult.Error(
                StatusCodeException.NetworkError(e.message ?: "请求异常，请稍后重试", e)
            )
        }
    }

    /**
     * Fetches the list of report options used by reportProduct and reportUser callers. The method
     * follows the same sequence as the other list-returning methods, with ReportOption elements.
     */
    suspend fun getReportOptions(): ApiResult<List<ReportOption>> {
        // 前置网络检查
        App._context?.let { ctx ->
            if (!NetWorkUtils.isNetworkAvailable(ctx)) {
                // No options are requested when the utility reports the device offline.
                TILog.e("Network is not available, abort request")
                // The caller receives the offline error, and no cached options are returned here.
                return ApiResult.Error(
                    StatusCodeException.NetworkError(
                        "网络不可用，请检查网络连接",
                        IOException("Network is not available")
                    )
                )
            }
        }
        // This try expression supplies the method's result, except on a failed status, where the
        // explicit return exits earlier.
        return try {
            // The call runs on the IO dispatcher, and exceptions propagate out of withContext into
            // the catches below.
            val response = withContext(Dispatchers.IO) {
                // No parameters are sent with the request.
                apiService.getReportOptions()
            }
            
            // The option list is logged in full.
            TILog.d("response:----"+response.toJson())
            
            // 检查业务状态码
            if (!response.isSuccess) {
                // A failed status is reported before the data is examined.
                return ApiResult.Error(
                    StatusCodeException.BusinessError(
                        response.code,
                        response.message ?: response.msg ?: "Request failed"
                    )
                )
            }
            
            // 检查数据是否为空
            val options = response.data
            // An empty option list is a valid Success.
            if (options != null) {
                // The options are returned as deserialized, in the server's order.
                ApiResult.Success(options)
            } else {
                // 检查是否为允许空值的类型
                if (List::class.java.isAssignableFrom(ResDefaultEmpty::class.java)) {
                    // Runs only when ResDefaultEmpty is a List, and a reflective construction
                    // failure becomes a BusinessError.
                    try {
                        // Erasure of ReportOption makes this cast unchecked, and the warning is
                        // suppressed.
                        @Suppress("UNCHECKED_CAST")
                        ApiResult.Success(List::class.java.newInstance() as List<ReportOption>)
                    } catch (_: Exception) {
                        // The missing options are reported with the server's code and the message
                        // text or "Data is null".
                        ApiResult.Error(
                            StatusCodeException.BusinessError(
                                response.code,
                                response.message ?: "Data is null"
                            )
                        )
                    }
                } else {
                    // A successful status with a null option list is treated as an error.
                    ApiResult.Error(
                        StatusCodeException.BusinessError(
                            response.code,
                            response.message ?: "Data is null"
                        )
                    )
                }
            }
        } catch (e: java.net.ConnectException) {
            // 特别处理ConnectException
            TILog.e("Server ConnectException occurred", e)
            // The second log line embeds the logConnectException text.
            TILog.e("Exception cause: ${AppHelpers.logConnectException("Exception message: ", e.message, e)}")
            // The connection failure is returned as a NetworkError with its cause attached.
            ApiResult.Error(
                StatusCodeException.NetworkError(e.message ?: "服务器连接异常", e)
            )
        } catch (e: IOException) {
            // Other I/O failures on the options request are caught here.
            TILog.e("Network IOException occurred", e)
            // The logIOException output is appended to the log text.
            TILog.e("Exception cause: ${AppHelpers.logIOException("Exception message: ", e.message, e)}")
            // 网络连接异常
            ApiResult.Error(
                StatusCodeException.NetworkError(e.message ?: "网络连接异常", e)
            )
        } catch (e: JsonSyntaxException) {
            // An options body that Gson cannot parse becomes ParseError.
            TILog.e("JSON parsing failed", e)
            // JSON解析异常
            ApiResult.Error(
                StatusCodeException.ParseError(cause = e)
            )
        } catch (e: CancellationException) {
            // 请求取消异常
            AppHelpers.logCancellation("CancellationException message: ", e.message, e)
        } catch (e: Exception) {
            // The catch-all reports any other exception as a NetworkError.
            TILog.e("Exception message: ${AppHelpers.logUnexpectedException("Unexpected exception occurred", e, "Exception type: ")}")
            // 其他未知异常
            ApiResult.Error(
                StatusCodeException.NetworkError(e.message ?: "请求异常，请稍后重试", e)
            )
        }
    }

    /**
     * Fetches the unread message count object. With null data, a placeholder is built only if
     * ResDefaultEmpty is assignable to MessageUnreadCount and that class can be constructed
     * without arguments.
     */
    suspend fun getUnreadMessageCount(): ApiResult<MessageUnreadCount> {
        // 前置网络检查
        App._context?.let { ctx ->
            if (!NetWorkUtils.isNetworkAvailable(ctx)) {
                // When the device is offline, the count is not requested.
                TILog.e("Network is not available, abort request")
                // The caller gets an error rather than a zero count, so an offline device is not
                // mistaken for having no unread messages.
                return ApiResult.Error(
                    StatusCodeException.NetworkError(
                        "网络不可用，请检查网络连接",
                        IOException("Network is not available")
                    )
                )
            }
        }
        // The request, the logging and the checks all run inside this try expression.
        return try {
            // The count request runs on the IO dispatcher.
            val response = withContext(Dispatchers.IO) {
                // No arguments are sent, so the server chooses whose count to return.
                apiService.getUnreadMessageCount()
            }
            
            // The count response is logged in full.
            TILog.d("response:----"+response.toJson())
            
            // 检查业务状态码
            if (!response.isSuccess) {
                // A failed status stops here with the server's code and message text.
                return ApiResult.Error(
                    StatusCodeException.BusinessError(
                        response.code,
                        response.message ?: response.msg ?: "Request failed"
                    )
                )
            }
            
            // 检查数据是否为空
            val unreadCount = response.data
            // A present count object is returned as is, whatever counts it holds.
            if (unreadCount != null) {
                // Success carries the server's object unchanged, even when its counts are zero.
                ApiResult.Success(unreadCount)
            } else {
                // 检查是否为允许空值的类型
                if (MessageUnreadCount::class.java.isAssignableFrom(ResDefaultEmpty::class.java)) {
                    // Builds a default MessageUnreadCount only under the ResDefaultEmpty check. An
                    // exception from newInstance falls to the catch below.
                    try {
                        // The cast restates the type that newInstance already returns.
                        @Suppress("UNCHECKED_CAST")
                        ApiResult.Success(MessageUnreadCount::class.java.newInstance() as MessageUnreadCount)
                    } catch (_: Exception) {
                        // The construction failure is reported with the server's code.
                        ApiResult.Error(
                            StatusCodeException.BusinessError(
                                response.code,
                                response.message ?: "Data is null"
                            )
                        )
                    }
                } else {
                    // A successful status with a missing count becomes a BusinessError.
                    ApiResult.Error(
                        StatusCodeException.BusinessError(
                            response.code,
                            response.message ?: "Data is null"
                        )
                    )
                }
            }
        } catch (e: java.net.ConnectException) {
            // 特别处理ConnectException
            TILog.e("Server ConnectException occurred", e)
            // The refused connection is logged with the logConnectException text.
            TILog.e("Exception cause: ${AppHelpers.logConnectException("Exception message: ", e.message, e)}")
            // The NetworkError keeps the original exception as its cause.
            ApiResult.Error(
                StatusCodeException.NetworkError(e.message ?: "服务器连接异常", e)
            )
        } catch (e: IOException) {
            // Other I/O errors on the count request are caught here.
            TILog.e("Network IOException occurred", e)
            // The text returned by logIOException is embedded in the log line.
            TILog.e("Exception cause: ${AppHelpers.logIOException("Exception message: ", e.message, e)}")
            // 网络连接异常
            ApiResult.Error(
                StatusCodeException.NetworkError(e.message ?: "网络连接异常", e)
            )
        } catch (e: JsonSyntaxException) {
            // An unparseable count payload becomes ParseError.
            TILog.e("JSON parsing failed", e)
            // JSON解析异常
            ApiResult.Error(
                StatusCodeException.ParseError(cause = e)
            )
        } catch (e: CancellationException) {
            // 请求取消异常
            AppHelpers.logCancellation("CancellationException message: ", e.message, e)
        } catch (e: Exception) {
            // Remaining exceptions become a NetworkError.
            TILog.e("Exception message: ${AppHelpers.logUnexpectedException("Unexpected exception occurred", e, "Exception type: ")}")
            // 其他未知异常
            ApiResult.Error(
                StatusCodeException.NetworkError(e.message ?: "请求异常，请稍后重试", e)
            )
        }
    }

    /**
     * Reports a product and returns the server's data untyped. The allowed-empty test is always
     * true for Any, so a successful response with null data yields Success wrapping a plain
     * Object.
     */
    suspend fun reportProduct(data: RequestReportProduct): ApiResult<Any> {
        // 前置网络检查
        App._context?.let { ctx ->
            if (!NetWorkUtils.isNetworkAvailable(ctx)) {
                // When the device is offline, no report is sent.
                TILog.e("Network is not available, abort request")
                // Because the return comes before the request, the product report is not submitted
                // at all in this case.
                return ApiResult.Error(
                    StatusCodeException.NetworkError(
                        "网络不可用，请检查网络连接",
                        IOException("Network is not available")
                    )
                )
            }
        }
        // Send failures, status failures and missing data are all mapped to ApiResult values from
        // this point on.
        return try {
            // The report body is sent on the IO dispatcher.
            val response = withContext(Dispatchers.IO) {
                // The RequestReportProduct is forwarded unchanged.
                apiService.reportProduct(data)
            }
            
            // Only the server's reply is logged, not the report body that was sent.
            TILog.d("response:----"+response.toJson())
            
            // 检查业务状态码
            if (!response.isSuccess) {
                // A rejected report returns BusinessError, with the text taken from message, then
                // msg, then "Request failed".
                return ApiResult.Error(
                    StatusCodeException.BusinessError(
                        response.code,
                        response.message ?: response.msg ?: "Request failed"
                    )
                )
            }
            
            // 检查数据是否为空
            val report = response.data
            // Any non-null payload counts as success, whatever its type.
            if (report != null) {
                // The payload is handed back untyped. Callers needing fields must cast it
                // themselves.
                ApiResult.Success(report)
            } else {
                // 检查是否为允许空值的类型
                if (Any::class.java.isAssignableFrom(ResDefaultEmpty::class.java)) {
                    // Object has a public no-argument constructor, so this normally yields Success
                    // wrapping a new Object when the server sends no data.
                    try {
                        // No cast follows, because Object already satisfies ApiResult of Any.
                        @Suppress("UNCHECKED_CAST")
                        ApiResult.Success(Any::class.java.newInstance())
                    } catch (_: Exception) {
                        // Reached only if constructing the Object throws, and reported with the
                        // server's code.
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
        } catch (e: java.net.ConnectException) {
            // 特别处理ConnectException
            TILog.e("Server ConnectException occurred", e)
            // The connection failure is logged twice: with the stack trace, then with the
            // logConnectException text.
            TILog.e("Exception cause: ${AppHelpers.logConnectException("Exception message: ", e.message, e)}")
            // Whether the server recorded the report cannot be told from this error.
            ApiResult.Error(
                StatusCodeException.NetworkError(e.message ?: "服务器连接异常", e)
            )
        } catch (e: IOException) {
            // A timeout while sending the report lands here.
            TILog.e("Network IOException occurred", e)
            // The logIOException result is appended to the log.
            TILog.e("Exception cause: ${AppHelpers.logIOException("Exception message: ", e.message, e)}")
            // 网络连接异常
            ApiResult.Error(
                StatusCodeException.NetworkError(e.message ?: "网络连接异常", e)
            )
        } catch (e: JsonSyntaxException) {
            // A reply that cannot be parsed becomes ParseError, even though the report may have
            // been accepted by the server.
            TILog.e("JSON parsing failed", e)
            // JSON解析异常
            ApiResult.Error(
                StatusCodeException.ParseError(cause = e)
            )
        } catch (e: CancellationException) {
            // 请求取消异常
            AppHelpers.logCancellation("CancellationException message: ", e.message, e)
        } catch (e: Exception) {
            // Any other exception is reported as a NetworkError.
            TILog.e("Exception message: ${AppHelpers.logUnexpectedException("Unexpected exception occurred", e, "Exception type: ")}")
            // 其他未知异常
            ApiResult.Error(
                StatusCodeException.NetworkError(e.message ?: "请求异常，请稍后重试", e)
            )
        }
    }

    /**
     * Reports a user. The method matches reportProduct step for step, including Success wrapping a
     * plain Object when a successful response carries null data.
     */
    suspend fun reportUser(data: RequestReportUser): ApiResult<Any> {
        // 前置网络检查
        App._context?.let { ctx ->
            if (!NetWorkUtils.isNetworkAvailable(ctx)) {
                // When the device is offline, the user report is not sent.
                TILog.e("Network is not available, abort request")
                // The offline error is returned before any request is made.
                return ApiResult.Error(
                    StatusCodeException.NetworkError(
                        "网络不可用，请检查网络连接",
                        IOException("Network is not available")
                    )
                )
            }
        }
        // All further outcomes are converted into ApiResult values inside this try.
        return try {
            // The report request runs on the IO dispatcher.
            val response = withContext(Dispatchers.IO) {
                // The RequestReportUser is passed through without checks.
                apiService.reportUser(data)
            }
            
            // The server's reply is logged.
            TILog.d("response:----"+response.toJson())
            
            // 检查业务状态码
            if (!response.isSuccess) {
                // A rejected user report becomes BusinessError with the server's code.
                return ApiResult.Error(
                    StatusCodeException.BusinessError(
                        response.code,
                        response.message ?: response.msg ?: "Request failed"
                    )
                )
            }
            
            // 检查数据是否为空
            val report = response.data
            // Any non-null payload, of any type, gives Success.
            if (report != null) {
                // The data stays untyped as Any.
                ApiResult.Success(report)
            } else {
                // 检查是否为允许空值的类型
                if (Any::class.java.isAssignableFrom(ResDefaultEmpty::class.java)) {
                    // Builds a bare Object through newInstance as the success value when data is
                    // null. Only a thrown exception leads to the catch below.
                    try {
                        // No cast is needed for an Object wrapped in ApiResult of Any.
                        @Suppress("UNCHECKED_CAST")
                        ApiResult.Success(Any::class.java.newInstance())
                    } catch (_: Exception) {
                        // The construction failure is reported with the server's code.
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
        } catch (e: java.net.ConnectException) {
            // 特别处理ConnectException
            TILog.e("Server ConnectException occurred", e)
            // The refused connection is logged with the logConnectException text.
            TILog.e("Exception cause: ${AppHelpers.logConnectException("Exception message: ", e.message, e)}")
            // The NetworkError keeps the ConnectException as its cause.
            ApiResult.Error(
                StatusCodeException.NetworkError(e.message ?: "服务器连接异常", e)
            )
        } catch (e: IOException) {
            // I/O failures while sending the user report are caught here.
            TILog.e("Network IOException occurred", e)
            // The logIOException output is embedded in the log line.
            TILog.e("Exception cause: ${AppHelpers.logIOException("Exception message: ", e.message, e)}")
            // 网络连接异常
            ApiResult.Error(
                StatusCodeException.NetworkError(e.message ?: "网络连接异常", e)
            )
        } catch (e: JsonSyntaxException) {
            // A malformed reply becomes ParseError.
            TILog.e("JSON parsing failed", e)
            // JSON解析异常
            ApiResult.Error(
                StatusCodeException.ParseError(cause = e)
            )
        } catch (e: CancellationException) {
            // 请求取消异常
            AppHelpers.logCancellation("CancellationException message: ", e.message, e)
        } catch (e: Exception) {
            // Other exceptions become a NetworkError.
            TILog.e("Exception message: ${AppHelpers.logUnexpectedException("Unexpected exception occurred", e, "Exception type: ")}")
            // 其他未知异常
            ApiResult.Error(
                StatusCodeException.NetworkError(e.message ?: "请求异常，请稍后重试", e)
            )
        }
    }

    /**
     * Uploads a file as a multipart request made of two RequestBody values and one file part. The
     * parts reach the service in the order they are received, and the result is the server's
     * UploadFile data.
     */
    suspend fun uploadFile(
        amount: RequestBody,
        map: RequestBody,
        img: MultipartBody.Part
    ): ApiResult<UploadFile> {
        // 前置网络检查
        App._context?.let { ctx ->
            if (!NetWorkUtils.isNetworkAvailable(ctx)) {
                // When the device is offline, no upload starts, so no part is sent.
                TILog.e("Network is not available, abort request")
                // The caller gets the offline error and can retry with the same parts.
                return ApiResult.Error(
                    StatusCodeException.NetworkError(
                        "网络不可用，请检查网络连接",
                        IOException("Network is not available")
                    )
                )
            }
        }
        // The upload, the logging and the checks all run inside this try expression.
        return try {
            // The multipart upload runs on the IO dispatcher, so a large file does not block the
            // caller's thread.
            val response = withContext(Dispatchers.IO) {
                // amount, map and img are forwarded in the order of the service method's
                // parameters, without any inspection here.
                apiService.uploadFile(amount, map, img)
            }
            
            // The upload response is logged in full.
            TILog.d("response:----"+response.toJson())
            
            // 检查业务状态码
            if (!response.isSuccess) {
                // A rejected upload returns BusinessError with the server's code and message text.
                return ApiResult.Error(
                    StatusCodeException.BusinessError(
                        response.code,
                        response.message ?: response.msg ?: "Request failed"
                    )
                )
            }
            
            // 检查数据是否为空
            val file = response.data
            // A present UploadFile is returned as Success without any check of its fields.
            if (file != null) {
                ApiResult.Success(file)
            } else {
                // 检查是否为允许空值的类型
                if (UploadFile::class.java.isAssignableFrom(ResDefaultEmpty::class.java)) {
                    // Builds an UploadFile reflectively only under the ResDefaultEmpty check. Any
                    // exception becomes the BusinessError below.
                    try {
                        // The cast restates the type that newInstance already returns for
                        // UploadFile.
                        @Suppress("UNCHECKED_CAST")
                        ApiResult.Success(UploadFile::class.java.newInstance() as UploadFile)
                    } catch (_: Exception) {
                        // The construction failure is reported with the server's code and the
                        // message text or "Data is null".
                        ApiResult.Error(
                            StatusCodeException.BusinessError(
                                response.code,
                                response.message ?: "Data is null"
                            )
                        )
                    }
                } else {
                    // A successful upload status with no file data is still an error.
                    ApiResult.Error(
                        StatusCodeException.BusinessError(
                            response.code,
                            response.message ?: "Data is null"
                        )
                    )
                }
            }
        } catch (e: java.net.ConnectException) {
            // 特别处理ConnectException
            TILog.e("Server ConnectException occurred", e)
            // The refused connection is logged with the logConnectException text.
            TILog.e("Exception cause: ${AppHelpers.logConnectException("Exception message: ", e.message, e)}")
            // The upload failure keeps its ConnectException cause.
            ApiResult.Error(
                StatusCodeException.NetworkError(e.message ?: "服务器连接异常", e)
            )
        } catch (e: IOException) {
            // A timeout or a write failure during the upload is caught here.
            TILog.e("Network IOException occurred", e)
            // The logIOException result is embedded in the log line.
            TILog.e("Exception cause: ${AppHelpers.logIOException("Exception message: ", e.message, e)}")
            // 网络连接异常
            ApiResult.Error(
                StatusCodeException.NetworkError(e.message ?: "网络连接异常", e)
            )
        } catch (e: JsonSyntaxException) {
            // An upload reply that cannot be parsed becomes ParseError.
            TILog.e("JSON parsing failed", e)
            // JSON解析异常
            ApiResult.Error(
                StatusCodeException.ParseError(cause = e)
            )
        } catch (e: CancellationException) {
            // 请求取消异常
            AppHelpers.logCancellation("CancellationException message: ", e.message, e)
        } catch (e: Exception) {
            // Any other exception during the upload becomes a NetworkError.
            TILog.e("Exception message: ${AppHelpers.logUnexpectedException("Unexpected exception occurred", e, "Exception type: ")}")
            // 其他未知异常
            ApiResult.Error(
                StatusCodeException.NetworkError(e.message ?: "请求异常，请稍后重试", e)
            )
        }
    }

    /**
     * Uploads an image. multipart comes first in this signature but third in the service call
     * (tablename is the model, field the pid, func the sceneType). func defaults to null and is
     * forwarded as null.
     */
    suspend fun uploadImage(
        multipart: MultipartBody.Part,
        tablename: RequestBody,
        field: RequestBody,
        func: RequestBody? = null
    ): ApiResult<UploadFile> {
        // 前置网络检查
        App._context?.let { ctx ->
            if (!NetWorkUtils.isNetworkAvailable(ctx)) {
                // When the device is offline, the image upload is not attempted.
                TILog.e("Network is not available, abort request")
                // The offline error is returned before any part is sent.
                return ApiResult.Error(
                    StatusCodeException.NetworkError(
                        "网络不可用，请检查网络连接",
                        IOException("Network is not available")
                    )
                )
            }
        }
        // Every outcome of the upload becomes an ApiResult inside this try.
        return try {
            // The image upload runs on the IO dispatcher.
            val response = withContext(Dispatchers.IO) {
                apiService.uploadImage(tablename, field, multipart, func)
            }
            
            // The upload response is logged in full.
            TILog.d("response:----"+response.toJson())
            
            // 检查业务状态码
            if (!response.isSuccess) {
                // A rejected image upload ends here with the server's code.
                return ApiResult.Error(
                    StatusCodeException.BusinessError(
                        response.code,
                        response.message ?: response.msg ?: "Request failed"
                    )
                )
            }
            
            // 检查数据是否为空
            val image = response.data
            // The uploaded image's data is returned as Success when present.
            if (image != null) {
                // The UploadFile is passed back unchanged.
                ApiResult.Success(image)
            } else {
                // 检查是否为允许空值的类型
                if (UploadFile::class.java.isAssignableFrom(ResDefaultEmpty::class.java)) {
                    // The same reflective fallback as uploadFile: it depends on ResDefaultEmpty
                    // being assignable to UploadFile, and an exception during construction becomes
                    // a BusinessError.
                    try {
                        // The cast matches the type that newInstance already returns.
                        @Suppress("UNCHECKED_CAST")
                        ApiResult.Success(UploadFile::class.java.newInstance() as UploadFile)
                    } catch (_: Exception) {
                        // The construction failure is reported with the server's code.
                        ApiResult.Error(
                            StatusCodeException.BusinessError(
                                response.code,
                                response.message ?: "Data is null"
                            )
                        )
                    }
                } else {
                    // A successful status with no image data becomes a BusinessError.
                    ApiResult.Error(
                        StatusCodeException.BusinessError(
                            response.code,
                            response.message ?: "Data is null"
                        )
                    )
                }
            }
        } catch (e: java.net.ConnectException) {
            // 特别处理ConnectException
            TILog.e("Server ConnectException occurred", e)
            // The refused connection is logged with the logConnectException text.
            TILog.e("Exception cause: ${AppHelpers.logConnectException("Exception message: ", e.message, e)}")
            // The NetworkError keeps the original exception as its cause.
            ApiResult.Error(
                StatusCodeException.NetworkError(e.message ?: "服务器连接异常", e)
            )
        } catch (e: IOException) {
            // I/O failures during the image upload are caught here.
            TILog.e("Network IOException occurred", e)
            // The logIOException output goes into the second log line.
            TILog.e("Exception cause: ${AppHelpers.logIOException("Exception message: ", e.message, e)}")
            // 网络连接异常
            ApiResult.Error(
                StatusCodeException.NetworkError(e.message ?: "网络连接异常", e)
            )
        } catch (e: JsonSyntaxException) {
            // An unparseable image upload reply becomes ParseError.
            TILog.e("JSON parsing failed", e)
            // JSON解析异常
            ApiResult.Error(
                StatusCodeException.ParseError(cause = e)
            )
        } catch (e: CancellationException) {
            // 请求取消异常
            AppHelpers.logCancellation("CancellationException message: ", e.message, e)
        } catch (e: Exception) {
            // The remaining exceptions become a NetworkError.
            TILog.e("Exception message: ${AppHelpers.logUnexpectedException("Unexpected exception occurred", e, "Exception type: ")}")
            // 其他未知异常
            ApiResult.Error(
                StatusCodeException.NetworkError(e.message ?: "请求异常，请稍后重试", e)
            )
        }
    }

    /**
     * Checks for an app update by sending the given version request and returning the server's
     * AppVersionInfo. Missing data is handled the same way as in the other single-object methods.
     */
    suspend fun versionUpdate(data: RequestAppVersion): ApiResult<AppVersionInfo> {
        // 前置网络检查
        App._context?.let { ctx ->
            if (!NetWorkUtils.isNetworkAvailable(ctx)) {
                // When the device is offline, the version check is skipped.
                TILog.e("Network is not available, abort request")
                // The caller receives an error rather than a "no update" answer, so being offline
                // is not mistaken for being up to date.
                return ApiResult.Error(
                    StatusCodeException.NetworkError(
                        "网络不可用，请检查网络连接",
                        IOException("Network is not available")
                    )
                )
            }
        }
        // All outcomes of the version check are mapped to ApiResult values inside this try.
        return try {
            // The version request runs on the IO dispatcher.
            val response = withContext(Dispatchers.IO) {
                // The RequestAppVersion is forwarded unchanged.
                apiService.versionUpdate(data)
            }
            
            // The version response is logged in full.
            TILog.d("response:----"+response.toJson())
            
            // 检查业务状态码
            if (!response.isSuccess) {
                // A failed status ends the check with the server's code and message text.
                return ApiResult.Error(
                    StatusCodeException.BusinessError(
                        response.code,
                        response.message ?: response.msg ?: "Request failed"
                    )
                )
            }
            
            // 检查数据是否为空
            val versionInfo = response.data
            // Present version information is returned as Success without any comparison made here.
            if (versionInfo != null) {
                // Any decision about whether to update is left to the caller.
                ApiResult.Success(versionInfo)
            } else {
                // 检查是否为允许空值的类型
                if (AppVersionInfo::class.java.isAssignableFrom(ResDefaultEmpty::class.java)) {
                    // Creates a default AppVersionInfo only under the ResDefaultEmpty check and
                    // only if that class has an accessible constructor that takes no arguments.
                    try {
                        // The cast restates the type that newInstance already returns.
                        @Suppress("UNCHECKED_CAST")
                        ApiResult.Success(AppVersionInfo::class.java.newInstance() as AppVersionInfo)
                    } catch (_: Exception) {
                        // The construction failure is reported with the server's code and the
                        // message text or "Data is null".
                        ApiResult.Error(
                            StatusCodeException.BusinessError(
                                response.code,
                                response.message ?: "Data is null"
                            )
                        )
                    }
                } else {
                    // A successful status with no version data becomes a BusinessError.
                    ApiResult.Error(
                        StatusCodeException.BusinessError(
                            response.code,
                            response.message ?: "Data is null"
                        )
                    )
                }
            }
        } catch (e: java.net.ConnectException) {
            // 特别处理ConnectException
            TILog.e("Server ConnectException occurred", e)
            // The refused connection is logged with the logConnectException text.
            TILog.e("Exception cause: ${AppHelpers.logConnectException("Exception message: ", e.message, e)}")
            // The NetworkError keeps the ConnectException as its cause.
            ApiResult.Error(
                StatusCodeException.NetworkError(e.message ?: "服务器连接异常", e)
            )
        } catch (e: IOException) {
            // Timeouts and other I/O failures on the version check are caught here.
            TILog.e("Network IOException occurred", e)
            // The logIOException result is embedded in the log line.
            TILog.e("Exception cause: ${AppHelpers.logIOException("Exception message: ", e.message, e)}")
            // 网络连接异常
            ApiResult.Error(
                StatusCodeException.NetworkError(e.message ?: "网络连接异常", e)
            )
        } catch (e: JsonSyntaxException) {
            // An unparseable version reply becomes ParseError.
            TILog.e("JSON parsing failed", e)
            // JSON解析异常
            ApiResult.Error(
                StatusCodeException.ParseError(cause = e)
            )
        } catch (e: CancellationException) {
            // 请求取消异常
            AppHelpers.logCancellation("CancellationException message: ", e.message, e)
        } catch (e: Exception) {
            // Any exception not matched above becomes a NetworkError, which ends the pattern that
            // every method in this class repeats.
            TILog.e("Exception message: ${AppHelpers.logUnexpectedException("Unexpected exception occurred", e, "Exception type: ")}")
            // 其他未知异常
            ApiResult.Error(
                StatusCodeException.NetworkError(e.message ?: "请求异常，请稍后重试", e)
            )
        }
    }


}
