package com.telmeno.core.base.utils.log;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.telmeno.core.base.common.BaseConstants;
import com.telmeno.core.base.log.LogManagement;
import com.telmeno.core.base.utils.FileUtil;

import unnamed.StringDecoder;

public class LogUtils {
    public static final int MAX_LOG_CHAR_COUNT = 4000;
    public static final int MAX_PRINT_LINE = 4;
    private static boolean logEnable = false;

    private final static String tagPrefix = StringDecoder.decode("");

    private static String buildTag(String tag) {
        if (TextUtils.isEmpty(tag)) {
            tag = StringDecoder.decode("");
        } else if (!tag.startsWith(tagPrefix)) {
            tag = StringDecoder.decode("") + tag;
        }
        return tag;
    }

    private static boolean isTagEnabled(String tag) {
        if(logEnable) {
            return !LogManagement.getInstance().isDisEnable(tag);
        }
        return false;
    }

    public static boolean isLogEnable() {
        return logEnable;
    }

    public static void loge(String tag, Throwable te) {
        if(isTagEnabled(tag)) {
            String error = te.getMessage();
            if(error == null) {
                te.printStackTrace();
            } else {
                loge(tag, error);
            }
        }

    }

    public static void logi(String tag, String message) {
        logi(tag, message, false);
    }

    public static void loge(String tag, String message) {
        loge(tag, message, false);
    }

    public static void loge(String tag, String msg, boolean writeToFile) {
        if(isTagEnabled(tag)) {
            tag = buildTag(tag);
            if(msg == null) return;
            Log.e(tag, msg);
            if(writeToFile) {
                String logMsg = StringDecoder.decode("") + tag + StringDecoder.decode("") + msg + "\r\n" ;
                FileUtil.writeStringToSDInBackground(BaseConstants.Path.LOG_TEST_FILE, logMsg);
            }
        }
    }

    public static void logi(String tag, String msg, boolean writeToFile) {
        if(isTagEnabled(tag)) {
            tag = buildTag(tag);
            if(msg == null) return;
            String rest = msg;
            if(rest.length() > MAX_LOG_CHAR_COUNT) {
                int count = 0;
                while (rest.length() > MAX_LOG_CHAR_COUNT && count < MAX_PRINT_LINE) {
                    count++;
                    String logContent = rest.substring(0, MAX_LOG_CHAR_COUNT);
                    rest = rest.substring(MAX_LOG_CHAR_COUNT);
                    Log.i(tag, logContent);
                }
            }
            Log.i(tag, rest);
            if(writeToFile) {
                String logMsg = StringDecoder.decode("") + tag + StringDecoder.decode("") + msg + "\r\n" ;
                FileUtil.writeStringToSDInBackground(BaseConstants.Path.LOG_TEST_FILE, logMsg);
            }

        }

    }

    public static void logv(String tag, String msg) {
        if(isTagEnabled(tag)) {
            tag = buildTag(tag);
            if(msg == null) return;
            if(msg.length() > MAX_LOG_CHAR_COUNT) {
                int count = 0;
                while (msg.length() > MAX_LOG_CHAR_COUNT && count < MAX_PRINT_LINE) {
                    count++;
                    String logContent = msg.substring(0, MAX_LOG_CHAR_COUNT);
                    msg = msg.substring(MAX_LOG_CHAR_COUNT);
                    Log.v(tag, logContent);
                }
            }
            Log.v(tag, msg);
        }
    }



    public static void logw(String tag, String msg) {
        if(isTagEnabled(tag)) {
            tag = buildTag(tag);
            if(msg == null) return;
            Log.w(tag, msg);
        }
    }

    public static void logd(String tag, String msg) {
        if(isTagEnabled(tag)) {
            tag = buildTag(tag);
            if(msg == null) return;
            if(msg.length() > MAX_LOG_CHAR_COUNT) {
                int count = 0;
                while (msg.length() > MAX_LOG_CHAR_COUNT && count < MAX_PRINT_LINE) {
                    count++;
                    String logContent = msg.substring(0, MAX_LOG_CHAR_COUNT);
                    msg = msg.substring(MAX_LOG_CHAR_COUNT);
                    Log.d(tag, logContent);
                }
            }
            Log.d(tag, msg);
        }
    }

    public static void logd(String tag, String msg, Throwable throwable) {
        if(isTagEnabled(tag)) {
            tag = buildTag(tag);
            if(msg == null) return;
            Log.d(tag, msg, throwable);
        }
    }

    public static void setDebug(boolean isOpen) {
        logEnable = isOpen;
    }


    public static WriteLogger saveLocal(@Nullable String fileName) {
        return new WriteLogger(fileName);
    }


}
