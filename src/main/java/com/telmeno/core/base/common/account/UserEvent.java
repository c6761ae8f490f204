package com.telmeno.core.base.common.account;

import lombok.Getter;

/**
 * Posted on EventBus around each user request: 1/2/3 user info start/ok/fail, 11/12/13 coins,
 * 21/22/23 device.
 */
@Getter
public class UserEvent {
    private final int what;
    /**
     * Each constructor sets at most one of userInfo and msg, so the other stays null.
     */
    private UserInfoBean userInfo;
    private String msg;

    public UserEvent(int what) {
        this.what = what;
    }

    public UserEvent(int what, UserInfoBean userInfo) {
        this.what = what;
        this.userInfo = userInfo;
    }

    public UserEvent(int what, String msg) {
        this.what = what;
        this.msg = msg;
    }
}
