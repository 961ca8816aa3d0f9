/*
 * Two helpers: report ignores its arguments and clears the runtime status by passing null, and log
 * renders a throwable's stack trace into a string, swallowing any error raised while doing so.
 */
package com.alipay.sdk.support.util;

import com.alipay.sdk.m.info.SdkRuntime;

import java.io.PrintWriter;
import java.io.StringWriter;

public class ThrowableLogger {

    @SuppressWarnings("unused")
    public static void report(String action, String params) {
        SdkRuntime.getInstance().setStatus(null);
    }

    @SuppressWarnings("unused")
    public static void log(Throwable t) {

        try {
            StringWriter sw = new StringWriter();
            PrintWriter printWriter = new PrintWriter(sw);
            t.printStackTrace(printWriter);
            sw.toString();
        } catch (Throwable e) {
            // ignore;
        }

    }

}
