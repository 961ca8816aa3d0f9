/*
 * Encrypts and decrypts with the JCE Cipher configured by Constants.CIPHER_TRANSFORMATION and
 * Constants.KEY_ALGORITHM. encrypt and decrypt take and return text: they pass the one appKey as
 * both key and IV and return "" for null arguments or for any failure. encryptToBase64 and
 * decryptFromBase64 convert between unwrapped Base64 text and raw bytes and return null for null
 * arguments. Both directions go through doCipher. It reuses one Cipher per thread, cached in
 * CIPHER_CACHE behind a WeakReference, and it calls init again only when the key, IV or direction
 * differ from that thread's previous call.
 */
package cn.jiguang.commons.security;

import android.text.TextUtils;
import android.util.Base64;

import cn.jiguang.commons.config.Constants;
import cn.jiguang.commons.logging.Logger2;

import java.io.UnsupportedEncodingException;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Objects;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES加解密工具，每个线程缓存一个Cipher实例
 */
public abstract class SecureCipher {
    /**
     * 使用AES算法加密传入的字符串
     *
     * @param data   待加密数据
     * @param appKey 加密密钥
     * @return 加密后的字符串
     */
    public static String encrypt(String data, String appKey) {
        // The caller gets the same "" for null arguments as for a failed encryption.
        if (data == null || appKey == null) {
            return "";
        }

        try {
            // The UTF-8 bytes of appKey become both the key and the IV, so Cipher.init throws if
            // their lengths do not suit the transformation; that exception is caught below.
            return encryptToBase64(data.getBytes("UTF-8"), appKey, appKey);
        } catch (Exception e) {
            Logger2.warn("SECURE", "failed to aes encrypt: " + e.getMessage());
            return "";
        }
    }

    /**
     * 使用AES算法解密传入的字符串
     *
     * @param data   待解密数据
     * @param appKey 解密密钥
     * @return 解密后的字符串
     */
    public static String decrypt(String data, String appKey) {
        if (data == null || appKey == null) {
            return "";
        }

        try {
            byte[] bytes = decryptFromBase64(data, appKey, appKey);
            // The decrypted bytes are read back as UTF-8, matching how encrypt encodes the
            // plaintext.
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            Logger2.warn("SECURE", "failed to aes decrypt: " + e.getMessage());
            return "";
        }
    }

    /**
     * 使用AES算法加密Byte类型的数据
     *
     * @param data         待加密数据
     * @param userKey      加密密钥
     * @param iv           向量 PS：默认是使用用户的key（即：userKey）
     * @return 加密后的字符串
     * @throws UnsupportedEncodingException
     * @throws NoSuchPaddingException
     * @throws NoSuchAlgorithmException
     * @throws InvalidKeyException
     * @throws InvalidAlgorithmParameterException
     * @throws BadPaddingException
     * @throws IllegalBlockSizeException
     */
    public static String encryptToBase64(byte[] data, String userKey, String iv)
            throws UnsupportedEncodingException,
            InvalidAlgorithmParameterException, InvalidKeyException,
            NoSuchAlgorithmException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException {
        // Null arguments give null here, unlike the "" returned by the string wrappers.
        if (data == null) {
            return null;
        }

        if (userKey == null) {
            return null;
        }

        if (iv == null) {
            return null;
        }

        byte[] encryptedBytes = doCipher(data, userKey, iv, true);

        // NO_WRAP produces a single line with no line breaks, the same flag decryptFromBase64
        // expects.
        return Base64.encodeToString(encryptedBytes, Base64.NO_WRAP);
    }

    /**
     * 使用AES算法解密Byte类型的数据
     *
     * @param data         待解密数据
     * @param userKey      解密密钥
     * @param iv           向量 PS：默认是使用用户的key（即：userKey）
     * @return 解密后的字节数组
     * @throws UnsupportedEncodingException
     * @throws NoSuchPaddingException
     * @throws NoSuchAlgorithmException
     * @throws InvalidKeyException
     * @throws InvalidAlgorithmParameterException
     * @throws BadPaddingException
     * @throws IllegalBlockSizeException
     */
    public static byte[] decryptFromBase64(String data, String userKey, String iv)
            throws UnsupportedEncodingException,
            InvalidAlgorithmParameterException, InvalidKeyException,
            NoSuchAlgorithmException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException {
        if (data == null) {
            return null;
        }

        if (userKey == null) {
            return null;
        }

        if (iv == null) {
            return null;
        }

        // Base64.decode throws IllegalArgumentException on malformed input; inside decrypt this is
        // caught and turned into "".
        byte[] input = Base64.decode(data, Base64.NO_WRAP);
        return doCipher(input, userKey, iv, false);
    }

