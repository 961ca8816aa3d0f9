/*
 * Keeps one shared instance holding a context and user id; init must run before context is read or
 * CacheUtil is used, since it sets context and starts MMKV.
 */
package com.belnofen.design.infra.storage

import android.app.Application
import android.content.Context
import com.belnofen.design.infra.storage.mmkv.CacheUtil
import kotlin.LazyThreadSafetyMode

class StorageManager {
    lateinit var context: Context
    var uid: String = ""

    @JvmName("updateContext")
    fun setContext(context: Context) {
        this.context = context
    }

    fun init(context: Context) {
        this.context = context
        // Throws if the application context is not an Application.
        CacheUtil.initMMKV(context.applicationContext as Application)
    }

    companion object {
        val get: StorageManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            StorageManager()
        }
    }
}
