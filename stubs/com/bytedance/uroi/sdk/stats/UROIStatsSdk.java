/*
 * Stand-in for the ROI statistics SDK (com.bytedance.uroi), which is not served: it keeps each ad
 * event it is given, in order, and sends nothing.
 */
package com.bytedance.uroi.sdk.stats;

import com.bytedance.uroi.sdk.stats.sdk.ad.event.UROIAdEvent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class UROIStatsSdk {
    public static final List<UROIAdEvent> events = new CopyOnWriteArrayList<>();

    public static void onAdEvent(UROIAdEvent event) {
        events.add(event);
    }
}
