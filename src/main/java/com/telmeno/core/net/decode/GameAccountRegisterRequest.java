package com.telmeno.core.net.decode;

import lombok.Data;

/**
 * A real-name game account registration.
 */
@Data
public class GameAccountRegisterRequest {
    private String userName;
    private String password;
    private String realname;
    private String idcard;
}
