/*
 * Provides date and time helpers built on Calendar and SimpleDateFormat, using the default time
 * zone and locale. Some methods take millisecond timestamps (isSameDay, the get…FromTimestamp
 * methods, second2StringFileManager). The second2String family, formatDate(Long, String) and
 * time2Timestamp work in seconds instead, so callers must match the unit to the method. Each call
 * builds its own SimpleDateFormat, so no formatter instance is shared. Parse failures fall back to
 * today or to the current time, except in time2Timestamp, which throws ParseException.
 */
package com.belnofen.design.infra.common.utils

import android.annotation.SuppressLint

import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object DatetimeUtil {

    const val DATE_PATTERN = "yyyy-MM-dd"

    const val DATE_PATTERN_CHINESE = "yyyy年MM月dd日"

    const val DATE_PATTERN_YEAR_DAY = "yyyy年MM月dd日"

    const val DATE_PATTERN_MISS_YEAR_TIME = "MM-dd"

    const val DATE_PATTERN_POINT = "yyyy.MM.dd"

    /**
     * These patterns are var, not const, so reassigning one changes every later use.
     * DATE_PATTERN_MM and DATE_PATTERN_MISS_YEAR are also the default arguments of second2String.
     */
    var DATE_PATTERN_SS = "yyyy.MM.dd HH:mm:ss"

    var DATE_PATTERN_SS_ = "yyyy-MM-dd HH:mm:ss"

    var DATE_PATTERN_MM = "yyyy-MM-dd HH:mm"

    var DATE_PATTERN_MISS_YEAR = "MM-dd HH:mm"

    var DATE_PATTERN_SS_MISS_YEAR = "MM-dd HH:mm:ss"

    var DATE_PATTERN_HMS = "HH:mm:ss"

    /**
     * Parses a "yyyy-MM-dd" string to midnight of that day. An unparseable string yields midnight
     * of today through formatDate's fallback.
     */
    fun getCustomTime(dateStr: String): Date {
        return formatDate(DATE_PATTERN, dateStr)
    }

    /**
     * 获取没有毫秒的时间戳
     * @return
     */
    fun get10Timestamp(): Long {
        // Integer division drops the milliseconds, so 12,345 ms becomes 12 s.
        return Calendar.getInstance().timeInMillis / 1000
    }

    /**
     * 获取13位的时间戳
     */
    fun get13Timestamp(): Long {
        return Calendar.getInstance().timeInMillis
    }

    fun getDayFromTimestamp(timestamp: Long): Int {
        val ca = Calendar.getInstance()
        ca.timeInMillis = timestamp
        return ca[Calendar.DAY_OF_MONTH]
    }

    fun getMonthFromTimestamp(timestamp: Long): Int {
        val ca = Calendar.getInstance()
        ca.timeInMillis = timestamp
        // Calendar 的月份从0开始
        return ca[Calendar.MONTH] + 1
    }

    /**
     * 返回datetype
     */
    fun getNows(): Date {
        // getNow() is a Date, so this call resolves to formatDate(String, Date?). That method
        // formats and then reparses, which removes the time of day and leaves today's midnight.
        return  formatDate(DATE_PATTERN, getNow())
    }

    fun getYearFromTimestamp(timestamp: Long): Int {
        val ca = Calendar.getInstance()
        ca.timeInMillis = timestamp
        return ca[Calendar.YEAR]
    }

    /**
     * 时间戳是否在7天内(包括7天)
     * @return
     */
    fun isIn7Day(timestamp: Long): Boolean {
        var timestamp = timestamp
        val now = Date()
        // A zero timestamp is replaced by the current time, so isIn7Day(0) is always true.
        if (timestamp == 0L) {
            timestamp = Date().getTime()
        }
        val currentTime = Calendar.getInstance()
        currentTime.time = now
        currentTime.add(Calendar.DAY_OF_YEAR, -7) // 设置为7天前
        val dateBefore = currentTime.time
        // The comparison is strict and in milliseconds. A timestamp exactly seven calendar days
        // before now counts as outside the window.
        return dateBefore.time < timestamp
    }

    fun isSameDay(timestamp1: Long, timestamp2: Long): Boolean {
        val date1 = getDateFromTimestamp(timestamp1)
        val date2 = getDateFromTimestamp(timestamp2)

        // Comparing the formatted strings checks year, month and day together in the default time
        // zone.
        val sdf: DateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()) // 指定日期的格式

        val date1String = sdf.format(date1)
        val date2String = sdf.format(date2)
        return date1String == date2String
    }

    /**
     * 相同的年
     */
    fun isSameYear(timestamp1: Long, timestamp2: Long): Boolean {
        val currentTime1 = Calendar.getInstance()
        val currentTime2 = Calendar.getInstance()

        currentTime1.timeInMillis = timestamp1
        currentTime2.timeInMillis = timestamp2
        return currentTime1[Calendar.YEAR] == currentTime2[Calendar.YEAR]
    }

    /**
     * 今年返回formatYearNow格式,不是今年返回format格式
     * @return
     */
    fun second2String(timestamp: Long, format: String = DATE_PATTERN_MM, formatYearNow: String = DATE_PATTERN_MISS_YEAR): String {
        // Zero or negative input returns "" instead of formatting the epoch.
        if (timestamp <= 0) {
            return ""
        }
        val currentTime = Calendar.getInstance()
        val nowYear: Int = currentTime[Calendar.YEAR]
        // The input is in seconds, so 90 becomes 90,000 ms before the year check.
        val nTimestamp = timestamp * 1000
        currentTime.timeInMillis = nTimestamp
        // A time in another year keeps its year (format). A time in the current year drops it
        // (formatYearNow).
        if (nowYear != currentTime[Calendar.YEAR]) {
            return SimpleDateFormat(format, Locale.getDefault()).format(nTimestamp)
        } else {
            return  SimpleDateFormat(formatYearNow, Locale.getDefault()).format(nTimestamp)
        }
    }

    fun second2StringFileManager(timestamp: Long): String {
        if (timestamp <= 0) {
            return ""
        }
        val currentTime = Calendar.getInstance()
        val nowYear: Int = currentTime[Calendar.YEAR]
        // Unlike second2String, this timestamp is already in milliseconds and is not multiplied.
        currentTime.timeInMillis = timestamp
        if (nowYear != currentTime[Calendar.YEAR]) {
            return SimpleDateFormat(DATE_PATTERN_MM).format(timestamp)
        } else {
            return  SimpleDateFormat(DATE_PATTERN_MISS_YEAR).format(timestamp)
        }
    }

    /**
     * 将时间转化为没有时分的日期
     */
    fun second2StringNotTime(timestamp: Long): String {
        if (timestamp <= 0) {
            return ""
        }
        val currentTime = Calendar.getInstance()
        val nowYear: Int = currentTime[Calendar.YEAR]
        // Seconds become milliseconds here. The year then chooses between yyyy-MM-dd and MM-dd.
        val nTimestamp = timestamp * 1000
        currentTime.timeInMillis = nTimestamp
        if (nowYear != currentTime[Calendar.YEAR]) {
            // 年判断
            return SimpleDateFormat(DATE_PATTERN).format(nTimestamp)
        } else {
            return SimpleDateFormat(DATE_PATTERN_MISS_YEAR_TIME).format(nTimestamp)
        }
    }

    /**
     * 秒数转时:分
     */
    fun secondToHourMinute(timestamp: Long): String? {
        // Hours are not wrapped at 24 and seconds are dropped. For example, 90,000 s gives "25:00"
        // and 3,725 s gives "01:02".
        val hour = (timestamp / (60 * 60)).toInt()
        val minute = (timestamp / 60 % 60).toInt()
        return String.format("%02d:%02d", hour, minute)
    }

    fun secondToHourMinuteSecond(timestamp: Long): String {
        val hour = (timestamp / (60 * 60)).toInt()
        val minute = (timestamp / 60 % 60).toInt()
        val second = (timestamp % 60).toInt()
        val buffer = StringBuilder()
        // Zero parts are skipped, so 3,605 s gives "1时5秒" and 0 gives "".
        if (hour > 0) buffer.append(hour).append("时")
        if (minute > 0) buffer.append(minute).append("分")
        if (second > 0) buffer.append(second).append("秒")
        return buffer.toString()
    }

    fun secondToHourMinutes(timestamp: Long, hourUnit: String = "小时", minuteUnit: String = "分钟"): String {
        // Any value under a minute, including 0 and negatives, is shown as one minute.
        if (timestamp < 60) {
            return "1$minuteUnit"
        }
        val hours = (timestamp / 3600).toInt()
        val minutes = (timestamp / 60 % 60).toInt()
        val buffer = StringBuilder()
        // Leftover seconds are dropped. For example, 7,290 s gives "2小时1分钟" and 3,600 s gives
        // "1小时".
        if (hours > 0) buffer.append(hours).append(hourUnit)
        if (minutes > 0) buffer.append(minutes).append(minuteUnit)
        return buffer.toString()
    }

    /**
     * 13位的时间戳转date
     */
    fun stampToDate(s: String): Date {
        // The string must be a millisecond count. A non-numeric string makes toLong throw
        // NumberFormatException.
        val lt = s.toLong()
        return Date(lt)
    }

    @SuppressLint("SimpleDateFormat")
    @Throws(ParseException::class)
    fun time2Timestamp(
        year: Int = 0,
        month: Int = 0,
        day: Int = 0,
        hour: Int = 0,
        minute: Int = 0
    ): Long {
        // The parts are not zero-padded, so month 3 and minute 7 appear as "-3-" and ":7".
        // SimpleDateFormat accepts these shorter numeric fields when parsing.
        val date = "$year-$month-$day $hour:$minute"
        val sdf: SimpleDateFormat = SimpleDateFormat(DATE_PATTERN_MM)
        // The parsed milliseconds are converted to seconds. A null parse result becomes 0.
        return sdf.parse(date)?.let {
            it.getTime() / 1000
        } ?: 0L
    }

    /**
     * 毫秒时间戳转Date
     */
    fun getDateFromTimestamp(timestamp: Long): Date {
        val ca = Calendar.getInstance()
        ca.timeInMillis = timestamp
        return ca.time
    }

    fun getNow(): Date {
        return Date(Date().time)
    }

    /**
     * 将时间转化为想要格式
     */
    @SuppressLint("SimpleDateFormat")
    fun formatDate(date: Date?, formatStyle: String): String {
        return if (date != null) {
            SimpleDateFormat(formatStyle).format(date)
        } else ""
    }

    /**
     * 32位秒转天
     */
    @SuppressLint("SimpleDateFormat")
    fun formatDate(timestamp: Long, formatStyle: String): String {
        val sdf = SimpleDateFormat(formatStyle)
        // The timestamp is treated as seconds and multiplied to milliseconds before formatting.
        val date = Date(timestamp * 1000)
        return sdf.format(date)
    }

    /**
     * 指定时间返回Date类型
     * @param formatStyle 格式化样式
     * @param formatStr 需要格式化的字符串
     * @return
     */
    fun formatDate(formatStyle: String, formatStr: String): Date {
        val format = SimpleDateFormat(formatStyle)
        return try {
            val date = Date()
            // If parse throws on bad input, the catch prints the message and returns today's
            // midnight through getNows.
            date.time = format.parse(formatStr).time
            return date
        } catch (e: Exception) {
            println(e.message)
            getNows();
        }
    }

    /**
     * 指定时间返回Date类型
     * @param formatStyle 格式化样式
     * @param date 需要格式化的Date
     * @return
     */
    @SuppressLint("SimpleDateFormat")
    fun formatDate(formatStyle: String, date: Date?): Date {
        return if (date != null) {
            val format = SimpleDateFormat(formatStyle)
            // Formatting and then parsing discards every field the pattern omits. With
            // "yyyy-MM-dd", a time of 15:30 comes back as 00:00 of the same day. A null date
            // returns the current time, untruncated.
            val formatStr = format.format(date)
            try {
                format.parse(formatStr)
            } catch (e: ParseException) {
                e.printStackTrace()
                Date()
            }
        } else Date()
    }

    fun sliceTime(timestamp: Long): String {
        // Minutes come from integer division. So 59 s gives 0 and shows "1min", 3,600 s gives
        // "60min", and 3,660 s gives ">60min".
        val minute = timestamp / 60
        if (minute > 60) {
            return ">60min"
        }
        return if (minute >= 1) {
            "${minute}min"
        } else {
            "1min"
        }
    }
}
