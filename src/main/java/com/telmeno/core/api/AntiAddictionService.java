/*
 * Declares the anti-addiction gate: setup with the Application, an entry check that answers
 * through AuthCallback, a flag, the login state, play-time timer control, and the exit callback
 * that the limit dialogs run.
 */
package com.telmeno.core.api;

import android.app.Activity;
import android.app.Application;

/**
 * The anti-addiction gate: login state, play-time timer and the limit dialogs' exit callback.
 */
public interface AntiAddictionService {
    void init(Application application);

    boolean tryEnter(AuthCallback callback);

    boolean isFlagged();

    void setFlagged(boolean flagged);

    Activity getCurrentActivity();

    AntiAddictionCallback getExitCallback();

    void setExitCallback(AntiAddictionCallback exitCallback);

    int getLoginState();

    boolean isAntiAddictionEnabled();

    boolean isSdkEnabled();

    boolean isLimited();

    void startTimer();

    void stopTimer();

    void setTimerActive(boolean active);
}
