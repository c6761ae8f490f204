package com.telmeno.core.base.utils.device;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.telmeno.core.base.utils.log.LogUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import unnamed.StringDecoder;

public class AppUtils {
    private static long   cachedInstallTime = 0L;

    /**
     * 创建安装APK的Intent
     */
    public static Intent createInstallIntent(Context context, File filePath) {
        Intent intent = new Intent(StringDecoder.decode(""));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (context != null && filePath.exists() && filePath.isFile()) {
            Uri apkUri = null;
            int targetSdkVersion = context.getApplicationInfo().targetSdkVersion;
            if (targetSdkVersion >= Build.VERSION_CODES.N && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                apkUri = FileProvider.getUriForFile(context, context.getPackageName() + StringDecoder.decode(""), filePath);
            } else {
                apkUri = Uri.fromFile(filePath);
            }
            intent.setDataAndType(apkUri, StringDecoder.decode(""));
        }
        return intent;
    }

    /***
     * 获取所有非系统应用的包名
     */
    public static List<String> getAllInstallPackage(Context context) {
        if (context == null) {
            return null;
        }
        List<PackageInfo> installPackages = context.getPackageManager().getInstalledPackages(0);
        List<String> pkgList = new ArrayList<String>();
        for (PackageInfo info : installPackages) {
            if ((info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                pkgList.add(info.packageName);
            }
        }
        return pkgList;
    }

    public static Drawable getAppIcon(Context context, String pkgName) {
        if (context == null || pkgName == null) {
            return null;
        }
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(pkgName, 0);
            return applicationInfo.loadIcon(packageManager);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
        }
        return null;
    }

