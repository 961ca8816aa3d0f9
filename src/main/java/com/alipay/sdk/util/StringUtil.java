/*
 * String helpers for map lookup with an empty default, blank checks, SHA-1 hex digests and gzip
 * compression to Base64 with a length prefix.
 */
package com.alipay.sdk.util;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.MessageDigest;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

public class StringUtil {
    /**
     * Returns "" for a null map, a missing key or a null value; a value that is not a String
     * throws ClassCastException.
     */
    public static String getOrEmpty(Map map, String key) {
        if (map != null) {
            String value = (String) map.get(key);
            return value != null ? value : "";
        }
        return "";
    }

    /**
     * Null, empty and whitespace-only strings all count as blank.
     */
    public static boolean isBlank(String str) {
        if (str != null) {
            int len = str.length();
            if (len == 0) return true;
            for (int i = 0; i < len; i++) {
                if (!Character.isWhitespace(str.charAt(i))) return false;
            }
        }
        return true;
    }

    public static boolean isNotBlank(String str) {
        return !isBlank(str);
    }

    public static String sha1Hex(String input) {
        try {
            // Blank input returns null, and so does any exception from the digest or encoding
            // steps.
            if (isBlank(input)) return null;
            MessageDigest md = MessageDigest.getInstance("SHA-1");
            md.update(input.getBytes("UTF-8"));
            byte[] digest = md.digest();
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < digest.length; i++) {
                // Each byte becomes two lowercase hex digits, with negative bytes taken as
                // unsigned, so the 20-byte digest gives 40 characters.
                sb.append(String.format("%02x", digest[i]));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean equalsNullSafe(String a, String b) {
        // Two nulls are equal, and a null never equals a non-null string.
        if (a == null) return b == null;
        return a.equals(b);
    }

    public static String compressToBase64(String input) {
        try {
            // The prefix holds input.length(), the char count rather than the UTF-8 byte count, in
            // little-endian order: a length of 300 gives the bytes 2C 01 00 00.
            byte[] prefix = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(input.length()).array();
            ByteArrayOutputStream baos = new ByteArrayOutputStream(input.length());
            GZIPOutputStream gzos = new GZIPOutputStream(baos);
            gzos.write(input.getBytes("UTF-8"));
            // Closing the gzip stream writes its trailer, so toByteArray must come after this
            // call.
            gzos.close();
            baos.close();
            byte[] compressed = baos.toByteArray();
            byte[] result = new byte[compressed.length + prefix.length];
            System.arraycopy(prefix, 0, result, 0, prefix.length);
            System.arraycopy(compressed, 0, result, prefix.length, compressed.length);
            // Flag 8 is Base64.URL_SAFE, so - and _ replace + and /; padding and line breaks are
            // kept.
            return android.util.Base64.encodeToString(result, 8);
        } catch (Exception e) {
            // Any failure, including a null input, yields an empty string.
            return "";
        }
    }
}
