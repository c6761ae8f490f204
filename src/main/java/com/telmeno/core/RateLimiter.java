package com.telmeno.core;

import android.os.SystemClock;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.Set;

import unnamed.StringDecoder;

public class RateLimiter implements EventReporter {
    private int windowSeconds = 0;
    private int maxCount = 0;
    private Set pending = new HashSet();
    private LinkedList<Long> timestamps = new LinkedList<>();
    private boolean enabled = false;


    private String buildKey(String loader, String slot) {
        return loader + StringDecoder.decode("") + slot;
    }

    private void trimExpired() {
        for (Long ts = timestamps.peekFirst();ts != null && SystemClock.elapsedRealtime() - ts >= windowSeconds * 1000 ;ts = timestamps.peekFirst()) {
            timestamps.poll();
        }
    }

    @Override
    public void reportEvent(String loader, String slotName, String type) {
        if (!enabled) {
            return;
        }
        if (!StringDecoder.decode("").equals(type)) {
            return;
        }
        pending.add(buildKey(loader, slotName));
    }

    @Override
    public void reportDetail(String loader, String slotName, String errorType, int code, String detail) {
        if (!enabled) {
            return;
        }
        if (!StringDecoder.decode("").equals(errorType)) {
            return;
        }
        if  (pending.remove(buildKey(loader, slotName))) {
             timestamps.offer(SystemClock.elapsedRealtime());
        }
    }

    @Override
    public int checkEvent(String slot, String type, String key, boolean forced, boolean caching) {
        if (!enabled) {
            return 0;
        }
        if (!StringDecoder.decode("").equals(type)) {
            return 0;
        }
        if (forced) {
            return 0;
        }
        trimExpired();
        int count = timestamps.size() + pending.size();
        StringBuffer buffer = new StringBuffer(StringDecoder.decode(""));
        buffer.append(slot)
                .append(StringDecoder.decode(""))
                .append(timestamps.size())
                .append(StringDecoder.decode(""))
                .append(StringDecoder.decode(""))
                .append(pending.size())
                .append(StringDecoder.decode(""));

        if (count >= maxCount) {
            buffer.append(StringDecoder.decode(""));
            AdStrategyHub.getInstance().logInfo(StringDecoder.decode(""), buffer.toString());
            return 6;
        } else {
            AdStrategyHub.getInstance().logInfo(StringDecoder.decode(""), buffer.toString());
            return 0;
        }
    }

    public void setLimits(int windowTime, int count) {
        windowSeconds = windowTime;
        maxCount = count;
        enabled = windowSeconds > 0 && maxCount > 0;
        AdStrategyHub.getInstance().logInfo(StringDecoder.decode(""),
                StringDecoder.decode("") + windowTime
                +  StringDecoder.decode("") +
                count + StringDecoder.decode("") + (enabled ? StringDecoder.decode("") : StringDecoder.decode("")) + StringDecoder.decode("")
        );
    }
}
