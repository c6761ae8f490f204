/*
 * Thin static wrappers that pass warnings and info messages, tag and text unchanged, to LogUtils.
 */
package unnamed;

import com.telmeno.core.base.utils.log.LogUtils;

/**
 * The anti-addiction gate's log, over LogUtils.
 */
public class AntiAddictionLog {
    public static void warn(String tag, String msg) {
        LogUtils.logw(tag, msg);
    }

    public static void info(String tag, String msg) {
        LogUtils.logi(tag, msg);
    }
}