    /**
     * 加解密方法实现
     *
     * @param input   待加（解）密的内容
     * @param userKey 加密密钥
     * @param iv      向量（+密钥=一对）PS：默认是使用用户的key（即：userKey）
     * @param forEncryption 操作方式，false为解密 true为加密
     * @return 字节数组
     * @throws IllegalBlockSizeException
     * @throws BadPaddingException
     * @throws InvalidKeyException
     * @throws NoSuchAlgorithmException
     * @throws UnsupportedEncodingException
     * @throws NoSuchPaddingException
     * @throws InvalidAlgorithmParameterException
     */
    public static byte[] doCipher(byte[] input,
                                  String userKey,
                                  String iv,
                                  boolean forEncryption)
            throws UnsupportedEncodingException,
            InvalidAlgorithmParameterException, InvalidKeyException,
            NoSuchAlgorithmException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException {

        if (userKey == null) {
            return null;
        }

        if (iv == null) {
            return null;
        }

        if (input == null) {
            return null;
        }

        // On a thread's first get, the ThreadLocal calls initialValue, which stores a
        // WeakReference that may hold null if creating the cipher failed.
        final ThreadLocal cache = CIPHER_CACHE;
        CipherHolder holder = null;
        Reference<CipherHolder> tls = (Reference) cache.get();
        if (tls != null) {
            holder = tls.get();
        }

        // The holder is missing when the garbage collector has cleared the weak reference or when
        // initialValue failed; a new cipher is then made and cached, and this time a getInstance
        // failure reaches the caller.
        if (holder == null || holder.cipher == null) {
            Cipher cipher = Cipher.getInstance(Constants.CIPHER_TRANSFORMATION);
            holder = new CipherHolder(cipher);
            cache.set(new WeakReference<>(holder));
        }

        try {
            // A fresh holder has lastEncrypt null, and Objects.equals(null, true) is false, so the
            // first call always runs init. Repeated encrypts with the same key and IV on one
            // thread skip init and rely on doFinal returning the cipher to its initialized state.
            if (!TextUtils.equals(holder.lastKey, userKey) || !TextUtils.equals(holder.lastIv, iv) || !Objects.equals(holder.lastEncrypt, forEncryption)) {
                byte[] keyBytes = buildKeyBytes(userKey, "UTF-8");
                SecretKeySpec key = new SecretKeySpec(keyBytes, Constants.KEY_ALGORITHM);
                IvParameterSpec ivParameterSpec = new IvParameterSpec(iv.getBytes("UTF-8"));
                holder.cipher.init(forEncryption ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE, key, ivParameterSpec);

                // The parameters are recorded only after init succeeds, so a failed init never
                // leaves the holder claiming a key it was not set up with.
                holder.lastKey = userKey;
                holder.lastIv = iv;
                holder.lastEncrypt = forEncryption;
            }

            byte[] result = holder.cipher.doFinal(input);
            return result;
        } catch (Exception e) {
            // Dropping the thread's entry means the next call starts with a new cipher rather than
            // one left in an unknown state; the original exception is then rethrown unchanged.
            cache.remove();
            throw e;
        }
    }

    /**
     * Splits the key at half its char length and joins the encoded halves. For "abcde", half is 2,
     * giving "ab" and "cde" and 5 bytes in all. An empty key yields zero bytes, which
     * SecretKeySpec rejects with IllegalArgumentException.
     */
    private static byte[] buildKeyBytes(String key, String charsetName) throws UnsupportedEncodingException {
        if (TextUtils.isEmpty(key)) {
            return new byte[0];
        }

        int half = key.length() / 2;

        byte[] firstBytes = key.substring(0, half).getBytes(charsetName);

        byte[] remainBytes = key.substring(half).getBytes(charsetName);

        byte[] result = new byte[firstBytes.length + remainBytes.length];
        System.arraycopy(firstBytes, 0, result, 0, firstBytes.length);
        System.arraycopy(remainBytes, 0, result, firstBytes.length, remainBytes.length);

        return result;
    }

    /**
     * Gives each thread its own Cipher, because a Cipher instance holds per-operation state.
     */
    private static final ThreadLocal CIPHER_CACHE = new ThreadLocal() {
        @Override
        public Object initialValue() {
            return createCipherRef();
        }

        // On failure this returns a reference to null instead of throwing, which leaves doCipher
        // to retry getInstance and report the error itself.
        public WeakReference<CipherHolder> createCipherRef() {
            try {
                Cipher cipher = Cipher.getInstance(Constants.CIPHER_TRANSFORMATION);
                return new WeakReference<>(new CipherHolder(cipher));
            } catch (Exception e) {
                Logger2.warn("SECURE", "failed to init thread local cipher: " + e.getMessage());
                return new WeakReference<>(null);
            }
        }
    };

    /**
     * Pairs a cached Cipher with the key, IV and direction it was last initialized with. It is
     * reached only through one thread's ThreadLocal, so its fields are updated without
     * synchronization.
     */
    public static final class CipherHolder {
        final Cipher cipher;
        String lastKey;
        String lastIv;
        Boolean lastEncrypt;

        public CipherHolder(Cipher cipher) {
            this.cipher = cipher;
        }
    }
}
