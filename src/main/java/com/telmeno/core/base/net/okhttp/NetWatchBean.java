/*
 * Holds wall-clock timestamps for the phases of one HTTP call, with Lombok generating a getter for
 * every field. Each save method stamps its field with the current time and overwrites any earlier
 * value, so a phase recorded twice keeps only the last time. A duration is one stamp minus
 * another, and a field still at 0 was never stamped.
 */
package com.telmeno.core.base.net.okhttp;

import lombok.Getter;

/**
 * The times (ms) at which one call passed each phase, and the request's rd number.
 */
@Getter
public class NetWatchBean {
    /**
     * Set only through saveRequestRd, and stays 0 until then.
     */
    private long requestRd;
    private long callStart;
    private long callEnd;
    private long callFail;
    /**
     * Durations come from end minus start, e.g. dnsEnd 1050 minus dnsStart 1020 is 30 ms. okhttp
     * skips the DNS and connect events when it reuses a pooled connection, so these fields can
     * stay 0 for a call that succeeded.
     */
    private long dnsStart;
    private long dnsEnd;
    private long connectStart;
    private long connectEnd;
    private long secureConnectStart;
    private long secureConnectEnd;
    private long requestHeadersStart;
    private long requestHeadersEnd;
    private long requestBodyStart;
    private long requestBodyEnd;
    private long responseHeadersStart;
    private long responseHeadersEnd;
    private long responseBodyStart;
    private long responseBodyEnd;

    public void saveRequestRd(long requestRd) {
        this.requestRd = requestRd;
    }

    public void saveCallStart() {
        // System time, not elapsed time, so a clock change during the call skews any duration
        // taken from these stamps.
        callStart = System.currentTimeMillis();
    }

    public void saveCallEnd() {
        callEnd = System.currentTimeMillis();
    }

    public void saveCallFail() {
        callFail = System.currentTimeMillis();
    }

    public void saveDnsStart() {
        dnsStart = System.currentTimeMillis();
    }

    public void saveDnsEnd() {
        dnsEnd = System.currentTimeMillis();
    }

    public void saveConnectStart() {
        connectStart = System.currentTimeMillis();
    }

    public void saveConnectEnd() {
        connectEnd = System.currentTimeMillis();
    }

    public void saveSecureConnectStart() {
        secureConnectStart = System.currentTimeMillis();
    }

    public void saveSecureConnectEnd() {
        secureConnectEnd = System.currentTimeMillis();
    }

    public void saveRequestHeadersStart() {
        requestHeadersStart = System.currentTimeMillis();
    }

    public void saveRequestHeadersEnd() {
        requestHeadersEnd = System.currentTimeMillis();
    }

    public void saveRequestBodyStart() {
        requestBodyStart = System.currentTimeMillis();
    }

    public void saveRequestBodyEnd() {
        requestBodyEnd = System.currentTimeMillis();
    }

    public void saveResponseHeadersStart() {
        responseHeadersStart = System.currentTimeMillis();
    }

    public void saveResponseHeadersEnd() {
        responseHeadersEnd = System.currentTimeMillis();
    }

    public void saveResponseBodyStart() {
        responseBodyStart = System.currentTimeMillis();
    }

    public void saveResponseBodyEnd() {
        responseBodyEnd = System.currentTimeMillis();
    }
}
