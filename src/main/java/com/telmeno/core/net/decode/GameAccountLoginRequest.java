package com.telmeno.core.net.decode;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * A game account login: the account with its password, or the user with a credential.
 */
@Getter
@AllArgsConstructor
public class GameAccountLoginRequest {
    /**
     * The generated constructor takes the fields in this order: account id, password, credential.
     */
    private String accountId;
    private String password;
    private String credential;
}
