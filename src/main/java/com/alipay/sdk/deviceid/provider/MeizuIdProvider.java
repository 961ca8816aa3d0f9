/*
 * Reads the device ID from the Flyme open ID content provider, with a cached value kept in the
 * record held by MeizuOpenIdManager. It first gets the current Application from ActivityThread by
 * reflection, caching the method, and gives up unless the manager reports support for it. A record
 * that has not expired is returned as it is; otherwise the provider is queried, the record is
 * refreshed from the parsed cursor, and support is checked again when the result code is not 1000.
 */
package com.alipay.sdk.deviceid.provider;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import com.alipay.sdk.deviceid.api.DeviceIdSupplier;
import com.alipay.sdk.m.data.MeizuOpenIdManager;
import com.alipay.sdk.m.data.MethodHolder;
import com.alipay.sdk.m.data.Record;
import com.alipay.sdk.m.data.ValueData;

public class MeizuIdProvider implements DeviceIdSupplier {
    @Override
    public final String getDeviceId(Context context) {
        if (context == null) return null;
        Context appCtx = null;
        try {
            // The reflected method is looked up once and stored in MethodHolder for later calls.
            if (MethodHolder.currentApplicationMethod == null) {
                MethodHolder.currentApplicationMethod = Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication");
                MethodHolder.currentApplicationMethod.setAccessible(true);
            }
            // currentApplication is static, so the receiver is null; any failure is logged and
            // leaves appCtx null, which makes the call return null.
            appCtx = (Context) MethodHolder.currentApplicationMethod.invoke(null, new Object[0]);
        } catch (Exception e) {
            Log.e("OpenIdHelper", "ActivityThread:currentApplication --> " + e.toString());
        }
        boolean supported = appCtx != null ? MeizuOpenIdManager.getInstance().isSupported(appCtx, false) : false;
        if (!supported) return null;
        MeizuOpenIdManager manager = MeizuOpenIdManager.getInstance();
        Context applicationContext = context.getApplicationContext();
        Record record = manager.oaidRecord;
        String oaid = null;
        // Example: an expireTime one hour ahead of now returns the cached value without touching
        // the provider.
        if (record.expireTime > System.currentTimeMillis()) {
            oaid = record.value;
        } else if (manager.isSupported(applicationContext, true)) {
            Uri uri = Uri.parse("content://com.meizu.flyme.openidsdk/");
            Cursor cursor = null;
            try {
                cursor = applicationContext.getContentResolver()
                        .query(uri, null, null, new String[]{record.name}, null);
                if (cursor != null) {
                    ValueData data = MeizuOpenIdManager.parseCursor(cursor);
                    oaid = data.value;
                    // The value and expiry are stored whatever the result code, so the record
                    // serves this value until data.expireTime passes.
                    record.value = oaid;
                    record.expireTime = data.expireTime;
                    // Any code other than 1000 triggers a support refresh before the value is
                    // returned.
                    if (data.code != 1000) {
                        manager.refreshSupport(applicationContext);
                        if (!manager.isSupported(applicationContext, false)) {
                            boolean forced = manager.isSupported(applicationContext, true);
                            "not support, forceQuery isSupported: ".concat(String.valueOf(forced));
                        }
                    }
                } else if (manager.isSupported(applicationContext, false)) {
                    boolean forced = manager.isSupported(applicationContext, true);
                    "forceQuery isSupported : ".concat(String.valueOf(forced));
                }
            } catch (Exception e) {
                // Query failures are swallowed, and oaid keeps whatever value it had when the
                // exception was thrown.
                e.getMessage();
            } finally {
                // The cursor is closed on every path, including after an exception.
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return oaid;
    }
}
