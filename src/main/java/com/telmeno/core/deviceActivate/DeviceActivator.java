package com.telmeno.core.deviceActivate;

/**
 * The device's activation state; the login tells it whether the device is logged in.
 */
public class DeviceActivator {
    private static final DeviceActivator instance = new DeviceActivator();
    private volatile boolean loginSuccess;

    private DeviceActivator() {
    }

    public static DeviceActivator getInstance() {
        return instance;
    }

    public void setLoginSuccess(boolean loginSuccess) {
        this.loginSuccess = loginSuccess;
    }
}
