package com.telmeno.core.base.utils.device;

import android.annotation.SuppressLint;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.webkit.WebSettings;

import androidx.core.content.ContextCompat;

import com.telmeno.core.base.net.NetSeverUtils;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ModuleService;
import com.telmeno.core.base.utils.log.LogUtils;
import com.telmeno.core.base.utils.thread.ThreadUtils;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;

import unnamed.StringDecoder;

public class Machine {

    public static final boolean IS_SDK_ABOVE_KITKAT = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    private static String imeiCache = null;
    private static String macCache = null;
    private static String androidIdCache = null;
    private static double[] locationCache = null;
    private static long installTimeCache = 0;
    private static String webUserAgent = null;
    private static String httpUserAgent = null;
    private static boolean userAgentInitialized = false;

    // Runs a shell command and returns the first line it prints
    private static String readShellMac(){
        Process process = null;
        try {
            process = Runtime.getRuntime().exec(StringDecoder.decode(""));
            InputStreamReader ir = new InputStreamReader(process.getInputStream());
            LineNumberReader input = new LineNumberReader(ir);
            for (String line = ""; line != null;) {
                line = input.readLine();
                if (line != null) {
                    return line.trim();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
        return null;
    }

	private static String getWifiMac(Context context){

		if(context == null){
			return "";
		}
		WifiInfo info = null;
		WifiManager wifi;
		wifi = (WifiManager) context.getApplicationContext().getSystemService(StringDecoder.decode(""));
		try{
			info = wifi.getConnectionInfo();
		} catch (Exception e){
			e.printStackTrace();
		}
		if(info != null) {
			String macAddress = info.getMacAddress();
			return !TextUtils.isEmpty(macAddress) ? macAddress.toUpperCase(Locale.ENGLISH):macAddress;
		}else {
			return null;
		}
	}

    public static String buildNetworkState(Context context) {
        String networkState = "";

        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(StringDecoder.decode(""));
            NetworkInfo networkInfo = manager.getActiveNetworkInfo();
            if (networkInfo == null) {
                return "";

            }
            if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                return StringDecoder.decode("");
            }
            if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                switch (networkInfo.getSubtype()) {
                    case ((TelephonyManager.NETWORK_TYPE_GPRS)):
                    case ((TelephonyManager.NETWORK_TYPE_EDGE)):
                        return StringDecoder.decode("");

                    case ((TelephonyManager.NETWORK_TYPE_UMTS)):
                    case ((TelephonyManager.NETWORK_TYPE_CDMA)):
                    case ((TelephonyManager.NETWORK_TYPE_EVDO_0)):
                    case ((TelephonyManager.NETWORK_TYPE_EVDO_A)):
                    case ((TelephonyManager.NETWORK_TYPE_1xRTT)):
                    case ((TelephonyManager.NETWORK_TYPE_HSDPA)):
                    case ((TelephonyManager.NETWORK_TYPE_HSUPA)):
                    case ((TelephonyManager.NETWORK_TYPE_HSPA)):
                    case ((TelephonyManager.NETWORK_TYPE_IDEN)):
                    case ((TelephonyManager.NETWORK_TYPE_EVDO_B)):
                    case ((TelephonyManager.NETWORK_TYPE_EHRPD)):
                    case ((TelephonyManager.NETWORK_TYPE_HSPAP)):
                    case ((TelephonyManager.NETWORK_TYPE_TD_SCDMA)):
                        return StringDecoder.decode("");

                    case ((TelephonyManager.NETWORK_TYPE_LTE)):
                        return StringDecoder.decode("");
                    case ((TelephonyManager.NETWORK_TYPE_UNKNOWN)):
                    default:
                        return StringDecoder.decode("");

                }

            }
            return StringDecoder.decode("");

        } catch (Exception ex) {
        }

        return networkState;
    }

    public static String buildVersion(Context context) {
        String appVersionName = "";

        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            appVersionName = pi.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return appVersionName;
    }

    public static int buildVersionCode(Context context) {
        int version = 0;

        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = pi.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return version;
    }

