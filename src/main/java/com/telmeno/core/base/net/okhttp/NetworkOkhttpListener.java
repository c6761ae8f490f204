/*
 * Gives okhttp one listener per call, keyed by the request's full URL, and forwards each lifecycle
 * event to the matching NetWatchUtil save under that key. callStart creates the watch before its
 * first stamp, and the remaining events then save under the same id in the order okhttp fires
 * them. Because the key is the URL, two calls to the same URL made at the same time report under
 * one id.
 */
package com.telmeno.core.base.net.okhttp;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Records each call's phases in NetWatchUtil, under the call's URL.
 */
public class NetworkOkhttpListener extends EventListener {
    /**
     * The request URL taken when the call was created. Every event of this call reports under it.
     */
    private final String watchId;

    private NetworkOkhttpListener(String watchId) {
        this.watchId = watchId;
    }

    /**
     * Install this with OkHttpClient.Builder.eventListenerFactory. okhttp runs the factory once
     * per call, so each call gets its own listener and id.
     */
    public static EventListener.Factory get() {
        return call -> new NetworkOkhttpListener(call.request().url().toString());
    }

    @Override
    public void callStart(Call call) {
        // Creates the watch for this id first. Every later event of the call then saves under the
        // same id.
        NetWatchUtil.createWatch(watchId);
        NetWatchUtil.saveCallStart(watchId);
    }

    /**
     * okhttp does not fire DNS or connect events when it reuses a pooled connection, so these
     * saves may never run for a call.
     */
    @Override
    public void dnsStart(Call call, String domainName) {
        NetWatchUtil.saveDnsStart(watchId);
    }

    @Override
    public void dnsEnd(Call call, String domainName, List<InetAddress> inetAddressList) {
        NetWatchUtil.saveDnsEnd(watchId);
    }

    @Override
    public void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {
        NetWatchUtil.saveConnectStart(watchId);
    }

    @Override
    public void secureConnectStart(Call call) {
        // Fires only for HTTPS, between connectStart and connectEnd. Plain HTTP calls never reach
        // this save or secureConnectEnd.
        NetWatchUtil.saveSecureConnectStart(watchId);
    }

    @Override
    public void secureConnectEnd(Call call, Handshake handshake) {
        NetWatchUtil.saveSecureConnectEnd(watchId);
    }

    @Override
    public void connectEnd(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol) {
        NetWatchUtil.saveConnectEnd(watchId);
    }

    @Override
    public void requestHeadersStart(Call call) {
        NetWatchUtil.saveRequestHeadersStart(watchId);
    }

    @Override
    public void requestHeadersEnd(Call call, Request request) {
        NetWatchUtil.saveRequestHeadersEnd(watchId);
    }

    @Override
    public void requestBodyStart(Call call) {
        // Body events fire only for requests that carry a body, such as POST.
        NetWatchUtil.saveRequestBodyStart(watchId);
    }

    @Override
    public void requestBodyEnd(Call call, long byteCount) {
        NetWatchUtil.saveRequestBodyEnd(watchId);
    }

    @Override
    public void responseHeadersStart(Call call) {
        NetWatchUtil.saveResponseHeadersStart(watchId);
    }

    @Override
    public void responseHeadersEnd(Call call, Response response) {
        NetWatchUtil.saveResponseHeadersEnd(watchId);
    }

    @Override
    public void responseBodyStart(Call call) {
        NetWatchUtil.saveResponseBodyStart(watchId);
    }

    @Override
    public void responseBodyEnd(Call call, long byteCount) {
        NetWatchUtil.saveResponseBodyEnd(watchId);
    }

    @Override
    public void callEnd(Call call) {
        NetWatchUtil.saveCallEnd(watchId);
    }

    @Override
    public void callFailed(Call call, IOException ioe) {
        // okhttp ends each call with either callEnd or callFailed, so only one of these two saves
        // runs for a call.
        NetWatchUtil.saveCallFail(watchId);
    }
}
