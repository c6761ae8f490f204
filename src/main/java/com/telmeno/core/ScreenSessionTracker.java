package com.telmeno.core;

import android.app.Activity;

import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.base.utils.log.LogUtils;
import com.telmeno.core.base.utils.sp.SharePrefenceUtils;
import com.telmeno.core.base.utils.thread.CommonCachedExecutors;
import com.telmeno.core.base.utils.thread.ThreadUtils;
import com.telmeno.core.common.UsageReportTask;

import java.util.Calendar;

import unnamed.StringDecoder;

/**
 * 屏幕会话管理器
 */
public class ScreenSessionTracker {

    public static final String TAG = StringDecoder.decode("");
    public static final String TIMER_TAG = StringDecoder.decode("");
    public static final String SESSION_TAG = StringDecoder.decode("");
    
    public static final String[] EXCLUDED_ACTIVITIES = new String[]{
    };
    private final String targetActivityName;
    private int dailyCount;
    private int dayOfYear;
    private SharePrefenceUtils prefs;
    private long resumeStartTime;
    private long elapsedMillis;
    private RepeatTimer timer;
    private boolean skipNextReset;
    private final Runnable timeoutRunnable = () -> onTimeout();

    public ScreenSessionTracker(String targetActivityName) {
        this.targetActivityName = targetActivityName;
        this.resumeStartTime = 0;
        this.elapsedMillis = 0;
        this.skipNextReset = false;
        restoreCounters();
    }

    /** 计算从resume开始到当前的时间间隔（毫秒）* */
    private long elapsedSinceResume() {
        return System.currentTimeMillis() - this.resumeStartTime;
    }

    /** 根据当前日期更新每日计数（日期变更时重置：计入本次为1，否则为0）* */
    private void updateDailyCount(boolean increment) {
        int today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        if (this.dayOfYear == today) {
            if (increment) {
                this.dailyCount++;
            }
        } else {
            this.dailyCount = increment ? 1 : 0;
            this.dayOfYear = today;
        }
    }

    /** 判断Activity是否为目标Activity* */
    private boolean isTargetActivity(Activity activity) {
        return activity.getClass().getCanonicalName().equals(this.targetActivityName);
    }

    /** 判断Activity名称是否在排除列表中* */
    private boolean isExcludedName(String activityName) {
        for (String excluded : EXCLUDED_ACTIVITIES) {
            if (activityName.contains(excluded)) {
                return true;
            }
        }
        return false;
    }

    /** 获取经过时间（秒，整数部分）* */
    private int elapsedSeconds() {
        return (int) (this.elapsedMillis / 1000L);
    }

    /** 从SharedPreferences恢复计数器状态* */
    private void restoreCounters() {
        this.prefs = new SharePrefenceUtils(AdCoreContext.getContext(), StringDecoder.decode(""));
        this.dailyCount = prefs.getInt(StringDecoder.decode(""));
        this.dayOfYear = prefs.getInt(StringDecoder.decode(""));

        int today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        if (this.dayOfYear != today) {
            this.dailyCount = 0;
            this.dayOfYear = today;
        }
    }

    private boolean isTimerRunning() {
        return this.timer != null;
    }

    /** 定时上报后重置计时* */
    private void onTimeout() {
        LogUtils.logi(TAG, StringDecoder.decode(""));
        resetResumeTime();
    }

    /** 执行上报并保存计数器* */
    private void reportAndSave() {
        elapsedMillis = elapsedSinceResume();
        updateDailyCount(false);
        persistCounters();
        CommonCachedExecutors.runInThread(new UsageReportTask(elapsedMillis, dailyCount));
    }

    /** 重置resume开始时间并清空累积时间* */
    private void resetResumeTime() {
        if (skipNextReset) {
            skipNextReset = false;
            resumeStartTime = 0;
        } else {
            resumeStartTime = System.currentTimeMillis();
        }
        elapsedMillis = 0;
    }

    /** 将当前计数器状态持久化到SharedPreferences* */
    private void persistCounters() {
        prefs.putInt(StringDecoder.decode(""), dailyCount);
        prefs.putInt(StringDecoder.decode(""), dayOfYear);
    }

    public void onActivityResumed(Activity activity, int flag) {
        // 启动定时任务（仅目标Activity且未运行时）
        if (this.timer == null && isTargetActivity(activity)) {
            this.timer = new RepeatTimer();
            this.timer.start(new ReportTask(), 60_000L, 180_000L);
            LogUtils.logi(TAG, StringDecoder.decode(""));
        }

        if (!isTimerRunning()) {
            return;
        }

        LogUtils.logi(TAG, StringDecoder.decode(""));

        // 已记录过resume时间，更新经过时间
        if (this.resumeStartTime != 0) {
            this.elapsedMillis = elapsedSinceResume();
            LogUtils.logi(TAG, StringDecoder.decode("") + elapsedSeconds() + StringDecoder.decode(""));
        } else {
            // 检查Activity是否在排除列表中
            String activityName = activity.getClass().getSimpleName();
            if (isExcludedName(activityName)) {
                LogUtils.logw(TAG, StringDecoder.decode("") + activityName);
                return;
            }

            // 记录resume开始时间
            this.resumeStartTime = System.currentTimeMillis();
            if (this.timer != null) {
                this.timer.schedule();
            }
            LogUtils.logi(TAG, StringDecoder.decode(""));
        }
    }

    public void onActivityClosed(Activity activity) {
        if (!isTargetActivity(activity)) {
            return;
        }

        updateDailyCount(true);
        persistCounters();
    }

    public void onVisibilityChanged(Activity activity, int visibility) {
        if (!isTimerRunning() || this.resumeStartTime == 0) {
            return;
        }

        // 计算经过时间并记录
        this.elapsedMillis = elapsedSinceResume();
        String msg;

        if (visibility == 0) {
            // 检查是否在排除列表
            String activityName = activity.getClass().getSimpleName();
            if (isExcludedName(activityName)) {
                msg = StringDecoder.decode("")
                        + activity.getClass().getSimpleName();
                LogUtils.logw(TAG, msg);
                return;
            }
            // 立即执行上报，下次重置时清空开始时间
            LogUtils.logi(TAG, StringDecoder.decode(""));
            skipNextReset = true;
            timer.runTask();
        }

        msg = StringDecoder.decode("") + elapsedSeconds() + StringDecoder.decode("");
        LogUtils.logi(TAG, msg);
    }

    /** 定时上报任务：每次触发时上报累积时间并重置周期* */
    private class ReportTask implements Runnable {
        @Override public void run() {
            reportAndSave();
            ThreadUtils.runInUIThread(timeoutRunnable);
        }
    }
}
