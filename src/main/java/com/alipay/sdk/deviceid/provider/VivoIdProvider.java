/*
 * Returns the vivo OAID cached in the static state of VivoOaidHelper, starting a query when none
 * is cached yet. On the first miss it registers a content observer on the vivo OAID provider URI,
 * and the observer is kept in a static field, so at most one is registered across calls. Returns
 * null when the context is null or the helper reports no support.
 */
package com.alipay.sdk.deviceid.provider;

import android.content.Context;
import android.net.Uri;

import com.alipay.sdk.deviceid.api.DeviceIdSupplier;
import com.alipay.sdk.deviceid.vivo.VivoOaidHelper;
import com.alipay.sdk.deviceid.vivo.VivoOaidObserver;

public class VivoIdProvider implements DeviceIdSupplier {
    @Override
    public final String getDeviceId(Context context) {
        if (context == null) return null;
        // getInstance is called for its effect on the helper's static fields; its return value is
        // not used.
        VivoOaidHelper.getInstance(context);
        if (!VivoOaidHelper.supported) return null;
        VivoOaidHelper.getInstance(context);
        if (!VivoOaidHelper.supported) return null;
        String cached = VivoOaidHelper.oaid;
        if (cached != null) return cached;
        // Query type 0 is the same type later given to the observer.
        VivoOaidHelper.queryId(0);
        if (VivoOaidHelper.oaidObserver == null) {
            Context helperContext = VivoOaidHelper.appContext;
            VivoOaidHelper helper = VivoOaidHelper.instance;
            VivoOaidObserver observer = new VivoOaidObserver(null);
            observer.helper = helper;
            observer.type = 0;
            VivoOaidHelper.oaidObserver = observer;
            helperContext.getContentResolver()
                    .registerContentObserver(Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/OAID"),
                            true, VivoOaidHelper.oaidObserver);
        }
        // Returns whatever the query stored, which may still be null.
        return VivoOaidHelper.oaid;
    }
}