    public static int getAppIconRes(Context context, String pkgName) {
        if (context == null || pkgName == null) {
            return 0;
        }
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo app = pm.getApplicationInfo(pkgName, 0);
            return app.icon;
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
        }
        return 0;
    }

    public static Drawable getAppIcon(Context context, ApplicationInfo info) {
        if (context == null || info == null) {
            return null;
        }
        PackageManager packageManager = context.getPackageManager();
        return info.loadIcon(packageManager);
    }

    /**
     * 获取应用程序名称
     */
    public static String getAppName(Context context, String pkgName) {
        String appName = "";
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo applicationInfo = pm.getApplicationInfo(pkgName, 0);
            appName = pm.getApplicationLabel(applicationInfo).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return appName;
    }

    public static String getAppName(Context context, ApplicationInfo info) {
        String appName = "";
        if (context == null || info == null) {
            return appName;
        }
        PackageManager packageManager = context.getPackageManager();
        CharSequence charSequence = info.loadLabel(packageManager);
        if(charSequence != null) {
            appName = charSequence.toString();
        }
        return appName;
    }
    public static int getAppVersionCode(Context context, String pkgName) {
        int verCode = 0;
        try {
            verCode = context.getPackageManager().getPackageInfo(pkgName, 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return verCode;
    }

    /**
     * 获取应用程序版本名称
     */
    public static String getAppVersionName(Context context, String pkgName) {
        String verName = "";
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(pkgName, 0);
            verName = packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return verName;
    }

    public static Drawable getComponentIcon(Context context, ComponentName compName) {
        if (context == null || compName == null) {
            return null;
        }
        try {
            return context.getPackageManager().getActivityIcon(compName);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
        }

        return null;
    }

    public static String getCurProcessName(Context context){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            final String processName = Application.getProcessName();
            if (!TextUtils.isEmpty(processName)) {
                return processName;
            }
        }
        try {
            File file = new File(StringDecoder.decode("")+ android.os.Process.myPid() + StringDecoder.decode(""));
            BufferedReader reader = new BufferedReader(new FileReader(file));
            String procName = reader.readLine().trim();
            reader.close();
            if (!TextUtils.isEmpty(procName)) {
                return procName;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        int pid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(StringDecoder.decode(""));
        List<ActivityManager.RunningAppProcessInfo> procInfoList = activityManager.getRunningAppProcesses();
        if (procInfoList != null) {
            for (ActivityManager.RunningAppProcessInfo appProcess : procInfoList) {
                if (appProcess.pid == pid) {
                    return appProcess.processName;
                }
            }
        } else {
            return getCurrentProcessNameByActivityThread();
        }
        return null;
    }

    public static String getCurrentProcessNameByActivityThread() {
        String processName = null;
        Class activityThreadClazz;
        try {
            activityThreadClazz = Class.forName(StringDecoder.decode(""), false, Application.class.getClassLoader());
        } catch (Throwable e) {
            return processName;
        }
        try {
            Method method = activityThreadClazz.getDeclaredMethod(StringDecoder.decode(""));
            method.setAccessible(true);
            Object currentProcessName = method.invoke(null);
            if (currentProcessName instanceof String) {
                processName = (String) currentProcessName;
            }
        } catch (Throwable e) {
            return processName;
        }
        return processName;
    }

    public static Intent getIntentForPkgname(String pkgName, Context context) {
        if (pkgName == null || context == null) {
            return null;
        }
        PackageManager pm = context.getPackageManager();
        return pm.getLaunchIntentForPackage(pkgName);
    }

    public static String getSdcardDir() {
        String dir = null;
        if (Environment.getExternalStorageState().equalsIgnoreCase(StringDecoder.decode(""))) {
            dir = Environment.getExternalStorageDirectory().toString();
        }
        return dir;
    }

    /**
     * 获取应用的首次安装时间，获取成功后会被缓存
     */
    public static long getUserInstallTime(Context context) {
        if (cachedInstallTime != 0L) {
            return cachedInstallTime;
        }
        PackageManager pm = context.getPackageManager();
        int flags = 0;
        try {
            PackageInfo pkgInfo = pm.getPackageInfo(context.getPackageName(), flags);
            LogUtils.logd(StringDecoder.decode(""), StringDecoder.decode("") + pkgInfo.firstInstallTime + StringDecoder.decode("") + pkgInfo.lastUpdateTime);
            cachedInstallTime = pkgInfo.firstInstallTime;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return cachedInstallTime;
    }

    public static boolean gotoBrowser(Context context, String url) {
        if (url == null) {
            return false;
        }
        boolean ret = false;
        Uri uri = Uri.parse(url);
        if (uri != null) {
            Intent intent = new Intent(StringDecoder.decode(""), uri);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(intent);
                ret = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return ret;
    }

    public static void gotoCamera(Context context) {
        int permissionCheck = ContextCompat.checkSelfPermission(context, StringDecoder.decode(""));
        if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
            Intent intent = new Intent(StringDecoder.decode(""));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            if (context instanceof Activity) {
                ActivityCompat.requestPermissions((Activity) context, new String[]{StringDecoder.decode("")}, 1001);
            }
        }
    }

    public static void gotoGooglePlay(Context context, String pkgName) {
        Uri uri = Uri.parse(StringDecoder.decode("") + pkgName);
        Intent intent = new Intent(StringDecoder.decode(""));
        intent.setData(uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            startActivitySafely(context, intent);
        } else {
            intent.setData(Uri.parse(StringDecoder.decode("") + pkgName));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                startActivitySafely(context, intent);
            }
        }
    }

    public static boolean gotoInstall(Context context, File apkPath) {
        Intent intent = createInstallIntent(context, apkPath);
        return startActivitySafely(context.getApplicationContext(), intent);
    }

    public static void gotoMarketRate(Context context) {
        Uri uri = Uri.parse(StringDecoder.decode("") + context.getPackageName());
        Intent intent = new Intent(StringDecoder.decode(""));
        intent.setData(uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            startActivitySafely(context, intent);
        } else {
            intent.setData(Uri.parse(StringDecoder.decode("") + context.getPackageName()));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                startActivitySafely(context, intent);
            }
        }
    }

    public static void gotoPhoneCall(Context context) {
        Intent intent = new Intent(StringDecoder.decode(""));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void gotoUsageSetting(Context context) {
        Intent intent = new Intent( StringDecoder.decode(""));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivitySafely(context, intent);
    }

    /**
     * 根据ComponentName判断Activity是否存在
     */
    public static boolean isActivity(Context context, ComponentName componentName) {
        if (context == null || componentName == null) {
            return false;
        }
        try {
            PackageManager packageManager = context.getPackageManager();
            Intent intent = new Intent();
            intent.setComponent(componentName);
            List<ResolveInfo> resolves = packageManager.queryIntentActivities(intent, 0);
            if (resolves != null && !resolves.isEmpty()) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean isAppInstall(Context context, String pkgName) {
        if (context == null || pkgName == null) {
            return false;
        }
        boolean isInstall = false;
        PackageInfo pi = null;
        try {
            PackageManager pm = context.getPackageManager();
            pi = pm.getPackageInfo(pkgName, 0);
        } catch (Exception e) {
        }
        if (pi != null) {
            isInstall = true;
        }
        return isInstall;
    }

    public static boolean isInstallAlipay(Context context) {
        Uri uri = Uri.parse(StringDecoder.decode(""));
        Intent intent = new Intent(StringDecoder.decode(""), uri);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean launchApp(Context context, String pkgName) {
        boolean ret = false;
        try {
            PackageManager pm = context.getPackageManager();
            Intent intent = pm.getLaunchIntentForPackage(pkgName);
            context.startActivity(intent);
            ret = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    public static boolean startActivitySafely(Context context, Intent intent) {
        boolean started = false;
        try {
            context.startActivity(intent);
            started = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return started;
    }
}
