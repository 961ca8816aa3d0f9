/*
 * Keeps a byte array by reference. The array is not copied, so later changes to it show here.
 */
package com.alipay.sdk.m.security;

public class ByteHolder {
    public final byte[] bytes;

    public ByteHolder(byte[] bytes) {
        this.bytes = bytes;
    }
}
