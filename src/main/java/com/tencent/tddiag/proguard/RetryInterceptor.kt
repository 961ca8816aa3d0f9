package com.tencent.tddiag.proguard

import android.util.Log

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Response

class RetryInterceptor : Interceptor {
    /**
     * The count is kept on the interceptor, not per request, and success never resets it. A later
     * request after three failures gets one try, after a 15 s wait.
     */
    var retryCount = 0

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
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
