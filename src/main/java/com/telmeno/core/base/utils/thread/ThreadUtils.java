package com.telmeno.core.base.utils.thread;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import unnamed.StringDecoder;

public class ThreadUtils {

    private static synchronized void initUiHandler() {
        if (uiHandler == null) {
            uiHandler = new Handler(Looper.getMainLooper());
        }
    }
    private static void initWorkHandler() {
        if (workHandler == null) {
            synchronized (ThreadUtils.class) {
                if (workHandler == null) {
                    workThread = new HandlerThread(StringDecoder.decode(""));
                    workThread.start();
                    workHandler = new Handler(workThread.getLooper());
                }
            }
        }
    }


    public static void removeFromGlobalWorkThread(Runnable task) {
        if (task != null) {
            if (workHandler != null) {
                workHandler.removeCallbacks(task);
            }
        }
    }


    public static void removeFromUiThread(Runnable task) {
        if (task != null) {
            if (uiHandler != null) {
                uiHandler.removeCallbacks(task);
            }
        }
    }

    public static void runInGlobalWorkThread(Runnable task) {
        if (task == null) {
            return;
        }
        CommonCachedExecutors.runInThread(task);
    }

    public static void runInGlobalWorkThreadDelay(Runnable task, long delay) {
        if (task == null) {
            return;
        }
        initWorkHandler();
        workHandler.postDelayed(task, delay);
    }

    public static void runInUIThread(Runnable task) {
        runInUIThread(task, true);
    }

    public static void runInUIThread(Runnable task, boolean forcePost) {
        if (task == null) {
            return;
        }
        if (uiHandler == null) {
            synchronized (ThreadUtils.class) {
                if (uiHandler == null) {
                    uiHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        if (Looper.myLooper() == Looper.getMainLooper() && !forcePost) {
            task.run();
        } else {
            uiHandler.post(task);
        }
    }

    public static void runInUIThreadDelayed(Runnable task, long delay) {
        if (task == null) {
            return;
        }
        initUiHandler();
        uiHandler.postDelayed(task, delay);
    }

    private static Handler uiHandler = null;
    private static Handler workHandler = null;
    private static HandlerThread workThread = null;
}
