/*
 * Receives a result from the entrance activity callback, stores it in the scheme session, then
 * wakes one thread waiting on the shared lock.
 */
package com.alipay.sdk.support.util;

import com.alipay.sdk.app.APayEntranceActivity;
import com.alipay.sdk.support.log.SdkLogger;

public class SchemeResultListener implements APayEntranceActivity.ResultCallback {
    public final SchemeSession schemeSession;
    public final Object lock;

    public SchemeResultListener(SchemeSession schemeSession, Object lock) {
        this.schemeSession = schemeSession;
        this.lock = lock;
    }

    @Override
    public final void onResult(String authResult) {
        schemeSession.result = authResult;

        // notify needs this monitor held, otherwise it throws IllegalMonitorStateException; any
        // error it raises is logged, not thrown.
        synchronized (lock) {
            try {
                lock.notify();
            } catch (Throwable t) {
                SdkLogger.logException(schemeSession.sdkSession, "", "", t);
            }
        }
    }

}
