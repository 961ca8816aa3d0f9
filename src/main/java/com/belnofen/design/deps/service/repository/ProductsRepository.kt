/*
 * Turns calls to ProductsApiService (works, deepen products, templates, orders, patents and
 * real-name checks) into suspend functions that return an ApiResult instead of throwing. Most
 * methods follow one path. A known Android context that reports no network stops the request early
 * with a NetworkError. Otherwise the Retrofit call runs on Dispatchers.IO, the reply is logged as
 * JSON, and its isSuccess flag and data are mapped to Success or BusinessError, with a reflective
 * default when data is null. Thrown exceptions become NetworkError or ParseError, while coroutine
 * cancellation is either rethrown or passed to AppHelpers.logCancellation. One method streams
 * through a second Retrofit service as a Flow, two delegate to RepositoryFactory.commonRepository,
 * and the class declares no fields besides its two service proxies.
 */
package com.belnofen.design.deps.service.repository

import com.belnofen.design.deps.service.api.ProductsApiService
import com.belnofen.design.deps.service.model.response.GlobalSettings
import com.belnofen.design.deps.service.model.response.UploadFile
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import com.belnofen.design.deps.service.model.request.RequestDeepenGenerate
import com.belnofen.design.deps.service.model.request.RequestDeepenDelete
import com.belnofen.design.deps.service.model.request.RequestDeepenUpload
import com.belnofen.design.deps.service.model.request.RequestImagePureBg
import com.belnofen.design.deps.service.model.request.RequestWorkInfo
import com.belnofen.design.deps.service.model.request.RequestDeepenUpdate
import com.belnofen.design.deps.service.model.request.RequestWorkBloom
import com.belnofen.design.deps.service.model.request.RequestGetTemplateDetail
import com.belnofen.design.deps.service.model.request.RequestPatentProxyAgreementSignInfo
import com.belnofen.design.deps.service.model.request.RequestWorkQuality
import com.belnofen.design.deps.service.model.request.RequestDescPrettyByIntent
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
import com.google.android.filament.utils.AppHelpers
import com.google.gson.JsonSyntaxException
import com.belnofen.design.deps.service.base.ApiResponse
import com.belnofen.design.deps.service.model.response.ResDefaultEmpty
import java.net.ConnectException
import java.util.concurrent.CancellationException
import com.belnofen.design.deps.service.model.response.DeepenProductDetail
import android.content.Context
import com.belnofen.design.deps.service.model.request.RequestDescPretty
import com.belnofen.design.deps.service.model.response.DescPrettyByIntentResult
import com.belnofen.design.deps.service.model.request.RequestGenerateWork
import com.belnofen.design.deps.service.model.response.StyleMaterials
import com.belnofen.design.deps.service.model.response.WorkCategory
import com.belnofen.design.deps.service.model.request.RequestCategoryAttr
import com.belnofen.design.deps.service.model.request.RequestPublicWorks
import com.belnofen.design.deps.service.model.response.CategoryAttr
import com.belnofen.design.deps.service.model.response.DataList
import com.belnofen.design.deps.service.model.response.PublicWork
import com.belnofen.design.deps.service.model.request.RequestDeepenProducts
import com.belnofen.design.deps.service.model.request.RequestExploreProducts
import com.belnofen.design.deps.service.model.response.DeepenProduct
import com.belnofen.design.deps.service.model.response.ExploreProduct
import com.belnofen.design.deps.service.model.response.MaterialFeatures
import com.belnofen.design.deps.service.model.response.WorkExample
import com.belnofen.design.deps.service.model.response.WorkTemplateDetail
import com.belnofen.design.deps.service.model.request.RequestGetTemplates
import com.belnofen.design.deps.service.model.response.WorkTemplate
import com.belnofen.design.deps.service.model.request.RequestWorkSettings
import com.belnofen.design.deps.service.model.response.WorkInfoDetail
import com.belnofen.design.deps.service.model.response.ParentApplyFlowNode
import com.belnofen.design.deps.service.model.response.ParentOrderDetail
import com.belnofen.design.deps.service.model.response.ParentOrder
import com.belnofen.design.deps.service.model.response.PatentFreeConfig
import com.belnofen.design.deps.service.model.request.RequestProductPatentImageUpload
import com.belnofen.design.deps.service.model.response.PatentProxyAgreementSignInfo
import com.belnofen.design.deps.service.base.StreamApiResult
import com.belnofen.design.deps.service.base.streamCallCall
import com.belnofen.design.deps.service.model.request.RequestOCRRealNameAuth
import com.belnofen.design.deps.service.model.request.RequestRealNameAuth
import kotlinx.coroutines.flow.Flow
import com.belnofen.design.deps.service.model.request.RequestSubmitParentApply
import com.belnofen.design.deps.service.model.response.SubmitParentApplyResult
import com.belnofen.design.deps.service.model.request.RequestUserCertificateWorks
import com.belnofen.design.deps.service.model.response.UserCertificateWork

/**
 * Extends BaseRepository. The methods here read only the two service fields declared below, so
 * each call stands alone and no call order is required. Callers tell success from failure by the
 * ApiResult subtype rather than by catching exceptions.
 */
class ProductsRepository : BaseRepository() {

    /**
     * Built once per repository from RetrofitClient.owner.instance; every suspend method in this
     * class sends its request through this proxy. Because it is internal, other code in the same
     * module can reach the raw service directly, without the error mapping these methods add.
     */
    internal val apiService = RetrofitClient.owner.instance.create(ProductsApiService::class.java)

    /**
     * A second proxy of the same ProductsApiService interface, built from the streaming Retrofit
     * instance rather than the ordinary one. Only streamGenerateProductDescAndParams uses it, so
     * the two kinds of call can be configured separately inside RetrofitClient.
     */
    private val streamApiService =
        RetrofitClient.owner.streamInstance.create(ProductsApiService::class.java)

