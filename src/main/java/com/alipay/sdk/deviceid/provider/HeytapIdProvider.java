/*
 * Reads an open device ID from the com.heytap.openid service, but only when that package is
 * installed with a version code of at least 1. The first call probes the package and records the
 * result in the shared SdkFlags, and later calls reuse that result. It then binds to the identity
 * service through a process-wide OpenIdClient, waits up to three seconds for the connection, and
 * asks the client for the ID. It blocks, so it must be called off the main thread or it throws.
 */
package com.alipay.sdk.deviceid.provider;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Looper;
import android.os.RemoteException;

import com.alipay.sdk.deviceid.api.DeviceIdSupplier;
import com.alipay.sdk.m.identity.OpenIdClient;
import com.alipay.sdk.m.identity.SdkFlags;

public class HeytapIdProvider implements DeviceIdSupplier {
    /**
     * Set after the first probe and kept per instance, while the probe result itself lives in the
     * shared SdkFlags.
     */
    public boolean initialized = false;

    @Override
    public final String getDeviceId(Context context) {
        if (context == null) return null;
        if (!initialized) {
            Context applicationContext = context.getApplicationContext();
            boolean installed = false;
            try {
                PackageInfo packageInfo = applicationContext.getPackageManager()
                        .getPackageInfo("com.heytap.openid", 0);
                // From API 28 on, versionCode is deprecated in favour of getLongVersionCode, so
                // the accessor is chosen by platform level.
                if (Build.VERSION.SDK_INT >= 28 ? packageInfo != null && packageInfo.getLongVersionCode() >= 1L
                        : packageInfo != null && packageInfo.versionCode >= 1) {
                    installed = true;
                }
            } catch (PackageManager.NameNotFoundException e) {
                // A missing package leaves installed false, so every later call returns null
                // without binding.
                e.printStackTrace();
            }
            SdkFlags.available = installed;
            SdkFlags.initialized = true;
            initialized = true;
        }
        boolean sdkInitialized = SdkFlags.initialized;
        if (!sdkInitialized) throw new RuntimeException("SDK Need Init First!");
        // Null means the service is absent, while the empty string set below means it is present
        // but gave no ID.
        if (!SdkFlags.available) return null;
        if (!sdkInitialized) throw new RuntimeException("SDK Need Init First!");
        OpenIdClient client = OpenIdClient.InstanceHolder.INSTANCE;
        Context applicationContext = context.getApplicationContext();
        String oaid;
        // Locking on the shared client stops two threads from binding to the service at the same
        // time.
        synchronized (client) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                throw new IllegalStateException("Cannot run on MainThread");
            }
            if (client.openIdService == null) {
                Intent intent = new Intent();
                intent.setComponent(new ComponentName("com.heytap.openid", "com.heytap.openid.IdentifyService"));
                intent.setAction("action.com.heytap.openid.OPEN_ID_SERVICE");
                // Flag 1 is Context.BIND_AUTO_CREATE; when bindService returns false there is no
                // wait and the ID becomes empty.
                if (applicationContext.bindService(intent, client.serviceConnection, 1)) {
                    synchronized (client.lock) {
                        try {
                            // Blocks for at most 3000 ms; if the service has not connected by
                            // then, openIdService is still null and an empty string is returned.
                            client.lock.wait(3000L);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
                if (client.openIdService == null) {
                    oaid = "";
                } else {
                    try {
                        oaid = client.getOpenId(applicationContext);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                        oaid = "";
                    }
                }
            } else {
                // The service is already bound from an earlier call, so the ID is read without
                // binding again.
                try {
                    oaid = client.getOpenId(applicationContext);
                } catch (RemoteException e) {
                    e.printStackTrace();
                    oaid = "";
                }
            }
        }
        return oaid;
    }
}
