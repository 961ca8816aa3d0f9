/*
 * Debounces clicks process-wide with one shared timestamp: a call within 3000 ms of the last
 * accepted call reports a fast click and does not move the window forward.
 */
package com.alipay.sdk.support.util;

import android.os.SystemClock;

public class ClickThrottle {

    public static long lastClickTime = -1;

    /**
     * 距上次记录不足 3 秒时返回 true
     */
    public static boolean isFastClick() {
        synchronized (ClickThrottle.class) {
            long currentClick = SystemClock.elapsedRealtime();

            if (currentClick - lastClickTime < 3000) {

                return true;
            }

            lastClickTime = currentClick;

        }

        return false;
    }
}
