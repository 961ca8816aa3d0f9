/*
 * Supplies one lazily created SecureRandom shared by all callers.
 */
package com.alipay.sdk.m.security;

import java.security.SecureRandom;

public class SecureRandomProvider {
    public static volatile SecureRandom random = null;

    static {
        "0123456789ABCDEF".toCharArray();
    }


    public static SecureRandom getRandom() {
        if (random != null) {
            return random;
        }

        // The volatile field and this second null check under the class lock mean that concurrent
        // first calls create only one generator.
        synchronized (SecureRandomProvider.class) {
            if (random == null) {
                random = new SecureRandom();
            }
        }

        return random;
    }
}