    private static String getMacFromInterfaces(){
        NetworkInterface ni = null;
        try {

            Enumeration<NetworkInterface> nis = NetworkInterface.getNetworkInterfaces();
            while((ni = nis.nextElement()) != null){
                if(ni.getName().equalsIgnoreCase(StringDecoder.decode(""))){
                    byte[] macBytes = ni.getHardwareAddress();
                    if (macBytes == null){
                        return "";
                    }
                    StringBuilder mac = new StringBuilder();
                    for (Byte b : macBytes) {
                        mac.append(String.format(StringDecoder.decode(""), b));
                    }

                    if (!TextUtils.isEmpty(mac)) {
                        mac.deleteCharAt(mac.length() - 1);
                    }
                    return mac.toString();
                }
            }
            
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    private static boolean isLocationEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(StringDecoder.decode(""));

        boolean gps = manager
                .isProviderEnabled(StringDecoder.decode(""));
        boolean network = manager
                .isProviderEnabled(StringDecoder.decode(""));

        return gps || network;
    }

    private static boolean isLargeScreen(Context context) {
        if ((context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE) {
            return true;
        } else {
            return false;
        }
    }

    public static String getAndroidId(Context context) {
        IModuleSceneAdService moduleSceneAdService = ModuleService.getService(IModuleSceneAdService.class);
        if (moduleSceneAdService != null && moduleSceneAdService.isDebug()) {
            String androidId = AndroidIdUtils.getAndroidId(context,moduleSceneAdService.getPrdId());
            if (!TextUtils.isEmpty(androidId))
                return androidId;
        }
        if (androidIdCache != null){
            return androidIdCache;
        }
        if(moduleSceneAdService != null && moduleSceneAdService.isDisableAndroidId()){
            return "";
        }
        String id = getDeviceAndroidId(context);
        if (!TextUtils.isEmpty(id)){
            androidIdCache = id;
        }
        return id;
    }

    public static String getCnUser(Context context) {
        String imsi = StringDecoder.decode("");
        try {
            if (context != null) {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(StringDecoder.decode(""));
                imsi = tm.getSimOperator();
            }
        } catch (Throwable t) {
        }
        return imsi;
    }

    public static String getDeviceAndroidId(Context context) {
        if (androidIdCache != null) {
            return androidIdCache;
        }
		IModuleSceneAdService moduleSceneAdService = ModuleService.getService(IModuleSceneAdService.class);
		if(moduleSceneAdService != null && moduleSceneAdService.isDisableAndroidId()){
			return "";
		}
		String androidId = null;
		if (context != null) {
			androidId = Settings.Secure.getString(context.getContentResolver(), StringDecoder.decode(""));
			androidIdCache = androidId;
		}
		return androidId;
    }

    public static String getDisplay(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(StringDecoder.decode(""));
		windowManager.getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        return width + StringDecoder.decode("") + height;
    }

    public static int getDisplayHeight(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(StringDecoder.decode(""));
        windowManager.getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    public static int getDisplayWidth(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(StringDecoder.decode(""));
        windowManager.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    @SuppressLint("HardwareIds")
    public static String getIMEI(Context context) {
        if (imeiCache != null) {
            if (!TextUtils.isEmpty(imeiCache)) {
                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + imeiCache);
            }
            return imeiCache;
        }
        String imei = null;
        IModuleSceneAdService moduleSceneAdService = ModuleService.getService(IModuleSceneAdService.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            LogUtils.logw(StringDecoder.decode(""), StringDecoder.decode(""));
            imeiCache = "";
            return imeiCache;
        }
        if (!moduleSceneAdService.isOnlyPreInit() && ContextCompat.checkSelfPermission(context,
                StringDecoder.decode("")) == PackageManager.PERMISSION_GRANTED) {

            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(StringDecoder.decode(""));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                imei = telephonyManager.getImei();
            } else {
                imei = telephonyManager.getDeviceId();
            }
            if (imei == null) {
                imei = "";
                LogUtils.logw(StringDecoder.decode(""), StringDecoder.decode(""));
            } else {
                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + imei);
            }

        } else {
            LogUtils.logw(StringDecoder.decode(""), StringDecoder.decode(""));
        }
        imeiCache = imei;
        return imei;
    }

    public static String getIMSI(Context context) {
        if (ContextCompat.checkSelfPermission(context, StringDecoder.decode("")) == PackageManager.PERMISSION_GRANTED) {

            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(StringDecoder.decode(""));

            return telephonyManager.getSubscriberId();
        } else {
            return StringDecoder.decode("");
        }

    }

    public static long getInstallTime(Context context) {
        if(installTimeCache > 0) {
            return installTimeCache;
        }
        long installTime = 0;
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            installTime = pi.firstInstallTime;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        installTimeCache = installTime;
        return installTime;
    }

    public static double[] getLocation(Context context) {

        if (locationCache != null){
            return locationCache;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(context, StringDecoder.decode("")) == PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(context, StringDecoder.decode("")) == PackageManager.PERMISSION_GRANTED) {

            } else {
                return null;
            }
        }

        boolean enabled = isLocationEnabled(context);

        if (!enabled) {
            return null;
        }

        LocationManager locationManager = (LocationManager) context.getSystemService(StringDecoder.decode(""));

        List<String> providers = locationManager.getProviders(true);

        Location bestLocation = null;

        for (String provider : providers) {
            Location location = locationManager.getLastKnownLocation(provider);
            if (location == null) {
                continue;
            }
            if (bestLocation == null) {
                bestLocation = location;
                continue;
            }
            if (location.getAccuracy() < bestLocation.getAccuracy()) {
                bestLocation = location;
            }
        }

        if (bestLocation != null) {
            locationCache = new double[]{bestLocation.getLongitude(), bestLocation.getLatitude()};
            return locationCache;
        }

        return null;
    }

