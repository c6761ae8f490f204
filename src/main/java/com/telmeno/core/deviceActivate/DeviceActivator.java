package com.telmeno.core.deviceActivate;

/**
 * The device's activation state: whether the login succeeded, and how fetching the OAID ended
 * (OaidManager: 3 got it, 4 failed).
 */
public class DeviceActivator {
    private static final DeviceActivator instance = new DeviceActivator();
    private volatile boolean loginSuccess;
    private volatile int oaidState;

    private DeviceActivator() {
    }

    public static DeviceActivator getInstance() {
        return instance;
    }

    public void setLoginSuccess(boolean loginSuccess) {
        this.loginSuccess = loginSuccess;
    }

    public void setOaidState(int oaidState) {
        this.oaidState = oaidState;
    }
}
