/*
 * Pairs a string with a nullable flag, and presence is judged by the flag alone.
 */
package com.alipay.sdk.m.data;

public class ValueState {

    public String value;

    public Boolean flag;

    public final boolean hasValue() {
        return flag != null;
    }

}
