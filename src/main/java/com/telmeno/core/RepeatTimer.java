package com.telmeno.core;

import android.os.Handler;
import android.os.Message;

import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.base.utils.log.LogUtils;
import com.telmeno.core.base.utils.sp.SharePrefenceUtils;

import unnamed.StringDecoder;

class RepeatTimer {
    private Handler handler = new TimerHandler();
    private SharePrefenceUtils prefs;
    private boolean done;
    private boolean idle;
    private Runnable task;

    private long firstDelay,period;

    public RepeatTimer() {
        prefs = new SharePrefenceUtils(AdCoreContext.getContext(), StringDecoder.decode(""));
        done = prefs.getBoolean(StringDecoder.decode(""), false);
        idle = true;
    }

    private void markDone() {
        done = true;
        prefs.putBoolean(StringDecoder.decode(""), true);
        LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
    }

    void runTask() {
        stop();
        task.run();
        if (!done) {
            markDone();
        }
    }

    void start(Runnable task, long firstDelay, long pollPeriod) {
        this.task = task;
        this.firstDelay = firstDelay;
        this.period = pollPeriod;
        schedule();
    }

    void stop() {
        handler.removeMessages(MSG_RUN);
        LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
        idle = true;
    }

    void schedule() {
        if (idle) {
            if (!done) {
                handler.sendEmptyMessage(MSG_FORE);
            } else {
                handler.sendEmptyMessage(MSG_BACK);
            }
        }
        LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
        idle = false;
    }
    private static final int MSG_FORE = 1;
    private static final int MSG_BACK = 2;
    private static final int MSG_RUN = 3;
    private class TimerHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_RUN:{
                    task.run();
                    // only the first run carries the initial delay in arg1
                    if (msg.arg1 == firstDelay) {
                        markDone();
                    }
                    sendEmptyMessageDelayed(MSG_RUN, period);
                    break;
                }
                case MSG_FORE: {
                    Message dup = Message.obtain();
                    dup.what = MSG_RUN;
                    dup.arg1 = (int)firstDelay;
                    sendMessageDelayed(dup, firstDelay);
                    break;
                }
                case MSG_BACK: {
                    sendEmptyMessageDelayed( MSG_RUN, period);
                    break;
                }
                case 0:{
                    removeMessages(MSG_RUN);
                    sendEmptyMessageDelayed( MSG_RUN, period);
                    break;
                }
                default:{
                    break;
                }
            }
        }
    }
}
