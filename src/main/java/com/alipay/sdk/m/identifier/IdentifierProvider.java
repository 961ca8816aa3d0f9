/*
 * Loads a provider class by name during class initialization, creates one instance, and checks
 * that four getters taking a Context exist, keeping only the OAID getter. Any failure is logged,
 * and later fields stay null.
 */
package com.alipay.sdk.m.identifier;

import android.content.Context;
import android.util.Log;

import java.lang.reflect.Method;

/**
 * id获取工具
 */
public class IdentifierProvider {

    public static Object providerInstance;

    public static Class providerClass;

    public static Method getOaidMethod;

    static {
        try {
            providerClass = Class.forName("com.android.id.impl.IdProviderImpl");
            providerInstance = providerClass.newInstance();
            // 仅检查这些方法是否存在
            providerClass.getMethod("getUDID", Context.class);
            getOaidMethod = providerClass.getMethod("getOAID", Context.class);
            providerClass.getMethod("getVAID", Context.class);
            providerClass.getMethod("getAAID", Context.class);
        } catch(Exception e) {
            Log.e("IdentifierManager", "reflect exception!", e);
        }
    }

}
