/*
 * Logs each outgoing request as an equivalent curl command line, then forwards the request
 * unchanged. Any exception while building the text is printed, and the request still proceeds.
 */
package com.belnofen.design.infra.network.interceptor

import com.belnofen.design.infra.log.TILog
import java.io.IOException
import java.nio.charset.Charset
import okhttp3.Interceptor
import okhttp3.RequestBody
import okhttp3.Response
import okio.Buffer

class CurlLogInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        try {
            val url = request.url
            val method = request.method
            val headers = request.headers
            val stringBuilder = StringBuilder("curl -X $method \"$url\"")
            val length = headers.size
            for (i in 0 until length) {
                stringBuilder.append(" -H \"").append(headers.name(i)).append(": ")
                    .append(headers.value(i)).append("\"")
            }
            val requestBody = request.body
            // getBodyAsString returns a single space when there is no body or the body cannot be
            // read, so the logged command still ends cleanly.
            stringBuilder.append(getBodyAsString(requestBody))
            TILog.d(TAG, "curl: $stringBuilder")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return chain.proceed(request)
    }

    private fun getBodyAsString(body: RequestBody?): String {
        if (body == null){
            return " "
        }
        try {
            val buffer = Buffer()
            val mediaType = body.contentType()
            // The charset comes from the body's media type when it declares one; otherwise the
            // platform default is used.
            var charSet =Charset.defaultCharset()
            mediaType?.charset(charSet)
            charSet = mediaType?.charset(charSet) ?: charSet
            // The body is written into a throwaway buffer and wrapped by BODY_FORMAT. For example,
            // {"a":1} becomes -d '{"a":1}'.
            body.writeTo(buffer)
            return BODY_FORMAT.format(buffer.readString(charSet))
        }catch (e: IOException){
            e.printStackTrace()
            TILog.e(TAG,"reading body error: $e")
        }
        return " "
    }

    companion object {
        private const val TAG = "CurlLogInterceptor"

        private const val BODY_FORMAT = " -d '%1\$s'"
    }
}
