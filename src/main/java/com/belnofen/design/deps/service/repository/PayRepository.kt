/*
 * Wraps the payment and membership endpoints of PayApiService in suspend functions that return an
 * ApiResult instead of throwing. Every method follows the same path. It checks connectivity
 * through NetWorkUtils when App._context is set, runs the Retrofit call on Dispatchers.IO and logs
 * the serialized response. It then maps the outcome to Success or to a StatusCodeException
 * subtype. A successful reply with null data becomes an error unless the result type passes a
 * reflective check against ResDefaultEmpty. The only shared state is the read-only apiService
 * proxy, no call order is required, and coroutine cancellation is rethrown rather than wrapped.
 */
package com.belnofen.design.deps.service.repository

import com.google.gson.JsonSyntaxException
import com.belnofen.design.deps.service.api.PayApiService
import com.belnofen.design.deps.service.model.request.RequestWechatOrderPayAndSign
import com.belnofen.design.deps.service.base.ApiResult
import com.belnofen.design.deps.service.base.StatusCodeException
import com.belnofen.design.deps.service.model.request.RequestCertificateOrderCreateAndPay
import com.belnofen.design.deps.service.model.request.RequestMemberOrderCreateAndPay
import com.belnofen.design.deps.service.model.request.RequestParentApplyOrderPay
import com.belnofen.design.deps.service.model.request.RequestPointsOrderCreateAndPay
import com.belnofen.design.deps.service.model.response.Advertise
import com.belnofen.design.deps.service.model.response.CertificatePackage
import com.belnofen.design.deps.service.model.response.MemberPackage
import com.belnofen.design.deps.service.model.response.OrderDetail
import com.belnofen.design.deps.service.model.response.OrderPayment
import com.belnofen.design.deps.service.model.response.PointsPackage
import com.belnofen.design.deps.service.model.response.ResDefaultEmpty
import com.belnofen.design.deps.service.model.response.WechatPayAndSign
import com.belnofen.design.infra.common.App
import com.belnofen.design.infra.common.kts.toJson
import com.belnofen.design.infra.common.utils.NetWorkUtils
import com.belnofen.design.infra.log.TILog
import com.belnofen.design.infra.network.RetrofitClient
import java.io.IOException
import java.net.ConnectException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Every method below runs the same steps and differs only in the endpoint it calls and the type it
 * returns. A change to the error mapping has to be repeated in each one to keep callers seeing
 * consistent results.
 */
class PayRepository : BaseRepository() {
    /**
     * Created once per repository instance from the shared Retrofit instance held by
     * RetrofitClient.owner. Retrofit's create returns a dynamic proxy that implements
     * PayApiService, and every method here calls through it rather than building requests itself.
     */
    internal val apiService: PayApiService =
        RetrofitClient.owner.instance
            .create(PayApiService::class.java)

    /**
     * Lists member packages. Each failure comes back as ApiResult.Error carrying a
     * StatusCodeException subtype chosen by where the failure happened, so callers branch on the
     * result instead of catching. Only coroutine cancellation escapes as an exception.
     */
    suspend fun memberPackageList(): ApiResult<List<MemberPackage>> {
        // App._context may be null. In that case the connectivity probe is skipped entirely and
        // the request is attempted anyway, so a real outage surfaces later as ConnectException or
        // IOException.
        val context = App._context
        if (context != null && !NetWorkUtils.isNetworkAvailable(context)) {
            // Returning before the try means no request is made and no response is logged. The
            // IOException built here is never thrown; it only serves as the cause inside
            // NetworkError.
            TILog.e("Network is not available, abort request")
            return ApiResult.Error(StatusCodeException.NetworkError("网络不可用，请检查网络连接",
                IOException("Network is not available")))
        }
        try {
            // withContext runs the Retrofit call on the IO dispatcher and suspends this coroutine
            // until it returns. An exception thrown inside the block is rethrown here, which lets
            // the catch clauses below classify transport and parse failures.
            val response = withContext(Dispatchers.IO) {
                apiService.memberPackageList()
            }
            // The response is serialized and logged in full before it is inspected, so rejected
            // replies and replies with null data both appear in the debug log.
            TILog.d("response:----" + (response.toJson()))

            // isSuccess belongs to the response wrapper and alone decides between the success path
            // and the BusinessError path. data is not looked at when it is false.
            return if (response.isSuccess) {
                // Only a null data field falls through to the reflective fallback. Any non-null
                // value is handed back unchanged, whatever its contents.
                if (response.data != null) {
                    ApiResult.Success(response.data)
                } else {
                    // Empty data is only accepted for types that ResDefaultEmpty is assignable to
                    val emptyInstance = if (List::class.java.isAssignableFrom(ResDefaultEmpty::class.java)) {
                        // Reached only when the assignability test passes, that is when
                        // ResDefaultEmpty is List or implements it. The result is then built
                        // reflectively through Class.newInstance.
                        try {
                            List::class.java.newInstance() as List<MemberPackage>
                        } catch (e: Exception) {
                            // Any exception from the reflective construction becomes the same
                            // BusinessError as the branch below, so a caller cannot tell a failed
                            // construction from a disallowed empty result.
                            return ApiResult.Error(StatusCodeException.BusinessError(response.code, response.message ?: "Data is null"))
                        }
                    } else {
                        // The null-data error uses message, with the literal "Data is null" as
                        // fallback, and unlike the rejected-reply branch it ignores msg. Example:
                        // a successful reply with data null, message null and msg "ok" yields
                        // BusinessError(code, "Data is null").
                        return ApiResult.Error(StatusCodeException.BusinessError(response.code, response.message ?: "Data is null"))
                    }
                    // Reached only after newInstance returned. The early returns above leave the
                    // function from inside the if expression and skip this line.
                    ApiResult.Success(emptyInstance)
                }
            } else {
                // The server's code is kept, and the text is picked in the order message, msg,
                // then "Request failed". Example: message null and msg "balance low" gives
                // BusinessError(code, "balance low"); both null gives BusinessError(code, "Request
                // failed").
                ApiResult.Error(
                    StatusCodeException.BusinessError(
                        response.code,
                        response.message ?: response.msg ?: "Request failed"
                    )
                )
            }
        } catch (e: ConnectException) {
            // java.net.ConnectException extends IOException, so this clause must stay above the
            // IOException one. If they were swapped, a refused connection would be logged and
            // labelled as a generic network failure with the other fallback text.
            TILog.e("Server ConnectException occurred", e)
            TILog.e("Exception message: ${e.message}")
            TILog.e("Exception cause: ${e.cause}")
            // The exception's own message takes precedence. The fixed fallback text is used only
            // when e.message is null.
            return ApiResult.Error(StatusCodeException.NetworkError(e.message ?: "服务器连接异常", e))
        } catch (e: IOException) {
            // Catches the remaining I/O failures raised during the call, for example a
            // SocketTimeoutException or a connection dropped while the body is read.
            TILog.e("Network IOException occurred", e)
            TILog.e("Exception message: ${e.message}")
            TILog.e("Exception cause: ${e.cause}")
            return ApiResult.Error(StatusCodeException.NetworkError(e.message ?: "网络连接异常", e))
        } catch (e: JsonSyntaxException) {
            TILog.e("JSON parsing failed", e)
            // Gson's JsonSyntaxException is unchecked and is not an IOException. Without this
            // clause a malformed body would reach the generic Exception handler and be reported as
            // a NetworkError instead of a ParseError.
            return ApiResult.Error(StatusCodeException.ParseError(cause = e))
        } catch (e: CancellationException) {
            // java.util.concurrent.CancellationException is the class kotlinx.coroutines uses for
            // cancellation on the JVM. Rethrowing it lets the cancelled scope finish. If the
            // Exception clause below caught it, cancellation would turn into an Error result and
            // the caller would carry on as if the request had merely failed.
            TILog.e("CancellationException message: ${e.message}", e)
            throw e
        } catch (e: Exception) {
            // Any other exception, including runtime errors from the proxy or the response
            // wrapper, is still reported as a NetworkError. The original exception is kept as the
            // cause, and its class name is logged so these cases can be told apart.
            TILog.e("Unexpected exception occurred", e)
            TILog.e("Exception type: ${e.javaClass.name}")
            TILog.e("Exception message: ${e.message}")
            return ApiResult.Error(StatusCodeException.NetworkError(e.message ?: "请求异常，请稍后重试", e))
        }
    }

