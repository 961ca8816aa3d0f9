/*
 * Hashes a string's UTF-8 bytes with SHA-1 and joins each digest byte as formatted by
 * String.format, returning null when com.alipay.sdk.m.c0.a_2.Beta accepts the input or any
 * exception occurs.
 */
package com.alipay.sdk.m.d0;

import java.security.MessageDigest;

public class DigestUtil {
    public static String sha1(String inputText) {
        try {
            if (com.alipay.sdk.m.c0.a_2.Beta(inputText)) {
                return null;
            }
            MessageDigest md = MessageDigest.getInstance("SHA-1");
            md.update(inputText.getBytes("UTF-8"));
            byte[] digest = md.digest();
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < digest.length; i++) {
                stringBuilder.append(String.format("", digest[i]));
            }
            return stringBuilder.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
