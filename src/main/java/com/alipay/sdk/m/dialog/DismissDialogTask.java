/*
 * Runnable that hides the host's loading dialog if it is showing, and logs any failure instead of
 * throwing.
 */
package com.alipay.sdk.m.dialog;

import android.app.Dialog;

import com.alipay.sdk.support.util.ThrowableLogger;

public class DismissDialogTask implements Runnable {

    public final DialogHost host;

    public DismissDialogTask(DialogHost host) {
        this.host = host;
    }

    @Override
    public final void run() {
        Dialog dialog = host.dialog;
        if (dialog != null && dialog.isShowing()) {
            try {
                // Cancels the delayed message 1 that ShowDialogTask posted, so it cannot fire
                // after the dialog is closed.
                host.handler.removeMessages(1);
                host.dialog.dismiss();
            } catch (Exception e) {
                ThrowableLogger.log(e);
            }
        }
    }
}
