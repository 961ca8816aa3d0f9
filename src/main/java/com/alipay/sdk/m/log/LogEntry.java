/*
 * Holds one log record's fields and formats them as a single comma-separated line, stamped with
 * the time of formatting.
 */
package com.alipay.sdk.m.log;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import android.text.TextUtils;

public class LogEntry {
    public String source;
    public String message;
    public String tag;
    public String extra1;
    public String extra2;
    public String extra3;
    public String category;

    /**
     * 以逗号拼接时间和各字段，extra1 至 extra3 最多保留20个字符。
     */
    @Override
    public final String toString() {
        // The timestamp is taken when toString runs, not when the fields were set, so formatting
        // the same entry twice can give different prefixes.
        DateFormat df = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        Date now = Calendar.getInstance().getTime();
        StringBuffer buffer = new StringBuffer(df.format(now))
                .append("," + this.tag)
                .append("," + this.category)
                .append("," + this.source)
                .append("," + this.message);

        // A null field, among the main fields or the extras, is written as the text null. An extra
        // of 25 characters keeps only its first 20.
        buffer.append(",")
                .append(!TextUtils.isEmpty(this.extra1) && this.extra1.length() >= 20 ? this.extra1.substring(0, 20) : this.extra1);
        buffer.append(",")
                .append(!TextUtils.isEmpty(this.extra2) && this.extra2.length() >= 20 ? this.extra2.substring(0, 20) : this.extra2);
        buffer.append(",")
                .append(!TextUtils.isEmpty(this.extra3) && this.extra3.length() >= 20 ? this.extra3.substring(0, 20) : this.extra3);

        return buffer.toString();
    }
}
