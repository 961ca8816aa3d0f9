/*
 * Encrypts and decrypts strings with a password-derived AES key and exchanges them as uppercase
 * hex text. encryptToHex builds a key spec from the password and a 16-byte salt filled by a
 * reflectively invoked method. It then encrypts with the IV from getIv and hex-encodes the salt
 * followed by the ciphertext. decryptFromHex parses the hex, reads the salt back from the first 16
 * bytes, re-derives the key from the same password and rejects results holding control characters.
 * A round trip works only when both sides use the same password and the same IV.
 */
package com.alipay.sdk.m.d0;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKeyFactory;
import javax.crypto.ShortBufferException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtil {
    /**
     * Collects the characters at indices 0, 4, 8 through 56, fifteen in all, so the source string
     * must hold at least 57 characters.
     */
    public static String buildString() {
        String en = "";
        String de = new String();
        for (int m = 0; m < 58; m += 4) {
            de = de + en.charAt(m);

        }

        return de;
    }

    public static String encryptToHex(String password, String plaintext) {
        try {

            // Any failure in key derivation, reflection or the cipher lands in the catch and
            // yields null, while a null result from encrypt yields an empty string.
            byte[] encVal = encrypt(CryptoUtil.createKeySpec(password), plaintext.getBytes(), CryptoUtil.getIv());
            if (encVal == null) {
                return "";
            }
            StringBuffer sb = new StringBuffer(encVal.length * 2);
            for (int i = 0; i < encVal.length; i++) {
                // Each byte becomes two hex digits, high nibble first, and masking with 0xf drops
                // the sign extension: byte 0xA7 (-89) gives (-89 >> 4) & 0xf = 10, which is 'A',
                // then -89 & 0xf = 7, which is '7'.
                sb.append("0123456789ABCDEF".charAt((encVal[i] >> 4) & 0xf));
                sb.append("0123456789ABCDEF".charAt(encVal[i] & 0xf));
            }
            return sb.toString();
        } catch (
                Exception e) {
            return null;
        }
    }


    public static String decryptFromHex(String password, String data) {
        try {
            PBEKeySpec pbeKeySpec = CryptoUtil.createKeySpec(password);

            // Two hex digits make one byte, and an odd trailing character is ignored; for "0AFF",
            // "0A" parses to 10 and "FF" to 255, whose byteValue is -1.
            byte[] values = new byte[data.length() / 2];
            for (int i = 0; i < values.length; i++) {
                int index = i * 2;
                values[i] = Integer.valueOf(data.substring(index, index + 2), 16).byteValue();
            }
            // The salt embedded in the data keys the cipher, not the one in pbeKeySpec, so only
            // the password taken from this spec matters here.
            byte[] rawBytes = decrypt(pbeKeySpec, values, CryptoUtil.getIv());
            if (rawBytes == null) {
                throw new Exception();
            }
            String decrypted = new String(rawBytes);
            byte[] stringBytes = decrypted.getBytes();
            // Reject results containing control or non-ASCII bytes
            for (byte b : stringBytes) {
                // Because bytes are signed, this test matches the values 0 to 31 and exactly 127,
                // and any match makes the method return null.
                if (b <= 31 && b >= 0 || b >= 127) {
                    return null;
                }
            }
            return decrypted;
        } catch (Exception e) {
        }
        return null;

    }

    public static PBEKeySpec createKeySpec(String password) throws UnsupportedEncodingException, ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        Class cls = Class.forName(new String(a_2.Alpha("")));
        Object obj = cls.newInstance();
        Method md = cls.getMethod("", byte[].class);
        md.setAccessible(true);

        // The salt is filled in by a reflectively loaded class
        byte[] SALT = new byte[16];
        md.invoke(obj, SALT);
        // The iteration count of 10 and the 128-bit key length must match the values decrypt uses,
        // or a round trip derives a different key.
        PBEKeySpec pbeKeySpec = new PBEKeySpec(password.toCharArray(), SALT, 10, 128);
        return pbeKeySpec;

    }

    public static byte[] decrypt(
            PBEKeySpec pbeKeySpec,
            byte[] enc,
            byte[] ivBytes
    )
            throws InvalidAlgorithmParameterException, InvalidKeyException,
            NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException {
        // At least one byte must follow the 16-byte salt, so inputs of 16 bytes or fewer return
        // null without touching the cipher.
        if (enc.length <= 16) {
            return null;
        }
        // The first 16 bytes of the input are the salt
        byte[] SALT_ITS_NEW = Arrays.copyOf(enc, 16);
        char[] PASS = pbeKeySpec.getPassword();
        PBEKeySpec pbeKeySpecIts = new PBEKeySpec(
                PASS,
                SALT_ITS_NEW,
                10,
                128
        );

        SecretKeyFactory factory = SecretKeyFactory.getInstance("");
        byte[] keyBytes = factory.generateSecret(pbeKeySpecIts).getEncoded();
        SecretKeySpec key = new SecretKeySpec(
                keyBytes,
                "AES"
        );
        Cipher pbeCipher = Cipher.getInstance("");
        pbeCipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(ivBytes));
        // Decrypts everything after the salt; for example, a 48-byte input gives a 32-byte
        // ciphertext range starting at offset 16.
        return pbeCipher.doFinal(enc, 16, enc.length - 16);
    }

    public static byte[] encrypt(
            PBEKeySpec pbeKeySpec,
            byte[] clear,
            byte[] ivBytes
    )
            throws InvalidAlgorithmParameterException, InvalidKeyException,
            NoSuchAlgorithmException, InvalidKeySpecException,
            BadPaddingException, IllegalBlockSizeException,
            NoSuchPaddingException, ShortBufferException {
        SecretKeyFactory factory = SecretKeyFactory.getInstance("");
        byte[] keyBytes = factory.generateSecret(pbeKeySpec).getEncoded();
        SecretKeySpec
                key = new SecretKeySpec(keyBytes, "AES");
        Cipher pbeCipher = Cipher.getInstance("");
        pbeCipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(ivBytes));
        // Output is the salt followed by the ciphertext
        byte[] SALT = pbeKeySpec.getSalt();
        final int encryptedValueOffset = SALT.length;
        // Sizes the buffer for the salt plus the cipher's reported output size, and the whole
        // backing array is returned; a 16-byte salt and a reported size of 32 give 48 bytes.
        ByteBuffer bb = ByteBuffer.allocate(encryptedValueOffset + pbeCipher.getOutputSize(clear.length));
        bb.put(SALT);
        // The ciphertext lands right after the salt because put advanced the buffer position by
        // the salt length.
        pbeCipher.doFinal(ByteBuffer.wrap(clear), bb);
        byte[] outputBytes = bb.array();
        return outputBytes;

    }


    public static byte[] getIv() {
        try {
            String iv0 = "";
            String iv1 = new String();
            // Takes the characters at even indices 0 to 46, 24 in all, and passes them to
            // a_2.Alpha for the IV bytes; any exception is printed and null returned.
            for (int k = 0; k < 48; k += 2) {
                iv1 = iv1 + iv0.charAt(k);

            }
            return a_2.Alpha(iv1);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
