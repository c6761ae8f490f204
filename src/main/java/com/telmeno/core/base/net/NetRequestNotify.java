package com.telmeno.core.base.net;

/**
 * Hands a request's result to its listener, if there is one.
 */
public class NetRequestNotify {

    /**
     * A null listener means nobody wants the result, so it is dropped.
     */
    public static <T> void success(ICommonRequestListener<T> listener, T data) {
        if (listener != null) {
            listener.onSuccess(data);
        }
    }

    public static void error(ICommonRequestListener<?> listener, String msg) {
        if (listener != null) {
            listener.onFail(msg);
        }
    }
}
