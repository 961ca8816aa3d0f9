/*
 * Owns one shared pair of OkHttp clients and the Retrofit instances built on them. The standard
 * client uses 30–40 second timeouts. The stream client allows 300-second reads and calls, keeps no
 * idle connections and adds a Flow call adapter. Both clients send every request through header
 * and auth interceptors that call back into this object, which serves a synchronized header map
 * and forwards auth events to a registered callback. Retrofit instances are built lazily on first
 * access and rebuilt when the base URL changes, so services created earlier keep the old URL.
 */
package com.belnofen.design.infra.network

import android.annotation.SuppressLint
import com.chuckerteam.chucker.api.ChuckerCollector
import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.chuckerteam.chucker.api.RetentionManager
import com.google.gson.GsonBuilder
import com.belnofen.design.infra.common.App
import com.belnofen.design.infra.log.TILog
import com.belnofen.design.infra.network.config.MultiBaseUrlRepository
import com.belnofen.design.infra.network.interceptor.AuthCallback
import com.belnofen.design.infra.network.interceptor.AuthInterceptor
import com.belnofen.design.infra.network.interceptor.HeadInterceptor
import com.belnofen.design.infra.network.interceptor.HeaderCallback
import com.belnofen.design.infra.network.stream.FlowCallAdapterFactory
import com.belnofen.design.infra.storage.sp.AppSp
import okhttp3.ConnectionPool
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import java.util.concurrent.TimeUnit

class RetrofitClient : HeaderCallback, AuthCallback {

