/*
 * Stand-in for the host game's tracking-point config entry (com.xmile.hongbao, the host app): an event
 * name and the properties listed for it, as read from the config JSON.
 */
package com.xmile.hongbao.data;

import java.util.List;

public class DadianPointBean {
    private String eventName;
    private List<String> eventProp;

    public String getEventName() {
        return eventName;
    }

    public List<String> getEventProp() {
        return eventProp;
    }
}
