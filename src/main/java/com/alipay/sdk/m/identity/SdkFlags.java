package com.alipay.sdk.m.identity;

/**
 * Holds two process-wide static switches, both false until assigned.
 */
public class SdkFlags {
    public static boolean alphaEnabled;
    public static boolean betaEnabled;
}
