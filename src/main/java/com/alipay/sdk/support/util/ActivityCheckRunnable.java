/*
 * Runs as a deferred check that the SDK session's activity was created; if it was not, it logs the
 * miss and, only when the runtime flag is enabled, marks the session finished and hands the
 * listener a cancelled result.
 */
package com.alipay.sdk.support.util;

import com.alipay.sdk.m.info.SdkRuntime;
import com.alipay.sdk.support.log.SdkLogger;
import com.alipay.sdk.support.result.ResultCodes;

public class ActivityCheckRunnable implements Runnable {
    public final SchemeSession schemeSession;
    public final SchemeResultListener resultListener;

    public ActivityCheckRunnable(SchemeSession schemeSession, SchemeResultListener resultListener) {
        this.schemeSession = schemeSession;
        this.resultListener = resultListener;
    }

    @Override
    public final void run() {
        if (!schemeSession.sdkSession.activityCreated) {
            SdkLogger.logInfo(schemeSession.sdkSession, "", "ErrActNotCreated", "");
            if (SdkRuntime.getInstance().enabled) {
                schemeSession.sdkSession.finished = true;
                resultListener.onResult(ResultCodes.getCancelledResult());
            }
        }
    }
}
