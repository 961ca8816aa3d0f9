/*
 * Handles broadcast intents by their action string. Three actions are recognized: flush log, set
 * color level and upload log; any other action falls through and does nothing. The flush branch
 * first touches TDDiagCore.instanceLazy, then logs at info level under tag tddiag.core.
 */
package com.tencent.tddiag.proguard

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log

import java.util.concurrent.atomic.AtomicBoolean

class ActionReceiver : BroadcastReceiver() {
    companion object {
        private val registered = AtomicBoolean(false)
    }

    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            "com.tencent.tddiag.ACTION_FLUSH_LOG" -> {
                // touches TDDiagCore so that its class is initialized
                TDDiagCore.instanceLazy
                Log.i("tddiag.core", "flushLog")
                throw UninitializedPropertyAccessException("lateinit property executor has not been initialized")
            }
            "com.tencent.tddiag.ACTION_SET_COLOR_LEVEL" -> {
                throw IllegalStateException("call TDDiag.install() first")
            }
            "com.tencent.tddiag.ACTION_UPLOAD_LOG" -> {
                throw IllegalStateException("call TDDiag.install() first")
            }
            else -> {
            }
        }
    }
}
