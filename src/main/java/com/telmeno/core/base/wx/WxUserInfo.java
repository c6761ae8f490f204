package com.telmeno.core.base.wx;

import lombok.Data;

/**
 * A WeChat sign-in's answer: what the bind request sends to the commerce server.
 */
@Data
public class WxUserInfo {
    /**
     * Each field goes to bindWx as it is, null included.
     */
    private String adId;
    private String sid;
    private String adv;
    private String code;
}
