package com.telmeno.core;

import android.util.Pair;

import com.telmeno.core.base.common.BaseWebInterface;

public class PendingRequestHolder {
    private static volatile PendingRequestHolder instance = null;
    private Pair<String, Class<? extends BaseWebInterface>> pendingWebInterface;
    private CompletionCallback pendingCallback;

    public static PendingRequestHolder getInstance(){
        if(instance == null){
            synchronized (PendingRequestHolder.class){
                if(instance == null) {
                    instance = new PendingRequestHolder();
                }
            }
        }
        return instance;
    }

    public void setPendingWebInterface(Pair<String, Class<? extends BaseWebInterface>> webInterface) {
        pendingWebInterface = webInterface;
    }

    public void setPendingCallback(CompletionCallback callback) {
        pendingCallback = callback;
    }

    public Pair<String, Class<? extends BaseWebInterface>> takePendingWebInterface() {
        Pair<String, Class<? extends BaseWebInterface>> pending = pendingWebInterface;
        pendingWebInterface = null;
        return pending;
    }


    public CompletionCallback takePendingCallback() {
        CompletionCallback callback = pendingCallback;
        pendingCallback = null;
        return callback;
    }
}
