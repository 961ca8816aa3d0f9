/*
 * Holds one shared reflective Method in a static field, null until assigned.
 */
package com.alipay.sdk.m.data;

import java.lang.reflect.Method;

/**
 * 方法句柄持有者
 */
public class MethodHolder {

    public static Method method;

}
