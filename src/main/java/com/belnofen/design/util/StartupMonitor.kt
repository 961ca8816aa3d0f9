/*
 * Collects startup timings in process-wide state and writes them to the log. getStartupDuration
 * measures from recordAppStart to recordSplashStart.
 */
package com.belnofen.design.util

import android.os.SystemClock

import com.belnofen.design.infra.log.TILog

object StartupMonitor {
    private var splashStartTime = 0L
    private var appStartTime = 0L
    private val initTimings = mutableMapOf<String, Long>()
    
    fun recordAppStart() {
        appStartTime = SystemClock.elapsedRealtime()
        TILog.d("StartupMonitor", "App start recorded at: $appStartTime")
    }
    
    fun recordSplashStart() {
        splashStartTime = SystemClock.elapsedRealtime()
        TILog.d("StartupMonitor", "Splash start recorded at: $splashStartTime")
    }
    
    fun recordInitTiming(name: String, duration: Long) {
        // Recording the same name again overwrites the earlier duration.
        initTimings[name] = duration
        TILog.d("StartupMonitor", "$name initialization took ${duration}ms")
    }
    
    fun getStartupDuration(): Long {
        // Both times come from elapsedRealtime in milliseconds, and 0 means a time was not
        // recorded. Example: app start 1000 and splash start 1850 give 850.
        return if (splashStartTime > 0 && appStartTime > 0) {
            splashStartTime - appStartTime
        } else 0L
    }
    
    fun printStartupReport() {
        TILog.d("StartupMonitor", "=== Startup Performance Report ===")
        TILog.d("StartupMonitor", "Total startup time: ${getStartupDuration()}ms")
        // mutableMapOf keeps insertion order, so the report lists names in the order they were
        // first recorded.
        initTimings.forEach { (name, duration) ->
            TILog.d("StartupMonitor", "$name: ${duration}ms")
        }
        TILog.d("StartupMonitor", "================================")
    }
}
