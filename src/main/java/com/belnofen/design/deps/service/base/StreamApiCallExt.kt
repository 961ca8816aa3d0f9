/*
 * Turns a streamed HTTP body into a Flow of server-sent-event results: StreamLoading first, then
 * one StreamData per finished event, then StreamComplete or a StreamError. Both builders run in
 * channelFlow on Dispatchers.IO, check connectivity before any request, and read the body one line
 * at a time through readUtf8LineCancellable. A job handler registered with onCancelling reacts to
 * cancellation, and each finally removes that handler and closes the source and body. streamCall
 * receives an already opened body, while streamCallCall executes a Retrofit Call itself and
 * reports non-2xx or missing bodies as errors.
 */
package com.belnofen.design.deps.service.base

import com.belnofen.design.infra.common.App
import com.belnofen.design.infra.common.utils.NetWorkUtils
import com.belnofen.design.infra.log.TILog
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.isActive
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.flowOn
import okhttp3.ResponseBody
import okio.BufferedSource
import retrofit2.Call

// 辅助函数：从 Source 读取一行（带取消支持）
private suspend fun BufferedSource.readUtf8LineCancellable(): String? = suspendCancellableCoroutine { cont ->
    cont.invokeOnCancellation { try { close() } catch (_: Exception) { } }
    // A read IOException becomes a CancellationException, so catch blocks that only rethrow
    // CancellationException pass it on instead of sending StreamError. Its message depends on
    // whether App._context reports a working network.
    try { cont.resume(readUtf8Line()) } catch (e: IOException) { cont.resumeWithException(CancellationException(if (App._context?.let { NetWorkUtils.isNetworkAvailable(it) } == true) "请求取消" else "网络不可用，请检查网络连接", e)) }
}

/**
 * SSE 调用（基于 ResponseBody 版本）
 */
fun streamCall(
    requestInfo: String = "Stream request",
    block: suspend () -> ResponseBody
): Flow<StreamApiResult<String>> = channelFlow {
    // When App._context is null the check is skipped and the request goes ahead.
    if (App._context?.let { !NetWorkUtils.isNetworkAvailable(it) } == true) {
        TILog.e("StreamCall1", "Network is not available, abort stream request: $requestInfo")
        send(StreamApiResult.StreamError("网络不可用，请检查网络连接"))
        return@channelFlow
    }
    send(StreamApiResult.StreamLoading)
    TILog.d("StreamCall1", "-------> $requestInfo")
    var source: BufferedSource? = null
    var responseBody: ResponseBody? = null

    // With onCancelling = true the handler fires as soon as the job starts cancelling. Closing
    // source and body then ends a readUtf8Line that is blocked. It reads the vars at that moment,
    // so it closes only what has been assigned so far.
    @OptIn(InternalCoroutinesApi::class)
    val jobRegistration = currentCoroutineContext()[Job]?.invokeOnCompletion(onCancelling = true) {
        if (it is CancellationException) {
            TILog.d("StreamCall1", "Cancellation detected, closing source")
            source?.close()
            responseBody?.close()
        }
    }

    // StreamComplete is sent only after readUtf8Line returns null at end of stream or isActive
    // turns false.
    return@channelFlow try {
        responseBody = block()
        TILog.d("StreamCall1", "<-- 连接成功，开始读取SSE流")
        source = responseBody.source()
        var currentEvent: String? = null
        var dataBuilder = StringBuilder()
        while (isActive) {
            val line = try {
                source.readUtf8LineCancellable()
            } catch (e: CancellationException) {
                TILog.d("StreamCall1", "Read cancelled")
                throw e
            } ?: break
            when {
                // A blank line ends an event. For example, "event: delta", "data: a", "data: b"
                // and then "" send StreamData(" a\n b", "delta"). Data without an event line is
                // dropped, and an event with no blank line before end of stream is never sent.
                line.isEmpty() -> {
                    if (currentEvent != null && dataBuilder.isNotEmpty()) {
                        val eventData = dataBuilder.toString()
                        TILog.d("StreamCall1", "Sending: event=$currentEvent, data=$eventData")
                        send(StreamApiResult.StreamData(eventData, currentEvent))
                    }
                    currentEvent = null
                    dataBuilder = StringBuilder()
                }
                line.startsWith("event:") -> {
                    currentEvent = line.substring(6).trim()
                }
                line.startsWith("data:") -> {
                    if (dataBuilder.isNotEmpty()) dataBuilder.append('\n')
                    // substring(5) keeps the space after "data:"; only the event name is trimmed.
                    dataBuilder.append(line.substring(5))
                }
            }
        }
        send(StreamApiResult.StreamComplete)
    } catch (e: CancellationException) {
        // Rethrowing keeps cancellation propagating, because the Exception branch below would
        // otherwise turn it into StreamError.
        TILog.d("StreamCall1", "Stream cancelled")
        throw e
    } catch (e: Exception) {
        TILog.d("StreamCall1", "StreamError>>" + (e.message ?: "SSE stream error"))
        send(StreamApiResult.StreamError(e.message ?: "SSE stream error"))
    } finally {
        // Runs on success, error and cancellation, and removes the handler so it cannot fire after
        // the flow ends.
        jobRegistration?.dispose()
        source?.close()
        responseBody?.close()
    }
}.flowOn(Dispatchers.IO)

