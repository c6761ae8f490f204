package com.telmeno.core.api;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.Utils;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.base.utils.device.Machine;
import com.telmeno.core.login.dialogs.LoginDialogCallback;

import unnamed.AntiAddictionLog;
import unnamed.DefaultLoginManager;
import unnamed.LoginManager;
import unnamed.PlayTimeTracker;
import unnamed.StringDecoder;
import unnamed.UserSession;

public class AntiAddictionAPI implements AntiAddictionService {
    private static final String TAG = StringDecoder.decode("");
    private static volatile AntiAddictionService instance = null;

    private boolean sdkEnabled = true;
    private boolean antiAddictionEnabled = true;
    private boolean flagged = false;
    private boolean limited = false;
    private AntiAddictionCallback exitCallback ;
    private LoginManager loginManager;
    private Activity currentActivity;

    private AntiAddictionAPI() {

    }
    private final AntiAddictionCallback exitTask = ()-> {
        exitApp();
    };

    private static void exitApp(){
        AntiAddictionLog.warn(StringDecoder.decode(""), StringDecoder.decode(""));
        AppUtils.exitApp();
    }

    public static AntiAddictionService getInstance() {
        if (instance == null) {
            synchronized (AntiAddictionAPI.class) {
                if (instance == null) {
                    AntiAddictionAPI api = new AntiAddictionAPI();
                    api.setExitCallback(api.exitTask);
                    instance = api;
                }
            }
        }
        return instance;
    }

    @Override
    public void init(Application application) {
        setTimerActive(AdCoreContext.isAntiAddictionTimerEnabled());
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new LifecycleObserver() {
            @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
            public void onAppBackground() {
                stopTimer();
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_START)
            public void onAppForeground() {
               startTimer();
            }
        });
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                currentActivity = activity;

            }

            @Override
            public void onActivityStarted(Activity activity) {
                currentActivity = activity;
            }

            @Override
            public void onActivityResumed(Activity activity) {
                currentActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (currentActivity == activity) {
                    currentActivity = null;
                }
            }
        });
    }

    @Override
    public boolean tryEnter(AuthCallback callback) {
        if (loginManager == null) {
            loginManager = new DefaultLoginManager();
        }
        if (loginManager.isRestricted()) {
            AntiAddictionLog.info(StringDecoder.decode(""), StringDecoder.decode(""));
            return false;
        }
        if (!UserSession.getInstance().isLoggedIn()) {
            if (getInstance().isFlagged()) {
                loginManager.showLoginDialog(new LoginDialogCallback() {
                    @Override
                    public void onShow() {

                    }

                    @Override
                    public void onResult(String phoneNum) {
                        if (StringDecoder.decode("").equals(phoneNum)) {
                            loginManager.requestAuth(callback);
                        }
                    }

                    @Override
                    public void onDismiss() {

                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onClose() {

                    }
                }, Machine.getAndroidId(Utils.getApp()), Machine.getAndroidId(Utils.getApp()));
            } else {
                loginManager.requestAuth(callback);
            }
            return false;
        } else {
            loginManager.grantAccess(callback);
        }
        return true;
    }


    @Override
    public boolean isFlagged() {
        return flagged;
    }

    @Override
    public Activity getCurrentActivity() {
        return currentActivity;
    }


    @Override
    public void setFlagged(boolean flagged) {
        this.flagged = flagged;
    }

    @Override
    public AntiAddictionCallback getExitCallback() {
        return exitCallback;
    }

    @Override
    public int getLoginState() {
        if (UserSession.getInstance().isLoggedIn()) {
            return 2;
        }
        if (UserSession.getInstance().hasPendingLogin()) {
            return 1;
        }
        return 0;
    }

    @Override
    public boolean isAntiAddictionEnabled() {
        return antiAddictionEnabled;
    }

    @Override
    public boolean isSdkEnabled() {
        return sdkEnabled;
    }

    public boolean isLimited() {
        return limited;
    }


    public void stopTimer() {
        AntiAddictionLog.info(StringDecoder.decode(""), StringDecoder.decode(""));
        PlayTimeTracker.getInstance().pause();
    }

    public void startTimer() {
        AntiAddictionLog.info(StringDecoder.decode(""), StringDecoder.decode(""));
        PlayTimeTracker.getInstance().resume();
    }

    public void setTimerActive(boolean active) {
        PlayTimeTracker.setEnabled(active);
    }

    public void setExitCallback(AntiAddictionCallback exitCallback) {
        this.exitCallback = exitCallback;
    }



}
