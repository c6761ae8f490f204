package com.telmeno.core.base.net;

import android.text.TextUtils;

import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ModuleService;
import com.telmeno.core.encode.AESUtils;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StringDecoder;

public class SecureVerifier {
    private static final String HEADER_AK = StringDecoder.decode("");
    private static final String HEADER_SIGN = StringDecoder.decode("");
    private static volatile String cachedEncryptedAk = null;

    public static void SecureVerifyAdHead(JSONObject body) {
        String akEncrypted = getEncryptedAk();
        String sign = computeSign(body);
        if (!TextUtils.isEmpty(akEncrypted) && !TextUtils.isEmpty(sign)) {
            try {
                body.put(HEADER_AK, akEncrypted);
                body.put(HEADER_SIGN, sign);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    private static String getEncryptedAk() {
        if (cachedEncryptedAk == null) {
            synchronized(SecureVerifier.class) {
                String ak = getAk();

                try {
                    cachedEncryptedAk = !TextUtils.isEmpty(ak) ? AESUtils.encrypt(ak) : null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return cachedEncryptedAk;
    }

    private static final String HMAC_ALGORITHM = StringDecoder.decode("");
    private static final String CHARSET_NAME = StringDecoder.decode("");
    private static String hmacHex(String key, String data) throws Exception {
        byte[] keyBytes = key.getBytes(CHARSET_NAME);
        SecretKeySpec secretKeySpec = new SecretKeySpec(keyBytes, HMAC_ALGORITHM);
        Mac mac = Mac.getInstance(HMAC_ALGORITHM);
        mac.init(secretKeySpec);
        byte[] rawHmac = mac.doFinal(data.getBytes(CHARSET_NAME));
        StringBuilder sb = new StringBuilder();
        int length = rawHmac.length;

        for(int index = 0; index < length; ++index) {
            byte b = rawHmac[index];
            String hex = Integer.toHexString(b & 255 | 256);
            sb.append(hex.substring(1, 3));
        }

        return sb.toString().toUpperCase();
    }

    private static String computeSign(JSONObject body) {
        String sk = getSk();
        if (TextUtils.isEmpty(sk)) {
            return null;
        } else {
            String source = buildSignSource(body);

            try {
                return hmacHex(sk, source);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }
    }

    private static String getAk() {
        IModuleSceneAdService moduleService = ModuleService.getService(IModuleSceneAdService.class);
        return moduleService.getAk();
    }

    private static String buildSignSource(JSONObject body) {
        String eventType = body.optString(StringDecoder.decode(""));
        if (TextUtils.isEmpty(eventType) && body.has(StringDecoder.decode(""))) {
            eventType = body.optString(StringDecoder.decode(""));

            try {
                eventType = AESUtils.decrypt(eventType);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return (StringDecoder.decode("")) + body.optString(StringDecoder.decode(""))
                + (StringDecoder.decode("")) + eventType + (StringDecoder.decode("")) + body.optLong(StringDecoder.decode(""));
    }

    private static String getSk() {
        IModuleSceneAdService moduleService = ModuleService.getService(IModuleSceneAdService.class);
        return moduleService.getSk();
    }
}
