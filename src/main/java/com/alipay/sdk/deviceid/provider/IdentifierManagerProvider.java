/*
 * Gets the device ID by reflection, calling a method cached in IdentifierProvider on its cached
 * instance with the given context. It returns null when the class, instance or method is not
 * resolved, when the call returns null, or when it throws, in which case the error is logged.
 */
package com.alipay.sdk.deviceid.provider;

import android.content.Context;
import android.util.Log;

import com.alipay.sdk.deviceid.api.DeviceIdSupplier;
import com.alipay.sdk.m.identifier.IdentifierProvider;

import java.lang.reflect.Method;

public class IdentifierManagerProvider implements DeviceIdSupplier {
    @Override
    public final String getDeviceId(Context context) {
        if (context == null) return null;
        if (IdentifierProvider.providerClass == null || IdentifierProvider.providerInstance == null) return null;
        Object provider = IdentifierProvider.providerInstance;
        if (provider != null) {
            Method method = IdentifierProvider.oaidMethod;
            if (method != null) {
                try {
                    Object result = method.invoke(provider, context);
                    if (result != null) {
                        // A result that is not a String throws ClassCastException here, which the
                        // catch below logs before null is returned.
                        return (String) result;
                    }
                } catch (Exception e) {
                    Log.e("IdentifierManager", "invoke exception!", e);
                }
            }
        }
        return null;
    }
}
