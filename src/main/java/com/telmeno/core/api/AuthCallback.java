package com.telmeno.core.api;

/**
 * Hears whether the player may enter the game.
 */
public interface AuthCallback {
    void onGranted();

    /**
     * A denial carries a text reason; a grant carries nothing.
     */
    void onDenied(String reason);
}
