/*
 * Bundles a code and string value with an expiry time, and prints all three for debugging.
 */
package com.alipay.sdk.m.data;

public class ValueData {

    public int code;

    // 数据内容
    public String value;

    // 到期时间
    public long expired;

    @Override
    public final String toString() {
        // Prints value before code, which differs from the field order.
        return "ValueData{" +
                "value='" + value + '\'' +
                ", code=" + code +
                ", expired=" + expired +
                '}';
    }
}
