package com.telmeno.core.deviceActivate;

/**
 * The device's activation state. OaidManager tells it how fetching the OAID ended: 3 got it, 4 failed.
 */
public class DeviceActivator {
    private static final DeviceActivator instance = new DeviceActivator();

    private volatile int oaidState;

    public static DeviceActivator getInstance() {
        return instance;
    }

    public void setOaidState(int oaidState) {
        this.oaidState = oaidState;
    }
}