    /**
     * 保存或更新企业信息
     * @param request 企业信息请求体
     */
    suspend fun checkSaveEnterpriseInfo(request: RequestCheckSaveEnterpriseInfo): ApiResult<Long> {
        // 检查网络是否可用
        val context = App.get_context()
        // The check runs only when App.get_context() returns a context. With no context the
        // request is sent anyway, and an offline device then fails inside the call and reaches the
        // IOException branch instead of this early return.
        if (context != null && !NetWorkUtils.isNetworkAvailable(context)) {
            TILog.e("Network is not available, abort request")
            // The IOException is created but never thrown; it gives this early error the same kind
            // of cause as a real transport failure, so callers can inspect both the same way. The
            // escaped string is the message callers receive.
            val networkException = StatusCodeException.NetworkError(
                "\u7f51\u7edc\u4e0d\u53ef\u7528\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u8fde\u63a5",
                IOException("Network is not available")
            )
            // Returning here keeps the call off Dispatchers.IO entirely, so nothing is queued and
            // nothing reaches the server while offline.
            return ApiResult.Error(networkException)
        }
        
        return try {
            // withContext moves the blocking Retrofit work to the IO pool and suspends the caller
            // until it ends. Exceptions thrown inside come back out of withContext and are handled
            // by the catch blocks of this try.
            val response = withContext(Dispatchers.IO) {
                apiService.checkSaveEnterpriseInfo(request)
            }
            
            // The whole reply is serialised back to JSON and logged at debug level before it is
            // inspected, so failed and empty replies show up in the log too.
            TILog.d("response:----" + response.toJson())
            
            // The outcome is decided by the isSuccess flag of the parsed body; data is looked at
            // only when that flag is true.
            if (response.isSuccess) {
                // The result type is Long and there is no reflective default here, unlike most
                // methods in this class. A successful reply without data therefore ends as a
                // BusinessError rather than a Success.
                if (response.data != null) {
                    ApiResult.Success(response.data)
                } else {
                    // Keeps the server's code and prefers its message field. Only message is read
                    // on this path, not msg, so a reply that carries only msg ends with the
                    // literal "Data is null".
                    val exception = StatusCodeException.BusinessError(
                        response.code,
                        response.message ?: "Data is null"
                    )
                    ApiResult.Error(exception)
                }
            } else {
                // The message falls back from message to msg to "Request failed". For example, a
                // reply with message null and msg "quota" yields a BusinessError whose message is
                // "quota".
                val exception = StatusCodeException.BusinessError(
                    response.code,
                    response.message ?: response.msg ?: "Request failed"
                )
                ApiResult.Error(exception)
            }
        } catch (e: java.net.ConnectException) {
            // ConnectException is a subclass of IOException, so this branch must stay above the
            // IOException one. If the two were swapped, the IOException branch would take
            // connection failures and the connection-specific fallback message would never be
            // used.
            TILog.e("Server ConnectException occurred", e)
            TILog.e("Exception message: ${e.message}")
            TILog.e("Exception cause: ${e.cause}")
            // The exception's own message wins; the escaped literal is used only when e.message is
            // null. The caught exception is kept as the cause.
            val exception = StatusCodeException.NetworkError(
                e.message ?: "\u670d\u52a1\u5668\u8fde\u63a5\u5f02\u5e38",
                e
            )
            ApiResult.Error(exception)
        } catch (e: java.io.IOException) {
            // Reached by any other I/O failure thrown while sending or reading, for example a
            // socket timeout or a reset connection.
            TILog.e("Network IOException occurred", e)
            TILog.e("Exception message: ${e.message}")
            TILog.e("Exception cause: ${e.cause}")
            // Same message rule as the connection branch, with its own escaped fallback and the
            // caught exception as cause.
            val exception = StatusCodeException.NetworkError(
                e.message ?: "\u7f51\u7edc\u8fde\u63a5\u5f02\u5e38",
                e
            )
            ApiResult.Error(exception)
        } catch (e: com.google.gson.JsonSyntaxException) {
            TILog.e("JSON parsing failed", e)
            // Gson's JsonSyntaxException is a RuntimeException, not an IOException, so a malformed
            // body lands here rather than in the network branches. Only the cause is passed; the
            // message is left to ParseError's defaults.
            val exception = StatusCodeException.ParseError(cause = e)
            ApiResult.Error(exception)
        } catch (e: kotlinx.coroutines.CancellationException) {
            // 协程取消需要重新抛出，不能捕获
            TILog.e("CancellationException message: ${e.message}")
            // On the JVM, kotlinx.coroutines.CancellationException is an alias of
            // java.util.concurrent.CancellationException, so this catches cancellation of the
            // calling coroutine. Rethrowing lets the cancel finish instead of turning it into an
            // Error result. The branch must stay above the Exception catch, which would otherwise
            // swallow it.
            throw e
        } catch (e: Exception) {
            // Everything else, including local runtime failures that have nothing to do with the
            // network, is reported as NetworkError. Callers cannot tell a local failure from a
            // transport one by the error type alone.
            TILog.e("Unexpected exception occurred", e)
            TILog.e("Exception type: ${e::class.java.name}")
            TILog.e("Exception message: ${e.message}")
            // e.message is used first; the escaped literal applies only when the exception has no
            // message.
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
        // Same offline rule as checkSaveEnterpriseInfo. A null context skips the check and the
        // request is attempted anyway.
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
                // The id is sent as a bare parameter; no request object wraps it, unlike in
                // deepenDelete or deleteIdeaWork.
                apiService.collectWork(id)
            }

            TILog.d("response:----" + response.toJson())

            // Only a successful flag leads to Success. Whether or not data is present then decides
            // which Success is built.
            if (response.isSuccess) {
                if (response.data != null) {
                    // Data passes through unchanged, typed only as Any, so callers must cast it
                    // themselves.
                    ApiResult.Success(response.data)
                } else {
                    // A successful reply without data still counts as success. Any() is a fresh
                    // object with no content, so callers should read this result as an
                    // acknowledgement rather than as a payload.
                    ApiResult.Success(Any())
                }
            } else {
                // A failing flag keeps the server code and tries message, msg and "Request failed"
                // in that order.
                val exception = StatusCodeException.BusinessError(
                    response.code,
                    response.message ?: response.msg ?: "Request failed"
                )
                ApiResult.Error(exception)
            }
        } catch (e: java.net.ConnectException) {
            // Kept above the IOException branch for the subclass reason given in
            // checkSaveEnterpriseInfo.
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
            // A malformed body becomes ParseError, carrying the Gson exception as its cause.
            TILog.e("JSON parsing failed", e)
            val exception = StatusCodeException.ParseError(cause = e)
            ApiResult.Error(exception)
        } catch (e: kotlinx.coroutines.CancellationException) {
            // 协程取消需要重新抛出，不能捕获
            TILog.e("CancellationException message: ${e.message}")
            // Rethrown so the caller's scope sees the cancellation; the Exception catch below
            // would otherwise hide it.
            throw e
        } catch (e: Exception) {
            // Catch-all: NetworkError with the exception's message, or the escaped fallback when
            // the message is null.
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
     * Records a share of the material with materialId. The offline check uses let with an early
     * return, and the null-data case is decided reflectively; everything else matches the shared
     * mapping described for checkSaveEnterpriseInfo.
     */
    suspend fun countShare(materialId: Int): ApiResult<Any> {
        // 检查网络状态
        App._context?.let { context ->
            if (!NetWorkUtils.isNetworkAvailable(context)) {
                // Reached only when App._context is non-null and reports no network; a null
                // context skips the whole let block.
                TILog.e("Network is not available, abort request")
                // This returns from countShare itself, not just from the lambda, because let is an
                // inline function.
                return ApiResult.Error(
                    StatusCodeException.NetworkError(
                        "网络不可用，请检查网络连接",
                        IOException("Network is not available")
                    )
                )
            }
        }

        return try {
            // The explicit ApiResponse<Any> type fixes the data type that the Success branches
            // below carry.
            val response: ApiResponse<Any> = withContext(Dispatchers.IO) {
                apiService.countShare(materialId)
            }
            // Logged before any branching, so failing replies are recorded as well.
            TILog.d("response:----" + response.toJson())
            if (response.isSuccess) {
                // Non-null data becomes Success as it is; the run block after the elvis runs only
                // when data is null.
                response.data?.let {
                    ApiResult.Success(it)
                } ?: run {
                    // Any::class.java is java.lang.Object, and every class, ResDefaultEmpty
                    // included, can be assigned to Object. This negated test is therefore false,
                    // and null data goes to the else branch.
                    if (!Any::class.java.isAssignableFrom(ResDefaultEmpty::class.java)) {
                        ApiResult.Error(
                            StatusCodeException.BusinessError(
                                code = response.code,
                                message = response.message ?: "Data is null"
                            )
                        )
                    } else {
                        try {
                            // Object has a public no-argument constructor, so newInstance yields a
                            // bare Object and the result is a Success carrying it. The catch below
                            // is reached only if reflection itself fails.
                            val emptyData = Any::class.java.newInstance() as Any
                            ApiResult.Success(emptyData)
                        } catch (e: Exception) {
                            // A reflective failure is reported as a BusinessError with the
                            // server's code, not as a parse or network error.
                            ApiResult.Error(
                                StatusCodeException.BusinessError(
                                    code = response.code,
                                    message = response.message ?: "Data is null"
                                )
                            )
                        }
                    }
                }
            } else {
                // A failing flag keeps the server code; message, then msg, then "Request failed"
                // supplies the text.
                ApiResult.Error(
                    StatusCodeException.BusinessError(
                        code = response.code,
                        message = response.message ?: response.msg ?: "Request failed"
                    )
                )
            }
        } catch (e: ConnectException) {
            TILog.e("Server ConnectException occurred", e)
            // The helper receives the label, the message and the exception, and its return value
            // is appended to this log line. It has no effect on the ApiResult built below.
            TILog.e("Exception cause: " + AppHelpers.logConnectException("Exception message: ", e.message, e))
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    message = e.message ?: "服务器连接异常",
                    cause = e
                )
            )
        } catch (e: IOException) {
            TILog.e("Network IOException occurred", e)
            // Same logging pattern as the connection branch, through logIOException instead.
            TILog.e("Exception cause: " + AppHelpers.logIOException("Exception message: ", e.message, e))
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    message = e.message ?: "网络连接异常",
                    cause = e
                )
            )
        } catch (e: JsonSyntaxException) {
            TILog.e("JSON parsing failed", e)
            // Parsing failures carry only the Gson exception as cause.
            ApiResult.Error(
                StatusCodeException.ParseError(
                    cause = e
                )
            )
        } catch (e: CancellationException) {
            // 协程取消异常需要重新抛出
            TILog.e("CancellationException message: ${e.message}")
            // Rethrown, so cancelling the caller ends the call here rather than producing an Error
            // result.
            throw e
        } catch (e: Exception) {
            // The log text comes from logUnexpectedException's return value; the exception itself
            // is still kept as the cause of the NetworkError.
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
     * Deletes the deepen material with materialId, sent inside a RequestDeepenDelete body. The
     * flow and every error mapping match countShare, including the null-data case, which ends as a
     * Success carrying a bare Object.
     */
    suspend fun deepenDelete(materialId: Int): ApiResult<Any> {
        // 检查网络状态
        App._context?.let { context ->
            if (!NetWorkUtils.isNetworkAvailable(context)) {
                // Only a present context that reports no network stops the request here.
                TILog.e("Network is not available, abort request")
                // Returns from deepenDelete itself, since the enclosing let is inline.
                return ApiResult.Error(
                    StatusCodeException.NetworkError(
                        "网络不可用，请检查网络连接",
                        IOException("Network is not available")
                    )
                )
            }
        }

        return try {
            val response: ApiResponse<Any> = withContext(Dispatchers.IO) {
                // The id is wrapped in a request body rather than passed as a bare parameter.
                apiService.deepenDelete(RequestDeepenDelete(materialId))
            }
            TILog.d("response:----" + response.toJson())
            // A failing flag is handled in the else branch at the bottom; this branch sees only
            // successful replies.
            if (response.isSuccess) {
                response.data?.let {
                    ApiResult.Success(it)
                } ?: run {
                    // As in countShare, Object accepts ResDefaultEmpty, so this negated test is
                    // false and null data takes the else branch.
                    if (!Any::class.java.isAssignableFrom(ResDefaultEmpty::class.java)) {
                        ApiResult.Error(
                            StatusCodeException.BusinessError(
                                code = response.code,
                                message = response.message ?: "Data is null"
                            )
                        )
                    } else {
                        try {
                            // The new Object has no fields; receiving it tells callers only that
                            // the server reported success without data.
                            val emptyData = Any::class.java.newInstance() as Any
                            ApiResult.Success(emptyData)
                        } catch (e: Exception) {
                            ApiResult.Error(
                                StatusCodeException.BusinessError(
                                    code = response.code,
                                    message = response.message ?: "Data is null"
                                )
                            )
                        }
                    }
                }
            } else {
                // Failure path: the server code, plus message, msg or "Request failed".
                ApiResult.Error(
                    StatusCodeException.BusinessError(
                        code = response.code,
                        message = response.message ?: response.msg ?: "Request failed"
                    )
                )
            }
        } catch (e: ConnectException) {
            TILog.e("Server ConnectException occurred", e)
            // The logConnectException helper builds part of the log text; the mapping does not
            // depend on it.
            TILog.e("Exception cause: " + AppHelpers.logConnectException("Exception message: ", e.message, e))
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    message = e.message ?: "服务器连接异常",
                    cause = e
                )
            )
        } catch (e: IOException) {
            TILog.e("Network IOException occurred", e)
            // Same pattern for other I/O failures, through logIOException.
            TILog.e("Exception cause: " + AppHelpers.logIOException("Exception message: ", e.message, e))
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    message = e.message ?: "网络连接异常",
                    cause = e
                )
            )
        } catch (e: JsonSyntaxException) {
            TILog.e("JSON parsing failed", e)
            // A malformed body becomes ParseError with the Gson exception as cause.
            ApiResult.Error(
                StatusCodeException.ParseError(
                    cause = e
                )
            )
        } catch (e: CancellationException) {
            // 协程取消异常需要重新抛出
            TILog.e("CancellationException message: ${e.message}")
            // Rethrown, so a cancelled caller does not receive an Error result.
            throw e
        } catch (e: Exception) {
            TILog.e("Exception message: " + AppHelpers.logUnexpectedException("Unexpected exception occurred", e, "Exception type: "))
            // Catch-all NetworkError; the message falls back to the escaped literal only when
            // e.message is null.
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    message = e.message ?: "请求异常，请稍后重试",
                    cause = e
                )
            )
        }
    }

    /**
     * Starts deepen generation for requestId, sent inside RequestDeepenGenerate. The declared type
     * ApiResult<out Any> promises callers only some Any subtype. When data is null the fallback
     * tests Object, so the result is a Success carrying a bare Object.
     */
    suspend fun deepenGenerate(
        requestId: Int
    ): ApiResult<out Any> {
        // 检查网络可用性
        if (App._context?.let { !NetWorkUtils.isNetworkAvailable(it) } == true) {
            // The condition is true only when a context exists and reports no network. A null
            // context makes the let yield null, which is not equal to true, so the request goes
            // ahead.
            TILog.e("Network is not available, abort request")
            return ApiResult.Error(
                StatusCodeException.NetworkError(
                    "网络不可用，请检查网络连接",
                    IOException("Network is not available")
                )
            )
        }
        return try {
            // The reply is handed straight to let, so the mapping below runs after withContext
            // returns, on the caller's dispatcher.
            withContext(Dispatchers.IO) {
                apiService.deepenGenerate(RequestDeepenGenerate(requestId))
            }.let { response ->
                TILog.d("response:----" + response.toJson())
                // Branch order matters. A failing flag wins even when data is present, then
                // non-null data is returned, and only then does the null-data fallback run.
                when {
                    !response.isSuccess -> ApiResult.Error(
                        StatusCodeException.BusinessError(
                            response.code,
                            response.message ?: response.msg ?: "Request failed"
                        )
                    )
                    // Data is passed through unchanged; nothing checks its shape.
                    response.data != null -> ApiResult.Success(response.data)
                    else -> {
                        // 对于空数据，尝试创建一个默认的成功响应
                        if (Any::class.java.isAssignableFrom(ResDefaultEmpty::class.java)) {
                            try {
                                // Object accepts ResDefaultEmpty, so this branch is the one taken
                                // on null data; Object's no-argument constructor makes newInstance
                                // succeed.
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
                            // Taken only if the assignability test fails, which the Object test
                            // above does not allow.
                            ApiResult.Error(
                                StatusCodeException.BusinessError(
                                    response.code,
                                    response.message ?: "Data is null"
                                )
                            )
                        }
                    }
                }
            }
        } catch (e: java.net.ConnectException) {
            TILog.e("Server ConnectException occurred", e)
            // Cause and message are written as one log entry, separated by a newline.
            TILog.e("Exception cause: ${e.cause}\nException message: ${e.message}")
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    e.message ?: "服务器连接异常",
                    e
                )
            )
        } catch (e: java.io.IOException) {
            TILog.e("Network IOException occurred", e)
            TILog.e("Exception cause: ${e.cause}\nException message: ${e.message}")
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    e.message ?: "网络连接异常",
                    e
                )
            )
        } catch (e: com.google.gson.JsonSyntaxException) {
            TILog.e("JSON parsing failed", e)
            // ParseError keeps the Gson exception as its cause.
            ApiResult.Error(StatusCodeException.ParseError(cause = e))
        } catch (e: java.util.concurrent.CancellationException) {
            // This catch names java.util.concurrent.CancellationException directly, the same class
            // the kotlinx alias refers to. It logs with the stack trace and then rethrows.
            TILog.e("CancellationException message: ${e.message}", e)
            throw e
        } catch (e: Exception) {
            TILog.e("Unexpected exception occurred", e)
            // Only the simple class name goes to the log, not the package-qualified one.
            TILog.e("Exception type: ${e::class.java.simpleName}")
            TILog.e("Exception message: ${e.message}")
            // Catch-all NetworkError with e.message or the fallback literal.
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    e.message ?: "请求异常，请稍后重试",
                    e
                )
            )
        }
    }

    /**
     * Same steps as deepenGenerate, sending the same RequestDeepenGenerate body built from
     * requestId; the two methods differ only in the service endpoint they call.
     */
    suspend fun deepenGenerateStl(
        requestId: Int
    ): ApiResult<out Any> {
        // 检查网络可用性
        if (App._context?.let { !NetWorkUtils.isNetworkAvailable(it) } == true) {
            // Null context means null from let, which is not true, so the call proceeds.
            TILog.e("Network is not available, abort request")
            return ApiResult.Error(
                StatusCodeException.NetworkError(
                    "网络不可用，请检查网络连接",
                    IOException("Network is not available")
                )
            )
        }
        return try {
            withContext(Dispatchers.IO) {
                // Only the endpoint differs from deepenGenerate; the request body type is shared.
                apiService.deepenGenerateStl(RequestDeepenGenerate(requestId))
            }.let { response ->
                TILog.d("response:----" + response.toJson())
                // Same order: a failing flag first, then present data, then the null-data
                // fallback.
                when {
                    !response.isSuccess -> ApiResult.Error(
                        StatusCodeException.BusinessError(
                            response.code,
                            response.message ?: response.msg ?: "Request failed"
                        )
                    )
                    // Present data becomes Success unchanged.
                    response.data != null -> ApiResult.Success(response.data)
                    else -> {
                        // 对于空数据，尝试创建一个默认的成功响应
                        if (Any::class.java.isAssignableFrom(ResDefaultEmpty::class.java)) {
                            try {
                                // As in deepenGenerate, Object accepts ResDefaultEmpty, so null
                                // data yields a Success carrying a bare Object.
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
                }
            }
        } catch (e: java.net.ConnectException) {
            TILog.e("Server ConnectException occurred", e)
            // Cause and message are logged on one line.
            TILog.e("Exception cause: ${e.cause}\nException message: ${e.message}")
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    e.message ?: "服务器连接异常",
                    e
                )
            )
        } catch (e: java.io.IOException) {
            TILog.e("Network IOException occurred", e)
            TILog.e("Exception cause: ${e.cause}\nException message: ${e.message}")
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    e.message ?: "网络连接异常",
                    e
                )
            )
        } catch (e: com.google.gson.JsonSyntaxException) {
            TILog.e("JSON parsing failed", e)
            // Malformed body mapped to ParseError.
            ApiResult.Error(StatusCodeException.ParseError(cause = e))
        } catch (e: java.util.concurrent.CancellationException) {
            TILog.e("CancellationException message: ${e.message}", e)
            // Cancellation is rethrown after logging with its stack trace.
            throw e
        } catch (e: Exception) {
            TILog.e("Unexpected exception occurred", e)
            // Simple class name of the unexpected exception.
            TILog.e("Exception type: ${e::class.java.simpleName}")
            TILog.e("Exception message: ${e.message}")
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    e.message ?: "请求异常，请稍后重试",
                    e
                )
            )
        }
    }

    /**
     * Sends the image URL with the product name. An offline device, a transport failure, a parse
     * failure or a business failure each map to a different StatusCodeException.
     */
    suspend fun deepenImageCheck(
        imageUrl: String,
        productName: String?,
    ): ApiResult<Any> {
        // 提前检查网络可用性
        if (App.get_context()?.let { !NetWorkUtils.isNetworkAvailable(it) } == true) {
            // The cause is created before logging and never thrown; it gives this NetworkError the
            // same kind of cause a real I/O failure would have.
            val ioException = IOException("Network is not available")
            TILog.e("Network is not available, abort request")
            // Named arguments make the message and cause explicit; the result matches the other
            // methods' offline error.
            return ApiResult.Error(
                StatusCodeException.NetworkError(
                    message = "网络不可用，请检查网络连接",
                    cause = ioException
                )
            )
        }

        return try {
            val response = withContext(Dispatchers.IO) {
                // Uses RequestDeepenUpload, the same body deepenUpload sends. productName may be
                // null and is passed on unchanged.
                apiService.deepenImageCheck(RequestDeepenUpload(imageUrl, productName))
            }
            // The reply is logged before the flag is checked.
            TILog.d("response:----" + response.toJson())

            if (response.isSuccess) {
                response.data?.let {
                    // Non-null data is returned as Success; run handles only the null case.
                    ApiResult.Success(it)
                } ?: run {
                    // data 为 null 时，期望类型可由 ResDefaultEmpty 赋值则返回新实例，否则返回错误
                    val isNullableType = Any::class.java.isAssignableFrom(ResDefaultEmpty::class.java)
                    // Despite its name, isNullableType holds the assignability test, which is true
                    // for Object. Null data therefore becomes a Success carrying a new Object.
                    if (isNullableType) {
                        try {
                            // The annotation applies to the Success expression only; it silences a
                            // warning and changes no behaviour.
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
                        // Reached only when the test above is false, which Object does not allow.
                        ApiResult.Error(
                            StatusCodeException.BusinessError(
                                code = response.code,
                                message = response.message ?: "Data is null"
                            )
                        )
                    }
                }
            } else {
                // code and errorMessage are pulled out for readability only; the fallback runs
                // message, msg, then "Request failed".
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
            // Connection failures are logged with message and cause on separate lines.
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
            // Other I/O failures, logged the same way.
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
            // Malformed JSON becomes ParseError.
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
            // Catch-all; the simple class name is logged for the type.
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

    /**
     * Same error mapping as deepenImageCheck; a null ideaId asks for a new deepen work.
     */
    suspend fun deepenImagePureBg(
        ideaId: Int?,
        imageUrl: String,
        productName: String?,
    ): ApiResult<Int> {
        // 提前检查网络可用性
        if (App.get_context()?.let { !NetWorkUtils.isNetworkAvailable(it) } == true) {
            // The cause is built but not thrown, as in deepenImageCheck.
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
                // ideaId, imageUrl and productName go into RequestImagePureBg in that order; a
                // null ideaId is passed through unchanged.
                apiService.deepenImagePureBg(RequestImagePureBg(ideaId, imageUrl, productName))
            }
            // The reply is logged before any branching.
            TILog.d("response:----" + response.toJson())

            if (response.isSuccess) {
                response.data?.let {
                    // Success carries the Int that the server sent.
                    ApiResult.Success(it)
                } ?: run {
                    // data 为 null 时，期望类型可由 ResDefaultEmpty 赋值则返回新实例，否则返回错误
                    val isNullableType = Int::class.javaObjectType.isAssignableFrom(ResDefaultEmpty::class.java)
                    // Int::class.javaObjectType is java.lang.Integer, a final class, so no class
                    // other than Integer itself can be assigned to it. With null data this test is
                    // false and the result is the BusinessError below, carrying the server message
                    // or "Data is null".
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
                        // Server code kept; the message falls back to "Data is null".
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
                // Fallback chain message, msg, "Request failed".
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
            // Parsing failure mapped to ParseError.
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
            // Unexpected exceptions are logged with simple name and message before mapping.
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

    /**
     * Loads the deepen product detail for type, sent inside a RequestWorkInfo body. Its
     * cancellation branch does not rethrow by itself; it returns whatever
     * AppHelpers.logCancellation returns, cast to this method's result type.
     */
    suspend fun deepenProductDetail(type: Int): ApiResult<DeepenProductDetail> {
        App._context?.let {
            // Evaluated only when App._context is non-null; otherwise the whole block is skipped
            // and the request runs.
            val networkAvailable = NetWorkUtils.isNetworkAvailable(it)
            if (!networkAvailable) {
                TILog.e("Network is not available, abort request")
                // Returns from deepenProductDetail itself, since let is inline.
                return ApiResult.Error(
                    StatusCodeException.NetworkError("网络不可用，请检查网络连接", IOException("Network is not available"))
                )
            }
        }
        return try {
            val response = withContext(Dispatchers.IO) {
                // The type argument travels in RequestWorkInfo, the same body type deleteIdeaWork
                // fills with a work id.
                apiService.deepenProductDetail(RequestWorkInfo(type))
            }
            TILog.d("response:----${response.toJson()}")
            // Failure is checked first, so a reply with a failing flag is an error even if it
            // carries data.
            if (!response.isSuccess) {
                ApiResult.Error(
                    StatusCodeException.BusinessError(
                        response.code,
                        response.message ?: response.msg ?: "Request failed"
                    )
                )
            } else if (response.data != null) {
                // The cast restates the declared type; data is used as parsed.
                ApiResult.Success(response.data as DeepenProductDetail)
            } else if (!DeepenProductDetail::class.java.isAssignableFrom(ResDefaultEmpty::class.java)) {
                // Reached when data is null and ResDefaultEmpty cannot be assigned to
                // DeepenProductDetail. The error keeps the server code and message, falling back
                // to "Data is null".
                ApiResult.Error(StatusCodeException.BusinessError(response.code, response.message ?: "Data is null"))
            } else {
                // Missing data is replaced by a default instance of the expected type
                try {
                    // Reached only when DeepenProductDetail accepts ResDefaultEmpty. The instance
                    // comes from its no-argument constructor, and any reflective failure becomes
                    // the BusinessError below.
                    ApiResult.Success(DeepenProductDetail::class.java.newInstance() as DeepenProductDetail)
                } catch (e: Exception) {
                    ApiResult.Error(StatusCodeException.BusinessError(response.code, response.message ?: "Data is null"))
                }
            }
        } catch (e: ConnectException) {
            TILog.e("Server ConnectException occurred", e)
            TILog.e("Exception cause: ${AppHelpers.logConnectException("Exception message: ", e.message, e)}")
            // The caught exception's message is preferred over the fallback literal.
            ApiResult.Error(StatusCodeException.NetworkError(e.message ?: "服务器连接异常", e))
        } catch (e: IOException) {
            TILog.e("Network IOException occurred", e)
            TILog.e("Exception cause: ${AppHelpers.logIOException("Exception message: ", e.message, e)}")
            // Same mapping for other I/O failures.
            ApiResult.Error(StatusCodeException.NetworkError(e.message ?: "网络连接异常", e))
        } catch (e: com.google.gson.JsonSyntaxException) {
            TILog.e("JSON parsing failed", e)
            // Gson failure mapped to ParseError.
            ApiResult.Error(StatusCodeException.ParseError(cause = e))
        } catch (e: CancellationException) {
            // Type arguments are erased, so this cast is checked at run time only against
            // ApiResult itself, not against DeepenProductDetail.
            AppHelpers.logCancellation("CancellationException message: ", e.message, e) as ApiResult<DeepenProductDetail>
        } catch (e: Exception) {
            TILog.e(
                "Exception message: ${AppHelpers.logUnexpectedException("Unexpected exception occurred", e, "Exception type: ")}"
            )
            // Catch-all NetworkError.
            ApiResult.Error(StatusCodeException.NetworkError(e.message ?: "请求异常，请稍后重试", e))
        }
    }

    /**
     * A null referenceImage is passed to the API unchanged.
     */
    suspend fun deepenUpdate(ideaId: Int, productName: String, referenceImage: String?): ApiResult<Any> {
        // Same offline check as deepenProductDetail: skipped when there is no context.
        App._context?.let {
            val networkAvailable = NetWorkUtils.isNetworkAvailable(it)
            if (!networkAvailable) {
                TILog.e("Network is not available, abort request")
                // Returns from deepenUpdate through the inline let.
                return ApiResult.Error(
                    StatusCodeException.NetworkError("网络不可用，请检查网络连接", IOException("Network is not available"))
                )
            }
        }
        return try {
            val response = withContext(Dispatchers.IO) {
                // All three arguments go into RequestDeepenUpdate in order: ideaId, productName,
                // referenceImage.
                apiService.deepenUpdate(RequestDeepenUpdate(ideaId, productName, referenceImage))
            }
            TILog.d("response:----${response.toJson()}")
            // A failing flag is an error even when data came back.
            if (!response.isSuccess) {
                ApiResult.Error(
                    StatusCodeException.BusinessError(
                        response.code,
                        response.message ?: response.msg ?: "Request failed"
                    )
                )
            } else if (response.data != null) {
                // Success with data as sent; callers receive it typed as Any.
                ApiResult.Success(response.data as Any)
            } else if (!Any::class.java.isAssignableFrom(ResDefaultEmpty::class.java)) {
                // For Any the assignability test is true, so this error is not taken on null data;
                // the else branch builds a bare Object instead.
                ApiResult.Error(StatusCodeException.BusinessError(response.code, response.message ?: "Data is null"))
            } else {
                // Missing data is replaced by a default instance of the expected type
                try {
                    // Object's no-argument constructor makes this succeed; the catch is for
                    // reflective failure only.
                    ApiResult.Success(Any::class.java.newInstance() as Any)
                } catch (e: Exception) {
                    ApiResult.Error(StatusCodeException.BusinessError(response.code, response.message ?: "Data is null"))
                }
            }
        } catch (e: ConnectException) {
            TILog.e("Server ConnectException occurred", e)
            TILog.e("Exception cause: ${AppHelpers.logConnectException("Exception message: ", e.message, e)}")
            ApiResult.Error(StatusCodeException.NetworkError(e.message ?: "服务器连接异常", e))
        } catch (e: IOException) {
            TILog.e("Network IOException occurred", e)
            TILog.e("Exception cause: ${AppHelpers.logIOException("Exception message: ", e.message, e)}")
            ApiResult.Error(StatusCodeException.NetworkError(e.message ?: "网络连接异常", e))
        } catch (e: com.google.gson.JsonSyntaxException) {
            TILog.e("JSON parsing failed", e)
            // Malformed body mapped to ParseError.
            ApiResult.Error(StatusCodeException.ParseError(cause = e))
        } catch (e: CancellationException) {
            // As in deepenProductDetail, the erased cast checks only ApiResult at run time.
            AppHelpers.logCancellation("CancellationException message: ", e.message, e) as ApiResult<Any>
        } catch (e: Exception) {
            TILog.e(
                "Exception message: ${AppHelpers.logUnexpectedException("Unexpected exception occurred", e, "Exception type: ")}"
            )
            // Catch-all NetworkError.
            ApiResult.Error(StatusCodeException.NetworkError(e.message ?: "请求异常，请稍后重试", e))
        }
    }

    /**
     * Uploads the deepen image URL with an optional product name and answers an Int from the
     * server. The null-data fallback tests Integer, which is final, so a successful reply without
     * data ends as a BusinessError.
     */
    suspend fun deepenUpload(imageUrl: String, productName: String?): ApiResult<Int> {
        val context: Context? = App._context
        // A null context skips the check and the request is attempted.
        if (context != null && !NetWorkUtils.isNetworkAvailable(context)) {
            TILog.e("Network is not available, abort request")
            val ex = IOException("Network is not available")
            // The IOException is only a cause, never thrown.
            return ApiResult.Error(StatusCodeException.NetworkError(message = "网络不可用，请检查网络连接", cause = ex))
        }
        return try {
            val response = withContext(Dispatchers.IO) {
                // Same RequestDeepenUpload body as deepenImageCheck, with productName passed
                // through even when null.
                apiService.deepenUpload(RequestDeepenUpload(imageUrl, productName))
            }
            TILog.d("response:----" + response.toJson())

            // A failing flag goes to the final else branch.
            if (response.isSuccess) {
                if (response.data != null) {
                    // Success carries the Int from the reply.
                    ApiResult.Success(response.data)
                } else {
                    // data is null: succeed with an empty instance only if the type accepts ResDefaultEmpty
                    if (Int::class.javaObjectType.isAssignableFrom(ResDefaultEmpty::class.java)) {
                        try {
                            ApiResult.Success(Int::class.javaObjectType.newInstance() as Int)
                        } catch (_: Exception) {
                            ApiResult.Error(
                                StatusCodeException.BusinessError(
                                    code = response.code,
                                    message = response.message ?: "Data is null"
                                )
                            )
                        }
                    } else {
                        // Null data with a type that does not accept ResDefaultEmpty ends here.
                        ApiResult.Error(
                            StatusCodeException.BusinessError(
                                code = response.code,
                                message = response.message ?: "Data is null"
                            )
                        )
                    }
                }
            } else {
                // business failure
                ApiResult.Error(
                    StatusCodeException.BusinessError(
                        code = response.code,
                        message = response.message ?: response.msg ?: "Request failed"
                    )
                )
            }
        } catch (e: ConnectException) {
            TILog.e("Server ConnectException occurred", e)
            // The helper's return value is appended to the log text.
            TILog.e("Exception cause: " + AppHelpers.logConnectException("Exception message: ", e.message, e))
            // Server connection issue
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    message = e.message ?: "服务器连接异常",
                    cause = e
                )
            )
        } catch (e: IOException) {
            TILog.e("Network IOException occurred", e)
            // Same for general I/O failures.
            TILog.e("Exception cause: " + AppHelpers.logIOException("Exception message: ", e.message, e))
            // Network error (no connection, timeout, etc.)
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    message = e.message ?: "网络连接异常",
                    cause = e
                )
            )
        } catch (e: JsonSyntaxException) {
            // Gson failure mapped to ParseError.
            TILog.e("JSON parsing failed", e)
            // JSON parsing error
            ApiResult.Error(
                StatusCodeException.ParseError(cause = e)
            )
        } catch (e: CancellationException) {
            // No cast is needed here, so the helper's declared return type already fits
            // ApiResult<Int>. Whether cancellation then travels on to the caller depends on that
            // helper.
            AppHelpers.logCancellation("CancellationException message: ", e.message, e)
        } catch (e: Exception) {
            // Catch-all; the log text comes from logUnexpectedException.
            TILog.e("Exception message: " + AppHelpers.logUnexpectedException("Unexpected exception occurred", e, "Exception type: "))
            // Other unexpected errors
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    message = e.message ?: "请求异常，请稍后重试",
                    cause = e
                )
            )
        }
    }

    /**
     * Deletes the idea work with ideaWorkId, sent inside RequestWorkInfo. When data is null the
     * fallback tests Object, so such a reply becomes a Success carrying a bare Object.
     */
    suspend fun deleteIdeaWork(ideaWorkId: Int): ApiResult<Any> {
        val context: Context? = App._context
        // Only a present context that reports no network aborts.
        if (context != null && !NetWorkUtils.isNetworkAvailable(context)) {
            TILog.e("Network is not available, abort request")
            val ex = IOException("Network is not available")
            return ApiResult.Error(StatusCodeException.NetworkError(message = "网络不可用，请检查网络连接", cause = ex))
        }
        return try {
            val response = withContext(Dispatchers.IO) {
                // RequestWorkInfo is the same body type deepenProductDetail fills with its type
                // argument.
                apiService.deleteIdeaWork(RequestWorkInfo(ideaWorkId))
            }
            TILog.d("response:----" + response.toJson())

            // A failing flag is handled in the final else.
            if (response.isSuccess) {
                if (response.data != null) {
                    // Data is returned unchanged as Any.
                    ApiResult.Success(response.data)
                } else {
                    // data is null: succeed with an empty instance only if the type accepts ResDefaultEmpty
                    if (Any::class.java.isAssignableFrom(ResDefaultEmpty::class.java)) {
                        try {
                            // Object accepts ResDefaultEmpty and has a public no-argument
                            // constructor, so this Success holds a bare Object.
                            ApiResult.Success(Any::class.java.newInstance())
                        } catch (_: Exception) {
                            ApiResult.Error(
                                StatusCodeException.BusinessError(
                                    code = response.code,
                                    message = response.message ?: "Data is null"
                                )
                            )
                        }
                    } else {
                        // Not reached on null data, since the Object test above is true.
                        ApiResult.Error(
                            StatusCodeException.BusinessError(
                                code = response.code,
                                message = response.message ?: "Data is null"
                            )
                        )
                    }
                }
            } else {
                // business failure
                ApiResult.Error(
                    StatusCodeException.BusinessError(
                        code = response.code,
                        message = response.message ?: response.msg ?: "Request failed"
                    )
                )
            }
        } catch (e: ConnectException) {
            TILog.e("Server ConnectException occurred", e)
            // The helper's return value is part of the log line only.
            TILog.e("Exception cause: " + AppHelpers.logConnectException("Exception message: ", e.message, e))
            // Server connection issue
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    message = e.message ?: "服务器连接异常",
                    cause = e
                )
            )
        } catch (e: IOException) {
            TILog.e("Network IOException occurred", e)
            TILog.e("Exception cause: " + AppHelpers.logIOException("Exception message: ", e.message, e))
            // Network error (no connection, timeout, etc.)
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    message = e.message ?: "网络连接异常",
                    cause = e
                )
            )
        } catch (e: JsonSyntaxException) {
            // Malformed body mapped to ParseError.
            TILog.e("JSON parsing failed", e)
            // JSON parsing error
            ApiResult.Error(
                StatusCodeException.ParseError(cause = e)
            )
        } catch (e: CancellationException) {
            // The helper's result is used without a cast, as in deepenUpload.
            AppHelpers.logCancellation("CancellationException message: ", e.message, e)
        } catch (e: Exception) {
            // Catch-all NetworkError.
            TILog.e("Exception message: " + AppHelpers.logUnexpectedException("Unexpected exception occurred", e, "Exception type: "))
            // Other unexpected errors
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    message = e.message ?: "请求异常，请稍后重试",
                    cause = e
                )
            )
        }
    }

	/**
	 * Sends a RequestDescPretty unchanged and answers the String in the reply. Its null-data path
	 * uses an if/else expression followed by run, which wraps the String it produces in Success.
	 */
	suspend fun descPretty(pretty: RequestDescPretty): ApiResult<String> {
		// 检查网络可用性
		val context = App._context
		// A null context skips the check.
		if (context != null && !NetWorkUtils.isNetworkAvailable(context)) {
			TILog.e("Network is not available, abort request")
			// The error is built first, and run turns it into the Error result; the effect is the
			// same as wrapping it directly.
			return StatusCodeException.NetworkError("网络不可用，请检查网络连接", IOException("Network is not available"))
				.run { ApiResult.Error(this) }
		}
		return try {
			val response = withContext(Dispatchers.IO) {
				// The request object is passed to the service as the caller built it.
				apiService.descPretty(pretty)
			}
			// Logged before the flag is checked.
			TILog.d("response:----" + response.toJson())
			if (response.isSuccess) {
				if (response.data != null) {
					// Success with the server's String.
					ApiResult.Success(response.data)
				} else {
					// Local fallback text shared by both error branches below.
					val message = "Data is null"
					// String is a final class, so this test could hold only if ResDefaultEmpty
					// were String itself; with null data the else branch returns an error.
					if (String::class.java.isAssignableFrom(ResDefaultEmpty::class.java)) {
						try {
							@Suppress("UNCHECKED_CAST")
							String::class.java.newInstance() as String
						} catch (e: Exception) {
							// This return leaves descPretty outright and skips the run call that
							// follows the if/else.
							return ApiResult.Error(
								StatusCodeException.BusinessError(
									response.code,
									response.message ?: message
								)
							)
						}
					} else {
						// Both error paths return, so the if/else expression can only yield a
						// String, which the trailing run wraps as Success. The run is attached to
						// the whole if/else, not to this block.
						return ApiResult.Error(
							StatusCodeException.BusinessError(
								response.code,
								response.message ?: message
							)
						)
					}.run { ApiResult.Success(this) }
				}
			} else {
				// A failing flag keeps the server code and uses message, msg or "Request failed".
				ApiResult.Error(
					StatusCodeException.BusinessError(
						response.code,
						response.message ?: response.msg ?: "Request failed")
				)
			}
		} catch (e: ConnectException) {
			TILog.e("Server ConnectException occurred", e)
			TILog.e("Exception cause: " + AppHelpers.logConnectException("Exception message: ", e.message, e))
			// run wraps the built exception, whose cause is the caught ConnectException.
			StatusCodeException.NetworkError(e.message ?: "服务器连接异常", e)
				.run { ApiResult.Error(this) }
		} catch (e: IOException) {
			TILog.e("Network IOException occurred", e)
			TILog.e("Exception cause: " + AppHelpers.logIOException("Exception message: ", e.message, e))
			// Same wrapping for other I/O failures.
			StatusCodeException.NetworkError(e.message ?: "网络连接异常", e)
				.run { ApiResult.Error(this) }
		} catch (e: JsonSyntaxException) {
			TILog.e("JSON parsing failed", e)
			// Malformed body mapped to ParseError.
			ApiResult.Error(StatusCodeException.ParseError(cause = e))
		} catch (e: CancellationException) {
			// Used without a cast, so the helper's return type fits ApiResult<String>.
			AppHelpers.logCancellation("CancellationException message: ", e.message, e)
		} catch (e: Exception) {
			TILog.e("Exception message: " + AppHelpers.logUnexpectedException("Unexpected exception occurred", e, "Exception type: "))
			// Catch-all NetworkError built and wrapped by run.
			StatusCodeException.NetworkError(e.message ?: "请求异常，请稍后重试", e)
				.run { ApiResult.Error(this) }
		}
	}

	/**
	 * Sends descIntent inside RequestDescPrettyByIntent, the same body the streaming method sends,
	 * and answers a DescPrettyByIntentResult. The flow mirrors descPretty, including the run
	 * placed after the if/else.
	 */
	suspend fun descPrettyByIntent(descIntent: String): ApiResult<DescPrettyByIntentResult> {
		// 检查网络可用性
		val context = App._context
		// A null context lets the request go ahead.
		if (context != null && !NetWorkUtils.isNetworkAvailable(context)) {
			TILog.e("Network is not available, abort request")
			return StatusCodeException.NetworkError("网络不可用，请检查网络连接", IOException("Network is not available"))
				.run { ApiResult.Error(this) }
		}
		return try {
			val response = withContext(Dispatchers.IO) {
				// The plain string is wrapped into the request body here.
				apiService.descPrettyByIntent(RequestDescPrettyByIntent(descIntent))
			}
			TILog.d("response:----" + response.toJson())
			if (response.isSuccess) {
				if (response.data != null) {
					// Success with the parsed result object.
					ApiResult.Success(response.data)
				} else {
					val message = "Data is null"
					// Whether this branch can run depends on how DescPrettyByIntentResult and
					// ResDefaultEmpty are declared. If it runs, the instance comes from a
					// no-argument constructor and the trailing run wraps it as Success.
					if (DescPrettyByIntentResult::class.java.isAssignableFrom(ResDefaultEmpty::class.java)) {
						try {
							@Suppress("UNCHECKED_CAST")
							DescPrettyByIntentResult::class.java.newInstance() as DescPrettyByIntentResult
						} catch (e: Exception) {
							// Returns from the method and skips the trailing run.
							return ApiResult.Error(
								StatusCodeException.BusinessError(
									response.code,
									response.message ?: message
								)
							)
						}
					} else {
						// Same early return; the if/else value is used only when an instance was
						// built.
						return ApiResult.Error(
							StatusCodeException.BusinessError(
								response.code,
								response.message ?: message
							)
						)
					}.run { ApiResult.Success(this) }
				}
			} else {
				// Failure path with the usual message fallbacks.
				ApiResult.Error(
					StatusCodeException.BusinessError(
						response.code,
						response.message ?: response.msg ?: "Request failed")
				)
			}
		} catch (e: ConnectException) {
			TILog.e("Server ConnectException occurred", e)
			TILog.e("Exception cause: " + AppHelpers.logConnectException("Exception message: ", e.message, e))
			// The connection failure is wrapped through run, as in descPretty.
			StatusCodeException.NetworkError(e.message ?: "服务器连接异常", e)
				.run { ApiResult.Error(this) }
		} catch (e: IOException) {
			TILog.e("Network IOException occurred", e)
			TILog.e("Exception cause: " + AppHelpers.logIOException("Exception message: ", e.message, e))
			StatusCodeException.NetworkError(e.message ?: "网络连接异常", e)
				.run { ApiResult.Error(this) }
		} catch (e: JsonSyntaxException) {
			TILog.e("JSON parsing failed", e)
			// Malformed body mapped to ParseError.
			ApiResult.Error(StatusCodeException.ParseError(cause = e))
		} catch (e: CancellationException) {
			// No cast; the helper's return type fits this method's result.
			AppHelpers.logCancellation("CancellationException message: ", e.message, e)
		} catch (e: Exception) {
			TILog.e("Exception message: " + AppHelpers.logUnexpectedException("Unexpected exception occurred", e, "Exception type: "))
			StatusCodeException.NetworkError(e.message ?: "请求异常，请稍后重试", e)
				.run { ApiResult.Error(this) }
		}
	}

    /**
     * Requests generated document text for ideaId, passed as a bare Int, and answers a list of
     * strings.
     */
    suspend fun generateDocByIdeaId(ideaId: Int): ApiResult<List<String>> {
        val context = App.get_context()
        // Skipped entirely when there is no context.
        if (context != null && !NetWorkUtils.isNetworkAvailable(context)) {
            TILog.e("Network is not available, abort request")
            return ApiResult.Error(StatusCodeException.NetworkError(
                message = "网络不可用，请检查网络连接",
                cause = IOException("Network is not available")
            ))
        }

        return try {
            val response = withContext(Dispatchers.IO) {
                // The id is not wrapped in a request object.
                apiService.generateDocByIdeaId(ideaId)
            }
            TILog.d("response:----${response.toJson()}")
            if (response.isSuccess) {
                // data is read once into a local, so the null check and the Success use the same
                // value and the compiler can treat it as non-null after the check.
                val data = response.data
                if (data != null) {
                    // Success carries the list as parsed.
                    ApiResult.Success(data)
                } else if (List::class.java.isAssignableFrom(ResDefaultEmpty::class.java)) {
                    // Empty responses are allowed: fall back to a fresh instance of the data type
                    try {
                        // The cast from the raw List class to List<String> is unchecked, because
                        // type arguments are erased at run time.
                        ApiResult.Success(List::class.java.newInstance() as List<String>)
                    } catch (e: Exception) {
                        ApiResult.Error(StatusCodeException.BusinessError(
                            code = response.code,
                            message = response.message ?: "Data is null"
                        ))
                    }
                } else {
                    // Null data that no default instance can replace ends here.
                    ApiResult.Error(StatusCodeException.BusinessError(
                        code = response.code,
                        message = response.message ?: "Data is null"
                    ))
                }
            } else {
                // A failing flag keeps the server code and the usual message fallbacks.
                ApiResult.Error(StatusCodeException.BusinessError(
                    code = response.code,
                    message = response.message ?: response.msg ?: "Request failed"
                ))
            }
        } catch (e: ConnectException) {
            TILog.e("Server ConnectException occurred", e)
            TILog.e("Exception cause: ${AppHelpers.logConnectException("Exception message: ", e.message, e)}")
            ApiResult.Error(StatusCodeException.NetworkError(
                message = e.message ?: "服务器连接异常",
                cause = e
            ))
        } catch (e: IOException) {
            TILog.e("Network IOException occurred", e)
            TILog.e("Exception cause: ${AppHelpers.logIOException("Exception message: ", e.message, e)}")
            ApiResult.Error(StatusCodeException.NetworkError(
                message = e.message ?: "网络连接异常",
                cause = e
            ))
        } catch (e: JsonSyntaxException) {
            TILog.e("JSON parsing failed", e)
            // Malformed body mapped to ParseError.
            ApiResult.Error(StatusCodeException.ParseError(cause = e))
        } catch (e: CancellationException) {
            // Erased generic cast of the helper's result.
            AppHelpers.logCancellation("CancellationException message: ", e.message, e) as ApiResult<List<String>>
        } catch (e: Exception) {
            TILog.e("Exception message: ${AppHelpers.logUnexpectedException("Unexpected exception occurred", e, "Exception type: ")}")
            // Catch-all NetworkError with named arguments.
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    message = e.message ?: "请求异常，请稍后重试",
                    cause = e
                ))
        }
    }

    /**
     * Submits a 2D generation request, passing the body through unchanged, and answers an Int from
     * the server.
     */
    suspend fun generateWork2D(work: RequestGenerateWork) :ApiResult<Int> {
        val context = App.get_context()
        // Only a present, offline context aborts the call.
        if (context != null && !NetWorkUtils.isNetworkAvailable(context)) {
            TILog.e("Network is not available, abort request")
            return ApiResult.Error(StatusCodeException.NetworkError(
                message = "网络不可用，请检查网络连接",
                cause = IOException("Network is not available")
            ))
        }

        return try {
            val response = withContext(Dispatchers.IO) {
                // The caller's RequestGenerateWork goes out unchanged.
                apiService.generateWork2D(work)
            }
            TILog.d("response:----${response.toJson()}")
            if (response.isSuccess) {
                // A local copy lets the compiler treat data as non-null after the check.
                val data = response.data
                if (data != null) {
                    // Success carries the Int from the reply.
                    ApiResult.Success(data)
                } else if (Int::class.javaObjectType.isAssignableFrom(ResDefaultEmpty::class.java)) {
                    // Empty responses are allowed: fall back to a fresh instance of the data type
                    try {
                        ApiResult.Success(Int::class.javaObjectType.newInstance() as Int)
                    } catch (e: Exception) {
                        ApiResult.Error(StatusCodeException.BusinessError(
                            code = response.code,
                            message = response.message ?: "Data is null"
                        ))
                    }
                } else {
                    // Integer is final, so the assignability test above is false and null data
                    // ends in this BusinessError.
                    ApiResult.Error(StatusCodeException.BusinessError(
                        code = response.code,
                        message = response.message ?: "Data is null"
                    ))
                }
            } else {
                // Failure path with message, msg and "Request failed".
                ApiResult.Error(StatusCodeException.BusinessError(
                    code = response.code,
                    message = response.message ?: response.msg ?: "Request failed"
                ))
            }
        } catch (e: ConnectException) {
            TILog.e("Server ConnectException occurred", e)
            TILog.e("Exception cause: ${AppHelpers.logConnectException("Exception message: ", e.message, e)}")
            ApiResult.Error(StatusCodeException.NetworkError(
                message = e.message ?: "服务器连接异常",
                cause = e
            ))
        } catch (e: IOException) {
            TILog.e("Network IOException occurred", e)
            TILog.e("Exception cause: ${AppHelpers.logIOException("Exception message: ", e.message, e)}")
            ApiResult.Error(StatusCodeException.NetworkError(
                message = e.message ?: "网络连接异常",
                cause = e
            ))
        } catch (e: JsonSyntaxException) {
            TILog.e("JSON parsing failed", e)
            // Malformed body mapped to ParseError.
            ApiResult.Error(StatusCodeException.ParseError(cause = e))
        } catch (e: CancellationException) {
            AppHelpers.logCancellation("CancellationException message: ", e.message, e) as ApiResult<Int>
        } catch (e: Exception) {
            // The log text comes from the helper; the mapping uses only e.message and e.
            TILog.e("Exception message: ${AppHelpers.logUnexpectedException("Unexpected exception occurred", e, "Exception type: ")}")
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    message = e.message ?: "请求异常，请稍后重试",
                    cause = e
                ))
        }
    }

    /**
     * Same mapping as generateWork2D for the 3D endpoint. Here the network check sits inside the
     * try, so an exception thrown by the check itself is caught and mapped like any other.
     */
    suspend fun generateWork3D( work : RequestGenerateWork): ApiResult<Int> {
        return try {
            val context = App._context
            if (context != null && !NetWorkUtils.isNetworkAvailable(context)) {
                TILog.e("Network is not available, abort request")
                // A return inside the try leaves the method directly; no catch block runs.
                return ApiResult.Error(StatusCodeException.NetworkError("网络不可用，请检查网络连接", IOException("Network is not available")))
            }
            // The call still runs on the IO dispatcher, written on one line.
            val response = withContext(Dispatchers.IO) { apiService.generateWork3D(work) }
            TILog.d("response:----${response.toJson()}")
            if (response.isSuccess) {
                val data = response.data
                if(data != null) {
                    // Success with the Int from the reply.
                    ApiResult.Success(data)
                } else {
                    // Integer::class.java names java.lang.Integer, the same class as
                    // Int::class.javaObjectType elsewhere. Being final, it accepts no other class,
                    // so null data ends in the error branch below.
                    if(Integer::class.java.isAssignableFrom(ResDefaultEmpty::class.java)){
                        try {
                            ApiResult.Success(Integer::class.java.newInstance() as Int)
                        } catch (e: Exception) {
                            ApiResult.Error(StatusCodeException.BusinessError(response.code,response.message ?: "Data is null"))
                        }

                    }else{
                        // Null data without a usable default becomes a BusinessError.
                        ApiResult.Error(StatusCodeException.BusinessError(response.code,response.message ?: "Data is null"))
                    }
                }
            } else {
                // A failing flag keeps the server code with the usual message fallbacks.
                ApiResult.Error(StatusCodeException.BusinessError(response.code,response.message ?: response.msg ?: "Request failed"))
            }
        } catch (e: ConnectException) {
            // 服务器连接异常
            TILog.e("Server ConnectException occurred", e)
            TILog.e("Exception cause: ${AppHelpers.logConnectException("Exception message: ", e.message, e)}")
            // Connection failure mapped to NetworkError.
            ApiResult.Error(StatusCodeException.NetworkError(e.message ?: "服务器连接异常", e))
        } catch (e: IOException) {
            // 网络IOException
            TILog.e("Network IOException occurred", e)
            TILog.e("Exception cause: ${AppHelpers.logIOException("Exception message: ", e.message, e)}")
            // Other I/O failure mapped the same way.
            ApiResult.Error(StatusCodeException.NetworkError(e.message ?: "网络连接异常", e))
        } catch (e: JsonSyntaxException) {
            // Gson解析异常
            TILog.e("JSON parsing failed", e)
            // Malformed JSON mapped to ParseError.
            ApiResult.Error(StatusCodeException.ParseError(cause = e))
        } catch (e: CancellationException) {
            // 协程取消异常
            @Suppress("UNCHECKED_CAST")
            AppHelpers.logCancellation("CancellationException message: ", e.message, e) as ApiResult<Int>
        } catch (e: Exception) {
            // 其他异常
            TILog.e("Exception message: ${AppHelpers.logUnexpectedException("Unexpected exception occurred", e, "Exception type: ")}")
            // Catch-all NetworkError.
            ApiResult.Error(StatusCodeException.NetworkError(e.message ?: "请求异常，请稍后重试", e))
        }
    }

    /**
     * Requests a bloom for the work id, wrapped in RequestWorkBloom. As in generateWork3D, the
     * offline check runs inside the try, so failures in the check itself are mapped too.
     */
    suspend fun generateWorkBloom(id : Int): ApiResult<Any> {
        return try {
            val context = App._context
            // 检查网络是否可用
            if (context != null && !NetWorkUtils.isNetworkAvailable(context)) {
                TILog.e("Network is not available, abort request")
                // A return inside the try exits without passing through any catch.
                return ApiResult.Error(StatusCodeException.NetworkError("网络不可用，请检查网络连接", IOException("Network is not available")))
            }

            // The id travels inside RequestWorkBloom.
            val response = withContext(Dispatchers.IO) { apiService.generateWorkBloom(RequestWorkBloom(id)) }
            TILog.d("response:----${response.toJson()}")
            if (response.isSuccess) {
                val data = response.data
                if(data != null) {
                    // Success with the data as parsed, typed Any.
                    ApiResult.Success(data)
                } else {
                    // Object accepts ResDefaultEmpty, so null data takes this branch.
                    if (Any::class.java.isAssignableFrom(ResDefaultEmpty::class.java)) {
                        try {
                            // A bare Object from its no-argument constructor becomes the Success
                            // value.
                            ApiResult.Success(Any::class.java.newInstance() as Any)
                        } catch (e: Exception) {
                            ApiResult.Error(StatusCodeException.BusinessError(response.code,response.message ?: "Data is null"))
                        }
                    } else {
                        ApiResult.Error(StatusCodeException.BusinessError(response.code,response.message ?: "Data is null"))
                    }
                }
            } else {
                // Failure keeps the server code and the usual message fallbacks.
                ApiResult.Error(StatusCodeException.BusinessError(response.code,response.message ?: response.msg ?: "Request failed"))
            }
        } catch (e: ConnectException) {
            // 服务器连接异常
            TILog.e("Server ConnectException occurred", e)
            TILog.e("Exception cause: ${AppHelpers.logConnectException("Exception message: ", e.message, e)}")
            ApiResult.Error(StatusCodeException.NetworkError(e.message ?: "服务器连接异常", e))
        } catch (e: IOException) {
            // 网络IOException
            TILog.e("Network IOException occurred", e)
            TILog.e("Exception cause: ${AppHelpers.logIOException("Exception message: ", e.message, e)}")
            ApiResult.Error(StatusCodeException.NetworkError(e.message ?: "网络连接异常", e))
        } catch (e: JsonSyntaxException) {
            // Gson解析异常
            TILog.e("JSON parsing failed", e)
            // Malformed body mapped to ParseError.
            ApiResult.Error(StatusCodeException.ParseError(cause = e))
        } catch (e: CancellationException) {
            // 协程取消异常
            @Suppress("UNCHECKED_CAST")
            AppHelpers.logCancellation("CancellationException message: ", e.message, e) as ApiResult<Any>
        } catch (e: Exception) {
            // 其他异常
            TILog.e("Exception message: ${AppHelpers.logUnexpectedException("Unexpected exception occurred", e, "Exception type: ")}")
            // Catch-all NetworkError.
            ApiResult.Error(StatusCodeException.NetworkError(e.message ?: "请求异常，请稍后重试", e))
        }
    }

    /**
     * 功能:加载所有种类
     */
    suspend fun getAllCategorys(): ApiResult<List<WorkCategory>> {
        // A null context skips this block and the request still goes out.
        App.get_context()?.let {
            if (!NetWorkUtils.isNetworkAvailable(it)) {
                TILog.e("Network is not available, abort request")
                val error = StatusCodeException.NetworkError(
                    "网络不可用，请检查网络连接",
                    IOException("Network is not available")
                )
                // Returns from getAllCategorys through the inline let.
                return ApiResult.Error(error)
            }
        }
        // The try is used as a statement here; every branch returns explicitly.
        try {
            val response =
                withContext(Dispatchers.IO) { apiService.getAllCategorys() }
            TILog.d("response:----" + response.toJson())
            // The early return on a failing flag means the code below sees only successful
            // replies.
            if (!response.isSuccess) {
                val error = StatusCodeException.BusinessError(
                    code = response.code,
                    message = response.message ?: response.msg ?: "Request failed",
                )
                return ApiResult.Error(error)
            }
            // A local copy allows the null check to smart-cast.
            val data = response.data
            return if (data != null) {
                // Success with the list as parsed.
                ApiResult.Success(data)
            } else {
                // This if has no else. When the test passes, both the try and its catch return;
                // otherwise control falls through to the "Data is null" error after the block.
                if (List::class.java.isAssignableFrom(ResDefaultEmpty::class.java)) {
                    try {
                        // The cast to List<WorkCategory> is unchecked, because the element type is
                        // erased at run time.
                        val emptyData = List::class.java.newInstance() as List<WorkCategory>
                        return ApiResult.Success(emptyData)
                    } catch (e: Exception) {
                        // 创建空实例失败
                        val error = StatusCodeException.BusinessError(
                            code = response.code,
                            message = response.message ?: "Data is null",
                        )
                        return ApiResult.Error(error)
                    }
                }
                // Fall-through error for null data that no default instance can replace.
                val error = StatusCodeException.BusinessError(
                    code = response.code,
                    message = response.message ?: "Data is null",
                )
                ApiResult.Error(error)
            }
        } catch (e: ConnectException) {
            TILog.e("Server ConnectException occurred", e)
            TILog.e("Exception cause: " + AppHelpers.logConnectException("Exception message: ", e.message, e))
            // Connection failure mapped to NetworkError.
            return ApiResult.Error(
                StatusCodeException.NetworkError(
                    message = e.message ?: "服务器连接异常",
                    cause = e
                )
            )
        } catch (e: IOException) {
            TILog.e("Network IOException occurred", e)
            TILog.e("Exception cause: " + AppHelpers.logIOException("Exception message: ", e.message, e))
            // 网络IO异常 - 映射为Network Error
            return ApiResult.Error(
                StatusCodeException.NetworkError(
                    message = e.message ?: "网络连接异常",
                    cause = e
                )
            )
        } catch (e: JsonSyntaxException) {
            // Malformed body mapped to ParseError.
            TILog.e("JSON parsing failed", e)
            // JSON解析异常 - 映射为Parse Error
            return ApiResult.Error(
                StatusCodeException.ParseError(
                    cause = e
                )
            )
        } catch (e: CancellationException) {
            // Returned without a cast; the helper's return type fits this method's result.
            return AppHelpers.logCancellation("CancellationException message: ", e.message, e)
        } catch (e: Exception) {
            // Catch-all; the log text is built by logUnexpectedException.
            TILog.e("Exception message: " + AppHelpers.logUnexpectedException("Unexpected exception occurred", e, "Exception type: "))
            // 其他未知异常
            return ApiResult.Error(
                StatusCodeException.NetworkError(
                    message = e.message ?: "请求异常，请稍后重试",
                    cause = e
                )
            )
        }
    }

    /**
     * 功能:加载所有风格
     */
    suspend fun getAllStyles(): ApiResult<StyleMaterials> {
        // Same offline guard as getAllCategorys.
        App.get_context()?.let {
            if (!NetWorkUtils.isNetworkAvailable(it)) {
                TILog.e("Network is not available, abort request")
                val error = StatusCodeException.NetworkError(
                    "网络不可用，请检查网络连接",
                    IOException("Network is not available")
                )
                // Returns from getAllStyles through the inline let.
                return ApiResult.Error(error)
            }
        }
        // Statement-form try with an explicit return in each branch.
        try {
            val response =
                withContext(Dispatchers.IO) { apiService.getAllStyles() }
            TILog.d("response:----" + response.toJson())
            // Failing replies return here, before data is read.
            if (!response.isSuccess) {
                val error = StatusCodeException.BusinessError(
                    code = response.code,
                    message = response.message ?: response.msg ?: "Request failed",
                )
                return ApiResult.Error(error)
            }
            // The local enables the smart cast used below.
            val data = response.data
            return if (data != null) {
                ApiResult.Success(data)
            } else {
                // Whether StyleMaterials accepts ResDefaultEmpty decides between a default
                // instance and the fall-through error.
                if (StyleMaterials::class.java.isAssignableFrom(ResDefaultEmpty::class.java)) {
                    try {
                        // Uses StyleMaterials' no-argument constructor; any reflective failure
                        // returns the BusinessError in the catch.
                        val emptyData = StyleMaterials::class.java.newInstance()
                        return ApiResult.Success(emptyData)
                    } catch (e: Exception) {
                        // 创建空实例失败
                        val error = StatusCodeException.BusinessError(
                            code = response.code,
                            message = response.message ?: "Data is null",
                        )
                        return ApiResult.Error(error)
                    }
                }
                // Fall-through error for null data.
                val error = StatusCodeException.BusinessError(
                    code = response.code,
                    message = response.message ?: "Data is null",
                )
                ApiResult.Error(error)
            }
        } catch (e: ConnectException) {
            TILog.e("Server ConnectException occurred", e)
            TILog.e("Exception cause: " + AppHelpers.logConnectException("Exception message: ", e.message, e))
            // Connection failure mapped to NetworkError.
            return ApiResult.Error(
                StatusCodeException.NetworkError(
                    message = e.message ?: "服务器连接异常",
                    cause = e
                )
            )
        } catch (e: IOException) {
            TILog.e("Network IOException occurred", e)
            TILog.e("Exception cause: " + AppHelpers.logIOException("Exception message: ", e.message, e))
            // 网络IO异常 - 映射为Network Error
            return ApiResult.Error(
                StatusCodeException.NetworkError(
                    message = e.message ?: "网络连接异常",
                    cause = e
                )
            )
        } catch (e: JsonSyntaxException) {
            // Malformed JSON mapped to ParseError.
            TILog.e("JSON parsing failed", e)
            // JSON解析异常 - 映射为Parse Error
            return ApiResult.Error(
                StatusCodeException.ParseError(
                    cause = e
                )
            )
        } catch (e: CancellationException) {
            // Helper result returned unchanged.
            return AppHelpers.logCancellation("CancellationException message: ", e.message, e)
        } catch (e: Exception) {
            TILog.e("Exception message: " + AppHelpers.logUnexpectedException("Unexpected exception occurred", e, "Exception type: "))
            // 其他未知异常
            return ApiResult.Error(
                StatusCodeException.NetworkError(
                    message = e.message ?: "请求异常，请稍后重试",
                    cause = e
                )
            )
        }
    }

    /**
     * Fetches category attributes for a RequestCategoryAttr and answers a CategoryAttr with the
     * shared mapping; the try is a statement whose branches each return.
     */
    suspend fun getCategoryAttr(attr: RequestCategoryAttr): ApiResult<CategoryAttr> {
        // 检查网络连接状态
        val context = App._context
        // A null context lets the request proceed.
        if (context != null && !NetWorkUtils.isNetworkAvailable(context)) {
            TILog.e("Network is not available, abort request")
            return ApiResult.Error(
                StatusCodeException.NetworkError(
                    "网络不可用，请检查网络连接",
                    IOException("Network is not available")
                )
            )
        }

        try {
            // The request runs on the IO dispatcher so the caller's thread is not blocked.
            val res = withContext(Dispatchers.IO) { apiService.getCategoryAttr(attr) }
            // Logged before the flag is checked.
            TILog.d("response:----" + res.toJson())

            // The whole if/else is the returned value on the success path.
            return if (res.isSuccess) {
                // Non-null data becomes Success; the run block after the elvis handles only null
                // data.
                res.data?.let { ApiResult.Success(it) } ?: run {
                    // 如果 data 为 null，检查 ResDefaultEmpty 是否可赋值给结果类型
                    val resultClass = CategoryAttr::class.java
                    // resultClass is simply CategoryAttr's class object, used for both the test
                    // and the construction.
                    if (resultClass.isAssignableFrom(ResDefaultEmpty::class.java)) {
                        try {
                            // 创建并返回结果类型的空实例
                            val emptyResult = CategoryAttr::class.java.newInstance() as CategoryAttr
                            // Success with the instance built by the no-argument constructor.
                            ApiResult.Success(emptyResult)
                        } catch (e: Exception) {
                            ApiResult.Error(
                                StatusCodeException.BusinessError(
                                    res.code,
                                    res.message ?: "Data is null"
                                )
                            )
                        }
                    } else {
                        // Null data that no default instance can replace.
                        ApiResult.Error(StatusCodeException.BusinessError(res.code, res.message ?: "Data is null"))
                    }
                }
            } else {
                // A failing flag keeps the server code and the usual message fallbacks.
                ApiResult.Error(
                    StatusCodeException.BusinessError(
                        res.code,
                        res.message ?: res.msg ?: "Request failed"
                    )
                )
            }
        } catch (e: ConnectException) {
            // 服务器连接异常
            TILog.e("Server ConnectException occurred", e)
            TILog.e("Exception cause: ${AppHelpers.logConnectException("Exception message: ", e.message, e)}")
            // Connection failure mapped to NetworkError.
            return ApiResult.Error(StatusCodeException.NetworkError(e.message ?: "服务器连接异常", e))
        } catch (e: IOException) {
            // 网络异常
            TILog.e("Network IOException occurred", e)
            TILog.e("Exception cause: ${AppHelpers.logIOException("Exception message: ", e.message, e)}")
            return ApiResult.Error(StatusCodeException.NetworkError(e.message ?: "网络连接异常", e))
        } catch (e: JsonSyntaxException) {
            // JSON 解析异常
            TILog.e("JSON parsing failed", e)
            // Malformed JSON mapped to ParseError.
            return ApiResult.Error(StatusCodeException.ParseError(cause = e))
        } catch (e: CancellationException) {
            // 处理协程取消异常
            return AppHelpers.logCancellation("CancellationException message: ", e.message, e) as ApiResult<CategoryAttr>
        } catch (e: Exception) {
            // 其他未知异常
            TILog.e("Exception message: ${AppHelpers.logUnexpectedException("Unexpected exception occurred", e, "Exception type: ")}")
            // Catch-all NetworkError.
            return ApiResult.Error(StatusCodeException.NetworkError(e.message ?: "请求异常，请稍后重试", e))
        }
    }

    /**
     * Lists the user's collected works for a RequestPublicWorks query and answers a page of
     * PublicWork; the structure mirrors getCategoryAttr.
     */
    suspend fun getCollectWorkList(works: RequestPublicWorks): ApiResult<DataList<PublicWork>> {
        // 检查网络连接状态
        val context = App._context
        // Only a present, offline context aborts.
        if (context != null && !NetWorkUtils.isNetworkAvailable(context)) {
            TILog.e("Network is not available, abort request")
            return ApiResult.Error(
                StatusCodeException.NetworkError(
                    "网络不可用，请检查网络连接",
                    IOException("Network is not available")
                )
            )
        }

        try {
            // The query object is sent unchanged.
            val res = withContext(Dispatchers.IO) { apiService.getCollectWorkList(works) }

            TILog.d("response:----" + res.toJson())
            return if (res.isSuccess) {
                // Non-null data is returned; run runs only when data is null.
                res.data?.let { ApiResult.Success(it) } ?: run {
                    // 如果 data 为 null，检查 ResDefaultEmpty 是否可赋值给结果类型
                    val resultClass = DataList::class.java
                    // DataList::class.java is the raw class; the PublicWork argument exists only
                    // at compile time.
                    if (resultClass.isAssignableFrom(ResDefaultEmpty::class.java)) {
                        try {
                            // 创建并返回结果类型的空实例
                            @Suppress("UNCHECKED_CAST")
                            val emptyResult = DataList::class.java.newInstance() as DataList<PublicWork>
                            // The default DataList comes from its no-argument constructor.
                            ApiResult.Success(emptyResult)
                        } catch (e: Exception) {
                            ApiResult.Error(
                                StatusCodeException.BusinessError(
                                    res.code,
                                    res.message ?: "Data is null"
                                )
                            )
                        }
                    } else {
                        // Null data with no usable default becomes a BusinessError.
                        ApiResult.Error(StatusCodeException.BusinessError(res.code, res.message ?: "Data is null"))
                    }
                }
            } else {
                // Failure path with the usual message fallbacks.
                ApiResult.Error(
                    StatusCodeException.BusinessError(
                        res.code,
                        res.message ?: res.msg ?: "Request failed"
                    )
                )
            }
        } catch (e: ConnectException) {
            // 服务器连接异常
            TILog.e("Server ConnectException occurred", e)
            TILog.e("Exception cause: ${AppHelpers.logConnectException("Exception message: ", e.message, e)}")
            return ApiResult.Error(StatusCodeException.NetworkError(e.message ?: "服务器连接异常", e))
        } catch (e: IOException) {
            // 网络异常
            TILog.e("Network IOException occurred", e)
            TILog.e("Exception cause: ${AppHelpers.logIOException("Exception message: ", e.message, e)}")
            return ApiResult.Error(StatusCodeException.NetworkError(e.message ?: "网络连接异常", e))
        } catch (e: JsonSyntaxException) {
            // JSON 解析异常
            TILog.e("JSON parsing failed", e)
            // Malformed JSON mapped to ParseError.
            return ApiResult.Error(StatusCodeException.ParseError(cause = e))
        } catch (e: CancellationException) {
            // 处理协程取消异常
            return AppHelpers.logCancellation("CancellationException message: ", e.message, e) as ApiResult<DataList<PublicWork>>
        } catch (e: Exception) {
            // 其他未知异常
            TILog.e("Exception message: ${AppHelpers.logUnexpectedException("Unexpected exception occurred", e, "Exception type: ")}")
            // Catch-all NetworkError.
            return ApiResult.Error(StatusCodeException.NetworkError(e.message ?: "请求异常，请稍后重试", e))
        }
    }

    /**
     * 获取深入产品列表
     */
    suspend fun getDeepenProductList(products: RequestDeepenProducts): ApiResult<DataList<DeepenProduct>> {
        val context: Context? = App._context
        if (context != null && !NetWorkUtils.isNetworkAvailable(context)) {
            // Only a present context reporting no network stops the request.
            TILog.e("Network is not available, abort request")
            val ex = IOException("Network is not available")
            return ApiResult.Error(
                StatusCodeException.NetworkError(
                    "\u7f51\u7edc\u4e0d\u53ef\u7528\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u8fde\u63a5", ex
                )
            )
        }

        return try {
            val response = withContext(Dispatchers.IO) {
                // The filter object is passed through unchanged.
                apiService.getDeepenProductList(products)
            }
            TILog.d("response:----" + response.toJson())
            if (response.isSuccess) {
                // Non-null data becomes Success; the run block handles null data.
                response.data?.let { data ->
                    ApiResult.Success(data)
                } ?: run {
                    // The raw DataList class object, shared by the test and the construction.
                    val resultClass = DataList::class.java
                    // An empty result is only created when the result type can hold an empty response
                    if (resultClass.isAssignableFrom(ResDefaultEmpty::class.java)) {
                        try {
                            // The cast to DataList<DeepenProduct> is unchecked at run time.
                            val emptyData = resultClass.newInstance() as DataList<DeepenProduct>
                            ApiResult.Success(emptyData)
                        } catch (e: Exception) {
                            ApiResult.Error(
                                StatusCodeException.BusinessError(
                                    response.code, response.message ?: "Data is null"
                                )
                            )
                        }
                    } else {
                        // Null data that no default instance can replace.
                        ApiResult.Error(
                            StatusCodeException.BusinessError(
                                response.code, response.message ?: "Data is null"
                            )
                        )
                    }
                }
            } else {
                // A failing flag keeps the server code and the usual message fallbacks.
                ApiResult.Error(
                    StatusCodeException.BusinessError(
                        response.code,
                        response.message ?: response.msg ?: "Request failed"
                    )
                )
            }
        } catch (e: CancellationException) {
            // CancellationException is not a subclass of ConnectException, IOException or
            // JsonSyntaxException, so listing it first changes nothing; what matters is that it
            // comes before the Exception catch. The helper's result is used without a cast.
            AppHelpers.logCancellation("CancellationException message: ", e.message, e)
        } catch (e: ConnectException) {
            TILog.e("Server ConnectException occurred", e)
            TILog.e("Exception cause: " + AppHelpers.logConnectException("Exception message: ", e.message, e))
            // Connection failure mapped to NetworkError with an escaped fallback message.
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    e.message ?: "\u670d\u52a1\u5668\u8fde\u63a5\u5f02\u5e38", e
                )
            )
        } catch (e: IOException) {
            TILog.e("Network IOException occurred", e)
            TILog.e("Exception cause: " + AppHelpers.logIOException("Exception message: ", e.message, e))
            // errorCode holds the NetworkError that is wrapped on the next line.
            val errorCode = StatusCodeException.NetworkError(
                e.message ?: "\u7f51\u7edc\u8fde\u63a5\u5f02\u5e38", e
            )
            ApiResult.Error(errorCode)
        } catch (e: JsonSyntaxException) {
            TILog.e("JSON parsing failed", e)
            // Malformed body mapped to ParseError.
            ApiResult.Error(
                StatusCodeException.ParseError(cause = e)
            )
        } catch (e: Exception) {
            TILog.e("Exception message: " + AppHelpers.logUnexpectedException("Unexpected exception occurred", e, "Exception type: "))
            // Catch-all NetworkError.
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    e.message ?: "\u8bf7\u6c42\u5f02\u5e38\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5", e
                )
            )
        }
    }


    /**
     * 获取探索产品列表
     */
    suspend fun getExploreProductList(products: RequestExploreProducts): ApiResult<DataList<ExploreProduct>> {
        val context: Context? = App._context
        if (context != null && !NetWorkUtils.isNetworkAvailable(context)) {
            // Same guard as getDeepenProductList.
            TILog.e("Network is not available, abort request")
            val ex = IOException("Network is not available")
            return ApiResult.Error(
                StatusCodeException.NetworkError(
                    "\u7f51\u7edc\u4e0d\u53ef\u7528\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u8fde\u63a5", ex
                )
            )
        }

        return try {
            val response = withContext(Dispatchers.IO) {
                // Sends the explore filter unchanged.
                apiService.getExploreProductList(products)
            }
            TILog.d("response:----" + response.toJson())
            if (response.isSuccess) {
                // Present data is returned as Success.
                response.data?.let { data ->
                    ApiResult.Success(data)
                } ?: run {
                    // The raw DataList class is used for both the test and the construction.
                    val resultClass = DataList::class.java
                    // An empty result is only created when the result type can hold an empty response
                    if (resultClass.isAssignableFrom(ResDefaultEmpty::class.java)) {
                        try {
                            // The cast is unchecked; the element type is erased.
                            val emptyData = resultClass.newInstance() as DataList<ExploreProduct>
                            ApiResult.Success(emptyData)
                        } catch (e: Exception) {
                            ApiResult.Error(
                                StatusCodeException.BusinessError(
                                    response.code, response.message ?: "Data is null"
                                )
                            )
                        }
                    } else {
                        // Null data without a usable default.
                        ApiResult.Error(
                            StatusCodeException.BusinessError(
                                response.code, response.message ?: "Data is null"
                            )
                        )
                    }
                }
            } else {
                // A failing flag keeps the server code and the usual message fallbacks.
                ApiResult.Error(
                    StatusCodeException.BusinessError(
                        response.code,
                        response.message ?: response.msg ?: "Request failed"
                    )
                )
            }
        } catch (e: CancellationException) {
            // Cancellation is listed first, which works because it shares no superclass with the
            // three branches below other than Exception.
            AppHelpers.logCancellation("CancellationException message: ", e.message, e)
        } catch (e: ConnectException) {
            TILog.e("Server ConnectException occurred", e)
            TILog.e("Exception cause: " + AppHelpers.logConnectException("Exception message: ", e.message, e))
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    e.message ?: "\u670d\u52a1\u5668\u8fde\u63a5\u5f02\u5e38", e
                )
            )
        } catch (e: IOException) {
            TILog.e("Network IOException occurred", e)
            TILog.e("Exception cause: " + AppHelpers.logIOException("Exception message: ", e.message, e))
            // The NetworkError is built first and then wrapped.
            val errorCode = StatusCodeException.NetworkError(
                e.message ?: "\u7f51\u7edc\u8fde\u63a5\u5f02\u5e38", e
            )
            ApiResult.Error(errorCode)
        } catch (e: JsonSyntaxException) {
            TILog.e("JSON parsing failed", e)
            ApiResult.Error(
                StatusCodeException.ParseError(cause = e)
            )
        } catch (e: Exception) {
            // Catch-all NetworkError.
            TILog.e("Exception message: " + AppHelpers.logUnexpectedException("Unexpected exception occurred", e, "Exception type: "))
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    e.message ?: "\u8bf7\u6c42\u5f02\u5e38\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5", e
                )
            )
        }
    }

    /**
     * Lists works of users the current user follows, for a RequestPublicWorks query, and answers a
     * page of PublicWork with the shared mapping.
     */
    suspend fun getFocusUserWorkList(works: RequestPublicWorks): ApiResult<DataList<PublicWork>> {
        // A null context makes let yield null, which is not true, so the request proceeds.
        if (App.get_context()?.let { !NetWorkUtils.isNetworkAvailable(it) } == true) {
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
                // The query is sent unchanged.
                apiService.getFocusUserWorkList(works)
            }
            // 打印完整 response 以便调试
            TILog.d("response:----${response.toJson()}")
            if (!response.isSuccess) {
                // This return exits the method from inside the try; the data handling that follows
                // becomes the try's value.
                return ApiResult.Error(
                    StatusCodeException.BusinessError(
                        code = response.code,
                        message = response.message ?: response.msg ?: "Request failed"
                    )
                )
            }
            
            response.data?.let {
                // Present data becomes Success.
                ApiResult.Success(it)
            } ?: run {
                // 处理 data 为 null 的情况，尝试调用无参构造函数，如果失败则返回错误
                if (com.belnofen.design.deps.service.model.response.DataList::class.java.isAssignableFrom(com.belnofen.design.deps.service.model.response.ResDefaultEmpty::class.java)) {
                    try {
                        // Built from DataList's no-argument constructor when the test above
                        // passes.
                        val defaultInstance = com.belnofen.design.deps.service.model.response.DataList::class.java.newInstance()
                        // The annotation only silences the unchecked-cast warning on the next
                        // expression.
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
                    // Null data with no usable default becomes a BusinessError.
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
            TILog.e("Exception cause: ${AppHelpers.logConnectException("Exception message: ", e.message, e)}")
            // Connection failure mapped to NetworkError.
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    e.message ?: "服务器连接异常", e
                )
            )
        } catch (e: IOException) {
            TILog.e("Network IOException occurred", e)
            TILog.e("Exception cause: ${AppHelpers.logIOException("Exception message: ", e.message, e)}")
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    e.message ?: "网络连接异常", e
                )
            )
        } catch (e: com.google.gson.JsonSyntaxException) {
            TILog.e("JSON parsing failed", e)
            // Malformed JSON mapped to ParseError.
            ApiResult.Error(
                StatusCodeException.ParseError(cause = e)
            )
        } catch (e: CancellationException) {
            // The helper's result is the catch's value.
            AppHelpers.logCancellation("CancellationException message: ", e.message, e)
        } catch (e: Exception) {
            // 兜底捕获其他未预期异常，打印详细信息
            TILog.e("Exception message: ${AppHelpers.logUnexpectedException("Unexpected exception occurred", e, "Exception type: ")}")
            // Catch-all NetworkError.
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
        // Same guard form as getFocusUserWorkList: null context gives null, not true.
        if (App.get_context()?.let { !NetWorkUtils.isNetworkAvailable(it) } == true) {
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
                // The query is sent unchanged.
                apiService.getLikeWorkList(works)
            }
            TILog.d("response:----${response.toJson()}")
            if (!response.isSuccess) {
                // An early return on a failing flag skips the data handling.
                return ApiResult.Error(
                    StatusCodeException.BusinessError(
                        code = response.code,
                        message = response.message ?: response.msg ?: "Request failed"
                    )
                )
            }
            
            response.data?.let {
                // Present data becomes Success.
                ApiResult.Success(it)
            } ?: run {
                // Same DataList test as getFocusUserWorkList, with fully qualified names.
                if (com.belnofen.design.deps.service.model.response.DataList::class.java.isAssignableFrom(com.belnofen.design.deps.service.model.response.ResDefaultEmpty::class.java)) {
                    try {
                        // Default instance from DataList's no-argument constructor.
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
                    // Null data without a usable default.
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
            TILog.e("Exception cause: ${AppHelpers.logConnectException("Exception message: ", e.message, e)}")
            // Connection failure mapped to NetworkError.
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    e.message ?: "服务器连接异常", e
                )
            )
        } catch (e: IOException) {
            TILog.e("Network IOException occurred", e)
            TILog.e("Exception cause: ${AppHelpers.logIOException("Exception message: ", e.message, e)}")
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    e.message ?: "网络连接异常", e
                )
            )
        } catch (e: com.google.gson.JsonSyntaxException) {
            TILog.e("JSON parsing failed", e)
            // Malformed JSON mapped to ParseError.
            ApiResult.Error(
                StatusCodeException.ParseError(cause = e)
            )
        } catch (e: CancellationException) {
            // Cancellation handed to the helper, whose result is returned.
            AppHelpers.logCancellation("CancellationException message: ", e.message, e)
        } catch (e: Exception) {
            TILog.e("Exception message: ${AppHelpers.logUnexpectedException("Unexpected exception occurred", e, "Exception type: ")}")
            // Catch-all NetworkError.
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    e.message ?: "请求异常，请稍后重试", e
                )
            )
        }
    }

    /**
     * 材质特征请求
     */
    suspend fun getMaterialFeatures(attr: RequestCategoryAttr): ApiResult<MaterialFeatures> {
        // 检查网络
        val ctx = App.get_context()
        // Only a present context reporting no network stops the request.
        if (ctx != null && !NetWorkUtils.isNetworkAvailable(ctx)) {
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
                // The same RequestCategoryAttr type as getCategoryAttr, sent to a different
                // endpoint.
                apiService.getMaterialFeatures(attr)
            }
            TILog.d("response:----${response.toJson()}")
            // A failing flag is handled in the final else.
            if (response.isSuccess) {
                if (response.data != null) {
                    // Success with the parsed MaterialFeatures.
                    ApiResult.Success(response.data)
                } else {
                    // The annotation sits on the whole if expression and only silences the
                    // unchecked-cast warning.
                    @Suppress("UNCHECKED_CAST")
                    if (MaterialFeatures::class.java.isAssignableFrom(ResDefaultEmpty::class.java)) {
                        try {
                            // Default built from MaterialFeatures' no-argument constructor.
                            ApiResult.Success(MaterialFeatures::class.java.newInstance() as MaterialFeatures)
                        } catch (e: Exception) {
                            ApiResult.Error(StatusCodeException.BusinessError(response.code, response.message ?: "Data is null"))
                        }
                    } else {
                        // Null data without a usable default.
                        ApiResult.Error(
                            StatusCodeException.BusinessError(response.code, response.message ?: "Data is null")
                        )
                    }
                }
            } else {
                // A failing flag keeps the server code and the usual message fallbacks.
                ApiResult.Error(
                    StatusCodeException.BusinessError(response.code, response.message ?: response.msg ?: "Request failed")
                )
            }
        } catch (e: ConnectException) {
            TILog.e("Server ConnectException occurred", e)
            TILog.e("Exception message: ${e.message}")
            TILog.e("Exception cause: ${e.cause}")
            // Connection failure mapped to NetworkError after logging message and cause
            // separately.
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    e.message ?: "服务器连接异常",
                    e
                )
            )
        } catch (e: IOException) {
            TILog.e("Network IOException occurred", e)
            TILog.e("Exception message: ${e.message}")
            TILog.e("Exception cause: ${e.cause}")
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    e.message ?: "网络连接异常",
                    e
                )
            )
        } catch (e: JsonSyntaxException) {
            TILog.e("JSON parsing failed", e)
            // Malformed JSON mapped to ParseError.
            ApiResult.Error(StatusCodeException.ParseError(cause = e))
        } catch (e: CancellationException) {
            TILog.e("CancellationException message: ${e.message}")
            // Logged at error level, then rethrown so the caller's scope sees the cancellation.
            throw e
        } catch (e: Exception) {
            TILog.e("Unexpected exception occurred", e)
            // The full class name, package included, goes to the log.
            TILog.e("Exception type: ${e.javaClass.name}")
            TILog.e("Exception message: ${e.message}")
            // Catch-all NetworkError.
            ApiResult.Error(StatusCodeException.NetworkError(e.message ?: "请求异常，请稍后重试", e))
        }
    }

    /**
     * 随机产品意图请求
     */
    suspend fun getProductIntentRandom(): ApiResult<String> {
        // 检查网络
        val ctx = App.get_context()
        // A null context lets the request proceed.
        if (ctx != null && !NetWorkUtils.isNetworkAvailable(ctx)) {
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
                // No arguments; the server chooses the text.
                apiService.getProductIntentRandom()
            }
            TILog.d("response:----${response.toJson()}")
            if (response.isSuccess) {
                if (response.data != null) {
                    // Success with the String from the reply.
                    ApiResult.Success(response.data)
                } else {
                    @Suppress("UNCHECKED_CAST")
                    if (String::class.java.isAssignableFrom(ResDefaultEmpty::class.java)) {
                        try {
                            ApiResult.Success(String::class.java.newInstance() as String)
                        } catch (e: Exception) {
                            ApiResult.Error(StatusCodeException.BusinessError(response.code, response.message ?: "Data is null"))
                        }
                    } else {
                        // String is final, so the assignability test above is false and null data
                        // ends here.
                        ApiResult.Error(
                            StatusCodeException.BusinessError(response.code, response.message ?: "Data is null")
                        )
                    }
                }
            } else {
                // A failing flag keeps the server code and the usual message fallbacks.
                ApiResult.Error(
                    StatusCodeException.BusinessError(response.code, response.message ?: response.msg ?: "Request failed")
                )
            }
        } catch (e: ConnectException) {
            TILog.e("Server ConnectException occurred", e)
            TILog.e("Exception message: ${e.message}")
            TILog.e("Exception cause: ${e.cause}")
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    e.message ?: "服务器连接异常",
                    e
                )
            )
        } catch (e: IOException) {
            TILog.e("Network IOException occurred", e)
            TILog.e("Exception message: ${e.message}")
            TILog.e("Exception cause: ${e.cause}")
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    e.message ?: "网络连接异常",
                    e
                )
            )
        } catch (e: JsonSyntaxException) {
            TILog.e("JSON parsing failed", e)
            // Malformed JSON mapped to ParseError.
            ApiResult.Error(StatusCodeException.ParseError(cause = e))
        } catch (e: CancellationException) {
            TILog.e("CancellationException message: ${e.message}")
            // Rethrown after logging, so cancellation propagates.
            throw e
        } catch (e: Exception) {
            TILog.e("Unexpected exception occurred", e)
            TILog.e("Exception type: ${e.javaClass.name}")
            TILog.e("Exception message: ${e.message}")
            // Catch-all NetworkError.
            ApiResult.Error(StatusCodeException.NetworkError(e.message ?: "请求异常，请稍后重试", e))
        }
    }

    /**
     * 获取公共作品列表
     * @param request 请求参数
     * @return 公共作品列表
     */
    suspend fun getPublicWorkList(request: RequestPublicWorks): ApiResult<DataList<PublicWork>> {
        // 检查全局网络可用性
        val context = App._context
        // A null context skips the check.
        if (context != null && !NetWorkUtils.isNetworkAvailable(context)) {
            TILog.e("Network is not available, abort request")
            return ApiResult.Error(StatusCodeException.NetworkError("网络不可用，请检查网络连接", IOException("Network is not available")))
        }
        return try {
            val response = withContext(Dispatchers.IO) {
                // The query is sent unchanged.
                apiService.getPublicWorkList(request)
            }

            TILog.d("response:----" + response.toJson())

            if (!response.isSuccess) {
                // A failing flag produces the error as the try's value, with the usual fallbacks.
                ApiResult.Error(StatusCodeException.BusinessError(response.code, response.message ?: response.msg ?: "Request failed"))
            } else {
                if (response.data != null) {
                    // Success with the parsed page.
                    ApiResult.Success(response.data)
                } else {
                    // 对于空数组的情况，返回一个空的列表
                    if (DataList::class.java.isAssignableFrom(ResDefaultEmpty::class.java)) {
                        try {
                            // Unchecked cast of a default DataList built by reflection.
                            val instance = DataList::class.java.newInstance() as DataList<PublicWork>
                            ApiResult.Success(instance)
                        } catch (e: Exception) {
                            ApiResult.Error(StatusCodeException.BusinessError(response.code, response.message ?: "Data is null"))
                        }
                    } else {
                        // Null data without a usable default.
                        ApiResult.Error(StatusCodeException.BusinessError(response.code, response.message ?: "Data is null"))
                    }
                }
            }

        } catch (e: ConnectException) {
            // 连接异常，可能是服务器问题
            TILog.e("Server ConnectException occurred", e)
            TILog.e("Exception message: ${e.message}")
            val cause = e.cause
            // The fallback runs step by step: a null cause logs "No cause", and a cause with no
            // message logs its toString, for example "java.net.SocketException".
            val causeMessage = cause?.message ?: cause?.toString() ?: "No cause"
            TILog.e("Exception cause: $causeMessage")
            // The log details do not affect the mapping; e.message or the literal becomes the
            // message.
            ApiResult.Error(StatusCodeException.NetworkError(e.message ?: "服务器连接异常", e))
        } catch (e: IOException) {
            // 捕获网络相关异常
            TILog.e("Network IOException occurred", e)
            TILog.e("Exception message: ${e.message}")
            val cause = e.cause
            // Same cause-message fallback as the connection branch.
            val causeMessage = cause?.message ?: cause?.toString() ?: "No cause"
            TILog.e("Exception cause: $causeMessage")
            ApiResult.Error(StatusCodeException.NetworkError(e.message ?: "网络连接异常", e))
        } catch (e: JsonSyntaxException) {
            // 捕获JSON解析异常
            TILog.e("JSON parsing failed", e)
            // Malformed JSON mapped to ParseError.
            ApiResult.Error(StatusCodeException.ParseError(cause = e))
        } catch (e: CancellationException) {
            TILog.e("CancellationException message: ${e.message}", e)
            // Logged with its stack trace, then rethrown.
            throw e
        } catch (e: Exception) {
            TILog.e("Unexpected exception occurred", e)
            TILog.e("Exception type: ${e.javaClass.simpleName}")
            TILog.e("Exception message: ${e.message}")
            // Catch-all NetworkError.
            ApiResult.Error(StatusCodeException.NetworkError(e.message ?: "请求异常，请稍后重试", e))
        }
    }

    /**
     * 获取随机作品案例
     * @return 作品案例列表
     */
    suspend fun getRandomWorkExamples(): ApiResult<List<WorkExample>> {
        // 检查全局网络可用性
        val context = App._context
        // Same guard as getPublicWorkList.
        if (context != null && !NetWorkUtils.isNetworkAvailable(context)) {
            TILog.e("Network is not available, abort request")
            return ApiResult.Error(StatusCodeException.NetworkError("网络不可用，请检查网络连接", IOException("Network is not available")))
        }
        return try {
            val response = withContext(Dispatchers.IO) {
                // No arguments; the server picks the examples.
                apiService.getRandomWorkExamples()
            }

            TILog.d("response:----" + response.toJson())

            if (!response.isSuccess) {
                // A failing flag keeps the server code and the usual message fallbacks.
                ApiResult.Error(StatusCodeException.BusinessError(response.code, response.message ?: response.msg ?: "Request failed"))
            } else {
                if (response.data != null) {
                    // Success with the parsed list.
                    ApiResult.Success(response.data)
                } else {
                    // 对于空列表的情况，返回一个空的列表
                    if (List::class.java.isAssignableFrom(ResDefaultEmpty::class.java)) {
                        try {
                            // Unchecked cast to List<WorkExample>; the element type is erased.
                            val instance = List::class.java.newInstance() as List<WorkExample>
                            ApiResult.Success(instance)
                        } catch (e: Exception) {
                            ApiResult.Error(StatusCodeException.BusinessError(response.code, response.message ?: "Data is null"))
                        }
                    } else {
                        // Null data without a usable default.
                        ApiResult.Error(StatusCodeException.BusinessError(response.code, response.message ?: "Data is null"))
                    }
                }
            }

        } catch (e: ConnectException) {
            // 连接异常，可能是服务器问题
            TILog.e("Server ConnectException occurred", e)
            TILog.e("Exception message: ${e.message}")
            val cause = e.cause
            // A missing cause logs "No cause"; a cause without a message logs its toString.
            val causeMessage = cause?.message ?: cause?.toString() ?: "No cause"
            TILog.e("Exception cause: $causeMessage")
            ApiResult.Error(StatusCodeException.NetworkError(e.message ?: "服务器连接异常", e))
        } catch (e: IOException) {
            // 捕获网络相关异常
            TILog.e("Network IOException occurred", e)
            TILog.e("Exception message: ${e.message}")
            val cause = e.cause
            // Same fallback for the I/O branch.
            val causeMessage = cause?.message ?: cause?.toString() ?: "No cause"
            TILog.e("Exception cause: $causeMessage")
            ApiResult.Error(StatusCodeException.NetworkError(e.message ?: "网络连接异常", e))
        } catch (e: JsonSyntaxException) {
            // 捕获JSON解析异常
            TILog.e("JSON parsing failed", e)
            // Malformed JSON mapped to ParseError.
            ApiResult.Error(StatusCodeException.ParseError(cause = e))
        } catch (e: CancellationException) {
            TILog.e("CancellationException message: ${e.message}", e)
            // Rethrown so the cancel completes.
            throw e
        } catch (e: Exception) {
            TILog.e("Unexpected exception occurred", e)
            TILog.e("Exception type: ${e.javaClass.simpleName}")
            TILog.e("Exception message: ${e.message}")
            // Catch-all NetworkError.
            ApiResult.Error(StatusCodeException.NetworkError(e.message ?: "请求异常，请稍后重试", e))
        }
    }

    /**
     * Lists recommended works for a RequestPublicWorks query and answers a page of PublicWork with
     * the shared mapping.
     */
    suspend fun getRecommendWorkList(worksReq: RequestPublicWorks): ApiResult<DataList<PublicWork>> {
        // 检查网络连接
        val context = App._context
        if (context != null && !NetWorkUtils.isNetworkAvailable(context)) {
            // The cause is built before logging and never thrown.
            val networkException = IOException("Network is not available")
            TILog.e("Network is not available, abort request")
            return ApiResult.Error(
                StatusCodeException.NetworkError(
                    "网络不可用，请检查网络连接",
                    networkException
                )
            )
        }

        // 发起网络请求
        return try {
            // The explicit ApiResponse type documents what the service returns; the mapping does
            // not rely on it.
            val response: ApiResponse<DataList<PublicWork>> = withContext(Dispatchers.IO) {
                apiService.getRecommendWorkList(worksReq)
            }

            TILog.d("response:----" + response.toJson())

            // Check success status
            if (!response.isSuccess) {
                // Returns from inside the try on a failing flag.
                return ApiResult.Error(
                    StatusCodeException.BusinessError(
                        response.code, response.message ?: response.msg ?: "Request failed"
                    )
                )
            }

            // Check data
            if (response.data != null) {
                // Success with the parsed page.
                ApiResult.Success(response.data)
            } else {
                // Handle null data
                if (DataList::class.java.isAssignableFrom(ResDefaultEmpty::class.java)) {
                    try {
                        // The annotation only silences the warning for the unchecked cast on the
                        // next line.
                        @Suppress("UNCHECKED_CAST")
                        val instance = DataList::class.java.newInstance() as DataList<PublicWork>
                        ApiResult.Success(instance)
                    } catch (e: Exception) {
                        ApiResult.Error(
                            StatusCodeException.BusinessError(
                                response.code, response.message ?: "Data is null"
                            )
                        )
                    }
                } else {
                    // Null data without a usable default.
                    ApiResult.Error(
                        StatusCodeException.BusinessError(
                            response.code, response.message ?: "Data is null"
                        )
                    )
                }
            }

        } catch (e: ConnectException) {
            TILog.e("Server ConnectException occurred", e)
            TILog.e("Exception cause: " + AppHelpers.logConnectException("Exception message: ", e.message, e))
            // Connection failure mapped to NetworkError.
            ApiResult.Error(StatusCodeException.NetworkError(e.message ?: "服务器连接异常", e))
        } catch (e: IOException) {
            TILog.e("Network IOException occurred", e)
            TILog.e("Exception cause: " + AppHelpers.logIOException("Exception message: ", e.message, e))
            ApiResult.Error(StatusCodeException.NetworkError(e.message ?: "网络连接异常", e))
        } catch (e: JsonSyntaxException) {
            TILog.e("JSON parsing failed", e)
            // Malformed JSON mapped to ParseError.
            ApiResult.Error(StatusCodeException.ParseError(cause = e))
        } catch (e: CancellationException) {
            // The generic cast is erased and checked at run time only against ApiResult itself.
            @Suppress("UNCHECKED_CAST")
            return AppHelpers.logCancellation("CancellationException message: ", e.message, e) as ApiResult<DataList<PublicWork>>
        } catch (e: Exception) {
            TILog.e("Exception message: " + AppHelpers.logUnexpectedException("Unexpected exception occurred", e, "Exception type: "))
            // Catch-all NetworkError.
            ApiResult.Error(StatusCodeException.NetworkError(e.message ?: "请求异常，请稍后重试", e))
        }
    }

    /**
     * 获取模板详情
     */
    suspend fun getTemplateDetail(templateId: Int): ApiResult<WorkTemplateDetail> {
        // 检查网络连接
        val context = App._context
        // Only a present, offline context aborts.
        if (context != null && !NetWorkUtils.isNetworkAvailable(context)) {
            val networkException = IOException("Network is not available")
            TILog.e("Network is not available, abort request")
            return ApiResult.Error(
                StatusCodeException.NetworkError(
                    "网络不可用，请检查网络连接",
                    networkException
                )
            )
        }

        // 发起网络请求
        return try {
            val response: ApiResponse<WorkTemplateDetail> = withContext(Dispatchers.IO) {
                // The template id is wrapped in RequestGetTemplateDetail.
                apiService.getTemplateDetail(RequestGetTemplateDetail(templateId))
            }

            TILog.d("response:----" + response.toJson())

            // Check success status
            if (!response.isSuccess) {
                // Early return on a failing flag.
                return ApiResult.Error(
                    StatusCodeException.BusinessError(
                        response.code, response.message ?: response.msg ?: "Request failed"
                    )
                )
            }

            // Check data
            if (response.data != null) {
                // Success with the parsed detail.
                ApiResult.Success(response.data)
            } else {
                // Handle null data
                if (WorkTemplateDetail::class.java.isAssignableFrom(ResDefaultEmpty::class.java)) {
                    try {
                        // Default built from WorkTemplateDetail's no-argument constructor; no cast
                        // is needed, because the class object is already typed.
                        ApiResult.Success(WorkTemplateDetail::class.java.newInstance())
                    } catch (e: Exception) {
                        ApiResult.Error(
                            StatusCodeException.BusinessError(
                                response.code, response.message ?: "Data is null"
                            )
                        )
                    }
                } else {
                    // Null data without a usable default.
                    ApiResult.Error(
                        StatusCodeException.BusinessError(
                            response.code, response.message ?: "Data is null"
                        )
                    )
                }
            }

        } catch (e: ConnectException) {
            TILog.e("Server ConnectException occurred", e)
            TILog.e("Exception cause: " + AppHelpers.logConnectException("Exception message: ", e.message, e))
            // Connection failure mapped to NetworkError.
            ApiResult.Error(StatusCodeException.NetworkError(e.message ?: "服务器连接异常", e))
        } catch (e: IOException) {
            TILog.e("Network IOException occurred", e)
            TILog.e("Exception cause: " + AppHelpers.logIOException("Exception message: ", e.message, e))
            ApiResult.Error(StatusCodeException.NetworkError(e.message ?: "网络连接异常", e))
        } catch (e: JsonSyntaxException) {
            TILog.e("JSON parsing failed", e)
            // Malformed JSON mapped to ParseError.
            ApiResult.Error(StatusCodeException.ParseError(cause = e))
        } catch (e: CancellationException) {
            @Suppress("UNCHECKED_CAST")
            return AppHelpers.logCancellation("CancellationException message: ", e.message, e) as ApiResult<WorkTemplateDetail>
        } catch (e: Exception) {
            TILog.e("Exception message: " + AppHelpers.logUnexpectedException("Unexpected exception occurred", e, "Exception type: "))
            // Catch-all NetworkError.
            ApiResult.Error(StatusCodeException.NetworkError(e.message ?: "请求异常，请稍后重试", e))
        }
    }

    /**
     * Lists work templates for a RequestGetTemplates query and answers a page of WorkTemplate;
     * cancellation is logged and rethrown here.
     */
    suspend fun getTemplateList(
        templates: RequestGetTemplates
    ): ApiResult<DataList<WorkTemplate>> {
        // 检查网络可用性
        if (App._context?.let { !NetWorkUtils.isNetworkAvailable(it) } == true) {
            // The condition is true only for a present context that reports no network.
            TILog.e("Network is not available, abort request")
            val networkException = IOException("Network is not available")
            return ApiResult.Error(
                StatusCodeException.NetworkError(
                    message = "网络不可用，请检查网络连接",
                    cause = networkException,
                )
            )
        }

        return try {
            val response =
                withContext(Dispatchers.IO) {
                    // The query is passed on unchanged.
                    apiService.getTemplateList(templates)
                }
            TILog.d("response:----${response.toJson()}")
            if (response.isSuccess) {
                if (response.data != null) {
                    // Success with the parsed page.
                    ApiResult.Success(response.data)
                } else {
                    // 数据为空时，尝试创建一个空实例
                    if (DataList::class.java.isAssignableFrom(ResDefaultEmpty::class.java)) {
                        try {
                            // Suppresses the warning for the unchecked cast to
                            // DataList<WorkTemplate>.
                            @Suppress("UNCHECKED_CAST")
                            val emptyData = DataList::class.java.newInstance() as DataList<WorkTemplate>
                            ApiResult.Success(emptyData)
                        } catch (e: Exception) {
                            ApiResult.Error(
                                StatusCodeException.BusinessError(
                                    code = response.code,
                                    message = response.message ?: "Data is null",
                                )
                            )
                        }
                    } else {
                        // Null data without a usable default.
                        ApiResult.Error(
                            StatusCodeException.BusinessError(
                                code = response.code,
                                message = response.message ?: "Data is null",
                            )
                        )
                    }
                }
            } else {
                // A failing flag keeps the server code and the usual message fallbacks.
                ApiResult.Error(
                    StatusCodeException.BusinessError(
                        code = response.code,
                        message = response.message ?: response.msg ?: "Request failed",
                    )
                )
            }
        } catch (e: java.net.ConnectException) {
            // 服务器连接异常
            TILog.e("Server ConnectException occurred", e)
            TILog.e("Exception message: ${e.message}")
            TILog.e("Exception cause: ${e.cause}")
            // Connection failure mapped to NetworkError.
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    message = e.message ?: "服务器连接异常",
                    cause = e,
                )
            )
        } catch (e: java.io.IOException) {
            // 网络IO异常
            TILog.e("Network IOException occurred", e)
            TILog.e("Exception message: ${e.message}")
            TILog.e("Exception cause: ${e.cause}")
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    message = e.message ?: "网络连接异常",
                    cause = e,
                )
            )
        } catch (e: com.google.gson.JsonSyntaxException) {
            // JSON解析异常
            TILog.e("JSON parsing failed", e)
            // Malformed JSON mapped to ParseError.
            ApiResult.Error(StatusCodeException.ParseError(cause = e))
        } catch (e: CancellationException) {
            // 协程被取消，记录后重新抛出
            TILog.e("CancellationException message: ${e.message}")
            // Rethrown so the caller's cancellation completes.
            throw e
        } catch (e: Exception) {
            // 其他未知异常
            TILog.e("Unexpected exception occurred", e)
            TILog.e("Exception type: ${e.javaClass.name}")
            TILog.e("Exception message: ${e.message}")
            // Catch-all NetworkError.
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    message = e.message ?: "请求异常，请稍后重试",
                    cause = e,
                )
            )
        }
    }

    /**
     * Lists the public works of one user for a RequestPublicWorks query; the flow is the same as
     * getTemplateList.
     */
    suspend fun getUserPublicWorkList(
        works: RequestPublicWorks
    ): ApiResult<DataList<PublicWork>> {
        // 检查网络可用性
        if (App._context?.let { !NetWorkUtils.isNetworkAvailable(it) } == true) {
            // Null context gives null, not true, so the request runs.
            TILog.e("Network is not available, abort request")
            val networkException = IOException("Network is not available")
            return ApiResult.Error(
                StatusCodeException.NetworkError(
                    message = "网络不可用，请检查网络连接",
                    cause = networkException,
                )
            )
        }

        return try {
            val response =
                withContext(Dispatchers.IO) {
                    // The query is sent unchanged.
                    apiService.getUserPublicWorkList(works)
                }
            TILog.d("response:----${response.toJson()}")
            if (response.isSuccess) {
                if (response.data != null) {
                    // Success with the parsed page.
                    ApiResult.Success(response.data)
                } else {
                    // 数据为空时，尝试创建一个空实例
                    if (DataList::class.java.isAssignableFrom(ResDefaultEmpty::class.java)) {
                        try {
                            // Unchecked cast of the reflective default, warning suppressed.
                            @Suppress("UNCHECKED_CAST")
                            val emptyData = DataList::class.java.newInstance() as DataList<PublicWork>
                            ApiResult.Success(emptyData)
                        } catch (e: Exception) {
                            ApiResult.Error(
                                StatusCodeException.BusinessError(
                                    code = response.code,
                                    message = response.message ?: "Data is null",
                                )
                            )
                        }
                    } else {
                        // Null data without a usable default.
                        ApiResult.Error(
                            StatusCodeException.BusinessError(
                                code = response.code,
                                message = response.message ?: "Data is null",
                            )
                        )
                    }
                }
            } else {
                // A failing flag keeps the server code and the usual message fallbacks.
                ApiResult.Error(
                    StatusCodeException.BusinessError(
                        code = response.code,
                        message = response.message ?: response.msg ?: "Request failed",
                    )
                )
            }
        } catch (e: java.net.ConnectException) {
            // 服务器连接异常
            TILog.e("Server ConnectException occurred", e)
            TILog.e("Exception message: ${e.message}")
            TILog.e("Exception cause: ${e.cause}")
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    message = e.message ?: "服务器连接异常",
                    cause = e,
                )
            )
        } catch (e: java.io.IOException) {
            // 网络IO异常
            TILog.e("Network IOException occurred", e)
            TILog.e("Exception message: ${e.message}")
            TILog.e("Exception cause: ${e.cause}")
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    message = e.message ?: "网络连接异常",
                    cause = e,
                )
            )
        } catch (e: com.google.gson.JsonSyntaxException) {
            // JSON解析异常
            TILog.e("JSON parsing failed", e)
            // Malformed JSON mapped to ParseError.
            ApiResult.Error(StatusCodeException.ParseError(cause = e))
        } catch (e: CancellationException) {
            // 协程被取消，记录后重新抛出
            TILog.e("CancellationException message: ${e.message}")
            // Rethrown so cancellation propagates.
            throw e
        } catch (e: Exception) {
            // 其他未知异常
            TILog.e("Unexpected exception occurred", e)
            TILog.e("Exception type: ${e.javaClass.name}")
            TILog.e("Exception message: ${e.message}")
            // Catch-all NetworkError.
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    message = e.message ?: "请求异常，请稍后重试",
                    cause = e,
                )
            )
        }
    }

    /**
     * Loads idea work detail for the id passed as request, sent inside RequestWorkInfo. Its
     * cancellation branch logs through AppHelpers and then rethrows explicitly.
     */
    suspend fun ideaWorkInfo(request: Int): ApiResult<WorkInfoDetail> {
        // 网络状态检查
        if (App.get_context()?.let { NetWorkUtils.isNetworkAvailable(it) } == false) {
            // The test compares with false. A null context gives null, which is not false, so the
            // request still runs; only a context that reports no network stops it.
            TILog.e("Network is not available, abort request")
            return ApiResult.Error(
                StatusCodeException.NetworkError(
                    message = "网络不可用，请检查网络连接",
                    cause = IOException("Network is not available")
                )
            )
        }

        return try {
            val response = withContext(Dispatchers.IO) {
                // The Int is wrapped in RequestWorkInfo, as in deleteIdeaWork.
                apiService.ideaWorkInfo(RequestWorkInfo(request))
            }
            TILog.d("response:----${response.toJson()}")
            // Branch order: a failing flag first, then present data, then the reflective default,
            // then the error.
            when {
                !response.isSuccess -> {
                    ApiResult.Error(
                        StatusCodeException.BusinessError(
                            code = response.code,
                            message = response.message ?:  response.msg ?: "Request failed"
                        )
                    )
                }

                response.data != null -> {
                    // !! asserts non-null on a second read of data, which the branch condition has
                    // just checked.
                    ApiResult.Success(response.data!!)
                }

                // An empty placeholder type may be instantiated when the server sends no data
                WorkInfoDetail::class.java.isAssignableFrom(ResDefaultEmpty::class.java) -> {
                    try {
                        // Built from WorkInfoDetail's no-argument constructor when it accepts
                        // ResDefaultEmpty.
                        val emptyData = (WorkInfoDetail::class.java).newInstance()
                        ApiResult.Success(emptyData)
                    } catch (e: Exception) {
                        ApiResult.Error(
                            StatusCodeException.BusinessError(
                                code = response.code,
                                message = response.message ?: "Data is null"
                            )
                        )
                    }
                }

                else -> {
                    // Reached when data is null and WorkInfoDetail does not accept
                    // ResDefaultEmpty.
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
            TILog.e(
                "Exception cause: ${
                    AppHelpers.logConnectException("Exception message: ", e.message, e)
                }"
            )
            // Connection failure mapped to NetworkError.
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    message = e.message ?: "服务器连接异常",
                    cause = e
                )
            )
        } catch (e: IOException) {
            TILog.e("Network IOException occurred", e)
            TILog.e(
                "Exception cause: ${
                    AppHelpers.logIOException("Exception message: ", e.message, e)
                }"
            )
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    message = e.message ?: "网络连接异常",
                    cause = e
                )
            )
        } catch (e: JsonSyntaxException) {
            TILog.e("JSON parsing failed", e)
            // Malformed JSON mapped to ParseError.
            ApiResult.Error(
                StatusCodeException.ParseError(cause = e)
            )
        } catch (e: CancellationException) {
            // The helper is called for logging and its result is discarded; throw e then rethrows
            // no matter what the helper did.
            AppHelpers.logCancellation("CancellationException message: ", e.message, e); throw e
        } catch (e: Exception) {
            TILog.e(
                "Exception message: ${
                    AppHelpers.logUnexpectedException("Unexpected exception occurred", e, "Exception type: ")
                }"
            )
            // Catch-all NetworkError.
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    message = e.message ?: "请求异常，请稍后重试",
                    cause = e
                )
            )
        }
    }

    /**
     * Saves idea work settings from a RequestWorkSettings body. The structure matches
     * ideaWorkInfo, but the data is typed Any, so null data becomes a Success carrying a bare
     * Object.
     */
    suspend fun ideaWorkSettings(request: RequestWorkSettings): ApiResult<out Any> {
        // 网络状态检查
        if (App.get_context()?.let { NetWorkUtils.isNetworkAvailable(it) } == false) {
            // Only a context that reports no network stops the call.
            TILog.e("Network is not available, abort request")
            return ApiResult.Error(
                StatusCodeException.NetworkError(
                    message = "网络不可用，请检查网络连接",
                    cause = IOException("Network is not available")
                )
            )
        }

        return try {
            val response = withContext(Dispatchers.IO) {
                // The settings object is sent unchanged.
                apiService.ideaWorkSettings(request)
            }
            TILog.d("response:----${response.toJson()}")
            // Same branch order as ideaWorkInfo.
            when {
                !response.isSuccess -> {
                    ApiResult.Error(
                        StatusCodeException.BusinessError(
                            code = response.code,
                            message = response.message ?:  response.msg ?: "Request failed"
                        )
                    )
                }

                response.data != null -> {
                    // !! repeats the null check the branch condition just made.
                    ApiResult.Success(response.data!!)
                }

                // An empty placeholder type may be instantiated when the server sends no data
                Any::class.java.isAssignableFrom(ResDefaultEmpty::class.java) -> {
                    try {
                        // Object accepts ResDefaultEmpty and has a no-argument constructor, so
                        // null data ends as a Success carrying this Object.
                        val emptyData = (Any::class.java).newInstance()
                        ApiResult.Success(emptyData)
                    } catch (e: Exception) {
                        ApiResult.Error(
                            StatusCodeException.BusinessError(
                                code = response.code,
                                message = response.message ?: "Data is null"
                            )
                        )
                    }
                }

                else -> {
                    // Not reached on null data, since the Object test is true.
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
            TILog.e(
                "Exception cause: ${
                    AppHelpers.logConnectException("Exception message: ", e.message, e)
                }"
            )
            // Connection failure mapped to NetworkError.
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    message = e.message ?: "服务器连接异常",
                    cause = e
                )
            )
        } catch (e: IOException) {
            TILog.e("Network IOException occurred", e)
            TILog.e(
                "Exception cause: ${
                    AppHelpers.logIOException("Exception message: ", e.message, e)
                }"
            )
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    message = e.message ?: "网络连接异常",
                    cause = e
                )
            )
        } catch (e: JsonSyntaxException) {
            TILog.e("JSON parsing failed", e)
            // Malformed JSON mapped to ParseError.
            ApiResult.Error(
                StatusCodeException.ParseError(cause = e)
            )
        } catch (e: CancellationException) {
            // Logged through the helper, then explicitly rethrown.
            AppHelpers.logCancellation("CancellationException message: ", e.message, e); throw e
        } catch (e: Exception) {
            TILog.e(
                "Exception message: ${
                    AppHelpers.logUnexpectedException("Unexpected exception occurred", e, "Exception type: ")
                }"
            )

            // Catch-all NetworkError.
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    message = e.message ?: "请求异常，请稍后重试",
                    cause = e
                )
            )
        }
    }

    /**
     * Likes a work; the id, named chatId here, is passed to apiService.likeWork unchanged. A
     * successful reply without data becomes a Success carrying a bare Object.
     */
    suspend fun likeWork(chatId: Int): ApiResult<Any> {
        val context = App._context
        // Only a present, offline context aborts.
        if(context != null && !NetWorkUtils.isNetworkAvailable(context)) {
            TILog.e("Network is not available, abort request")
            return ApiResult.Error(
                StatusCodeException.NetworkError(
                    message = "网络不可用，请检查网络连接",
                    cause = IOException("Network is not available")
                )
            )
        }
        
        return try {
            val response = withContext(Dispatchers.IO) {
                // No request object wraps the id.
                apiService.likeWork(chatId)
            }
            TILog.d("response:----${response.toJson()}")
            if (response.isSuccess) {
                if (response.data != null) {
                    // Success with the parsed data, typed Any.
                    ApiResult.Success(response.data)
                } else {
                    // 如果data为空，根据T的类型提供默认值
                    val result = if (Any::class.java.isAssignableFrom(ResDefaultEmpty::class.java)) {
                        // T可接受ResDefaultEmpty时，创建一个空实例
                        try {
                            // Object's no-argument constructor yields the placeholder value.
                            Any::class.java.newInstance() as Any
                        } catch (e: Exception) {
                            // This return leaves likeWork entirely, so result is never assigned on
                            // failure.
                            return ApiResult.Error(
                                StatusCodeException.BusinessError(
                                    code = response.code,
                                    message = response.message ?: "Data is null"
                                )
                            )
                        }
                    } else {
                        // 其他类型，返回错误
                        return ApiResult.Error(
                            StatusCodeException.BusinessError(
                                code = response.code,
                                message = response.message ?: "Data is null"
                            )
                        )
                    }
                    // Both failing paths above return, so result always holds an instance when
                    // this line runs.
                    ApiResult.Success(result)
                }
            } else{
                // A failing flag keeps the server code and the usual message fallbacks.
                ApiResult.Error(
                    StatusCodeException.BusinessError(
                        code = response.code,
                        message = response.message ?: response.msg ?: "Request failed",
                    )
                )
            }
        } catch (e: ConnectException) {
            TILog.e("Server ConnectException occurred",e);
            TILog.e("Exception cause: ${e.cause}, Exception message: ${e.message}")
            // Connection failure mapped to NetworkError.
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    message = e.message ?: "服务器连接异常",
                    cause = e
                )
            )
        } catch (e: IOException) {
            TILog.e("Network IOException occurred",e);
            TILog.e("Exception cause: ${e.cause}, Exception message: ${e.message}")
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    message = e.message ?: "网络连接异常",
                    cause = e
                )
            )
        } catch (e: JsonSyntaxException) {
                TILog.e("JSON parsing failed",e);
            // Malformed JSON mapped to ParseError.
            ApiResult.Error(
                StatusCodeException.ParseError(
                    cause = e
                )
            )
        } catch (e: kotlinx.coroutines.CancellationException) {
            // CancellationException 会向上传播，不包装成错误
            // 这是协程取消的机制，需要正常传播以确保 withContext 等操作能正确响应取消请求
            TILog.e("CancellationException message: ${e.message}")
            // Rethrown so the cancel propagates to the caller.
            throw e
        } catch (e: Exception) {
            TILog.e("Unexpected exception occurred",e);
            TILog.e("Exception message: ${e.message}, Exception type: ${e.javaClass.simpleName}")
            // Catch-all NetworkError.
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    message = e.message ?: "请求异常，请稍后重试",
                    cause = e
                )
            )
        }
    }

    /**
     * Loads the flow nodes of the parent apply process; it takes no arguments and answers a list
     * of ParentApplyFlowNode, built like likeWork.
     */
    suspend fun parentApplyFlowsConfig(): ApiResult<List<ParentApplyFlowNode>> {
        val context = App._context
        // A null context lets the request proceed.
        if(context != null && !NetWorkUtils.isNetworkAvailable(context)) {
            TILog.e("Network is not available, abort request")
            return ApiResult.Error(
                StatusCodeException.NetworkError(
                    message = "网络不可用，请检查网络连接",
                    cause = IOException("Network is not available")
                )
            )
        }
        
        return try {
            val response = withContext(Dispatchers.IO) {
                // No arguments are sent.
                apiService.parentApplyFlowsConfig()
            }
            TILog.d("response:----${response.toJson()}")
            if (response.isSuccess) {
                if (response.data != null) {
                    // Success with the parsed list.
                    ApiResult.Success(response.data)
                } else {
                    // 如果data为空，根据T的类型提供默认值
                    val result = if (List::class.java.isAssignableFrom(ResDefaultEmpty::class.java)) {
                        // T可接受ResDefaultEmpty时，创建一个空实例
                        try {
                            // Unchecked cast to List<ParentApplyFlowNode>, reached only when the
                            // test above passes.
                            List::class.java.newInstance() as List<ParentApplyFlowNode>
                        } catch (e: Exception) {
                            // Returns from the method, so result is never assigned on this path.
                            return ApiResult.Error(
                                StatusCodeException.BusinessError(
                                    code = response.code,
                                    message = response.message ?: "Data is null"
                                )
                            )
                        }
                    } else {
                        // 其他类型，返回错误
                        return ApiResult.Error(
                            StatusCodeException.BusinessError(
                                code = response.code,
                                message = response.message ?: "Data is null"
                            )
                        )
                    }
                    // Reached only when a default list was built.
                    ApiResult.Success(result)
                }
            } else{
                // A failing flag keeps the server code and the usual message fallbacks.
                ApiResult.Error(
                    StatusCodeException.BusinessError(
                        code = response.code,
                        message = response.message ?: response.msg ?: "Request failed",
                    )
                )
            }
        } catch (e: ConnectException) {
            TILog.e("Server ConnectException occurred",e);
            TILog.e("Exception cause: ${e.cause}, Exception message: ${e.message}")
            // Connection failure mapped to NetworkError.
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    message = e.message ?: "服务器连接异常",
                    cause = e
                )
            )
        } catch (e: IOException) {
            TILog.e("Network IOException occurred",e);
            TILog.e("Exception cause: ${e.cause}, Exception message: ${e.message}")
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    message = e.message ?: "网络连接异常",
                    cause = e
                )
            )
        } catch (e: JsonSyntaxException) {
                TILog.e("JSON parsing failed",e);
            // Malformed JSON mapped to ParseError.
            ApiResult.Error(
                StatusCodeException.ParseError(
                    cause = e
                )
            )
        } catch (e: kotlinx.coroutines.CancellationException) {
            // CancellationException 会向上传播，不包装成错误
            // 这是协程取消的机制，需要正常传播以确保 withContext 等操作能正确响应取消请求
            TILog.e("CancellationException message: ${e.message}")
            // Rethrown so cancellation propagates.
            throw e
        } catch (e: Exception) {
            TILog.e("Unexpected exception occurred",e);
            TILog.e("Exception message: ${e.message}, Exception type: ${e.javaClass.simpleName}")
            // Catch-all NetworkError.
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    message = e.message ?: "请求异常，请稍后重试",
                    cause = e
                )
            )
        }
    }

    /**
     * Sends a cancel for orderId and maps every outcome, including thrown exceptions other than
     * cancellation, to an ApiResult, so callers never need their own try/catch.
     */
    suspend fun parentOrderCancel(orderId: Int): ApiResult<Any> {
        // 先检查网络状态
        val context: Context? = App._context
        // Only a present context reporting no network aborts.
        if (context != null && !NetWorkUtils.isNetworkAvailable(context)) {
            TILog.e("Network is not available, abort request")
            return ApiResult.Error(
                StatusCodeException.NetworkError(
                    message = "网络不可用，请检查网络连接",
                    cause = IOException("Network is not available")
                )
            )
        }
        return try {
            // The order id is passed as a bare parameter.
            val response =
                withContext(Dispatchers.IO) { apiService.parentOrderCancel(orderId) }

            TILog.d("response:----" + response.toJson())
            if (!response.isSuccess) {
                // Early return on a failing flag.
                return ApiResult.Error(
                    StatusCodeException.BusinessError(
                        code = response.code,
                        message = response.message ?: response.msg ?: "Request failed"
                    )
                )
            } else {
                // A local copy lets the null check smart-cast.
                val data = response.data
                if (data != null) {
                    ApiResult.Success(data)
                } else if (!Any::class.java.isAssignableFrom(ResDefaultEmpty::class.java)) {
                    // The negated Object test is false, so null data skips this branch and reaches
                    // the instance creation below.
                    ApiResult.Error(
                        StatusCodeException.BusinessError(
                            code = response.code,
                            message = response.message ?: "Data is null"
                        )
                    )
                } else {
                    // data为null，创建一个默认的空实例作为Success（适用于ResDefaultEmpty等类型）
                    try {
                        // 尝试创建一个默认实例
                        val defaultInstance = Any::class.java.newInstance()
                        // A bare Object becomes the Success value when the server sends no data.
                        ApiResult.Success(defaultInstance)
                    } catch (e: Exception) {
                        // 如果无法创建默认实例，则返回类型化的错误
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
            // 专门捕获 ConnectException
            TILog.e("Server ConnectException occurred", e)
            TILog.e("Exception message: ${e.message}")
            TILog.e("Exception cause: ${e.cause}")
            // Connection failure mapped to NetworkError.
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    message = e.message ?: "服务器连接异常",
                    cause = e
                )
            )
        } catch (e: IOException) {
            // 捕获其他网络 IO 异常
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
            // Malformed JSON mapped to ParseError.
            ApiResult.Error(
                StatusCodeException.ParseError(cause = e)
            )
        } catch (e: CancellationException) {
            TILog.e("CancellationException message: ${e.message}")
            // CancellationException must also come before the generic Exception catch, or that
            // catch would take it. It is rethrown.
            throw e
        } catch (e: Exception) {
            TILog.e("Unexpected exception occurred", e)
            TILog.e("Exception message: ${e.message}")
            TILog.e("Exception type: ${e::class.java.simpleName}")
            // Catch-all NetworkError.
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    message = e.message ?: "请求异常，请稍后重试",
                    cause = e
                )
            )
        }
    }

    /**
     * Loads the detail of one parent order by orderId, with the same layout as parentOrderCancel,
     * but typed ParentOrderDetail.
     */
    suspend fun parentOrderInfo(orderId: Int): ApiResult<ParentOrderDetail> {
        // 先检查网络状态
        val context: Context? = App._context
        // A null context skips the check.
        if (context != null && !NetWorkUtils.isNetworkAvailable(context)) {
            TILog.e("Network is not available, abort request")
            return ApiResult.Error(
                StatusCodeException.NetworkError(
                    message = "网络不可用，请检查网络连接",
                    cause = IOException("Network is not available")
                )
            )
        }
        return try {
            val response =
                withContext(Dispatchers.IO) { apiService.parentOrderInfo(orderId) }

            TILog.d("response:----" + response.toJson())
            if (!response.isSuccess) {
                // Early return on a failing flag.
                return ApiResult.Error(
                    StatusCodeException.BusinessError(
                        code = response.code,
                        message = response.message ?: response.msg ?: "Request failed"
                    )
                )
            } else {
                val data = response.data
                if (data != null) {
                    ApiResult.Success(data)
                } else if (!ParentOrderDetail::class.java.isAssignableFrom(ResDefaultEmpty::class.java)) {
                    ApiResult.Error(
                        StatusCodeException.BusinessError(
                            code = response.code,
                            message = response.message ?: "Data is null"
                        )
                    )
                } else {
                    // data为null，创建一个默认的空实例作为Success（适用于ResDefaultEmpty等类型）
                    try {
                        // 尝试创建一个默认实例
                        val defaultInstance = ParentOrderDetail::class.java.newInstance()
                        // Default from ParentOrderDetail's no-argument constructor.
                        ApiResult.Success(defaultInstance)
                    } catch (e: Exception) {
                        // 如果无法创建默认实例，则返回类型化的错误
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
            // 专门捕获 ConnectException
            TILog.e("Server ConnectException occurred", e)
            TILog.e("Exception message: ${e.message}")
            TILog.e("Exception cause: ${e.cause}")
            // Connection failure mapped to NetworkError.
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    message = e.message ?: "服务器连接异常",
                    cause = e
                )
            )
        } catch (e: IOException) {
            // 捕获其他网络 IO 异常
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
            // Malformed JSON mapped to ParseError.
            ApiResult.Error(
                StatusCodeException.ParseError(cause = e)
            )
        } catch (e: CancellationException) {
            TILog.e("CancellationException message: ${e.message}")
            // Rethrown after logging.
            throw e
        } catch (e: Exception) {
            TILog.e("Unexpected exception occurred", e)
            TILog.e("Exception message: ${e.message}")
            TILog.e("Exception type: ${e::class.java.simpleName}")
            // Catch-all NetworkError.
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    message = e.message ?: "请求异常，请稍后重试",
                    cause = e
                )
            )
        }
    }

    /**
     * Lists the user's parent orders page by page. pageNum and pageSize go to the service
     * unchanged, with no range check here.
     */
    suspend fun parentOrders(pageNum: Int, pageSize:Int): ApiResult<DataList<ParentOrder>> {
        val context = App._context
        // Only a present, offline context aborts.
        if (context != null && !NetWorkUtils.isNetworkAvailable(context)) {
            TILog.e("Network is not available, abort request")
            return ApiResult.Error(
                StatusCodeException.NetworkError("网络不可用，请检查网络连接", IOException("Network is not available"))
            )
        }
        try {
            val response = withContext(Dispatchers.IO) {
                // Paging values are passed through as given.
                apiService.parentOrders(pageNum, pageSize)
            }
            TILog.d("response:----" + response.toJson())
            if (!response.isSuccess) {
                // Early return on a failing flag.
                return ApiResult.Error(
                    StatusCodeException.BusinessError(
                        response.code,
                        response.message ?: response.msg ?: "Request failed"
                    )
                )
            }
            response.data?.let {
                // Returns from parentOrders when data is present; with null data the let is
                // skipped and control falls through.
                return ApiResult.Success(it)
            }
            // Without data, only types that accept an empty response fall back to a default instance
            if (!DataList::class.java.isAssignableFrom(ResDefaultEmpty::class.java)) {
                // Null data with a type that does not accept ResDefaultEmpty.
                return ApiResult.Error(
                    StatusCodeException.BusinessError(response.code, response.message ?: "Data is null")
                )
            }
            // This inner try guards only the reflective construction; its catch turns a failure
            // into a BusinessError, not into the network mapping of the outer catches.
            return try {
                ApiResult.Success(DataList::class.java.newInstance() as DataList<ParentOrder>)
            } catch (e: Exception) {
                ApiResult.Error(
                    StatusCodeException.BusinessError(response.code, response.message ?: "Data is null")
                )
            }
        } catch (e: ConnectException) {
            TILog.e("Server ConnectException occurred", e)
            TILog.e("Exception cause: " + AppHelpers.logConnectException("Exception message: ", e.message, e))
            // Connection failure mapped to NetworkError.
            return ApiResult.Error(StatusCodeException.NetworkError(e.message ?: "服务器连接异常", e))
        } catch (e: IOException) {
            TILog.e("Network IOException occurred", e)
            TILog.e("Exception cause: " + AppHelpers.logIOException("Exception message: ", e.message, e))
            return ApiResult.Error(StatusCodeException.NetworkError(e.message ?: "网络连接异常", e))
        } catch (e: JsonSyntaxException) {
            TILog.e("JSON parsing failed", e)
            // Malformed JSON mapped to ParseError.
            return ApiResult.Error(StatusCodeException.ParseError(cause = e))
        } catch (e: CancellationException) {
            // Erased generic cast of the helper's result.
            return AppHelpers.logCancellation("CancellationException message: ", e.message, e) as ApiResult<DataList<ParentOrder>>
        } catch (e: Exception) {
            TILog.e("Exception message: " + AppHelpers.logUnexpectedException("Unexpected exception occurred", e, "Exception type: "))
            // Catch-all NetworkError.
            return ApiResult.Error(StatusCodeException.NetworkError(e.message ?: "请求异常，请稍后重试", e))
        }
    }

    /**
     * Loads the free patent configurations for pageNum, passed unchanged, using the same layout as
     * parentOrders.
     */
    suspend fun patentFreeConfigs(pageNum: Int): ApiResult<List<PatentFreeConfig>> {
        val context = App._context
        // A null context lets the call proceed.
        if (context != null && !NetWorkUtils.isNetworkAvailable(context)) {
            TILog.e("Network is not available, abort request")
            return ApiResult.Error(
                StatusCodeException.NetworkError("网络不可用，请检查网络连接", IOException("Network is not available"))
            )
        }
        try {
            val response = withContext(Dispatchers.IO) {
                // Only the page number is sent.
                apiService.patentFreeConfigs(pageNum)
            }
            TILog.d("response:----" + response.toJson())
            if (!response.isSuccess) {
                // Early return on a failing flag.
                return ApiResult.Error(
                    StatusCodeException.BusinessError(
                        response.code,
                        response.message ?: response.msg ?: "Request failed"
                    )
                )
            }
            response.data?.let {
                // Returns when data is present; otherwise control falls through.
                return ApiResult.Success(it)
            }
            // Without data, only types that accept an empty response fall back to a default instance
            if (!List::class.java.isAssignableFrom(ResDefaultEmpty::class.java)) {
                // Null data that no default can replace.
                return ApiResult.Error(
                    StatusCodeException.BusinessError(response.code, response.message ?: "Data is null")
                )
            }
            return try {
                // Unchecked cast of the reflective default list.
                ApiResult.Success(List::class.java.newInstance() as List<PatentFreeConfig>)
            } catch (e: Exception) {
                ApiResult.Error(
                    StatusCodeException.BusinessError(response.code, response.message ?: "Data is null")
                )
            }
        } catch (e: ConnectException) {
            TILog.e("Server ConnectException occurred", e)
            TILog.e("Exception cause: " + AppHelpers.logConnectException("Exception message: ", e.message, e))
            // Connection failure mapped to NetworkError.
            return ApiResult.Error(StatusCodeException.NetworkError(e.message ?: "服务器连接异常", e))
        } catch (e: IOException) {
            TILog.e("Network IOException occurred", e)
            TILog.e("Exception cause: " + AppHelpers.logIOException("Exception message: ", e.message, e))
            return ApiResult.Error(StatusCodeException.NetworkError(e.message ?: "网络连接异常", e))
        } catch (e: JsonSyntaxException) {
            TILog.e("JSON parsing failed", e)
            // Malformed JSON mapped to ParseError.
            return ApiResult.Error(StatusCodeException.ParseError(cause = e))
        } catch (e: CancellationException) {
            // Erased cast of the helper's result.
            return AppHelpers.logCancellation("CancellationException message: ", e.message, e) as ApiResult<List<PatentFreeConfig>>
        } catch (e: Exception) {
            TILog.e("Exception message: " + AppHelpers.logUnexpectedException("Unexpected exception occurred", e, "Exception type: "))
            // Catch-all NetworkError.
            return ApiResult.Error(StatusCodeException.NetworkError(e.message ?: "请求异常，请稍后重试", e))
        }
    }

    /**
     * 专利代理协议-签署信息
     */
    suspend fun patentProxyAgreementSignInfo(productId: Int): ApiResult<PatentProxyAgreementSignInfo> {
        // 检查网络是否可用
        val context = App._context
        // Only a present context reporting no network stops the request.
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
                // The product id travels in RequestPatentProxyAgreementSignInfo.
                apiService.patentProxyAgreementSignInfo(RequestPatentProxyAgreementSignInfo(productId))
            }
            // The fully qualified TILog is the same class as the imported one.
            com.belnofen.design.infra.log.TILog.d("response:----" + response.toJson())

            if (response.isSuccess) {
                response.data?.let {
                    // Present data becomes Success.
                    ApiResult.Success(it)
                } ?: if (PatentProxyAgreementSignInfo::class.java.isAssignableFrom(ResDefaultEmpty::class.java)) {
                    try {
                        // Default from PatentProxyAgreementSignInfo's no-argument constructor.
                        val defaultValue = PatentProxyAgreementSignInfo::class.java.newInstance()
                        ApiResult.Success(defaultValue)
                    } catch (e: Exception) {
                        ApiResult.Error(
                            StatusCodeException.BusinessError(
                                response.code,
                                response.message ?: "Data is null"
                            )
                        )
                    }
                } else {
                    // Null data without a usable default.
                    ApiResult.Error(
                        StatusCodeException.BusinessError(
                            response.code,
                            response.message ?: "Data is null"
                        )
                    )
                }
            } else {
                // A failing flag keeps the server code and the usual message fallbacks.
                ApiResult.Error(
                    StatusCodeException.BusinessError(
                        response.code,
                        response.message ?: response.msg ?: "Request failed"
                    )
                )
            }
        } catch (e: ConnectException) {
            // 详细记录连接异常
            com.belnofen.design.infra.log.TILog.e("Server ConnectException occurred", e)
            com.belnofen.design.infra.log.TILog.e("Exception message: ${e.message}")
            com.belnofen.design.infra.log.TILog.e("Exception cause: ${e.cause}")
            // Connection failure mapped to NetworkError.
            ApiResult.Error(StatusCodeException.NetworkError(e.message ?: "服务器连接异常", e))
        } catch (e: IOException) {
            // 详细记录网络异常
            com.belnofen.design.infra.log.TILog.e("Network IOException occurred", e)
            com.belnofen.design.infra.log.TILog.e("Exception message: ${e.message}")
            com.belnofen.design.infra.log.TILog.e("Exception cause: ${e.cause}")
            ApiResult.Error(StatusCodeException.NetworkError(e.message ?: "网络连接异常", e))
        } catch (e: JsonSyntaxException) {
            com.belnofen.design.infra.log.TILog.e("JSON parsing failed", e)
            // Malformed JSON mapped to ParseError.
            ApiResult.Error(StatusCodeException.ParseError(cause = e))
        } catch (e: CancellationException) {
            // Cancellation is logged at debug level, then rethrown below.
            com.belnofen.design.infra.log.TILog.d("CancellationException message: ${e.message}")
            // 重新抛出取消异常，让协程正常取消（这是协程的正常行为）
            throw e
        } catch (e: Exception) {
            // 捕获所有未预期的异常，避免影响应用使用
            com.belnofen.design.infra.log.TILog.e("Unexpected exception occurred", e)
            com.belnofen.design.infra.log.TILog.e("Exception type: ${e.javaClass.name}")
            com.belnofen.design.infra.log.TILog.e("Exception message: ${e.message}")
            // Catch-all NetworkError.
            ApiResult.Error(StatusCodeException.NetworkError(e.message ?: "请求异常，请稍后重试", e))
        }
    }


    /**
     * 产品专利图片上传
     */
    suspend fun productPatentImageUpload(body: RequestProductPatentImageUpload): ApiResult<Any> {
        // 检查网络是否可用
        val context = App._context
        // Same guard as patentProxyAgreementSignInfo.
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
                // The upload body is sent unchanged.
                apiService.productPatentImageUpload(body)
            }
            com.belnofen.design.infra.log.TILog.d("response:----" + response.toJson())

            if (response.isSuccess) {
                response.data?.let {
                    // Present data becomes Success.
                    ApiResult.Success(it)
                } ?: if (Any::class.java.isAssignableFrom(ResDefaultEmpty::class.java)) {
                    try {
                        // A bare Object from its no-argument constructor becomes the Success
                        // value.
                        val defaultValue = Any::class.java.newInstance()
                        ApiResult.Success(defaultValue)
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
            } else {
                // A failing flag keeps the server code and the usual message fallbacks.
                ApiResult.Error(
                    StatusCodeException.BusinessError(
                        response.code,
                        response.message ?: response.msg ?: "Request failed"
                    )
                )
            }
        } catch (e: ConnectException) {
            // 详细记录连接异常
            com.belnofen.design.infra.log.TILog.e("Server ConnectException occurred", e)
            com.belnofen.design.infra.log.TILog.e("Exception message: ${e.message}")
            com.belnofen.design.infra.log.TILog.e("Exception cause: ${e.cause}")
            // Connection failure mapped to NetworkError.
            ApiResult.Error(StatusCodeException.NetworkError(e.message ?: "服务器连接异常", e))
        } catch (e: IOException) {
            // 详细记录网络异常
            com.belnofen.design.infra.log.TILog.e("Network IOException occurred", e)
            com.belnofen.design.infra.log.TILog.e("Exception message: ${e.message}")
            com.belnofen.design.infra.log.TILog.e("Exception cause: ${e.cause}")
            ApiResult.Error(StatusCodeException.NetworkError(e.message ?: "网络连接异常", e))
        } catch (e: JsonSyntaxException) {
            com.belnofen.design.infra.log.TILog.e("JSON parsing failed", e)
            // Malformed JSON mapped to ParseError.
            ApiResult.Error(StatusCodeException.ParseError(cause = e))
        } catch (e: CancellationException) {
            com.belnofen.design.infra.log.TILog.d("CancellationException message: ${e.message}")
            // 重新抛出取消异常，让协程正常取消（这是协程的正常行为）
            throw e
        } catch (e: Exception) {
            // 捕获所有未预期的异常，避免影响应用使用
            com.belnofen.design.infra.log.TILog.e("Unexpected exception occurred", e)
            com.belnofen.design.infra.log.TILog.e("Exception type: ${e.javaClass.name}")
            com.belnofen.design.infra.log.TILog.e("Exception message: ${e.message}")
            // Catch-all NetworkError.
            ApiResult.Error(StatusCodeException.NetworkError(e.message ?: "请求异常，请稍后重试", e))
        }
    }

    /**
     * 个人 - 实名认证
     */
    suspend fun realNameAuth(requestRealNameAuth: RequestRealNameAuth): ApiResult<Any> {
        val context = App._context
        // A null context lets the request proceed.
        if (context != null && !NetWorkUtils.isNetworkAvailable(context)) {
            TILog.e("Network is not available, abort request")
            val ioException = IOException("Network is not available")
            // The IOException is only the cause of this early error.
            val networkError = StatusCodeException.NetworkError("网络不可用，请检查网络连接", ioException)
            return ApiResult.Error(networkError)
        }
        return try {
            val response = withContext(Dispatchers.IO) {
                // The request object is sent unchanged.
                apiService.realNameAuth(requestRealNameAuth)
            }
            TILog.d("response:----${response.toJson()}")
            if (!response.isSuccess) {
                // Early return on a failing flag.
                return ApiResult.Error(
                    StatusCodeException.BusinessError(
                        code = response.code,
                        message = response.message ?: response.msg ?: "Request failed"
                    )
                )
            }
            // data is chosen by an if/else whose failing branches return, so after it the value is
            // never null.
            val data = if (response.data != null) {
                response.data
            } else {
                // 如果 data 为 null，检查是否期望 ResDefaultEmpty，如果是则创建实例
                val dataTypeClass = Any::class.java
                // Object accepts ResDefaultEmpty, so this flag is true and null data is replaced
                // with a new Object.
                val isResDefaultEmptyType = dataTypeClass.isAssignableFrom(ResDefaultEmpty::class.java)
                if (isResDefaultEmptyType) {
                    try {
                        dataTypeClass.newInstance() as Any
                    } catch (e: Exception) {
                        return ApiResult.Error(
                            StatusCodeException.BusinessError(
                                code = response.code,
                                message = response.message ?: "Data is null"
                            )
                        )
                    }
                } else {
                    // 如果不是 ResDefaultEmpty，返回错误
                    return ApiResult.Error(
                        StatusCodeException.BusinessError(
                            code = response.code,
                            message = response.message ?: "Data is null"
                        )
                    )
                }
            }
            // Success with either the server's data or the placeholder Object.
            ApiResult.Success(data)
        } catch (e: java.net.ConnectException) {
            TILog.e("Server ConnectException occurred", e)

            // Only the exception's message is added here, so a null message is written as "null".
            val errorCause = buildString {
                append("Exception message: ")
                append(e.message)
            }
            TILog.e("Exception cause: $errorCause")
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    e.message ?: "服务器连接异常",e
                )
            )
        }catch (e: IOException) {
            TILog.e("Network IOException occurred", e)
            // 输出更详细的异常信息
            val errorCause = buildString {
                append("Exception message: ")
                append(e.message)
                // The cause is appended only when present. For example, IOException("timeout")
                // caused by SocketException("reset") logs "Exception message: timeout" and then
                // "Root cause: SocketException - reset" on the next line.
                e.cause?.let { cause ->
                    append("\nRoot cause: ")
                    append(cause.javaClass.simpleName)
                    append(" - ")
                    append(cause.message)
                }
            }
            TILog.e("Exception cause: $errorCause")
            // Mapping is unaffected by the detailed log text.
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    e.message ?: "网络连接异常",
                    e
                )
            )
        } catch (e: JsonSyntaxException) {
            TILog.e("JSON parsing failed", e)
            // Malformed JSON mapped to ParseError.
            ApiResult.Error(StatusCodeException.ParseError(cause = e))
        } catch (e: CancellationException) {
            TILog.e("CancellationException message: ${e.message}")
            // Rethrown after logging.
            throw e
        } catch (e: Exception) {
            TILog.e("Unexpected exception occurred", e)
            // 输出更详细的异常信息
            val errorCause = buildString {
                // Type and message each end with a newline; a root-cause line follows only if
                // there is a cause.
                append("Exception type: ${e.javaClass.simpleName}\n")
                append("Exception message: ${e.message}\n")
                e.cause?.let { cause ->
                    append("Root cause: ${cause.javaClass.simpleName} - ${cause.message}")
                }
            }
            TILog.e("Exception message: $errorCause")
            // Catch-all NetworkError.
            ApiResult.Error(StatusCodeException.NetworkError(e.message ?: "请求异常，请稍后重试", e))
        }
    }

    /**
     * 个人 - 实名认证
     */
    suspend fun realNameAuthByOCR(requestRealNameAuth: RequestOCRRealNameAuth): ApiResult<Any> {
        val context = App._context
        // Same guard as realNameAuth.
        if (context != null && !NetWorkUtils.isNetworkAvailable(context)) {
            TILog.e("Network is not available, abort request")
            val ioException = IOException("Network is not available")
            val networkError = StatusCodeException.NetworkError("网络不可用，请检查网络连接", ioException)
            return ApiResult.Error(networkError)
        }
        return try {
            val response = withContext(Dispatchers.IO) {
                // The OCR request object is sent unchanged.
                apiService.realNameAuthByOCR(requestRealNameAuth)
            }
            TILog.d("response:----${response.toJson()}")
            if (!response.isSuccess) {
                // Early return on a failing flag.
                return ApiResult.Error(
                    StatusCodeException.BusinessError(
                        code = response.code,
                        message = response.message ?: response.msg ?: "Request failed"
                    )
                )
            }
            // The chosen value is never null after this if/else, because its failing branches
            // return.
            val data = if (response.data != null) {
                response.data
            } else {
                // 如果 data 为 null，检查是否期望 ResDefaultEmpty，如果是则创建实例
                val dataTypeClass = Any::class.java
                // True for Object, so null data becomes a placeholder Object.
                val isResDefaultEmptyType = dataTypeClass.isAssignableFrom(ResDefaultEmpty::class.java)
                if (isResDefaultEmptyType) {
                    try {
                        dataTypeClass.newInstance() as Any
                    } catch (e: Exception) {
                        return ApiResult.Error(
                            StatusCodeException.BusinessError(
                                code = response.code,
                                message = response.message ?: "Data is null"
                            )
                        )
                    }
                } else {
                    // 如果不是 ResDefaultEmpty，返回错误
                    return ApiResult.Error(
                        StatusCodeException.BusinessError(
                            code = response.code,
                            message = response.message ?: "Data is null"
                        )
                    )
                }
            }
            // Success with the data or the placeholder.
            ApiResult.Success(data)
        } catch (e: java.net.ConnectException) {
            TILog.e("Server ConnectException occurred", e)

            // Message-only log text for connection failures.
            val errorCause = buildString {
                append("Exception message: ")
                append(e.message)
            }
            TILog.e("Exception cause: $errorCause")
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    e.message ?: "服务器连接异常",e
                )
            )
        }catch (e: IOException) {
            TILog.e("Network IOException occurred", e)
            // 输出更详细的异常信息
            val errorCause = buildString {
                append("Exception message: ")
                append(e.message)
                // The root-cause line is added only when a cause exists.
                e.cause?.let { cause ->
                    append("\nRoot cause: ")
                    append(cause.javaClass.simpleName)
                    append(" - ")
                    append(cause.message)
                }
            }
            TILog.e("Exception cause: $errorCause")
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    e.message ?: "网络连接异常",
                    e
                )
            )
        } catch (e: JsonSyntaxException) {
            TILog.e("JSON parsing failed", e)
            // Malformed JSON mapped to ParseError.
            ApiResult.Error(StatusCodeException.ParseError(cause = e))
        } catch (e: CancellationException) {
            TILog.e("CancellationException message: ${e.message}")
            // Rethrown after logging.
            throw e
        } catch (e: Exception) {
            TILog.e("Unexpected exception occurred", e)
            // 输出更详细的异常信息
            val errorCause = buildString {
                // The same detailed format as in realNameAuth.
                append("Exception type: ${e.javaClass.simpleName}\n")
                append("Exception message: ${e.message}\n")
                e.cause?.let { cause ->
                    append("Root cause: ${cause.javaClass.simpleName} - ${cause.message}")
                }
            }
            TILog.e("Exception message: $errorCause")
            // Catch-all NetworkError.
            ApiResult.Error(StatusCodeException.NetworkError(e.message ?: "请求异常，请稍后重试", e))
        }
    }

    /**
     * 流式生成意图分析（产品描述+产品参数）
     */
    fun streamGenerateProductDescAndParams(productNameIntent: String): Flow<StreamApiResult<String>> =
        streamCallCall("POST /api/front/idea/product/intent/analysis/stream | body: { \"productNameIntent\": \"$productNameIntent\" }") {
            // The label string passed to streamCallCall embeds productNameIntent verbatim in
            // JSON-like text. The lambda performs the actual call on the streaming service, and
            // streamCallCall decides when it runs. This method has no network check and no
            // try/catch of its own, so any error handling is left to streamCallCall.
            streamApiService.streamGenerateProductDescAndParams(RequestDescPrettyByIntent(productNameIntent))
        }

    /**
     * 提交专利申请
     */
    suspend fun submitPatentApply(request: RequestSubmitParentApply): ApiResult<SubmitParentApplyResult> {
        // 0. 检查网络连接
        val context = App._context
        // A null context skips the check.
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
                // The apply request is sent unchanged.
                apiService.submitPatentApply(request)
            }
            TILog.d("response:----" + response.toJson())

            when {
                // The when has two arms: a successful flag, or anything else.
                response.isSuccess -> {
                    val data = response.data
                    if (data != null) {
                        // Success with the parsed result.
                        ApiResult.Success(data)
                    } else {
                        // 当data为null时，尝试创建一个默认的空对象（如果该类型有无参构造函数）
                        try {
                            // The explicit Class type lets newInstance return
                            // SubmitParentApplyResult directly.
                            val responseClass: Class<SubmitParentApplyResult> =
                                SubmitParentApplyResult::class.java
                            // The try encloses both the test and the construction, so either kind
                            // of reflective failure lands in the same catch.
                            if (responseClass.isAssignableFrom(ResDefaultEmpty::class.java)) {
                                // ResDefaultEmpty是特殊类，允许null data
                                val emptyInstance = responseClass.newInstance() as SubmitParentApplyResult
                                // Built from the no-argument constructor when the test passes.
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
                    // A failing flag keeps the server code and the usual message fallbacks.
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
            TILog.e("Exception cause: " + AppHelpers.logConnectException("Exception message: ", e.message, e))
            // Connection failure mapped to NetworkError.
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    message = e.message ?: "服务器连接异常",
                    cause = e
                )
            )
        } catch (e: IOException) {
            // 网络IO异常（网络连接问题）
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
            // Malformed JSON mapped to ParseError.
            ApiResult.Error(
                StatusCodeException.ParseError(
                    cause = e
                )
            )
        } catch (e: CancellationException) {
            // 协程取消异常
            return AppHelpers.logCancellation("CancellationException message: ", e.message, e) as ApiResult<SubmitParentApplyResult>
        } catch (e: Exception) {
            // 其他未知异常（注意：IOException的子类已经被上面捕获）
            TILog.e("Exception message: " + AppHelpers.logUnexpectedException("Unexpected exception occurred", e, "Exception type: "))
            // Catch-all NetworkError.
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
        // Only a present context reporting no network aborts.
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
                // The id is passed as a bare parameter.
                apiService.unCollectWork(id)
            }
            TILog.d("response:----" + response.toJson())

            when {
                response.isSuccess -> {
                    val data = response.data
                    if (data != null) {
                        // Success with the parsed data, typed Any.
                        ApiResult.Success(data)
                    } else {
                        // 当data为null时，尝试创建一个默认的空对象（如果该类型有无参构造函数）
                        try {
                            // Class<Any> is Object.class, so the test below is true.
                            val responseClass: Class<Any> =
                                Any::class.java
                            if (responseClass.isAssignableFrom(ResDefaultEmpty::class.java)) {
                                // ResDefaultEmpty是特殊类，允许null data
                                val emptyInstance = responseClass.newInstance() as Any
                                // A bare Object stands in for missing data.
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
                    // A failing flag keeps the server code and the usual message fallbacks.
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
            TILog.e("Exception cause: " + AppHelpers.logConnectException("Exception message: ", e.message, e))
            // Connection failure mapped to NetworkError.
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    message = e.message ?: "服务器连接异常",
                    cause = e
                )
            )
        } catch (e: IOException) {
            // 网络IO异常（网络连接问题）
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
            // Malformed JSON mapped to ParseError.
            ApiResult.Error(
                StatusCodeException.ParseError(
                    cause = e
                )
            )
        } catch (e: CancellationException) {
            // 协程取消异常
            return AppHelpers.logCancellation("CancellationException message: ", e.message, e) as ApiResult<Any>
        } catch (e: Exception) {
            // 其他未知异常（注意：IOException的子类已经被上面捕获）
            TILog.e("Exception message: " + AppHelpers.logUnexpectedException("Unexpected exception occurred", e, "Exception type: "))
            // Catch-all NetworkError.
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    message = e.message ?: "请求异常，请稍后重试",
                    cause = e
                )
            )
        }
    }

    /**
     * 取消点赞
     */
    suspend fun unlikeWork(workId: Int): ApiResult<Any> {
        // The named argument makes no difference to the call. The comparison with false lets a
        // null context through.
        if (App._context?.let { NetWorkUtils.isNetworkAvailable(context = it) } == false) {
            TILog.e("Network is not available, abort request")
            return ApiResult.Error(
                StatusCodeException.NetworkError(
                    message = "网络不可用，请检查网络连接",
                    cause = IOException("Network is not available")
                )
            )
        }

        try {
            val res = withContext(Dispatchers.IO) {
                // The work id is passed as a bare parameter.
                apiService.unlikeWork(workId)
            }
            // The cast to ApiResponse<*> leaves data typed Any?, which is what the Success below
            // carries.
            val response = res as ApiResponse<*>

            TILog.d("response:----${response.toJson()}")

            // Early return when the flag is not successful.
            if (response.isSuccess.not()) {
                return ApiResult.Error(
                    StatusCodeException.BusinessError(
                        code = response.code,
                        message = response.message ?: response.msg ?: "Request failed"
                    )
                )
            }

            // Missing data is only accepted when an empty instance can stand in for it
            return response.data?.let {
                // Present data becomes Success.
                ApiResult.Success(it)
            } ?: if (!Any::class.java.isAssignableFrom(ResDefaultEmpty::class.java)) {
                // The negated Object test is false, so null data skips this branch.
                return ApiResult.Error(
                    StatusCodeException.BusinessError(
                        code = response.code,
                        message = response.message ?: "Data is null"
                    )
                )
            } else {
                try {
                    // A bare Object stands in for missing data.
                    val empty = Any::class.java.newInstance() as Any
                    ApiResult.Success(empty)
                } catch (e: Exception) {
                    return ApiResult.Error(
                        StatusCodeException.BusinessError(
                            code = response.code,
                            message = response.message ?: "Data is null"
                        )
                    )
                }
            }
        } catch (e: ConnectException) {
            TILog.e("Server ConnectException occurred", e)
            TILog.e("Exception cause: ${e.cause} ") // 打印异常原因
            TILog.e("Exception message: ${e.message} ") // 打印异常信息
            // Connection failure mapped to NetworkError.
            return ApiResult.Error(StatusCodeException.NetworkError(e.message ?: "服务器连接异常", cause = e))
        } catch (e: IOException) {
            TILog.e("Network IOException occurred", e)
            TILog.e("Exception cause: ${e.cause} ") // 打印异常原因
            TILog.e("Exception message: ${e.message} ") // 打印异常信息
            return ApiResult.Error(StatusCodeException.NetworkError(e.message ?: "网络连接异常", cause = e))
        } catch (e: JsonSyntaxException) {
            TILog.e("JSON parsing failed", e)
            // Malformed JSON mapped to ParseError.
            return ApiResult.Error(StatusCodeException.ParseError(cause = e))
        } catch (e: CancellationException) {
            TILog.e("CancellationException message: ${e.message}", e)
            // Rethrown after logging with its stack trace.
            throw e
        } catch (e: Exception) {
            TILog.e("Unexpected exception occurred", e)
            // Interpolating the exception uses its toString, which gives the class name followed
            // by the message, if any.
            TILog.e("Exception type: ${e}  ")
            TILog.e("Exception message: ${e.message} ")
            // Catch-all NetworkError.
            return ApiResult.Error(StatusCodeException.NetworkError(e.message ?: "请求异常，请稍后重试", cause = e))
        }
    }
    /**
     * 更新作品质量
     */
    suspend fun updateWorkQuality(workId: Int, quality: Int, level: Int): ApiResult<Any> {
        // Same null-tolerant guard as unlikeWork.
        if (App._context?.let { NetWorkUtils.isNetworkAvailable(context = it) } == false) {
            TILog.e("Network is not available, abort request")
            return ApiResult.Error(
                StatusCodeException.NetworkError(
                    message = "网络不可用，请检查网络连接",
                    cause = IOException("Network is not available")
                )
            )
        }

        try {
            val res = withContext(Dispatchers.IO) {
                // workId, quality and level go into RequestWorkQuality in that order.
                apiService.updateWorkQuality(RequestWorkQuality(workId, quality, level))
            }
            // The star-projected cast leaves data typed Any?.
            val response = res as ApiResponse<*>

            TILog.d("response:----${response.toJson()}")

            // Early return on a failing flag.
            if (response.isSuccess.not()) {
                return ApiResult.Error(
                    StatusCodeException.BusinessError(
                        code = response.code,
                        message = response.message ?: response.msg ?: "Request failed"
                    )
                )
            }

            // Missing data is only accepted when an empty instance can stand in for it
            return response.data?.let {
                // Present data becomes Success.
                ApiResult.Success(it)
            } ?: if (!Any::class.java.isAssignableFrom(ResDefaultEmpty::class.java)) {
                // Not taken on null data, since Object accepts ResDefaultEmpty.
                return ApiResult.Error(
                    StatusCodeException.BusinessError(
                        code = response.code,
                        message = response.message ?: "Data is null"
                    )
                )
            } else {
                try {
                    // The placeholder Object returned when the server sends no data.
                    val empty = Any::class.java.newInstance() as Any
                    ApiResult.Success(empty)
                } catch (e: Exception) {
                    return ApiResult.Error(
                        StatusCodeException.BusinessError(
                            code = response.code,
                            message = response.message ?: "Data is null"
                        )
                    )
                }
            }
        } catch (e: ConnectException) {
            TILog.e("Server ConnectException occurred", e)
            TILog.e("Exception cause: ${e.cause} ") // 打印异常原因
            TILog.e("Exception message: ${e.message} ") // 打印异常信息
            // Connection failure mapped to NetworkError.
            return ApiResult.Error(StatusCodeException.NetworkError(e.message ?: "服务器连接异常", cause = e))
        } catch (e: IOException) {
            TILog.e("Network IOException occurred", e)
            TILog.e("Exception cause: ${e.cause} ") // 打印异常原因
            TILog.e("Exception message: ${e.message} ") // 打印异常信息
            return ApiResult.Error(StatusCodeException.NetworkError(e.message ?: "网络连接异常", cause = e))
        } catch (e: JsonSyntaxException) {
            TILog.e("JSON parsing failed", e)
            // Malformed JSON mapped to ParseError.
            return ApiResult.Error(StatusCodeException.ParseError(cause = e))
        } catch (e: CancellationException) {
            TILog.e("CancellationException message: ${e.message}", e)
            // Rethrown after logging.
            throw e
        } catch (e: Exception) {
            TILog.e("Unexpected exception occurred", e)
            TILog.e("Exception type: ${e}  ")
            TILog.e("Exception message: ${e.message} ")
            // Catch-all NetworkError.
            return ApiResult.Error(StatusCodeException.NetworkError(e.message ?: "请求异常，请稍后重试", cause = e))
        }
    }

    /**
     * Lists works with a certificate application for a RequestUserCertificateWorks query,
     * answering a page of UserCertificateWork; cancellation is logged and rethrown.
     */
    suspend fun userApplyCertificateWorkList(params: RequestUserCertificateWorks):
            ApiResult<DataList<UserCertificateWork>> {
        // Check network availability
        val context = App.get_context()
        // Only a present, offline context aborts.
        if (context != null && !NetWorkUtils.isNetworkAvailable(context)) {
            TILog.e("Network is not available, abort request")
            return ApiResult.Error(
                StatusCodeException.NetworkError("网络不可用，请检查网络连接", IOException("Network is not available"))
            )
        }
        return try {
            // Execute request on IO thread
            val response = withContext(Dispatchers.IO) {
                // The query is passed on unchanged.
                apiService.userApplyCertificateWorkList(params)
            }
            
            TILog.d("response:----" + response.toJson())
            
            when {
                // Success arm; any other flag goes to the else arm.
                response.isSuccess -> {
                    val data = response.data
                    if (data != null) {
                        // Success with the parsed page.
                        ApiResult.Success(data)
                    } else {
                        // If data is null but it's a success response, return a default empty object
                        if (DataList::class.java.isAssignableFrom(ResDefaultEmpty::class.java)) {
                            try {
                                // Suppresses the warning for the unchecked cast of the reflective
                                // default.
                                @Suppress("UNCHECKED_CAST")
                                val emptyData = DataList::class.java.newInstance() as DataList<UserCertificateWork>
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
                            // Null data without a usable default.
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
                    // Failure with the usual message fallbacks.
                    ApiResult.Error(
                        StatusCodeException.BusinessError(
                            code = response.code,
                            message = response.message ?: response.msg ?: "Request failed"
                        )
                    )
                }
            }
            
        } catch (e: java.net.ConnectException) {
            TILog.e("Server ConnectException occurred", e)
            TILog.e("Exception message: ${e.message}")
            TILog.e("Exception cause: ${e.cause}")
            // Server connection exception
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    message = e.message ?: "服务器连接异常",
                    cause = e
                )
            )
        } catch (e: java.io.IOException) {
            TILog.e("Network IOException occurred", e)
            TILog.e("Exception message: ${e.message}")
            TILog.e("Exception cause: ${e.cause}")
            // Network connection exception
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    message = e.message ?: "网络连接异常",
                    cause = e
                )
            )
        } catch (e: com.google.gson.JsonSyntaxException) {
            // Malformed JSON mapped to ParseError.
            TILog.e("JSON parsing failed", e)
            // Data parsing exception
            ApiResult.Error(
                StatusCodeException.ParseError(
                    cause = e
                )
            )
        } catch (e: kotlinx.coroutines.CancellationException) {
            // Coroutine cancellation exception, do not convert to ApiResult.Error
            TILog.e("CancellationException message: ${e.message}")
            // The cause of the cancellation is logged as well before rethrowing.
            TILog.e("Exception cause: ${e.cause}")
            // Throw again to let coroutine handle cancellation
            throw e
        } catch (e: Exception) {
            // Message, cause and full class name are logged before mapping.
            TILog.e("Unexpected exception occurred", e)
            TILog.e("Exception message: ${e.message}")
            TILog.e("Exception cause: ${e.cause}")
            TILog.e("Exception type: ${e.javaClass.name}")
            // Other exceptions
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    message = e.message ?: "请求异常，请稍后重试",
                    cause = e
                )
            )
        }
    }

    /**
     * Same shape as userApplyCertificateWorkList but calls userCertificateWorkList, with the same
     * query and result types.
     */
    suspend fun userCertificateWorkList(params: RequestUserCertificateWorks):
            ApiResult<DataList<UserCertificateWork>> {
        // Check network availability
        val context = App.get_context()
        // A null context lets the call proceed.
        if (context != null && !NetWorkUtils.isNetworkAvailable(context)) {
            TILog.e("Network is not available, abort request")
            return ApiResult.Error(
                StatusCodeException.NetworkError("网络不可用，请检查网络连接", IOException("Network is not available"))
            )
        }
        return try {
            // Execute request on IO thread
            val response = withContext(Dispatchers.IO) {
                // Only the endpoint differs from userApplyCertificateWorkList.
                apiService.userCertificateWorkList(params)
            }
            
            TILog.d("response:----" + response.toJson())
            
            when {
                response.isSuccess -> {
                    val data = response.data
                    if (data != null) {
                        // Success with the parsed page.
                        ApiResult.Success(data)
                    } else {
                        // If data is null but it's a success response, return a default empty object
                        if (DataList::class.java.isAssignableFrom(ResDefaultEmpty::class.java)) {
                            try {
                                // Unchecked cast of the reflective default, warning suppressed.
                                @Suppress("UNCHECKED_CAST")
                                val emptyData = DataList::class.java.newInstance() as DataList<UserCertificateWork>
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
                            // Null data without a usable default.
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
                    // Failure with the usual message fallbacks.
                    ApiResult.Error(
                        StatusCodeException.BusinessError(
                            code = response.code,
                            message = response.message ?: response.msg ?: "Request failed"
                        )
                    )
                }
            }
            
        } catch (e: java.net.ConnectException) {
            TILog.e("Server ConnectException occurred", e)
            TILog.e("Exception message: ${e.message}")
            TILog.e("Exception cause: ${e.cause}")
            // Server connection exception
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    message = e.message ?: "服务器连接异常",
                    cause = e
                )
            )
        } catch (e: java.io.IOException) {
            TILog.e("Network IOException occurred", e)
            TILog.e("Exception message: ${e.message}")
            TILog.e("Exception cause: ${e.cause}")
            // Network connection exception
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    message = e.message ?: "网络连接异常",
                    cause = e
                )
            )
        } catch (e: com.google.gson.JsonSyntaxException) {
            // Malformed JSON mapped to ParseError.
            TILog.e("JSON parsing failed", e)
            // Data parsing exception
            ApiResult.Error(
                StatusCodeException.ParseError(
                    cause = e
                )
            )
        } catch (e: kotlinx.coroutines.CancellationException) {
            // Coroutine cancellation exception, do not convert to ApiResult.Error
            TILog.e("CancellationException message: ${e.message}")
            // Cause logged, then the cancellation is rethrown.
            TILog.e("Exception cause: ${e.cause}")
            // Throw again to let coroutine handle cancellation
            throw e
        } catch (e: Exception) {
            TILog.e("Unexpected exception occurred", e)
            TILog.e("Exception message: ${e.message}")
            TILog.e("Exception cause: ${e.cause}")
            // Full class name of the unexpected exception.
            TILog.e("Exception type: ${e.javaClass.name}")
            // Other exceptions
            ApiResult.Error(
                StatusCodeException.NetworkError(
                    message = e.message ?: "请求异常，请稍后重试",
                    cause = e
                )
            )
        }
    }

    /**
     * The server's global settings (points each generation costs, free counts). [type] is the
     * caller's scene; the settings are the same for every scene.
     */
    suspend fun getCommonSettings(type: Int): ApiResult<GlobalSettings> =
        RepositoryFactory.commonRepository.getCommonSettings()

    /** Uploads the picture file at [path] as a product image and answers the uploaded file. */
    suspend fun uploadFile(path: String): ApiResult<UploadFile> {
        // File(path) does not check that the file exists. asRequestBody reads it only when the
        // body is written during the upload, so a missing file fails there rather than here.
        val file = File(path)
        val part = MultipartBody.Part.createFormData("multipart", file.name, file.asRequestBody("image/*".toMediaTypeOrNull()))
        // The text/plain media type is shared by the two text parts built on the next line.
        val text = "text/plain".toMediaTypeOrNull()
        // Passes the image part plus the text parts "product" and "1" to
        // commonRepository.uploadImage and returns its result unchanged; this method has no
        // network check or exception mapping of its own.
        return RepositoryFactory.commonRepository.uploadImage(part, "product".toRequestBody(text), "1".toRequestBody(text))
    }
}
