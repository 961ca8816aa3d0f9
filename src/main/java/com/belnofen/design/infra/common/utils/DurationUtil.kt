/*
 * Turns a signed duration into text, either with hour, minute and second labels or as a
 * clock-style string; each formatter splits the absolute value into hours, minutes and seconds,
 * drops the hour part when it is zero, and prefixes "-" for negative input.
 */
package com.belnofen.design.infra.common.utils

import java.util.Locale

/**
 * Reads the receiver as milliseconds and drops any sub-second remainder; hours are not wrapped at
 * 24.
 */
fun Long.format2HMS(): String {
    val isNeg = this < 0
    val d = Math.abs(this.toDouble()).toLong()
    val second = (d / 1000) % 60
    val minute = ((d / 1000) / 60) % 60
    val hour = (d / 1000) / 3600
    return if (hour > 0) {
        String.format(
            Locale.getDefault(),
            "%s%d小时%d分%d秒",
            if (isNeg) "-" else "",
            hour,
            minute,
            second
        )
    } else {
        String.format(
            Locale.getDefault(),
            "%s%d分%d秒",
            if (isNeg) "-" else "",
            minute,
            second
        )
    }
}

fun Long.formatDurationMsTime(): String {
    val isNeg = this < 0
    val d = Math.abs(this.toDouble()).toLong()
    // The receiver is read as whole seconds here, with no division by 1000, so 125 gives "02:05".
    val second = (d) % 60
    val minute = ((d) / 60) % 60
    val hour = (d) / 3600
    return if (hour > 0) {
        String.format(
            Locale.getDefault(),
            "%s%d:%02d:%02d",
            if (isNeg) "-" else "",
            hour,
            minute,
            second
        )
    } else {
        String.format(
            Locale.getDefault(),
            "%s%02d:%02d",
            if (isNeg) "-" else "",
            minute,
            second
        )
    }
}

fun Long.formatDurationTime(): String {
    val isNeg = this < 0
    val d = Math.abs(this.toDouble()).toLong()
    // Example: 3725000 ms gives 1 hour, 2 minutes and 5 seconds, printed as "1:02:05".
    val second = (d / 1000) % 60
    val minute = ((d / 1000) / 60) % 60
    val hour = (d / 1000) / 3600
    return if (hour > 0) {
        String.format(
            Locale.getDefault(),
            "%s%d:%02d:%02d",
            if (isNeg) "-" else "",
            hour,
            minute,
            second
        )
    } else {
        String.format(
            Locale.getDefault(),
            "%s%02d:%02d",
            if (isNeg) "-" else "",
            minute,
            second
        )
    }
}

/**
 * Returns df when the receiver is null; otherwise it uses the seconds-based formatter above.
 */
fun Long?.formatDurationMsTime(df: String = "00:00"): String {
    this?.let {
        return it.formatDurationMsTime()
    } ?: return df
}
