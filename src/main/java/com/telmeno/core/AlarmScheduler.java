package com.telmeno.core;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.util.SparseArray;

import unnamed.StringDecoder;

public class AlarmScheduler {
    private static final String EXTRA_ID = StringDecoder.decode("");
    private AlarmManager alarmManager = null;
    private Context context;
    private AlarmReceiver receiver = null;
    private SparseArray<AlarmTask> tasks = new SparseArray<>();

    private String action = null;

    public AlarmScheduler(Context context, String action) {
        this.context = context;
        alarmManager = (AlarmManager)context.getSystemService(StringDecoder.decode(""));
        receiver = new AlarmReceiver();
        this.action = action;
        registerReceiver();
    }

    private void registerReceiver(){
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(action);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, intentFilter);
        }
    }

    public void cancel(int id) {
        AlarmTask task = tasks.get(id);
        if (task != null) {
            alarmManager.cancel(task.intent);
            tasks.remove(id);
        }
    }

    public void schedule(int id, long delay , long interval, boolean isExact, AlarmCallback callback) {
        if (callback == null) {
            throw new IllegalArgumentException(StringDecoder.decode(""));
        }
        try {
            Intent intent = new Intent(action);
            intent.putExtra(EXTRA_ID,id);
            PendingIntent sender = PendingIntent.getBroadcast(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            long targetTime = System.currentTimeMillis() + delay;
            int deltaFromExact = isExact ? 0 : 1;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, targetTime, sender);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                alarmManager.setWindow(AlarmManager.RTC_WAKEUP, targetTime, interval, sender);
            } else {
                alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, targetTime,interval, sender);
            }
            tasks.put(id, new AlarmTask(sender, callback, isExact, deltaFromExact, interval));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface AlarmCallback {

        void onAlarm(int id);
    }

    private class AlarmReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String actionName = intent.getAction();
            if(action.equals(actionName)) {
                int tid = intent.getIntExtra(EXTRA_ID,-1);
                AlarmTask task = tasks.get(tid);
                if (task != null) {

                    if (!task.exact) {
                        tasks.remove(tid);
                    } else {
                        try {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP,  System.currentTimeMillis()+
                                        task.interval, task.intent);
                            }
                        } catch (Throwable th) {
                        }
                    }
                    task.callback.onAlarm(tid);
                }

            }
        }
    }

    private class AlarmTask {
        PendingIntent intent;
        AlarmCallback callback;
        boolean exact;
        int flags;
        long interval;
        AlarmTask(PendingIntent intent, AlarmCallback callback, boolean exact, int flags, long interval) {
            this.intent = intent;
            this.callback = callback;
            this.exact = exact; this.flags = flags;
            this.interval = interval;
        }
    }
}
