/*
 * Every public overload funnels into log with a one-letter level and a tag, and DEFAULT_TAG is
 * used when no tag is given.
 */
package com.belnofen.design.infra.log

import android.util.Log

/**
 * The app's logger: every line goes to the log file of [LogManager] and, in debug, to logcat.
 * Calls without a tag use [DEFAULT_TAG].
 */
object TILog {
    private const val DEFAULT_TAG = "TILog"

    private fun log(priority: Int, level: String, tag: String, msg: String?, tr: Throwable? = null) {
        // Logcat also gets the line before LogManager.init, while logDir is still null; write then
        // returns without writing, so logcat is the only record of those lines.
        if (LogManager.get.debug || LogManager.get.logDir == null) {
            // With a throwable, a null message becomes empty and the stack trace follows on a new
            // line; without one, a null message prints as null.
            val text = if (tr != null) (msg ?: "") + '\n' + Log.getStackTraceString(tr) else msg ?: "null"
            Log.println(priority, tag, text)
        }
        LogManager.get.write(level, tag, msg, tr)
    }

    @JvmStatic fun v(msg: String?) = log(Log.VERBOSE, "V", DEFAULT_TAG, msg)
    @JvmStatic fun v(tag: String, msg: String?) = log(Log.VERBOSE, "V", tag, msg)

    @JvmStatic fun d(msg: String?) = log(Log.DEBUG, "D", DEFAULT_TAG, msg)
    @JvmStatic fun d(tag: String, msg: String?) = log(Log.DEBUG, "D", tag, msg)

    @JvmStatic fun i(msg: String?) = log(Log.INFO, "I", DEFAULT_TAG, msg)
    @JvmStatic fun i(tag: String, msg: String?) = log(Log.INFO, "I", tag, msg)

    @JvmStatic fun w(msg: String?) = log(Log.WARN, "W", DEFAULT_TAG, msg)
    @JvmStatic fun w(msg: String?, tr: Throwable?) = log(Log.WARN, "W", DEFAULT_TAG, msg, tr)
    @JvmStatic fun w(tag: String, msg: String?) = log(Log.WARN, "W", tag, msg)
    @JvmStatic fun w(tag: String, msg: String?, tr: Throwable?) = log(Log.WARN, "W", tag, msg, tr)
    /**
     * The throwable's own message serves as the text, and it is null when either the throwable or
     * its message is.
     */
    @JvmStatic fun w(tr: Throwable?) = log(Log.WARN, "W", DEFAULT_TAG, tr?.message, tr)

    @JvmStatic fun e(msg: String?) = log(Log.ERROR, "E", DEFAULT_TAG, msg)
    @JvmStatic fun e(msg: String?, tr: Throwable?) = log(Log.ERROR, "E", DEFAULT_TAG, msg, tr)
    @JvmStatic fun e(tag: String, msg: String?) = log(Log.ERROR, "E", tag, msg)
    @JvmStatic fun e(tag: String, msg: String?, tr: Throwable?) = log(Log.ERROR, "E", tag, msg, tr)
}
