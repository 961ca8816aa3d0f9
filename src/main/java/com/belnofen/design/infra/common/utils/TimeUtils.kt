package com.belnofen.design.infra.common.utils

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.abs

/** Dates as text and time spans from now. */
object TimeUtils {
    const val YMD_PATTERN = "yyyy-MM-dd"

    private val formats = ThreadLocal<MutableMap<String, SimpleDateFormat>>()

    /** A date format for [pattern], one per thread. */
    @JvmStatic
    fun getSafeDateFormat(pattern: String): SimpleDateFormat {
        val map = formats.get() ?: HashMap<String, SimpleDateFormat>().also { formats.set(it) }
        return map.getOrPut(pattern) { SimpleDateFormat(pattern, Locale.getDefault()) }
    }

    @JvmStatic
    fun getNowString(format: DateFormat): String = format.format(Date())

    @JvmStatic
    fun millis2String(millis: Long, pattern: String): String = getSafeDateFormat(pattern).format(Date(millis))

    /** How many [unit] milliseconds lie between [millis] and now (always positive). */
    @JvmStatic
    fun getTimeSpanByNow(millis: Long, unit: Int): Long = abs(System.currentTimeMillis() - millis) / unit
}
