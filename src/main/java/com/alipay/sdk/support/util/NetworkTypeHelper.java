/*
 * Works out the current connection type by fetching a NetworkInfo through NetworkExecutor with the
 * application context, then mapping a mobile subtype to the NetworkType whose code matches and
 * Wi-Fi to WIFI.
 */
package com.alipay.sdk.support.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.alipay.sdk.support.net.ContextCallable;
import com.alipay.sdk.support.net.NetworkCallable;
import com.alipay.sdk.support.net.NetworkExecutor;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

public class NetworkTypeHelper {

    public static NetworkTypeHelper instance;

    public static NetworkType getNetworkType(Context context) {

        // NONE is returned when no info comes back, on any exception, for types other than mobile
        // and Wi-Fi, or for a mobile subtype that no entry matches.
        NetworkType netType = NetworkType.NONE;

        try {
            ConcurrentHashMap cache = NetworkExecutor.cache;
            // A null context passes a null application context on instead of failing here.
            Context appContext = context == null ? null : context.getApplicationContext();
            TimeUnit unit = TimeUnit.SECONDS;
            NetworkInfo info;
            if ((info = (NetworkInfo) NetworkExecutor.execute(2, 10L, unit, new NetworkCallable(),
                    new ContextCallable(appContext), false, 10L, unit, null, false)) != null) {

                if (info.getType() == ConnectivityManager.TYPE_MOBILE) {

                    int subType = info.getSubtype();

                    // The first constant whose code equals the subtype wins, so declaration order
                    // decides between entries that share a code.
                    for (NetworkType value : NetworkType.values()) {
                        if (value.code == subType) {
                            netType = value;
                            break;
                        }
                    }

                } else if (info.getType() == ConnectivityManager.TYPE_WIFI) {

                    netType = NetworkType.WIFI;
                }
            }
        } catch (Exception e) {
            // ignore
        }

        return netType;
    }
}
