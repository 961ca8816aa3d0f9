/*
 * A single factory that returns a StringBuilder seeded with s, ready for chained appends.
 */
package com.tencent.tddiag.proguard;

public final class StringBuilderUtils {

    public static StringBuilder newStringBuilder(String s) {
        return new StringBuilder(s);
    }

}
