package com.tencent.tddiag.proguard

import android.util.Log

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Response

class RetryInterceptor : Interceptor {
    /**
     * Kept on the interceptor for existing callers; each request counts its own retries locally.
     */
    var retryCount = 0

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        var retryCount = 0
        while (true) {
            if (retryCount > 0) {
                // waits longer with every retry
                val delay = retryCount * 5000L
                val msg = "retry $retryCount for ${request.url} in ${delay}ms"
                Log.i("tddiag.retry", msg)
                Thread.sleep(delay)
            }
            try {
                return chain.proceed(request)
            } catch (e: IOException) {
                if (++retryCount >= 3) {
                    throw e
                }
            }
        }
    }

}
