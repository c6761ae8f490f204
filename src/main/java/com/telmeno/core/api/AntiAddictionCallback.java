package com.telmeno.core.api;

/**
 * What the limit dialogs run when the player confirms: by default the app exits.
 */
public interface AntiAddictionCallback {
    /**
     * A single method, so a lambda can serve; setExitCallback replaces it.
     */
    void onExit();
}
