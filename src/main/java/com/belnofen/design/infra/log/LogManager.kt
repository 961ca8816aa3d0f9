package com.belnofen.design.infra.log

import android.content.Context
import java.io.File
import java.io.FileWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.Executors

/**
 * The app's log file: one file a day (OneDesign_yyyyMMdd.log) in the directory given to [init],
 * written on a single background thread. [TILog] hands every line to [write].
 */
class LogManager private constructor() {

    companion object {
        @JvmStatic
        val get: LogManager by lazy { LogManager() }
    }

    private val executor = Executors.newSingleThreadExecutor()
    private val dayFormat = SimpleDateFormat("yyyyMMdd", Locale.US)
    private val timeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US)

    @Volatile
    var logDir: File? = null
        private set

    /** Also print to logcat; the file gets every line either way. */
    @Volatile
    var debug: Boolean = false
        private set

    fun init(context: Context, debug: Boolean, logPath: String) {
        this.debug = debug
        val dir = File(logPath)
        dir.mkdirs()
        logDir = dir
    }

    /** Today's log file, or null before [init]. */
    fun currentLogFile(): File? = logDir?.let { File(it, "OneDesign_${synchronized(dayFormat) { dayFormat.format(Date()) }}.log") }

    fun write(level: String, tag: String, msg: String?, tr: Throwable?) {
        val file = currentLogFile() ?: return
        val time = synchronized(timeFormat) { timeFormat.format(Date()) }
        val thread = Thread.currentThread().name
        val text = buildString {
            append(time).append(' ').append(level).append('/').append(tag)
            append(" [").append(thread).append("] ").append(msg ?: "null").append('\n')
            if (tr != null) append(android.util.Log.getStackTraceString(tr)).append('\n')
        }
        executor.execute {
            try {
                FileWriter(file, true).use { it.write(text) }
            } catch (_: Exception) {
            }
        }
    }
}