/**
 * SSE 调用（基于 Call 版本），取消时取消 Call
 */
fun streamCallCall(
    requestInfo: String = "Stream request",
    block: () -> Call<ResponseBody>
): Flow<StreamApiResult<String>> = channelFlow {
    if (App._context?.let { !NetWorkUtils.isNetworkAvailable(it) } == true) {
        TILog.e("StreamCall1", "Network is not available, abort stream request: $requestInfo")
        send(StreamApiResult.StreamError("网络不可用，请检查网络连接"))
        return@channelFlow
    }
    send(StreamApiResult.StreamLoading)
    TILog.d("StreamCall1", "-------> $requestInfo")
    // block() runs outside the try and before the handler exists, so anything it throws leaves the
    // flow rather than becoming StreamError.
    val call = block()
    var source: BufferedSource? = null
    var responseBody: ResponseBody? = null

    @OptIn(InternalCoroutinesApi::class)
    val jobRegistration = currentCoroutineContext()[Job]?.invokeOnCompletion(onCancelling = true) {
        if (it is CancellationException) {
            TILog.d("StreamCall1", "Cancellation detected, cancelling call")
            call.cancel()
        }
    }

    return@channelFlow try {
        val response = call.execute()
        if (!response.isSuccessful) {
            // A 404, for example, sends "HTTP 404" and returns without StreamComplete.
            send(StreamApiResult.StreamError("HTTP ${response.code()}"))
            return@channelFlow
        }
        responseBody = response.body() ?: run {
            send(StreamApiResult.StreamError("Empty response body"))
            return@channelFlow
        }
        source = responseBody.source()
        TILog.d("StreamCall1", "<-- 连接成功，开始读取SSE流")
        var currentEvent: String? = null
        var dataBuilder = StringBuilder()
        while (isActive) {
            val line = try {
                source.readUtf8LineCancellable()
            } catch (e: CancellationException) {
                TILog.d("StreamCall1", "Read cancelled")
                throw e
            } ?: break
            when {
                line.isEmpty() -> {
                    if (currentEvent != null && dataBuilder.isNotEmpty()) {
                        val eventData = dataBuilder.toString()
                        TILog.d("StreamCall1", "Sending: event=$currentEvent, data=$eventData")
                        send(StreamApiResult.StreamData(eventData, currentEvent))
                    }
                    currentEvent = null
                    dataBuilder = StringBuilder()
                }
                line.startsWith("event:") -> {
                    currentEvent = line.substring(6).trim()
                }
                line.startsWith("data:") -> {
                    if (dataBuilder.isNotEmpty()) dataBuilder.append('\n')
                    dataBuilder.append(line.substring(5))
                }
            }
        }
        send(StreamApiResult.StreamComplete)
    } catch (e: IOException) {
        TILog.d("StreamCall1", "StreamError>>" + (e.message ?: "SSE stream error"))
        // When the job is no longer active the IOException is only logged, because the failure
        // came from cancelling the Call.
        if (!isActive) {
            TILog.d("StreamCall1", "Stream cancelled (IO)")
        } else {
            send(StreamApiResult.StreamError(e.message ?: "SSE连接异常"))
        }
    } catch (e: Exception) {
        TILog.d("StreamCall1", "StreamError>>" + (e.message ?: "SSE stream error"))
        // There is no separate CancellationException catch here, so a failed read turned into
        // CancellationException by readUtf8LineCancellable is also sent as StreamError with its
        // message.
        send(StreamApiResult.StreamError(e.message ?: "未知错误"))
    } finally {
        // The handler is removed before closing, so cancelling later cannot touch the finished
        // Call.
        jobRegistration?.dispose()
        source?.close()
        responseBody?.close()
    }
}.flowOn(Dispatchers.IO)
