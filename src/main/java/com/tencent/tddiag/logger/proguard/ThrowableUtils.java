/*
 * Turns a throwable's full stack trace into a string by printing it into an in-memory byte buffer
 * through a PrintWriter.
 */
package com.tencent.tddiag.logger.proguard;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.PrintWriter;

public class ThrowableUtils {

    public static String throwableToString(Throwable throwable) {
        String stackTraceString = null;
        PrintWriter writer = null;
        try {
            ByteArrayOutputStream ous = new ByteArrayOutputStream();
            writer = new PrintWriter(ous);
            throwable.printStackTrace(writer);
            // PrintWriter buffers its output, so without this flush the byte array could still be
            // empty when it is read.
            writer.flush();
            stackTraceString = ous.toString();
        } catch (Throwable th) {
            // Any failure here, including a null throwable, is logged, and the method returns null
            // instead of throwing.
            Log.e("TDLog.TDLogUtils", "throwableToString fail!", th);
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (Throwable t) {
                    Log.e("TDLog.TDLogUtils", "throwableToString close fail!", t);
                }
            }
        }
        return stackTraceString;
    }
}
