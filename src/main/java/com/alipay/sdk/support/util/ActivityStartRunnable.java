/*
 * Starts the given intent from the scheme session's activity, falling back to the session context
 * when the activity is null. If starting throws, it logs and reports the error, stores
 * "scheme_failed" as the session result and wakes one thread waiting on the shared lock.
 */
package com.alipay.sdk.support.util;

import android.content.Intent;

import com.alipay.sdk.support.log.SdkLogger;

public class ActivityStartRunnable implements Runnable {
    public final SchemeSession schemeSession;
    public final Intent intent;
    public final Object lock;

    public ActivityStartRunnable(SchemeSession schemeSession, Intent intent, Object lock) {
        this.schemeSession = schemeSession;
        this.intent = intent;
        this.lock = lock;
    }

    @Override
    public final void run() {
        boolean started = false;
        try {
            if (schemeSession.activity != null) {
                schemeSession.activity.startActivity(intent);
                started = true;
                // Returning here skips both the fallback and the failure signal; only a thrown
                // exception reaches the notification below.
                return;
            } else {
                SdkLogger.logInfo(schemeSession.sdkSession, "", "ErrActNull2", "");
            }
            if (!started && schemeSession.sdkSession.context != null) {
                schemeSession.sdkSession.context.startActivity(intent);
            }
            // When both activity and context are null, nothing is started and no failure is
            // signalled.
            return;
        } catch (Throwable t) {
            SdkLogger.logException(schemeSession.sdkSession, "", "ErrActEx2", t);
            ActivityUtil.reportError(schemeSession.activity, schemeSession.sdkSession, "startActivityEx");
        }

        // notify must run while this monitor is held, otherwise it throws
        // IllegalMonitorStateException; the result is set first so it is in place when the waiter
        // wakes.
        synchronized (lock) {
            try {
                schemeSession.result = "scheme_failed";
                lock.notify();
            } catch (Throwable t) {
                SdkLogger.logException(schemeSession.sdkSession, "", "", t);
            }
        }
    }
}
