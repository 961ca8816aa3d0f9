/*
 * Holds one global on/off flag and one shared supplier reference.
 */
package com.alipay.sdk.deviceid.api;

public class DeviceIdRegistry {
    public static boolean enabled = false;
    public static DeviceIdSupplier supplier;
}
