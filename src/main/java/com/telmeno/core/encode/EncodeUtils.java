package com.telmeno.core.encode;

import com.telmeno.core.base.utils.device.Md5Utils;

public class EncodeUtils {

    /** The device id's digest, sent beside its AES form. */
    public static String c(String id) {
        return Md5Utils.MD5Encode(id);
    }
}
