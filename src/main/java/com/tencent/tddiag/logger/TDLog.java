/*
 * Holds the process-wide ITDLog that all logging goes through. Until a real implementation is
 * assigned to instance, a NoOpImpl drops every call. Its first log or diagnose call prints one
 * error to logcat and then stays silent.
 */
package com.tencent.tddiag.logger;

import android.util.Log;

import java.util.List;

public class TDLog {
    /**
     * Volatile, so a replacement implementation assigned on one thread is seen by logging calls on
     * other threads.
     */
    public static volatile ITDLog instance;

    static {
        NoOpImpl impl = new NoOpImpl();
        // Setting the flag here makes the first discarded message report that no real logger is
        // installed.
        impl.needsWarning = true;
        instance = impl;
    }

    // Placeholder used until a real implementation is installed; warns only once.
    public static class NoOpImpl implements ITDLog
    {
        public boolean needsWarning;

        @Override
        public final void log(TDLogInfo info)
        {
            if (needsWarning)
            {
                // The flag is cleared before the error is printed, so later calls return without
                // writing anything.
                needsWarning = false;
                Log.e("NoOp", "LogImpl not available");
            }
        }

        @Override
        public final void log(int level, String tag, String msg, Throwable throwable)
        {
            if (needsWarning)
            {
                needsWarning = false;
                Log.e("NoOp", "LogImpl not available");
            }
        }

        @Override
        public final void release()
        {
        }

        @Override
        public final void printDiagnoseLog(String tag, String msg, Throwable throwable)
        {
            if (needsWarning)
            {
                needsWarning = false;
                Log.e("NoOp", "LogImpl not available");
            }
        }

        @Override
        public final void flushLog()
        {
        }

        @Override
        public final List getLogFiles(long l, long l1)
        {
            // Callers must handle null, because this placeholder keeps no log files.
            return null;
        }

        @Override
        public final void setColorLevel(int i)
        {
        }
    }

}
