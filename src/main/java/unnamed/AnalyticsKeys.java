package unnamed;

/**
 * 维护需要打点上报的字段
 */

public class AnalyticsKeys {

    public static String shuMeng = "shumeng";
    public static String firstLoadEcpm = "first_load_ecpm";

    public static String firstPlayInfo = "first_play_info";


    public static String newPlayerSplash = "newPlayerSplash";
    public static String unityHotStart = "unity_hotStart";


    public static String unityWechatLogin = "unity_wechat_login";

    public static String unityAlipayLogin = "unity_alipay_login";

    public static String joinPrepare = "joinprepare";
    public static String position = "postion";
    public static String positionParam = "postionparm";

    public static String unityLoginProcess = "unity_loginProcess";
    public static String realName = "real_name";

}
