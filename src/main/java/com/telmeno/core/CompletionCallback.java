package com.telmeno.core;

public interface CompletionCallback {

    /**
     * 完成回调
     */
    void onComplete();
}
