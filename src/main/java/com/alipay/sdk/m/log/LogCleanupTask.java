/*
 * Runnable that runs LogCleaner.cleanOldLogs for one cleaner, passing any exception to
 * LogWriter.logThrowable so it never leaves run.
 */
package com.alipay.sdk.m.log;

public class LogCleanupTask implements Runnable {
    public final LogCleaner cleaner;

    public LogCleanupTask(LogCleaner cleaner) {
        this.cleaner = cleaner;
    }

    @Override
    public final void run() {
        try {
            LogCleaner.cleanOldLogs(cleaner);
        } catch (Exception e) {
            LogWriter.logThrowable(e);
        }
    }
}
