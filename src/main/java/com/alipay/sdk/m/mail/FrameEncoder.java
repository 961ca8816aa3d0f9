/*
 * Concatenates byte chunks into one array, each chunk preceded by its length in decimal digits, so
 * a reader can split the chunks apart again.
 */
package com.alipay.sdk.m.mail;

import com.alipay.sdk.support.util.ThrowableLogger;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.util.Locale;

public final class FrameEncoder {
    public boolean enabled;
    public String label;

    // Each chunk is written with its length as a five-digit decimal prefix.
    public static byte[] encode(byte[]... dataArray) {
        // Zero chunks gives null rather than an empty array; a null chunk throws at d.length,
        // which is caught, so it also yields null.
        if (dataArray.length == 0) {
            return null;
        }

        DataOutputStream dos = null;
        ByteArrayOutputStream baos = null;
        byte[] bytes = null;
        try {
            baos = new ByteArrayOutputStream();
            dos = new DataOutputStream(baos);
            for (byte[] d : dataArray) {
                // For example, a 42-byte chunk gets the prefix 00042, while a length above 99999
                // prints more than five digits.
                String h = String.format(Locale.US, "%05d", d.length);
                dos.write(h.getBytes());
                dos.write(d);
            }
            dos.flush();
            bytes = baos.toByteArray();
        } catch (Exception e) {
            ThrowableLogger.log(e);
        } finally {
            if (baos != null) {
                try {
                    baos.close();
                } catch (Exception e) {
                    // no op
                }
            }
            if (dos != null) {
                try {
                    dos.close();
                } catch (Exception e) {
                    // no op
                }
            }
        }

        return bytes;
    }
}
