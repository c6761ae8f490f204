package com.telmeno.core.base.beans.wx;

import lombok.Data;

/**
 * What a WeChat sign-in hands back: the user's ids and profile.
 */
@Data
public class WxLoginResult {
    private String openId;
    private String unionId;
    /**
     * A separate object, null until set; check it before reading its fields.
     */
    private UserInfo userInfo;

    @Data
    public static class UserInfo {
        private String nickName;
        private String iconUrl;
    }
}
