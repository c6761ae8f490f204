/*
 * Sends the WeChat sign-in fields to WxBindNetController and turns its reply into a WxBindResult
 * for the caller's callback. A success carries code 0 and the response parsed as JSON, and a
 * failure carries code -1 and the error's message.
 */
package com.telmeno.core.base.wx;

import com.alibaba.fastjson.JSON;
import com.telmeno.core.adcore.core.AdCoreContext;

/**
 * Binds a WeChat sign-in to the user's account through WxBindNetController.
 */
public class WxBindManager {
    private static final WxBindManager instance = new WxBindManager();

    public interface BindCallback {
        void onResult(WxBindResult result);
    }

    private WxBindManager() {
    }

    public static WxBindManager getInstance() {
        return instance;
    }

    public void bindWeChatInfoToAccount(WxUserInfo info, BindCallback callback) {
        // info must be non-null, since its four getters are called before the request is built.
        new WxBindNetController(AdCoreContext.getContext()).bindWx(info.getAdId(), info.getSid(), info.getAdv(),
                info.getCode(), response -> callback.onResult(result(true, 0, null, JSON.parseObject(response.toString()))),
                error -> callback.onResult(result(false, -1, error.getMessage(), null)));
    }

    private static WxBindResult result(boolean success, int code, String msg, Object data) {
        WxBindResult result = new WxBindResult();
        result.setSuccess(success);
        result.setCode(code);
        result.setMsg(msg);
        result.setData(data);
        return result;
    }
}
