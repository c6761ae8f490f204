package com.telmeno.core.base.common.account;

import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.net.ICommonRequestListener;

/**
 * Hears how the device login ended.
 */
public interface DeviceLoginListener extends ICommonRequestListener<WxUserLoginResult> {
}
