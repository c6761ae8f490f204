package com.telmeno.core;

import android.annotation.SuppressLint;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import unnamed.StringDecoder;

public class NotificationPermissionUtils {
    private static final String opMethodName = StringDecoder.decode("");
    private static final String opFieldName = StringDecoder.decode("");

    public static boolean isSpecificModel(){
        return StringDecoder.decode("").equals(Build.MODEL);
    }

    @SuppressLint("NewApi")
    public static boolean isNotificationEnabled(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                NotificationManagerCompat notification = NotificationManagerCompat.from(context);
                return notification.areNotificationsEnabled();
            } else {
                AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(StringDecoder.decode(""));
                ApplicationInfo appInfo = context.getApplicationInfo();
                String pkg = context.getApplicationContext().getPackageName();
                int uid = appInfo.uid;

                Class appOpsClass = null;
                try {
                    appOpsClass = Class.forName(AppOpsManager.class.getName());
                    Method opMethod = appOpsClass.getMethod(opMethodName, Integer.TYPE, Integer.TYPE,
                            String.class);
                    Field opField = appOpsClass.getDeclaredField(opFieldName);

                    int value = (Integer) opField.get(Integer.class);
                    return ((Integer) opMethod.invoke(appOpsManager, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            return true;
        }
        return false;
    }

    public static void openNotificationSettings(Context context) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (isSpecificModel() ){
            intent.setAction( StringDecoder.decode(""));
            String pkName = context.getPackageName();
            Uri uri = Uri.fromParts(StringDecoder.decode(""), pkName, null);
            intent.setData(uri);
        } else
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // android 8.0引导
            intent.setAction( StringDecoder.decode(""));
            intent.putExtra(StringDecoder.decode(""),
                    context.getPackageName());
            intent.putExtra(StringDecoder.decode(""), context.getApplicationInfo().uid);
        } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            // android 5.1-7.1
            intent.setAction( StringDecoder.decode(""));
            intent.putExtra(StringDecoder.decode(""), context.getPackageName());
            intent.putExtra(StringDecoder.decode(""), context.getApplicationInfo().uid);
        } else {
            // android 5.0 及以下
            intent.setAction( StringDecoder.decode(""));
            String pkName = context.getPackageName();
            Uri uri = Uri.fromParts(StringDecoder.decode(""), pkName, null);
            intent.setData(uri);
        }

        context.startActivity(intent);
    }



}
