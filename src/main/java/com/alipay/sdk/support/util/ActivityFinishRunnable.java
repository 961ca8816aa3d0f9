/*
 * Wraps a call that finishes the given payment activity so it can be scheduled as a Runnable.
 */
package com.alipay.sdk.support.util;

import com.alipay.sdk.app.H5PayActivity;

public class ActivityFinishRunnable implements Runnable {
    public final H5PayActivity h5Activity;

    public ActivityFinishRunnable(H5PayActivity h5PayActivity) {
        this.h5Activity = h5PayActivity;
    }

    @Override
    public final void run() {
        this.h5Activity.finish();
    }
}
