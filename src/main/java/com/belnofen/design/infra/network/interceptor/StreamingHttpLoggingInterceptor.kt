/*
 * Logs server-sent event responses line by line through the supplied logPrinter. Only successful
 * responses to requests whose Accept header mentions text/event-stream are touched. Every other
 * response is returned as received.
 */
package com.belnofen.design.infra.network.interceptor

import java.io.InputStreamReader
import java.nio.charset.StandardCharsets
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody.Companion.asResponseBody
import okio.Buffer

class StreamingHttpLoggingInterceptor(
    private val logPrinter: (String) -> Unit
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)

        response.body?.let { body ->
            val acceptHeader = request.header("Accept")
            // The check uses the request's Accept header, not the response's Content-Type.
            val contentTypeIsStream = (acceptHeader != null && acceptHeader.contains("text/event-stream"))
            if (contentTypeIsStream && response.isSuccessful) {
                val buffer = Buffer()
                // readAll waits for the whole stream to end before any chunk is logged. The lines are
                // read from a copy, and the caller gets the buffered body.
                body.source().readAll(buffer)
                val inputStream = buffer.clone().inputStream()
                val reader = InputStreamReader(inputStream, StandardCharsets.UTF_8)
                val currentChunk = StringBuilder()
                var char: Int
                val urlString = request.url.toString()

                // Characters are decoded as UTF-8 one at a time. '\r' is dropped, and each '\n'
                // ends a chunk, with empty chunks skipped. For example, "data: a\r\n\r\ndata: b\n"
                // logs two chunks. Text after the last newline is never logged.
                while (reader.read().also { char = it } != -1) {
                    when (char.toChar()) {
                        '\r' -> {
                            // 忽略 '\r' (回车符)
                        }
                        '\n' -> {
                            // 遇到换行符，一个 SSE Chunk 结束
                            if (currentChunk.isNotEmpty()) {
                                logPrinter("[$urlString] SSE Chunk: $currentChunk")
                                currentChunk.setLength(0) // 清空 StringBuilder，准备下一个 Chunk
                            }
                        }
                        else -> {
                            currentChunk.append(char.toChar()) // 收集非换行符字符
                        }
                    }
                }
                // The original body has been drained, so a new body is built from the filled
                // buffer, with the same content type and the buffer's byte length.
                return response.newBuilder().body(buffer.asResponseBody(body.contentType(), buffer.size)).build()
            }
        }
        return response
    }
}
