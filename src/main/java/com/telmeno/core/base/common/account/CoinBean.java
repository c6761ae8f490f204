package com.telmeno.core.base.common.account;

/**
 * The user's coins; UserInfoManager locks on this class while it swaps the cached user info.
 */
public class CoinBean {
}
