package com.telmeno.core;

import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.base.utils.MiitHelper;
import com.telmeno.core.base.utils.device.Machine;
import com.telmeno.core.base.utils.log.LogUtils;
import com.telmeno.core.base.utils.sp.SharePrefenceUtils;
import com.telmeno.core.deviceActivate.DeviceActivator;
import com.telmeno.core.sensorsdata.SensorsReporter;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StringDecoder;

public class OaidManager {
    private static volatile OaidManager instance = null;

    private SharePrefenceUtils prefs;
    private String oaid;
    private boolean reported;
    private boolean networkFailed;
    private boolean requested = false;

    static long lastRequestTime  = -1L;

    public static OaidManager getInstance(Context context) {
        if (instance == null) {
            synchronized (OaidManager.class) {
                if (instance == null) {
                    instance = new OaidManager(context);
                }
            }
        }
        return instance;
    }

    public OaidManager(Context context) {
        prefs = new SharePrefenceUtils(context, StringDecoder.decode(""));
        oaid = prefs.getString(StringDecoder.decode(""));
        reported = prefs.getBoolean(StringDecoder.decode(""), false);
        networkFailed = prefs.getBoolean(StringDecoder.decode(""), false);
    }

    private void requestOaidOnce(Context context){
        if(requested ){
            return;
        }
        requested = true;
        requestOaid(context, true, null);
    }

    public void fetchOaid(Context context, Runnable callback) {
        if(!TextUtils.isEmpty(oaid)) {
            LogUtils.logw(StringDecoder.decode(""), StringDecoder.decode("") + oaid);
            saveOaid(oaid, callback);
            requestOaidOnce(context);
        }else{
            if(networkFailed) {
                LogUtils.logw(StringDecoder.decode(""), StringDecoder.decode(""));
                DeviceActivator.getInstance().setOaidState(4);
                requestOaidOnce(context);
                return;
            }else if(lastRequestTime != -1) {
                return;
            }
            lastRequestTime = SystemClock.elapsedRealtime();
            requestOaid(context, false, callback);
        }
    }



    private void reportResult(Context context, int code, String oaid) {
        long duration = SystemClock.elapsedRealtime() - lastRequestTime;
        LogUtils.logw(StringDecoder.decode(""), StringDecoder.decode("") + duration + StringDecoder.decode("") + code + StringDecoder.decode("") + oaid);
        lastRequestTime = -1;
        if(reported){
            return;
        }
        JSONObject data = new JSONObject();
        try {
            data.put(StringDecoder.decode(""), duration);
            data.put(StringDecoder.decode(""), code == 200);
            if (code == 200) {
                data.put(StringDecoder.decode(""), oaid);
            } else {
                String error ;
                if(code == 500) {
                    error = StringDecoder.decode("");
                }else if(code == 1008615) {
                    error = StringDecoder.decode("");
                }else if(code == 1008613) {
                    error = StringDecoder.decode("");
                }else if(code == 1008611) {
                    error = StringDecoder.decode("");
                }else if(code == 1008612) {
                    error = StringDecoder.decode("");
                }else {
                    error = StringDecoder.decode("");
                }
                data.put(StringDecoder.decode(""), error);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsReporter.getInstance().track(StringDecoder.decode(""), data);
        prefs.putBoolean(StringDecoder.decode(""), true);
        reported = true;
        if(code == 500 && Machine.isNetworkOK(context)){
            networkFailed = true;
            prefs.putBoolean(StringDecoder.decode(""), true);
        }
    }

    private void requestOaid(Context context, boolean fast, Runnable callback) {
        AdCoreConfig coreInfo = AdCoreContext.getConfig();
        if(!isDisabled() && coreInfo != null && !TextUtils.isEmpty(coreInfo.getOaidCert()) ) {
            OaidFetcher.OaidCallback oaidCallback = new OaidFetcher.OaidCallback() {
                @Override
                public void OnOAIDAvalid(@NonNull String oaid) {
                    if(fast) {
                        AdCoreContext.setOaid(oaid);
                        OaidManager.this.oaid = oaid;
                        prefs.putString(StringDecoder.decode(""), oaid);
                    }else{
                        reportResult(context, 200, oaid);
                        saveOaid(oaid, callback);
                    }
                }

                @Override
                public void OnError(int code) {
                    if(!fast) {
                        reportResult(context, code, "");
                        DeviceActivator.getInstance().setOaidState(4);

                    }
                }
            };
            OaidFetcher oaidFetcher = new OaidFetcher(oaidCallback);
            oaidFetcher.fetchOaid(context, coreInfo.getOaidCert());
        }else{
            String manufacturer = Build.MANUFACTURER;
            if (manufacturer == null) {
                manufacturer = StringDecoder.decode("");
            } else {
                manufacturer = manufacturer.trim();
            }
            if( StringDecoder.decode("").equalsIgnoreCase(manufacturer) ||
                    StringDecoder.decode("").equalsIgnoreCase(manufacturer)) {
                if(!fast) {
                    this.reportResult(context, 1008611, "");
                    DeviceActivator.getInstance().setOaidState(4);
                }
                return;
            }
           MiitHelper miit = new MiitHelper(new MiitHelper.AppIdsUpdater() {
                @Override
                public void OnOAIDAvalid(@NonNull String oaid) {
                    if(fast) {
                        AdCoreContext.setOaid(oaid);
                        OaidManager.this.oaid = oaid;
                        prefs.putString(StringDecoder.decode(""), oaid);
                    }else{
                        reportResult(context, 200, oaid);
                        saveOaid(oaid, callback);
                    }
                }
                @Override
                public void OnError(int code) {
                    if(!fast) {
                        reportResult(context, code, "");
                        DeviceActivator.getInstance().setOaidState(4);
                    }
                }
            });
            miit.getDeviceIds(context);
        }
    }

    private boolean isDisabled(){
        return false;
    }

    private void saveOaid(String oaid, Runnable callback) {
        AdCoreContext.setOaid(oaid);
        if(callback != null) callback.run();
        prefs.putString(StringDecoder.decode(""), oaid);
        DeviceActivator.getInstance().setOaidState(3);
    }


}
