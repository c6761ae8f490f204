package com.telmeno.core.base.wx;

import com.alibaba.fastjson.JSON;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ModuleService;
import com.telmeno.core.base.utils.log.LogUtils;
import com.telmeno.core.base.web.CompletionHandlerWrapper;

import unnamed.StringDecoder;

public class DefaultWxLoginListener implements IWxLoginResultCallback{
    private final CompletionHandlerWrapper callback ;

    public DefaultWxLoginListener(CompletionHandlerWrapper callback) {
        this.callback = callback;
    }

    @Override
    public void onLoginSuccess(final WxUserInfo info) {
        if(ModuleService.getService(IModuleSceneAdService.class).getWxLoginCallback() == null) {
            return;
        }
        if(info != null) {
            WxBindManager.getInstance().bindWeChatInfoToAccount(info, response -> {
                completeCallback(response);
            });
        }
    }

    private void completeCallback(WxBindResult response) {
        if(callback != null) {
            callback.complete( JSON.toJSONString(response));
        }
    }

    @Override
    public void onLoginFail(String message) {
        LogUtils.loge(null, StringDecoder.decode("") + message);
        if(callback != null) {
            WxBindResult response = new WxBindResult();
            response.setSuccess(false);
            response.setCode(-1);
            response.setMsg(message);
            response.setData(null);
            callback.complete(JSON.toJSONString(response));
        }
    }

}
