package com.telmeno.core.encode;

import com.telmeno.core.base.utils.device.Md5Utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import org.json.JSONObject;

import unnamed.StringDecoder;

/**
 * Encodes request and reply bodies and signs request headers.
 */
public class EncodeUtils {
    private static final String HEAD_KEY = StringDecoder.decode("");
    private static final String AD_HEAD_KEY = StringDecoder.decode("");

    /** The device id's digest, sent beside its AES form. */
    public static String md5(String id) {
        return Md5Utils.MD5Encode(id);
    }

    /** Reads a reply body: AES text back to plain text. */
    public static String decrypt(String content) throws Exception {
        return AESUtils.decrypt(content);
    }

    /** Writes a request body as AES text; empty when it cannot be encrypted. */
    public static String encrypt(String content) {
        try {
            return AESUtils.encrypt(content);
        } catch (Exception e) {
            e.printStackTrace();
            // Encrypting even empty text gives a full padded block, so an empty result always
            // means the encryption failed.
            return "";
        }
    }

    /** Signs a request header (with its time) under the protocol's key. */
    public static String encodeHead(JSONObject head) {
        return sign(head, HEAD_KEY);
    }

    /** Signs a request header for the open (ad) interfaces, under their own key. */
    public static String encodeAdHead(JSONObject head) {
        return sign(head, AD_HEAD_KEY);
    }

    /** MD5 hex of the header text and the key; empty if the digest fails. */
    private static String sign(JSONObject head, String key) {
        try {
            // The key is appended to the header's JSON text, so the digest depends on the exact
            // text JSONObject.toString writes; the server must hash the same text.
            byte[] digest = MessageDigest.getInstance("MD5")
                    .digest((head.toString() + key).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // The & 0xff stops a negative byte from sign-extending, and %02x pads to two
                // digits, so 0x0a gives 0a and 16 digest bytes give 32 characters.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
