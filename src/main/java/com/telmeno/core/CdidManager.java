package com.telmeno.core;

/**
 * The cdid (the host's device id from the start config) around the device login. Nothing in
 * this SDK waits on a login for it, so a login success changes nothing here.
 */
public class CdidManager {
    /**
     * Created when the class loads, so getInstance needs no locking.
     */
    private static final CdidManager instance = new CdidManager();

    private CdidManager() {
    }

    public static CdidManager getInstance() {
        return instance;
    }

    public void onLoginSuccess() {
    }
}
