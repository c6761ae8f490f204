/*
 * Symmetric string encryption: both directions share one cipher factory, so encrypt's unwrapped
 * Base64 output is exactly what decrypt accepts, and text round-trips as UTF-8.
 */
package com.telmeno.core.encode;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import unnamed.StringDecoder;

/**
 * AES/CBC with the protocol's key, Base64 text outside.
 */
public class AESUtils {
    private static final String KEY = StringDecoder.decode("");
    private static final String IV = StringDecoder.decode("");
    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";

    /**
     * A new Cipher per call, since Cipher instances keep state; key and IV are the UTF-8 bytes of
     * the constants, so their byte lengths must suit AES (16, 24 or 32 for the key, 16 for the IV)
     * or init throws.
     */
    private static Cipher cipher(int mode) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(mode, new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(IV.getBytes(StandardCharsets.UTF_8)));
        return cipher;
    }

    public static String encrypt(String content) throws Exception {
        byte[] encrypted = cipher(Cipher.ENCRYPT_MODE).doFinal(content.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(encrypted, Base64.NO_WRAP);
    }

    public static String decrypt(String content) throws Exception {
        byte[] decrypted = cipher(Cipher.DECRYPT_MODE).doFinal(Base64.decode(content, Base64.NO_WRAP));
        return new String(decrypted, StandardCharsets.UTF_8);
    }
}
