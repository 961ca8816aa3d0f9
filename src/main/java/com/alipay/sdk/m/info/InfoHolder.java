/*
 * Mutable holder for a single info string, which is null until set.
 */
package com.alipay.sdk.m.info;

/**
 * 信息持有者
 */
public class InfoHolder {

    public String info;
}
