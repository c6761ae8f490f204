package com.telmeno.core.base.common.account;

/**
 * The user's info and coins as the user server answers them (parsed by fastjson); the SDK reads
 * none of its fields, it hands the bean on to its listeners and events.
 */
public class UserInfoBean {
}