    public static String getMac(Context context) {
        if (macCache != null){
            return macCache;
        }
        String mac = null;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M){
            mac = getWifiMac(context);
        }else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N){
            mac = readShellMac();
        }else {
            mac = getMacFromInterfaces();
        }
        if (mac != null){
            macCache = mac;
        }
        return mac;
    }

    public static int getNumberOfCPUCores() {
        return Runtime.getRuntime().availableProcessors();
    }

    public static String getUserAgentHttp(){
        return httpUserAgent;
    }

    public static String getUserAgentWeb(){
        return webUserAgent;
    }

    public static void initUserAgent(Context context){
        if (userAgentInitialized) {
            return;
        }

        if (webUserAgent != null || httpUserAgent != null){
            return;
        }
        ThreadUtils.runInGlobalWorkThread(new Runnable() {
            @Override
            public void run() {
                try {
                    httpUserAgent = System.getProperty(StringDecoder.decode(""));
                    webUserAgent = WebSettings.getDefaultUserAgent(context);
                } catch (Throwable e){
                    e.printStackTrace();
                }
            }
        });
        userAgentInitialized = true;
    }

    public static boolean isNetworkOK(Context context) {

        if (context != null) {
            try {
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(StringDecoder.decode(""));
                if (connectivityManager != null) {
                    NetworkInfo networkInfo = connectivityManager
                            .getActiveNetworkInfo();
                    if (networkInfo != null && networkInfo.isConnected()) {
                        return true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public static boolean isOpenDevelopmentSettings(Context context) {
        int setting = Settings.Secure.getInt(context.getContentResolver(), StringDecoder.decode(""), 0);
        if (setting != 0) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isOpenUsbDebug(Context context) {
        int setting = Settings.Secure.getInt(context.getContentResolver(), StringDecoder.decode(""), 0);
        if (setting != 0) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isStatAccessPermissionSet(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), 0);
                AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(StringDecoder.decode(""));
                appOpsManager.checkOpNoThrow(StringDecoder.decode(""), applicationInfo.uid, applicationInfo.packageName);
                return appOpsManager.checkOpNoThrow(StringDecoder.decode(""), applicationInfo.uid, applicationInfo.packageName) == AppOpsManager.MODE_ALLOWED;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        } else {
            return true;
        }
    }

    private static boolean tabletChecked = false;
    private static boolean tablet = false;

    public static boolean isTablet(Context context) {
        if (tabletChecked) {
            return tablet;
        }
        tabletChecked = true;
        tablet = isLargeScreen(context);
        return tablet;
    }

    public static boolean isWifiEnable(Context context) {
        if (context != null) {
            try {
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(StringDecoder.decode(""));
                if (connectivityManager != null) {
                    NetworkInfo networkInfo = connectivityManager
                            .getActiveNetworkInfo();

                    if (networkInfo != null && networkInfo.isConnected() && networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                        return true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public static String language(Context context) {
        String code = null;
        Locale locale = Locale.getDefault();
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(StringDecoder.decode(""));

            if (manager == null) {
            } else {
                code = manager.getSimCountryIso();
                if (code == null || code.equals("")) {
                } else {
                    code = String.format(StringDecoder.decode(""), locale.getLanguage().toLowerCase(), code.toLowerCase());
                }
            }

        } catch (Throwable t) {
        }

        if (code == null || code.equals("")) {
            code = String.format(StringDecoder.decode(""), locale.getLanguage().toLowerCase(), locale.getCountry().toLowerCase());
        }
        if (code == null) {
            code = StringDecoder.decode("");
        }
        return code;
    }

    public static String local(Context context) {
        String code = null;
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(StringDecoder.decode(""));
            if (manager != null) {
                code = manager.getSimCountryIso();
            }
        } catch (Throwable t) {
        }

        if (code == null || code.equals("")) {
            code = Locale.getDefault().getCountry().toLowerCase();
        }
        return code;
    }

    public static boolean singularUserA(){
        return userA(true);
    }

    public static boolean userA(boolean isPublicMode){
        
        boolean ret = false;
        String androidId;
        Application app = ModuleService.getService(IModuleSceneAdService.class).getApplication();
        if(app == null) {
            androidId = "";
        }
        else {
            androidId = NetSeverUtils.getAndroidId(app);
        }

        if (TextUtils.isEmpty(androidId)){
            return false;
        }
        char sign = androidId.charAt(androidId.length() - 1);
        if(sign % 2 != 1){
            if (isPublicMode){
                ret = false;
            }else {
                ret = true;
            }
        }else {
            if (isPublicMode){
                ret = true;
            }else {
                ret = false;
            }
        }
        LogUtils.logd(null,StringDecoder.decode("") + sign + StringDecoder.decode(""));
        return ret;
    }
}
