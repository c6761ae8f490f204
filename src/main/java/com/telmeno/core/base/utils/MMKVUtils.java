package com.telmeno.core.base.utils;

import com.blankj.utilcode.util.ProcessUtils;
import com.tencent.mmkv.MMKV;

import unnamed.StringDecoder;

public class MMKVUtils {
    private static String processPrefix;
    private static void updateProcessPrefix() {
        if (processPrefix != null) {
            return;
        }
        String procName = ProcessUtils.getCurrentProcessName();
        if (!procName.contains(StringDecoder.decode(""))) {
            processPrefix = "";
        } else {
            processPrefix = procName.replaceAll(StringDecoder.decode(""), StringDecoder.decode("")) + StringDecoder.decode("");
        }
    }
    public static MMKV mmkvWithID(String mmapID) {
        updateProcessPrefix();
        return MMKV.mmkvWithID(processPrefix + mmapID);
    }
}
