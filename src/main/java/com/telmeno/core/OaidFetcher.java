package com.telmeno.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import cn.shuzilm.core.Listener;
import cn.shuzilm.core.Main;

import com.telmeno.core.base.utils.log.LogUtils;
import com.telmeno.core.base.utils.thread.ThreadUtils;

import unnamed.StringDecoder;

public class OaidFetcher {
    
    private OaidCallback callback;
    private Handler timeoutHandler;
    private Runnable timeoutTask;

    /**
     * OAID回调接口
     */
    public interface OaidCallback {
        void OnOAIDAvalid(@NonNull String oaid);
        void OnError(int code);
    }

    public OaidFetcher(OaidCallback callback) {
        this.callback = callback;
    }

    /**
     * 获取OAID
     * @param context 应用上下文
     * @param appId 应用ID
     */
    public void fetchOaid(Context context, String appId) {
        // 设置3秒超时
        timeoutHandler = new Handler(Looper.getMainLooper());
        timeoutTask = () -> onTimeout();
        timeoutHandler.postDelayed(timeoutTask, 3000);

         Main.init(context, appId);
        Main.setConfig(StringDecoder.decode(""), StringDecoder.decode(""));
        Main.setConfig(StringDecoder.decode(""), StringDecoder.decode(""));
 
        ThreadUtils.runInGlobalWorkThreadDelay(new Runnable() {
            @Override
            public void run() {
                Main.getOpenAnmsID(context, new Listener() {
                    @Override
                    public void handler(String id) {
                        // 获取到结果,取消超时
                        if(timeoutHandler != null) {
                            timeoutHandler.removeCallbacks(timeoutTask);
                            timeoutTask = null;
                            timeoutHandler = null;
                        }

                        if (!TextUtils.isEmpty(id) 
                                && !StringDecoder.decode("").equals(id)
                                && !StringDecoder.decode("").equals(id)
                                && !StringDecoder.decode("").equals(id)) {
                            // 获取OAID成功
                            LogUtils.loge(null, StringDecoder.decode("") + id);
                            if(OaidFetcher.this.callback != null) {
                                OaidFetcher.this.callback.OnOAIDAvalid(id);
                            }
                        } else {
                            // 获取OAID失败
                            LogUtils.loge(null, StringDecoder.decode("") + id);
                            if(OaidFetcher.this.callback != null) {
                                OaidFetcher.this.callback.OnError(-1);
                            }
                        }

                    }
                });
            }
        }, 200);

    }

    private void onTimeout() {
        if(callback == null) {
            return;
        }
        callback.OnError(500);
        LogUtils.loge(null, StringDecoder.decode(""));
        callback = null;
    }
}
