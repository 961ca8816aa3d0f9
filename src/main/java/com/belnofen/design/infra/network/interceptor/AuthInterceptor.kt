/*
 * Watches each response for authentication failures and reports them to an optional AuthCallback.
 * A failure is detected from the HTTP status, or otherwise from a "code" field in a JSON body.
 * Event-stream requests skip the body check.
 */
package com.belnofen.design.infra.network.interceptor

import com.google.android.filament.utils.AppHelpers
import com.belnofen.design.infra.log.TILog
import java.io.IOException
import java.net.ConnectException
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.json.JSONObject

class AuthInterceptor(
    private val authCallback: AuthCallback? = null
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        var originalRequest = chain.request()
        val response: Response

        // Connection and I/O failures are logged and then rethrown, so the caller still gets the
        // original exception.
        try {
            response = chain.proceed(originalRequest)
        } catch (e: ConnectException) {
            AppHelpers.logError("Failed to connect to server: ", e.message, "AuthInterceptor")
            throw e
        } catch (e: IOException) {
            AppHelpers.logError("Network error: ", e.message, "AuthInterceptor")
            throw e
        }

        val acceptHeader = originalRequest.header("Accept")
        // Event-stream requests return before the body is touched, because body.string() below
        // reads the whole body into memory.
        if ((acceptHeader != null && acceptHeader.contains("text/event-stream")) ||
            originalRequest.header("Content-Type")?.contains("text/event-stream") == true
        ) {
            return response
        }
        val errorCodes = listOf(UNAUTHORIZED, CODE_AUTH_ERROR, CODE_LOGIN_EXPIRE)
        var code = -1
        // Status 401, 402 or 1016 calls onAuthError, but the response itself is still returned
        // unchanged at the end.
        if (errorCodes.contains(response.code)) {
            TILog.e("AuthInterceptor", "Authorization token auth error, code: ${response.code}")
            authCallback?.onAuthError()
        } else if (response.code == CODE_ACCESS_FORBIDDEN) {
            authCallback?.onAccessForbidden()
            return response
        } else {
            // body.string() consumes the body, so the text is wrapped in a new body with the same
            // content type, and that copy is returned. For example, HTTP 200 with {"code":1016}
            // calls onAuthError. A body that is not JSON leaves code at -1, which matches no error
            // code.
            response.body?.let { body ->
                val responseBodyString = body.string()
                try {
                    val jsonObject = JSONObject(responseBodyString)
                    code = jsonObject.optInt("code", -1)
                } catch (e: Exception) {
                    AppHelpers.logError("Failed to parse response as JSON: ", e.message, "AuthInterceptor")
                }
                val newResponse = response.newBuilder()
                    .body(responseBodyString.toResponseBody(body.contentType()))
                    .build()
                val isAuthError = errorCodes.contains(code)
                if (isAuthError) {
                    TILog.e("AuthInterceptor", "Authorization token auth error")
                    val oldToken = originalRequest.header("Authori-zation")
                    if (oldToken.isNullOrEmpty()) {
                        TILog.e("AuthInterceptor", "Authorization token is empty")
                    }
                    authCallback?.onAuthError()
                }
                return newResponse
            }
        }
        return response
    }
}
