/*
 * Appends lines to one log file named by the static logDir and logFileName, each line starting
 * with logPrefix and followed by the given entries. logThrowable turns a stack trace into one such
 * entry. Callers must set the name and prefix first, since writeLog does nothing while either is
 * empty.
 */
package com.alipay.sdk.m.log;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Iterator;

import android.text.TextUtils;

/**
 * 将日志写入本地文件。文件超过51200字节时重新写入。
 */
public class LogWriter {
    public static String logDir = "";
    public static String logFileName = "";
    public static String logPrefix = "";


    /**
     * A null throwable still writes a line, holding an empty entry after the prefix.
     */
    public static synchronized void logThrowable(Throwable e) {
        ArrayList<String> logs = new ArrayList<String>();
        String throwableLog = "";
        if (e != null) {
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            e.printStackTrace(pw);
            throwableLog = sw.toString();
        }
        logs.add(throwableLog);
        writeLog(logs);
    }

    public static synchronized void writeLog(ArrayList logs) {
        if (!TextUtils.isEmpty(logFileName) && !TextUtils.isEmpty(logPrefix)) {
            StringBuffer sb = new StringBuffer();
            sb.append(logPrefix);
            Iterator iterator = logs.iterator();

            while (iterator.hasNext()) {
                Object line = iterator.next();
                // Each entry follows a comma and space, so prefix P with entries a and b gives "P,
                // a, b".
                sb.append(", " + (String) line);
            }

            sb.append("\n");

            // Any exception from creating or writing the file is swallowed, so the line is lost
            // without notice.
            try {
                File dir = new File(logDir);
                if (!dir.exists()) {
                    dir.mkdirs();
                }

                File file = new File(logDir, logFileName);
                if (!file.exists()) {
                    file.createNewFile();
                }

                long length = file.length();
                long maxFileLength = 51200L;
                FileWriter writer;
                // Adds the line's character count to the file's byte length and compares the sum
                // with 51200. A 51000-byte file and a 300-character line exceed it, so the file is
                // overwritten and then holds only the new line.
                if (sb.length() + length <= maxFileLength) {
                    writer = new FileWriter(file, true);
                    try {
                        writer.write(sb.toString());
                        writer.flush();
                    } finally {
                        writer.close();
                    }
                } else {
                    writer = new FileWriter(file);
                    try {
                        writer.write(sb.toString());
                        writer.flush();
                    } finally {
                        writer.close();
                    }
                }
            } catch (Exception ignore) {
            }

        }
    }
}
