/*
 * Runnable that creates the host's non-cancelable loading dialog on first use, shows it, and
 * queues message 1 on the host handler.
 */
package com.alipay.sdk.m.dialog;

import com.alipay.sdk.support.util.ThrowableLogger;

public class ShowDialogTask implements Runnable {

    public final DialogHost host;

    public ShowDialogTask(DialogHost host) {
        this.host = host;
    }

    @Override
    public final void run() {
        DialogHost host = this.host;
        if (host.dialog == null) {
            // The dialog is created only once and then reused, so repeated runs share one dialog.
            host.dialog = host.new LoadingDialog(host.context);
            host.dialog.setCancelable(false);
        }
        try {
            // Skipping an already showing dialog keeps a second delayed message from being queued.
            if (!host.dialog.isShowing()) {
                host.dialog.show();
                // message 1 fires after 10 seconds
                host.handler.sendEmptyMessageDelayed(1, 10000L);
            }
        } catch (Exception e) {
            ThrowableLogger.log(e);
        }
    }
}
