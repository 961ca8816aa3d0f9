/*
 * Time helpers built on Calendar in the device's default time zone, and SimpleDateFormat with the
 * default locale. getDayStartTimestamp is the basis of isToday. parseCreateTime chooses among
 * toDateStr patterns by how many days have passed.
 */
package com.belnofen.design.infra.common.kts

import android.annotation.SuppressLint
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * 获取某一天的开始时间戳
 * 逻辑：将时、分、秒、毫秒清零，保留年月日
 *
 * @param time 任意时间戳
 * @return 当天 0点0分0秒 的时间戳
 */
fun getDayStartTimestamp(time: Long): Long {
    // The result is midnight in the default time zone, so the same timestamp gives different day
    // starts in different zones.
    val c = Calendar.getInstance()
    c.timeInMillis = time
    // Calendar.HOUR_OF_DAY 是 24 小时制，HOUR 是 12 小时制
    c.set(Calendar.HOUR_OF_DAY, 0)
    c.set(Calendar.MINUTE, 0)
    c.set(Calendar.SECOND, 0)
    c.set(Calendar.MILLISECOND, 0)
    return c.timeInMillis
}

/**
 * 获取指定时间戳的小时数
 * @param time 时间戳
 * @return 24小时制的小时
 */
fun getHour(time: Long):Int{
    val c = Calendar.getInstance()
    c.timeInMillis = time
    return c.get(Calendar.HOUR_OF_DAY)
}

/**
 * Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7, so callers index this list with DAY_OF_WEEK - 1.
 */
val weekArr: List<String> = listOf("星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六")

/**
 * 判断给定的时间是否为今天
 * @param time 需要判断的时间戳
 * @return true-是今天 false-不是今天
 */
fun isToday(time: Long):Boolean{
    val c = Calendar.getInstance()
    val currentTime = c.timeInMillis
    c.timeInMillis = time
    val timeStartMillis = getDayStartTimestamp(currentTime)
    val createTimeMillis = getDayStartTimestamp(time)
    // Both times are reduced to their day start, so any two moments on the same local day compare
    // equal.
    return timeStartMillis == createTimeMillis
}

/**
 * 解析创建时间
 * @param time 创建时间的时间戳
 * @return 时间的字符串
 */
fun parseCreateTime(time: Long):String{
    val c = Calendar.getInstance()
    c.timeInMillis = time
    val current = Calendar.getInstance()
    val currentYear = current[Calendar.YEAR]
    val timeYear = c[Calendar.YEAR]
    val currentDay = current[Calendar.DAY_OF_YEAR]
    val timeDay = c[Calendar.DAY_OF_YEAR]

    // Any other year gets the full date, even when the time was only a day earlier across New
    // Year.
    return if (currentYear != timeYear) {
        val str = "yyyy年MM月dd日 HH:mm"
        toDateStr(time,str)
    } else {
        var str = "HH:mm"
        val diff = currentDay - timeDay
        // Example: today is day 100. Time on day 97 gives diff 3 and the weekday form; day 99
        // gives "昨天". A future time in the same year gives a negative diff and shows only the
        // time.
        if(diff >= 7){
            //七天前，显示日期
            str = "MM月dd日 HH:mm"
            toDateStr(time,str)
        }else if(diff >= 2){
            //两天前，显示星期
            val week = weekArr[c[Calendar.DAY_OF_WEEK] - 1]
            str = " HH:mm"
            week + toDateStr(time,str)
        }else if (diff == 1) {
            //昨天
            "昨天" + toDateStr(time," HH:mm")
        } else{
            //显示时间
            toDateStr(time,str)
        }
    }
}

@SuppressLint("SimpleDateFormat")
fun toDateStr(timestamp: Long, pattern: String = "yyyy-MM-dd HH:mm:ss"): String {
    val date = Date(timestamp)
    // A new formatter is created on each call, so calls do not share formatter state.
    return SimpleDateFormat(pattern).format(date)
}