    /**
     * Logs full request and response bodies, but it is attached only when the debug flag is set.
     */
    val logging = HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.BODY }

    /**
     * Read once at construction and replaced only through setBaseUrl.
     */
    private var mBaseUrl = MultiBaseUrlRepository.baseUrl

    var okHttpClient: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(CONNECT_TIME_OUT, TimeUnit.SECONDS)
        .readTimeout(READ_TIME_OUT, TimeUnit.SECONDS)
        .writeTimeout(WRITE_TIME_OUT, TimeUnit.SECONDS)
        .callTimeout(CALL_TIME_OUT, TimeUnit.SECONDS)
        .addInterceptor(HeadInterceptor(this))
        .addInterceptor(AuthInterceptor(this))
        .apply {
            // Both flags are read once, when the client is built, so changing them later does not
            // affect this client.
            if (AppSp.switchNetworkRequestChuck) {
                addInterceptor(createChuckerInterceptor())
            }
            if (App._showDebug) {
                addInterceptor(logging)
            }
        }
        .build()
        private set


    /**
     * Target for onAuthError and onAccessForbidden; while it is null, those events are dropped.
     */
    private var authCallback: AuthCallback? = null

    fun setAuthCallback(authCallback: AuthCallback) {
        this.authCallback = authCallback
    }

    companion object {
        const val CONNECT_TIME_OUT = 30L
        const val READ_TIME_OUT = 30L
        const val WRITE_TIME_OUT = 40L
        const val CALL_TIME_OUT = 30L
        /**
         * Process-wide instance, created once under a lock on first access.
         */
        val owner by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            RetrofitClient()
        }
    }

    /**
     * The long read and call limits let a response stream for up to five minutes. A pool with zero
     * idle slots and a 1 ms keep-alive means a released connection is not kept for reuse.
     */
    var streamOkHttpClient: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(CONNECT_TIME_OUT, TimeUnit.SECONDS)
        .readTimeout(300L, TimeUnit.SECONDS)
        .writeTimeout(WRITE_TIME_OUT, TimeUnit.SECONDS)
        .callTimeout(300L, TimeUnit.SECONDS)
        .connectionPool(
            ConnectionPool(
                0,
                1,
                TimeUnit.MILLISECONDS
            )
        )
        .addInterceptor(HeadInterceptor(this))
        .addInterceptor(AuthInterceptor(this))
        .retryOnConnectionFailure(true)
        .build()
        private set


    /**
     * Declared after the clients that reference this object, but it is only read when a request
     * runs, after construction has finished.
     */
    private val headers: MutableMap<String, String> = mutableMapOf()

    private fun createChuckerInterceptor(): Interceptor {
        return ChuckerInterceptor.Builder(App.getContext())
            .collector(
                ChuckerCollector(
                    context = App.getContext(),
                    showNotification = true,
                    retentionPeriod = RetentionManager.Period.ONE_HOUR
                )
            )
            .build()
    }

    fun updateHeader(key: String, value: String) {
        synchronized(headers) {
            headers[key] = value
        }
    }

    /**
     * Replaces the whole map, so keys missing from the argument are removed; the single-key
     * overload instead adds or overwrites one entry.
     */
    fun updateHeader(headers: Map<String, String>) {
        synchronized(this.headers) {
            this.headers.clear()
            this.headers.putAll(headers)
        }
    }

    /**
     * Returns a copy of the current map on each call, so later updates reach later requests.
     */
    override fun getHeaders(): Map<String, String> {
        synchronized(headers) {
            return headers.toMap()
        }
    }

    private fun createRetrofit(): Retrofit {
        return Retrofit.Builder().apply {
            // Retrofit rejects a base URL whose path does not end in '/'.
            baseUrl(mBaseUrl)
            client(okHttpClient)
            // Converter factories are consulted in registration order, so Gson is asked first;
            // lenient mode accepts loosely formed JSON.
            addConverterFactory(GsonConverterFactory.create(GsonBuilder().setLenient().create()))
            addConverterFactory(ScalarsConverterFactory.create())
        }.build()
    }

    private fun setMBaseUrl(baseUrl: String) {
        mBaseUrl = baseUrl
        // Only the standard instance is rebuilt here; setBaseUrl also rebuilds the stream one.
        retrofitInstance = createRetrofit()
    }

    fun setBaseUrl(url: String) {
        setMBaseUrl(url)
        streamRetrofitInstance = createStreamRetrofit()
    }

    inline fun <reified T> createService(): T {
        return instance.create(T::class.java)
    }

    inline fun <reified T> createStreamService(): T {
        return streamInstance.create(T::class.java)
    }

    /**
     * Changes the base URL on the shared client, so later createService() calls without a URL also
     * use it.
     */
    inline fun <reified T> createService(baseUrl:String): T {
        setBaseUrl(baseUrl)
        return instance.create(T::class.java)
    }

    inline fun <reified T> createStreamService(baseUrl:String): T {
        setBaseUrl(baseUrl)
        return streamInstance.create(T::class.java)
    }

    private lateinit var retrofitInstance: Retrofit
    val instance: Retrofit
        get() {
            // Built on first access with whatever base URL is current at that moment.
            if (!::retrofitInstance.isInitialized) {
                retrofitInstance = createRetrofit()
            }
            return retrofitInstance
        }

    /**
     * Exposed to Java as retrofit(), because the Kotlin getter for instance already takes the name
     * getInstance.
     */
    @JvmName("retrofit")
    fun getInstance(): Retrofit = instance

    private lateinit var streamRetrofitInstance: Retrofit
    val streamInstance: Retrofit
        get() {
            if (!::streamRetrofitInstance.isInitialized) {
                streamRetrofitInstance = createStreamRetrofit()
            }
            return streamRetrofitInstance
        }

    private fun createStreamRetrofit(): Retrofit {
        return Retrofit.Builder().apply {
            baseUrl(mBaseUrl)
            client(streamOkHttpClient)
            // Only this instance registers the Flow adapter, so Flow return types are handled only
            // by services from createStreamService.
            addCallAdapterFactory(FlowCallAdapterFactory())
            addConverterFactory(GsonConverterFactory.create(GsonBuilder().setLenient().create()))
            addConverterFactory(ScalarsConverterFactory.create())
        }.build()
    }

    @SuppressLint("DefaultLocale")
    private fun logInterceptor(): Interceptor {
        return Interceptor { chain ->
            val request = chain.request()
            // 请求前时间戳
            val t1 = System.nanoTime()
            val response = chain.proceed(request)
            // 请求后时间戳
            val t2 = System.nanoTime()
            val url = request.url
            val time = (t2 - t1) / 1e6
            val body = response.body?.string() ?: ""
            TILog.d("RetrofitLog", String.format("发送请求 %s 耗时 %.1fms%n%s", url, time, body))
            response
        }
    }

    override fun onAuthError() {
        authCallback?.apply {
            // The callback runs while holding the standard client's monitor, and onAccessForbidden
            // locks the same object, so auth events from either client are handled one at a time.
            synchronized(okHttpClient) {
                onAuthError()
            }
        }

    }

    override fun onAccessForbidden() {
        authCallback?.apply {
            synchronized(okHttpClient) {
                onAccessForbidden()
            }
        }
    }
}
