/*
 * Posts a string body over HTTPS as gzip bytes scrambled with the app key, and returns the
 * response text on HTTP 200, otherwise null. The same xor routine scrambles outgoing bytes and
 * unscrambles incoming ones, since applying it twice with one key restores the input. upload is
 * synchronized, so concurrent callers wait for each other.
 */
package com.syraria;

import android.content.Context;

import com.umeng.commonsdk.utils.UMUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.security.SecureRandom;
import java.util.zip.GZIPOutputStream;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

public class HttpUploader {
    /**
     * XORs each byte with key byte i mod key length and with the low 8 bits of its index, changing
     * bArr in place and returning it. Example: index 257 uses key byte 257 % len and mask 1. Null
     * or empty input, or a null or empty key, returns bArr unchanged.
     */
    public static byte[] xor(byte[] bArr, byte[] bArr2) {
        if (bArr == null || bArr.length == 0 || bArr2 == null || bArr2.length == 0) {
            return bArr;
        }
        for (int i = 0; i < bArr.length; i++) {
            bArr[i] = (byte) (bArr2[i % bArr2.length] ^ (i & 255) ^ bArr[i]);
        }
        return bArr;
    }

    public synchronized static String upload(Context context, String url, String body) {
        HttpsURLConnection connection = null;
        try {
            connection = (HttpsURLConnection) (new URL(url)).openConnection();
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // Null key managers and trust managers select the platform defaults.
            sslContext.init(null, null, new SecureRandom());
            connection.setSSLSocketFactory(sslContext.getSocketFactory());
            connection.setRequestProperty("appkey", UMUtils.getAppkey(context));
            connection.setRequestProperty("Content-Type", "application/octet-stream");
            connection.setConnectTimeout(30 * 1000);
            connection.setReadTimeout(30 * 1000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setDoInput(true);
            OutputStream os = connection.getOutputStream();
            // getBytes uses the platform default charset.
            byte[] bytes = body.getBytes();
            byte[] gzipBytes = null;
            try {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                OutputStream gos = new GZIPOutputStream(baos);
                gos.write(bytes);
                gos.close();
                gzipBytes = baos.toByteArray();
                baos.flush();
                baos.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            os.write(xor(gzipBytes, UMUtils.getAppkey(context).getBytes()));
            os.flush();
            os.close();
            if (connection.getResponseCode() == 200) {
                InputStream is = connection.getInputStream();
                byte[] response = new byte[1024];
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                int n;
                while ((n = is.read(response)) != -1) {
                    baos.write(response, 0, n);
                }
                is.close();
                String s;
                // Only a Content-Encoding of exactly "none" marks a plain response. Any other
                // value, including a missing header, is treated as xor-scrambled with the app key.
                if (("none").equals(connection.getContentEncoding())) {
                    s = new String(baos.toByteArray());
                } else {
                    byte[] temp = baos.toByteArray();
                    temp = xor(temp, UMUtils.getAppkey(context).getBytes());
                    s = new String(temp);
                }
                return s;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        // Reached for a non-200 status or any exception, and the connection has already been
        // disconnected in both cases.
        return null;
    }
}