    /**
     * Same flow as memberPackageList, but against the enterprise endpoint. Both return
     * List<MemberPackage>, so nothing in the result records which of the two lists was fetched.
     */
    suspend fun enterpriseMemberPackageList(): ApiResult<List<MemberPackage>>{
        // A null context skips the probe here as well, so calls made before App._context is
        // assigned still reach the server.
        val context = App._context
        if (context != null && !NetWorkUtils.isNetworkAvailable(context)) {
            TILog.e("Network is not available, abort request")
            return ApiResult.Error(StatusCodeException.NetworkError("网络不可用，请检查网络连接",
                IOException("Network is not available")))
        }
        try {
            val response = withContext(Dispatchers.IO) {
                // The call is made with no arguments, so this method has no input of its own to
                // check and differs from memberPackageList only in the endpoint used.
                apiService.enterpriseMemberPackageList()
            }
            TILog.d("response:----" + (response.toJson()))

            return if (response.isSuccess) {
                if (response.data != null) {
                    ApiResult.Success(response.data)
                } else {
                    // Empty data is only accepted for types that ResDefaultEmpty is assignable to
                    val emptyInstance = if (List::class.java.isAssignableFrom(ResDefaultEmpty::class.java)) {
                        // Runs only if ResDefaultEmpty is assignable to List. The cast to
                        // List<MemberPackage> is unchecked, since element types are erased at
                        // runtime.
                        try {
                            List::class.java.newInstance() as List<MemberPackage>
                        } catch (e: Exception) {
                            return ApiResult.Error(StatusCodeException.BusinessError(response.code, response.message ?: "Data is null"))
                        }
                    } else {
                        // Without the reflective fallback, a success reply with null data becomes
                        // a BusinessError keyed by the server's code.
                        return ApiResult.Error(StatusCodeException.BusinessError(response.code, response.message ?: "Data is null"))
                    }
                    ApiResult.Success(emptyInstance)
                }
            } else {
                // A server-side rejection keeps the response code, and its text is chosen the same
                // way as in memberPackageList.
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
            return ApiResult.Error(StatusCodeException.NetworkError(e.message ?: "服务器连接异常", e))
        } catch (e: IOException) {
            TILog.e("Network IOException occurred", e)
            TILog.e("Exception message: ${e.message}")
            TILog.e("Exception cause: ${e.cause}")
            return ApiResult.Error(StatusCodeException.NetworkError(e.message ?: "网络连接异常", e))
        } catch (e: JsonSyntaxException) {
            TILog.e("JSON parsing failed", e)
            // ParseError is built with only the cause, so its message text is left to ParseError
            // itself.
            return ApiResult.Error(StatusCodeException.ParseError(cause = e))
        } catch (e: CancellationException) {
            TILog.e("CancellationException message: ${e.message}", e)
            // Propagating cancellation here means a caller whose scope has been cancelled receives
            // no result at all, rather than an Error.
            throw e
        } catch (e: Exception) {
            TILog.e("Unexpected exception occurred", e)
            TILog.e("Exception type: ${e.javaClass.name}")
            TILog.e("Exception message: ${e.message}")
            return ApiResult.Error(StatusCodeException.NetworkError(e.message ?: "请求异常，请稍后重试", e))
        }
    }

    /**
     * Submits a member order request and returns the payment data from the server. The request
     * object is forwarded unchanged; this method neither inspects nor checks its fields.
     */
    suspend fun memberOrderCreateAndPay(pay: RequestMemberOrderCreateAndPay): ApiResult<OrderPayment> {
        val context = App._context
        if (context != null && !NetWorkUtils.isNetworkAvailable(context)) {
            TILog.e("Network is not available, abort request")
            return ApiResult.Error(StatusCodeException.NetworkError("网络不可用，请检查网络连接",
                IOException("Network is not available")))
        }
        try {
            val response = withContext(Dispatchers.IO) {
                // Nothing here retries. A failed call returns an Error once, and the caller
                // decides whether to submit the order again.
                apiService.memberOrderCreateAndPay(pay)
            }
            TILog.d("response:----" + (response.toJson()))

            return if (response.isSuccess) {
                if (response.data != null) {
                    ApiResult.Success(response.data)
                } else {
                    // Empty data is only accepted for types that ResDefaultEmpty is assignable to
                    val emptyInstance = if (OrderPayment::class.java.isAssignableFrom(ResDefaultEmpty::class.java)) {
                        // OrderPayment is a concrete type, so this try runs only when
                        // ResDefaultEmpty is OrderPayment or a subclass of it. newInstance then
                        // needs an accessible no-argument constructor; without one, the catch
                        // below answers with BusinessError.
                        try {
                            OrderPayment::class.java.newInstance()
                        } catch (e: Exception) {
                            return ApiResult.Error(StatusCodeException.BusinessError(response.code, response.message ?: "Data is null"))
                        }
                    } else {
                        return ApiResult.Error(StatusCodeException.BusinessError(response.code, response.message ?: "Data is null"))
                    }
                    // Success here carries a freshly constructed OrderPayment whose fields hold
                    // only what its no-argument constructor sets, not any data from the server.
                    ApiResult.Success(emptyInstance)
                }
            } else {
                // The server code is preserved in the BusinessError, and message takes priority
                // over msg when the text is chosen.
                ApiResult.Error(
                    StatusCodeException.BusinessError(
                        response.code,
                        response.message ?: response.msg ?: "Request failed"
                    )
                )
            }
        } catch (e: ConnectException) {
            // ConnectException means the connection was never established, so the order request
            // did not reach the server. The result is NetworkError with the exception as cause.
            TILog.e("Server ConnectException occurred", e)
            TILog.e("Exception message: ${e.message}")
            TILog.e("Exception cause: ${e.cause}")
            return ApiResult.Error(StatusCodeException.NetworkError(e.message ?: "服务器连接异常", e))
        } catch (e: IOException) {
            // An IOException after the connection opened, such as a read timeout, leaves this side
            // unable to tell whether the server created the order. The result is still a plain
            // NetworkError.
            TILog.e("Network IOException occurred", e)
            TILog.e("Exception message: ${e.message}")
            TILog.e("Exception cause: ${e.cause}")
            return ApiResult.Error(StatusCodeException.NetworkError(e.message ?: "网络连接异常", e))
        } catch (e: JsonSyntaxException) {
            TILog.e("JSON parsing failed", e)
            return ApiResult.Error(StatusCodeException.ParseError(cause = e))
        } catch (e: CancellationException) {
            TILog.e("CancellationException message: ${e.message}", e)
            throw e
        } catch (e: Exception) {
            TILog.e("Unexpected exception occurred", e)
            TILog.e("Exception type: ${e.javaClass.name}")
            TILog.e("Exception message: ${e.message}")
            return ApiResult.Error(StatusCodeException.NetworkError(e.message ?: "请求异常，请稍后重试", e))
        }
    }

    /**
     * Creates a points order and returns its payment data. The flow and error mapping match
     * memberOrderCreateAndPay, and RequestPointsOrderCreateAndPay is forwarded as given.
     */
    suspend fun pointsOrderCreateAndPay(pay: RequestPointsOrderCreateAndPay): ApiResult<OrderPayment> {
        val context = App._context
        if (context != null && !NetWorkUtils.isNetworkAvailable(context)) {
            TILog.e("Network is not available, abort request")
            return ApiResult.Error(StatusCodeException.NetworkError("网络不可用，请检查网络连接",
                IOException("Network is not available")))
        }
        try {
            val response = withContext(Dispatchers.IO) {
                // The request object is passed straight to the proxy, so how it is serialized is
                // decided entirely by the Retrofit converter and the annotations on PayApiService.
                apiService.pointsOrderCreateAndPay(pay)
            }
            TILog.d("response:----" + (response.toJson()))

            return if (response.isSuccess) {
                if (response.data != null) {
                    ApiResult.Success(response.data)
                } else {
                    // Empty data is only accepted for types that ResDefaultEmpty is assignable to
                    val emptyInstance = if (OrderPayment::class.java.isAssignableFrom(ResDefaultEmpty::class.java)) {
                        try {
                            // Shares the OrderPayment fallback with the other order methods:
                            // reflection runs only when ResDefaultEmpty is assignable to
                            // OrderPayment.
                            OrderPayment::class.java.newInstance()
                        } catch (e: Exception) {
                            return ApiResult.Error(StatusCodeException.BusinessError(response.code, response.message ?: "Data is null"))
                        }
                    } else {
                        // A points order that the server accepts but returns without data is
                        // reported as BusinessError, not Success, so callers never receive a null
                        // OrderPayment.
                        return ApiResult.Error(StatusCodeException.BusinessError(response.code, response.message ?: "Data is null"))
                    }
                    ApiResult.Success(emptyInstance)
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
            return ApiResult.Error(StatusCodeException.NetworkError(e.message ?: "服务器连接异常", e))
        } catch (e: IOException) {
            TILog.e("Network IOException occurred", e)
            TILog.e("Exception message: ${e.message}")
            TILog.e("Exception cause: ${e.cause}")
            return ApiResult.Error(StatusCodeException.NetworkError(e.message ?: "网络连接异常", e))
        } catch (e: JsonSyntaxException) {
            TILog.e("JSON parsing failed", e)
            // A malformed payment body yields ParseError rather than NetworkError, so a caller can
            // tell a reachable server with unreadable output from an unreachable one.
            return ApiResult.Error(StatusCodeException.ParseError(cause = e))
        } catch (e: CancellationException) {
            TILog.e("CancellationException message: ${e.message}", e)
            // Cancellation is passed on unchanged, so an order call abandoned by its scope
            // produces no ApiResult.
            throw e
        } catch (e: Exception) {
            TILog.e("Unexpected exception occurred", e)
            TILog.e("Exception type: ${e.javaClass.name}")
            TILog.e("Exception message: ${e.message}")
            return ApiResult.Error(StatusCodeException.NetworkError(e.message ?: "请求异常，请稍后重试", e))
        }
    }

    /**
     * Lists points packages through the same pipeline as memberPackageList, with PointsPackage
     * elements.
     */
    suspend fun pointsPackageList(): ApiResult<List<PointsPackage>> {
        val context = App._context
        // The check runs only when there is a context, and NetWorkUtils.isNetworkAvailable decides
        // what counts as available.
        if (context != null && !NetWorkUtils.isNetworkAvailable(context)) {
            TILog.e("Network is not available, abort request")
            return ApiResult.Error(StatusCodeException.NetworkError("网络不可用，请检查网络连接",
                IOException("Network is not available")))
        }
        try {
            val response = withContext(Dispatchers.IO) {
                apiService.pointsPackageList()
            }
            TILog.d("response:----" + (response.toJson()))

            return if (response.isSuccess) {
                if (response.data != null) {
                    ApiResult.Success(response.data)
                } else {
                    // Empty data is only accepted for types that ResDefaultEmpty is assignable to
                    val emptyInstance = if (List::class.java.isAssignableFrom(ResDefaultEmpty::class.java)) {
                        try {
                            // Same reflective fallback as the other list methods. Any result is
                            // cast unchecked to List<PointsPackage>, since generic types are
                            // erased.
                            List::class.java.newInstance() as List<PointsPackage>
                        } catch (e: Exception) {
                            return ApiResult.Error(StatusCodeException.BusinessError(response.code, response.message ?: "Data is null"))
                        }
                    } else {
                        // When the fallback does not apply, a successful reply with null data is
                        // an error rather than an empty list.
                        return ApiResult.Error(StatusCodeException.BusinessError(response.code, response.message ?: "Data is null"))
                    }
                    ApiResult.Success(emptyInstance)
                }
            } else {
                // A rejected reply becomes BusinessError with the server's code and the first
                // non-null of message and msg.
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
            return ApiResult.Error(StatusCodeException.NetworkError(e.message ?: "服务器连接异常", e))
        } catch (e: IOException) {
            TILog.e("Network IOException occurred", e)
            TILog.e("Exception message: ${e.message}")
            TILog.e("Exception cause: ${e.cause}")
            return ApiResult.Error(StatusCodeException.NetworkError(e.message ?: "网络连接异常", e))
        } catch (e: JsonSyntaxException) {
            TILog.e("JSON parsing failed", e)
            // Malformed JSON in the package list ends here as ParseError, with the Gson exception
            // as its cause.
            return ApiResult.Error(StatusCodeException.ParseError(cause = e))
        } catch (e: CancellationException) {
            TILog.e("CancellationException message: ${e.message}", e)
            throw e
        } catch (e: Exception) {
            TILog.e("Unexpected exception occurred", e)
            TILog.e("Exception type: ${e.javaClass.name}")
            TILog.e("Exception message: ${e.message}")
            return ApiResult.Error(StatusCodeException.NetworkError(e.message ?: "请求异常，请稍后重试", e))
        }
    }

    /**
     * Enterprise counterpart of pointsPackageList. It returns the same List<PointsPackage> type
     * and goes through the same checks and mapping.
     */
    suspend fun enterprisePointsPackageList(): ApiResult<List<PointsPackage>> {
        val context = App._context
        if (context != null && !NetWorkUtils.isNetworkAvailable(context)) {
            TILog.e("Network is not available, abort request")
            return ApiResult.Error(StatusCodeException.NetworkError("网络不可用，请检查网络连接",
                IOException("Network is not available")))
        }
        try {
            val response = withContext(Dispatchers.IO) {
                // Like the other list calls, it takes no parameters and runs on the IO dispatcher.
                apiService.enterprisePointsPackageList()
            }
            TILog.d("response:----" + (response.toJson()))

            return if (response.isSuccess) {
                if (response.data != null) {
                    ApiResult.Success(response.data)
                } else {
                    // Empty data is only accepted for types that ResDefaultEmpty is assignable to
                    val emptyInstance = if (List::class.java.isAssignableFrom(ResDefaultEmpty::class.java)) {
                        try {
                            // Runs only when ResDefaultEmpty is assignable to List, and any
                            // failure to construct the list leads to BusinessError.
                            List::class.java.newInstance() as List<PointsPackage>
                        } catch (e: Exception) {
                            return ApiResult.Error(StatusCodeException.BusinessError(response.code, response.message ?: "Data is null"))
                        }
                    } else {
                        // A successful enterprise reply with null data becomes BusinessError,
                        // keeping the server code.
                        return ApiResult.Error(StatusCodeException.BusinessError(response.code, response.message ?: "Data is null"))
                    }
                    ApiResult.Success(emptyInstance)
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
            return ApiResult.Error(StatusCodeException.NetworkError(e.message ?: "服务器连接异常", e))
        } catch (e: IOException) {
            TILog.e("Network IOException occurred", e)
            TILog.e("Exception message: ${e.message}")
            TILog.e("Exception cause: ${e.cause}")
            // Timeouts and other I/O errors while fetching the enterprise list become
            // NetworkError, with e.message preferred over the fixed text.
            return ApiResult.Error(StatusCodeException.NetworkError(e.message ?: "网络连接异常", e))
        } catch (e: JsonSyntaxException) {
            TILog.e("JSON parsing failed", e)
            return ApiResult.Error(StatusCodeException.ParseError(cause = e))
        } catch (e: CancellationException) {
            TILog.e("CancellationException message: ${e.message}", e)
            // Rethrown so the enclosing coroutine scope sees the cancellation itself.
            throw e
        } catch (e: Exception) {
            TILog.e("Unexpected exception occurred", e)
            TILog.e("Exception type: ${e.javaClass.name}")
            TILog.e("Exception message: ${e.message}")
            return ApiResult.Error(StatusCodeException.NetworkError(e.message ?: "请求异常，请稍后重试", e))
        }
    }

    /**
     * Sends the result string to the server and returns the server's Boolean verdict. The string
     * is forwarded unchanged; an empty string is sent as it is.
     */
    suspend fun aliPayResult(result: String): ApiResult<Boolean> {
        val context = App._context
        if (context != null && !NetWorkUtils.isNetworkAvailable(context)) {
            TILog.e("Network is not available, abort request")
            return ApiResult.Error(StatusCodeException.NetworkError("网络不可用，请检查网络连接",
                IOException("Network is not available")))
        }
        try {
            val response = withContext(Dispatchers.IO) {
                // result is the only input. Where it goes in the request, whether query, field or
                // body, is fixed by PayApiService.
                apiService.aliPayResult(result)
            }
            TILog.d("response:----" + (response.toJson()))

            return if (response.isSuccess) {
                if (response.data != null) {
                    ApiResult.Success(response.data)
                } else {
                    // Empty data is only accepted for types that ResDefaultEmpty is assignable to
                    val emptyInstance = if (Boolean::class.javaObjectType.isAssignableFrom(ResDefaultEmpty::class.java)) {
                        // javaObjectType gives the boxed java.lang.Boolean. The primitive boolean
                        // class is never assignable from ResDefaultEmpty, which is a reference
                        // type.
                        try {
                            // Any failure of newInstance is caught below and turned into
                            // BusinessError.
                            Boolean::class.javaObjectType.newInstance()
                        } catch (e: Exception) {
                            return ApiResult.Error(StatusCodeException.BusinessError(response.code, response.message ?: "Data is null"))
                        }
                    } else {
                        // An Error from this method covers network failures as well as a reply
                        // without data, so it does not by itself mean the server answered false.
                        return ApiResult.Error(StatusCodeException.BusinessError(response.code, response.message ?: "Data is null"))
                    }
                    ApiResult.Success(emptyInstance)
                }
            } else {
                // A rejected verification keeps the server code, and its text is chosen from
                // message, then msg, then "Request failed".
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
            return ApiResult.Error(StatusCodeException.NetworkError(e.message ?: "服务器连接异常", e))
        } catch (e: IOException) {
            TILog.e("Network IOException occurred", e)
            TILog.e("Exception message: ${e.message}")
            TILog.e("Exception cause: ${e.cause}")
            // An I/O failure while the verdict is being read leaves the payment state unknown on
            // this side; the result is NetworkError.
            return ApiResult.Error(StatusCodeException.NetworkError(e.message ?: "网络连接异常", e))
        } catch (e: JsonSyntaxException) {
            TILog.e("JSON parsing failed", e)
            return ApiResult.Error(StatusCodeException.ParseError(cause = e))
        } catch (e: CancellationException) {
            TILog.e("CancellationException message: ${e.message}", e)
            // Cancellation is passed on rather than mapped, as in the other methods.
            throw e
        } catch (e: Exception) {
            TILog.e("Unexpected exception occurred", e)
            TILog.e("Exception type: ${e.javaClass.name}")
            TILog.e("Exception message: ${e.message}")
            return ApiResult.Error(StatusCodeException.NetworkError(e.message ?: "请求异常，请稍后重试", e))
        }
    }
    /**
     * Asks the server for WeChat payment parameters and a signature for a product and pay channel.
     * Both values are forwarded as given; nothing here rejects a blank channel or a non-positive id.
     */
    suspend fun wechatOrderPayAndSign(
        productId: Int,
        payChannel: String,
    ): ApiResult<WechatPayAndSign> {
        // As in the other methods, a null context skips the connectivity probe and the request
        // proceeds.
        val context = App._context
        if (context != null && !NetWorkUtils.isNetworkAvailable(context)) {
            TILog.e("Network is not available, abort request")
            return ApiResult.Error(StatusCodeException.NetworkError("网络不可用，请检查网络连接",
                IOException("Network is not available")))
        }
        try {
            val response = withContext(Dispatchers.IO) {
                // productId and payChannel are wrapped into RequestWechatOrderPayAndSign here, so
                // callers pass plain values while the proxy receives one request object.
                apiService.wechatOrderPayAndSign(RequestWechatOrderPayAndSign(productId, payChannel))
            }
            // The logged response includes the returned payment parameters and signature in full.
            TILog.d("response:----" + (response.toJson()))

            return if (response.isSuccess) {
                if (response.data != null) {
                    ApiResult.Success(response.data)
                } else {
                    // Empty data is only accepted for types that ResDefaultEmpty is assignable to
                    val emptyInstance = if (WechatPayAndSign::class.java.isAssignableFrom(ResDefaultEmpty::class.java)) {
                        try {
                            // Reached only when ResDefaultEmpty is assignable to WechatPayAndSign.
                            // An instance built by reflection holds no parameters supplied by the
                            // server.
                            WechatPayAndSign::class.java.newInstance()
                        } catch (e: Exception) {
                            return ApiResult.Error(StatusCodeException.BusinessError(response.code, response.message ?: "Data is null"))
                        }
                    } else {
                        // A success reply without data is turned into BusinessError, so Success
                        // always carries a non-null WechatPayAndSign object.
                        return ApiResult.Error(StatusCodeException.BusinessError(response.code, response.message ?: "Data is null"))
                    }
                    ApiResult.Success(emptyInstance)
                }
            } else {
                // When the server rejects the request, the BusinessError holds its code and the
                // first available text of message or msg.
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
            return ApiResult.Error(StatusCodeException.NetworkError(e.message ?: "服务器连接异常", e))
        } catch (e: IOException) {
            TILog.e("Network IOException occurred", e)
            TILog.e("Exception message: ${e.message}")
            TILog.e("Exception cause: ${e.cause}")
            // A timeout or a broken connection while signing is reported as NetworkError with the
            // original exception attached.
            return ApiResult.Error(StatusCodeException.NetworkError(e.message ?: "网络连接异常", e))
        } catch (e: JsonSyntaxException) {
            TILog.e("JSON parsing failed", e)
            return ApiResult.Error(StatusCodeException.ParseError(cause = e))
        } catch (e: CancellationException) {
            TILog.e("CancellationException message: ${e.message}", e)
            // Rethrowing keeps a cancelled signing request from being turned into an ApiResult.
            throw e
        } catch (e: Exception) {
            TILog.e("Unexpected exception occurred", e)
            TILog.e("Exception type: ${e.javaClass.name}")
            TILog.e("Exception message: ${e.message}")
            return ApiResult.Error(StatusCodeException.NetworkError(e.message ?: "请求异常，请稍后重试", e))
        }
    }

    /**
     * Calls the terminate endpoint with no arguments. The result type is Any, so callers get
     * whatever object the converter produced for data.
     */
    suspend fun wechatSubTerminate(): ApiResult<Any> {
        val context = App._context
        if (context != null && !NetWorkUtils.isNetworkAvailable(context)) {
            TILog.e("Network is not available, abort request")
            return ApiResult.Error(StatusCodeException.NetworkError("网络不可用，请检查网络连接",
                IOException("Network is not available")))
        }
        try {
            val response = withContext(Dispatchers.IO) {
                // Runs on the IO dispatcher like every other call. Nothing is passed, so the
                // server decides what is terminated.
                apiService.wechatSubTerminate()
            }
            TILog.d("response:----" + (response.toJson()))

            return if (response.isSuccess) {
                if (response.data != null) {
                    ApiResult.Success(response.data)
                } else {
                    // Empty data is only accepted for types that ResDefaultEmpty is assignable to
                    val emptyInstance = if (Any::class.java.isAssignableFrom(ResDefaultEmpty::class.java)) {
                        try {
                            // Any::class.java is java.lang.Object, to which every class is
                            // assignable, so this branch is always taken on null data. Object's
                            // public no-argument constructor succeeds, giving Success with a bare
                            // Object.
                            Any::class.java.newInstance()
                        } catch (e: Exception) {
                            return ApiResult.Error(StatusCodeException.BusinessError(response.code, response.message ?: "Data is null"))
                        }
                    } else {
                        return ApiResult.Error(StatusCodeException.BusinessError(response.code, response.message ?: "Data is null"))
                    }
                    // Example: a successful reply whose data is null returns Success(Object())
                    // rather than an Error. For the typed methods, the null-data outcome depends
                    // instead on ResDefaultEmpty.
                    ApiResult.Success(emptyInstance)
                }
            } else {
                // A rejected terminate request still becomes BusinessError with the server code,
                // whatever the data holds.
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
            return ApiResult.Error(StatusCodeException.NetworkError(e.message ?: "服务器连接异常", e))
        } catch (e: IOException) {
            TILog.e("Network IOException occurred", e)
            TILog.e("Exception message: ${e.message}")
            TILog.e("Exception cause: ${e.cause}")
            // An I/O failure during termination becomes NetworkError, so the caller cannot tell
            // from the result whether the server acted.
            return ApiResult.Error(StatusCodeException.NetworkError(e.message ?: "网络连接异常", e))
        } catch (e: JsonSyntaxException) {
            TILog.e("JSON parsing failed", e)
            return ApiResult.Error(StatusCodeException.ParseError(cause = e))
        } catch (e: CancellationException) {
            TILog.e("CancellationException message: ${e.message}", e)
            // Cancellation propagates unchanged.
            throw e
        } catch (e: Exception) {
            TILog.e("Unexpected exception occurred", e)
            TILog.e("Exception type: ${e.javaClass.name}")
            TILog.e("Exception message: ${e.message}")
            return ApiResult.Error(StatusCodeException.NetworkError(e.message ?: "请求异常，请稍后重试", e))
        }
    }

    /**
     * Reports a WeChat payment outcome for the given trade number and returns the server's Boolean
     * answer. Both strings are forwarded as given, in that order, with no check for blank values.
     */
    suspend fun wechatPayResult(
        outTradeNo: String,
        result: String,
    ): ApiResult<Boolean> {
        val context = App._context
        if (context != null && !NetWorkUtils.isNetworkAvailable(context)) {
            TILog.e("Network is not available, abort request")
            return ApiResult.Error(StatusCodeException.NetworkError("网络不可用，请检查网络连接",
                IOException("Network is not available")))
        }
        try {
            val response = withContext(Dispatchers.IO) {
                // The argument order must match PayApiService.wechatPayResult. Both parameters are
                // Strings, so a swap would still compile.
                apiService.wechatPayResult(outTradeNo, result)
            }
            TILog.d("response:----" + (response.toJson()))

            return if (response.isSuccess) {
                if (response.data != null) {
                    ApiResult.Success(response.data)
                } else {
                    // Empty data is only accepted for types that ResDefaultEmpty is assignable to
                    val emptyInstance = if (Boolean::class.javaObjectType.isAssignableFrom(ResDefaultEmpty::class.java)) {
                        try {
                            // Shares the boxed-Boolean fallback of aliPayResult; any failure in
                            // newInstance falls to the catch below.
                            Boolean::class.javaObjectType.newInstance()
                        } catch (e: Exception) {
                            return ApiResult.Error(StatusCodeException.BusinessError(response.code, response.message ?: "Data is null"))
                        }
                    } else {
                        // When the reflective fallback does not apply, missing data becomes
                        // BusinessError rather than a default false.
                        return ApiResult.Error(StatusCodeException.BusinessError(response.code, response.message ?: "Data is null"))
                    }
                    ApiResult.Success(emptyInstance)
                }
            } else {
                // A rejection keeps the server code and picks message, then msg, then "Request
                // failed".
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
            return ApiResult.Error(StatusCodeException.NetworkError(e.message ?: "服务器连接异常", e))
        } catch (e: IOException) {
            TILog.e("Network IOException occurred", e)
            TILog.e("Exception message: ${e.message}")
            TILog.e("Exception cause: ${e.cause}")
            // I/O failures while reporting the result become NetworkError, with the exception's
            // own message preferred.
            return ApiResult.Error(StatusCodeException.NetworkError(e.message ?: "网络连接异常", e))
        } catch (e: JsonSyntaxException) {
            TILog.e("JSON parsing failed", e)
            return ApiResult.Error(StatusCodeException.ParseError(cause = e))
        } catch (e: CancellationException) {
            TILog.e("CancellationException message: ${e.message}", e)
            // Rethrown so that a cancelled report does not look like a failed one.
            throw e
        } catch (e: Exception) {
            TILog.e("Unexpected exception occurred", e)
            TILog.e("Exception type: ${e.javaClass.name}")
            TILog.e("Exception message: ${e.message}")
            return ApiResult.Error(StatusCodeException.NetworkError(e.message ?: "请求异常，请稍后重试", e))
        }
    }

    /**
     * Lists certificate packages through the same checks and mapping as the other list methods.
     */
    suspend fun certificatePackageList(): ApiResult<List<CertificatePackage>> {
        val context = App._context
        if (context != null && !NetWorkUtils.isNetworkAvailable(context)) {
            TILog.e("Network is not available, abort request")
            return ApiResult.Error(StatusCodeException.NetworkError("网络不可用，请检查网络连接",
                IOException("Network is not available")))
        }
        try {
            val response = withContext(Dispatchers.IO) {
                // No parameters are sent; only the endpoint differs from the other package lists.
                apiService.certificatePackageList()
            }
            TILog.d("response:----" + (response.toJson()))

            return if (response.isSuccess) {
                if (response.data != null) {
                    ApiResult.Success(response.data)
                } else {
                    // Empty data is only accepted for types that ResDefaultEmpty is assignable to
                    val emptyInstance = if (List::class.java.isAssignableFrom(ResDefaultEmpty::class.java)) {
                        try {
                            // Runs only if ResDefaultEmpty is assignable to List; the cast to
                            // List<CertificatePackage> is unchecked.
                            List::class.java.newInstance() as List<CertificatePackage>
                        } catch (e: Exception) {
                            return ApiResult.Error(StatusCodeException.BusinessError(response.code, response.message ?: "Data is null"))
                        }
                    } else {
                        // Otherwise a successful reply without data becomes BusinessError with
                        // "Data is null" when message is absent.
                        return ApiResult.Error(StatusCodeException.BusinessError(response.code, response.message ?: "Data is null"))
                    }
                    ApiResult.Success(emptyInstance)
                }
            } else {
                // A rejected reply becomes BusinessError carrying the server code.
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
            return ApiResult.Error(StatusCodeException.NetworkError(e.message ?: "服务器连接异常", e))
        } catch (e: IOException) {
            TILog.e("Network IOException occurred", e)
            TILog.e("Exception message: ${e.message}")
            TILog.e("Exception cause: ${e.cause}")
            return ApiResult.Error(StatusCodeException.NetworkError(e.message ?: "网络连接异常", e))
        } catch (e: JsonSyntaxException) {
            TILog.e("JSON parsing failed", e)
            // Unreadable JSON here is reported as ParseError, not as a network problem.
            return ApiResult.Error(StatusCodeException.ParseError(cause = e))
        } catch (e: CancellationException) {
            TILog.e("CancellationException message: ${e.message}", e)
            // Cancellation escapes as an exception, never as an Error result.
            throw e
        } catch (e: Exception) {
            TILog.e("Unexpected exception occurred", e)
            TILog.e("Exception type: ${e.javaClass.name}")
            TILog.e("Exception message: ${e.message}")
            return ApiResult.Error(StatusCodeException.NetworkError(e.message ?: "请求异常，请稍后重试", e))
        }
    }

    /**
     * Creates a certificate order from the given request and returns its payment data. Like the
     * other order methods, it forwards the request untouched and yields OrderPayment.
     */
    suspend fun certificateOrderCreateAndPay(
        pay: RequestCertificateOrderCreateAndPay,
    ): ApiResult<OrderPayment> {
        val context = App._context
        if (context != null && !NetWorkUtils.isNetworkAvailable(context)) {
            TILog.e("Network is not available, abort request")
            return ApiResult.Error(StatusCodeException.NetworkError("网络不可用，请检查网络连接",
                IOException("Network is not available")))
        }
        try {
            val response = withContext(Dispatchers.IO) {
                // The request object goes to the proxy as is, on the IO dispatcher.
                apiService.certificateOrderCreateAndPay(pay)
            }
            TILog.d("response:----" + (response.toJson()))

            return if (response.isSuccess) {
                if (response.data != null) {
                    ApiResult.Success(response.data)
                } else {
                    // Empty data is only accepted for types that ResDefaultEmpty is assignable to
                    val emptyInstance = if (OrderPayment::class.java.isAssignableFrom(ResDefaultEmpty::class.java)) {
                        try {
                            // Reflection runs only when ResDefaultEmpty is assignable to
                            // OrderPayment and needs a no-argument constructor.
                            OrderPayment::class.java.newInstance()
                        } catch (e: Exception) {
                            return ApiResult.Error(StatusCodeException.BusinessError(response.code, response.message ?: "Data is null"))
                        }
                    } else {
                        // A successful reply without payment data is reported as BusinessError, so
                        // Success never carries null.
                        return ApiResult.Error(StatusCodeException.BusinessError(response.code, response.message ?: "Data is null"))
                    }
                    ApiResult.Success(emptyInstance)
                }
            } else {
                // A rejection keeps the server code, with message preferred over msg.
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
            return ApiResult.Error(StatusCodeException.NetworkError(e.message ?: "服务器连接异常", e))
        } catch (e: IOException) {
            TILog.e("Network IOException occurred", e)
            TILog.e("Exception message: ${e.message}")
            TILog.e("Exception cause: ${e.cause}")
            // An I/O failure after the request was sent leaves the order's creation unknown on
            // this side; the result is NetworkError.
            return ApiResult.Error(StatusCodeException.NetworkError(e.message ?: "网络连接异常", e))
        } catch (e: JsonSyntaxException) {
            TILog.e("JSON parsing failed", e)
            return ApiResult.Error(StatusCodeException.ParseError(cause = e))
        } catch (e: CancellationException) {
            TILog.e("CancellationException message: ${e.message}", e)
            // Cancellation is rethrown, as in the other methods.
            throw e
        } catch (e: Exception) {
            TILog.e("Unexpected exception occurred", e)
            TILog.e("Exception type: ${e.javaClass.name}")
            TILog.e("Exception message: ${e.message}")
            return ApiResult.Error(StatusCodeException.NetworkError(e.message ?: "请求异常，请稍后重试", e))
        }
    }

    /**
     * Fetches membership benefits as a list of Advertise items. Only the element type sets its
     * handling apart from the package lists.
     */
    suspend fun getMembershipBenefits(): ApiResult<List<Advertise>> {
        val context = App._context
        if (context != null && !NetWorkUtils.isNetworkAvailable(context)) {
            TILog.e("Network is not available, abort request")
            return ApiResult.Error(StatusCodeException.NetworkError("网络不可用，请检查网络连接",
                IOException("Network is not available")))
        }
        try {
            val response = withContext(Dispatchers.IO) {
                // The call takes no arguments and runs on the IO dispatcher.
                apiService.getMembershipBenefits()
            }
            TILog.d("response:----" + (response.toJson()))

            return if (response.isSuccess) {
                if (response.data != null) {
                    ApiResult.Success(response.data)
                } else {
                    // Empty data is only accepted for types that ResDefaultEmpty is assignable to
                    val emptyInstance = if (List::class.java.isAssignableFrom(ResDefaultEmpty::class.java)) {
                        try {
                            // Only when ResDefaultEmpty is assignable to List is a list built
                            // reflectively and cast unchecked to List<Advertise>.
                            List::class.java.newInstance() as List<Advertise>
                        } catch (e: Exception) {
                            return ApiResult.Error(StatusCodeException.BusinessError(response.code, response.message ?: "Data is null"))
                        }
                    } else {
                        // Otherwise missing data becomes BusinessError rather than an empty
                        // benefit list.
                        return ApiResult.Error(StatusCodeException.BusinessError(response.code, response.message ?: "Data is null"))
                    }
                    ApiResult.Success(emptyInstance)
                }
            } else {
                // A rejected reply yields BusinessError with the server code and the first
                // non-null text.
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
            return ApiResult.Error(StatusCodeException.NetworkError(e.message ?: "服务器连接异常", e))
        } catch (e: IOException) {
            TILog.e("Network IOException occurred", e)
            TILog.e("Exception message: ${e.message}")
            TILog.e("Exception cause: ${e.cause}")
            return ApiResult.Error(StatusCodeException.NetworkError(e.message ?: "网络连接异常", e))
        } catch (e: JsonSyntaxException) {
            TILog.e("JSON parsing failed", e)
            // Malformed benefit JSON ends as ParseError, with the Gson exception as its cause.
            return ApiResult.Error(StatusCodeException.ParseError(cause = e))
        } catch (e: CancellationException) {
            TILog.e("CancellationException message: ${e.message}", e)
            // Cancellation is passed on unchanged.
            throw e
        } catch (e: Exception) {
            TILog.e("Unexpected exception occurred", e)
            TILog.e("Exception type: ${e.javaClass.name}")
            TILog.e("Exception message: ${e.message}")
            return ApiResult.Error(StatusCodeException.NetworkError(e.message ?: "请求异常，请稍后重试", e))
        }
    }

    /**
     * Looks up one order by its number. orderNo is forwarded unchanged, so an empty or unknown
     * number is left for the server to answer.
     */
    suspend fun orderDetail(
        orderNo: String,
    ): ApiResult<OrderDetail> {
        val context = App._context
        if (context != null && !NetWorkUtils.isNetworkAvailable(context)) {
            TILog.e("Network is not available, abort request")
            return ApiResult.Error(StatusCodeException.NetworkError("网络不可用，请检查网络连接",
                IOException("Network is not available")))
        }
        try {
            val response = withContext(Dispatchers.IO) {
                // orderNo is the only argument passed to the proxy.
                apiService.orderDetail(orderNo)
            }
            TILog.d("response:----" + (response.toJson()))

            return if (response.isSuccess) {
                if (response.data != null) {
                    ApiResult.Success(response.data)
                } else {
                    // Empty data is only accepted for types that ResDefaultEmpty is assignable to
                    val emptyInstance = if (OrderDetail::class.java.isAssignableFrom(ResDefaultEmpty::class.java)) {
                        try {
                            // Reflection applies only when ResDefaultEmpty is assignable to
                            // OrderDetail. Otherwise a successful reply with no detail is an
                            // error.
                            OrderDetail::class.java.newInstance()
                        } catch (e: Exception) {
                            return ApiResult.Error(StatusCodeException.BusinessError(response.code, response.message ?: "Data is null"))
                        }
                    } else {
                        // Missing detail becomes BusinessError with the server code and message,
                        // or "Data is null".
                        return ApiResult.Error(StatusCodeException.BusinessError(response.code, response.message ?: "Data is null"))
                    }
                    ApiResult.Success(emptyInstance)
                }
            } else {
                // A rejected lookup keeps the server code and the first of message, msg or
                // "Request failed".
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
            return ApiResult.Error(StatusCodeException.NetworkError(e.message ?: "服务器连接异常", e))
        } catch (e: IOException) {
            TILog.e("Network IOException occurred", e)
            TILog.e("Exception message: ${e.message}")
            TILog.e("Exception cause: ${e.cause}")
            // I/O failures during the lookup become NetworkError.
            return ApiResult.Error(StatusCodeException.NetworkError(e.message ?: "网络连接异常", e))
        } catch (e: JsonSyntaxException) {
            TILog.e("JSON parsing failed", e)
            return ApiResult.Error(StatusCodeException.ParseError(cause = e))
        } catch (e: CancellationException) {
            TILog.e("CancellationException message: ${e.message}", e)
            // Rethrown so that cancellation ends the lookup without a result.
            throw e
        } catch (e: Exception) {
            TILog.e("Unexpected exception occurred", e)
            TILog.e("Exception type: ${e.javaClass.name}")
            TILog.e("Exception message: ${e.message}")
            return ApiResult.Error(StatusCodeException.NetworkError(e.message ?: "请求异常，请稍后重试", e))
        }
    }

    /**
     * Pays for a parent application order from the given request. The mapping and fallback match
     * the other methods that return OrderPayment.
     */
    suspend fun parentApplyOrderPay(
        pay: RequestParentApplyOrderPay,
    ): ApiResult<OrderPayment> {
        val context = App._context
        if (context != null && !NetWorkUtils.isNetworkAvailable(context)) {
            TILog.e("Network is not available, abort request")
            return ApiResult.Error(StatusCodeException.NetworkError("网络不可用，请检查网络连接",
                IOException("Network is not available")))
        }
        try {
            val response = withContext(Dispatchers.IO) {
                // The request is forwarded untouched to the proxy on the IO dispatcher.
                apiService.parentApplyOrderPay(pay)
            }
            TILog.d("response:----" + (response.toJson()))

            return if (response.isSuccess) {
                if (response.data != null) {
                    ApiResult.Success(response.data)
                } else {
                    // Empty data is only accepted for types that ResDefaultEmpty is assignable to
                    val emptyInstance = if (OrderPayment::class.java.isAssignableFrom(ResDefaultEmpty::class.java)) {
                        try {
                            // Runs only when ResDefaultEmpty is assignable to OrderPayment, and
                            // any constructor failure is caught below.
                            OrderPayment::class.java.newInstance()
                        } catch (e: Exception) {
                            return ApiResult.Error(StatusCodeException.BusinessError(response.code, response.message ?: "Data is null"))
                        }
                    } else {
                        // A successful reply without payment data becomes BusinessError.
                        return ApiResult.Error(StatusCodeException.BusinessError(response.code, response.message ?: "Data is null"))
                    }
                    ApiResult.Success(emptyInstance)
                }
            } else {
                // A rejection keeps the server code, with message taking priority over msg.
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
            return ApiResult.Error(StatusCodeException.NetworkError(e.message ?: "服务器连接异常", e))
        } catch (e: IOException) {
            TILog.e("Network IOException occurred", e)
            TILog.e("Exception message: ${e.message}")
            TILog.e("Exception cause: ${e.cause}")
            // An I/O failure here leaves the payment state unknown on this side and is reported as
            // NetworkError.
            return ApiResult.Error(StatusCodeException.NetworkError(e.message ?: "网络连接异常", e))
        } catch (e: JsonSyntaxException) {
            TILog.e("JSON parsing failed", e)
            return ApiResult.Error(StatusCodeException.ParseError(cause = e))
        } catch (e: CancellationException) {
            TILog.e("CancellationException message: ${e.message}", e)
            // Cancellation propagates, as in every method of this class.
            throw e
        } catch (e: Exception) {
            TILog.e("Unexpected exception occurred", e)
            TILog.e("Exception type: ${e.javaClass.name}")
            TILog.e("Exception message: ${e.message}")
            // This is the last handler: whatever reaches it becomes NetworkError, using the fixed
            // fallback text only when e.message is null.
            return ApiResult.Error(StatusCodeException.NetworkError(e.message ?: "请求异常，请稍后重试", e))
        }
    }

}
