/*
 * Adds common headers to every outgoing request before passing it on. Content-Type and Accept
 * default to JSON only when the caller set none. App version, device, user type and app name are
 * always added. Client IP, a debug route and caller-supplied headers are added when present.
 */
package com.belnofen.design.infra.network.interceptor

import com.belnofen.design.infra.common.App
import com.belnofen.design.infra.common.utils.NetWorkUtils
import com.belnofen.design.infra.storage.sp.AppSp
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

class HeadInterceptor(private val headerCallback: HeaderCallback) : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val requestBuilder = originalRequest.newBuilder()
        // The client IP is cached in AppSp and looked up from the network only while the cached
        // value is empty. An empty lookup is stored as empty, so the next request tries again.
        var lastIp =  AppSp.getLastIpAddress()
        if(lastIp.isEmpty()) {
            lastIp = NetWorkUtils.getMobileIpAddress() ?: ""
            AppSp.setLastIpAddress(lastIp)
        }

        var requestBody = originalRequest.body
        if (requestBody != null && originalRequest.header("Content-Type") == null) {
            requestBuilder.addHeader("Content-Type", "application/json")
        }

        if (originalRequest.header("Accept") == null) {
            requestBuilder.addHeader("Accept", "application/json")
        }
        requestBuilder.addHeader("App-Version", App.getAppVersion())
        requestBuilder.addHeader("Device-Type", "Android")
        requestBuilder.addHeader("X-User-Type", "app")
        requestBuilder.addHeader("App", "OneDesign")
        if (lastIp.isNotEmpty()){
            requestBuilder.addHeader("X-Forwarded-For", lastIp)
            requestBuilder.addHeader("X-Real-IP", lastIp)
        }
        // test env debug
        if(App.showDebug()){
            // x-route-env is sent only when App.showDebug() is true and a saved route exists.
            val envRoute = AppSp.getEnvRoute()
            if( envRoute.isNotEmpty()  && envRoute.length >0){
                requestBuilder.addHeader("x-route-env", envRoute)
            }
        }
        
        // 添加业务自定义 headers
        val customHeaders = headerCallback.getHeaders()
        // Entries with an empty name or value are skipped. addHeader appends, so a name already
        // set above is sent twice.
        for ((name, value) in customHeaders) {
            if (name.isNotEmpty() && value.isNotEmpty()) {
                requestBuilder.addHeader(name, value)
            }
        }
        
        val request = requestBuilder.build()
        return chain.proceed(request)
    }
}
