package com.telmeno.core.base.net;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ModuleService;
import com.telmeno.core.base.utils.device.AppUtils;
import com.telmeno.core.base.utils.device.Machine;
import com.telmeno.core.encode.AESUtils;
import com.telmeno.core.encode.EncodeUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StringDecoder;

public class NetSeverUtils {

    private static IModuleSceneAdService getSceneAdService() {
        return ModuleService.getService(IModuleSceneAdService.class);
    }

    public static String getAndroidId(Context context) {
        IModuleSceneAdService service = ModuleService.getService(IModuleSceneAdService.class);
        String androidId = service.getMidInfoDeviceId();
        if (TextUtils.isEmpty(androidId)) {
            androidId = Machine.getAndroidId(context);
        }
        return androidId;
    }

    public static String getBaseHost() {
        IModuleSceneAdService sceneAdService = getSceneAdService();
        if (sceneAdService.getNetMode() == 0) {
            return StringDecoder.decode("");
        } else if (sceneAdService.getNetMode() == 2) {
            return StringDecoder.decode("");
        } else if (sceneAdService.getNetMode() == 3) {
            return StringDecoder.decode("");
        } else {
            return StringDecoder.decode("");
        }
    }
    public static String getHost2() {
        IModuleSceneAdService sceneAdService = getSceneAdService();
        if (sceneAdService.getNetMode() == 0) {
            return StringDecoder.decode("");
        } else if (sceneAdService.getNetMode() == 2) {
            return StringDecoder.decode("");
        } else if (sceneAdService.getNetMode() == 3) {
            return StringDecoder.decode("");
        } else {
            return StringDecoder.decode("");
        }
    }
    public static String getHost3() {
        IModuleSceneAdService sceneAdService = getSceneAdService();
        if (sceneAdService.getNetMode() == 0) {
            return StringDecoder.decode("");
        } else if (sceneAdService.getNetMode() == 2) {
            return StringDecoder.decode("");
        } else if (sceneAdService.getNetMode() == 3) {
            return StringDecoder.decode("");
        } else {
            return StringDecoder.decode("");
        }
    }
    public static String getHuSanHost() {
        IModuleSceneAdService sceneAdService = getSceneAdService();
        if (sceneAdService.getNetMode() == 0) {
            return StringDecoder.decode("");
        } else {
            return StringDecoder.decode("");
        }
    }

    public static String getHostCommerceNew() {
        IModuleSceneAdService sceneAdService = getSceneAdService();
        if (sceneAdService.getNetMode() == 0) {
            return StringDecoder.decode("");
        } else if (sceneAdService.getNetMode() == 2) {
            return StringDecoder.decode("");
        } else if (sceneAdService.getNetMode() == 3) {
            return StringDecoder.decode("");
        } else {
            return StringDecoder.decode("");
        }

    }

    public static String getHostSdkYingzhong() {
        IModuleSceneAdService sceneAdService = getSceneAdService();
        if (sceneAdService.getNetMode() == 0) {
            return StringDecoder.decode("");
        } else if (sceneAdService.getNetMode() == 2) {
            return StringDecoder.decode("");
        } else if (sceneAdService.getNetMode() == 3) {
            return StringDecoder.decode("");
        } else {
            return StringDecoder.decode("");
        }
    }

    public static String getJPush() {
        IModuleSceneAdService sceneAdService = getSceneAdService();
        if (sceneAdService.getNetMode() == 0) {
            return StringDecoder.decode("");
        } else if (sceneAdService.getNetMode() == 2) {
            return StringDecoder.decode("");
        } else if (sceneAdService.getNetMode() == 3) {
            return StringDecoder.decode("");
        } else {
            return StringDecoder.decode("");
        }
    }

    public static String getHostXmsensors() {
        IModuleSceneAdService sceneAdService = getSceneAdService();
        if (sceneAdService.getNetMode() == 0) {
            return StringDecoder.decode("");
        } else if (sceneAdService.getNetMode() == 2) {
            return StringDecoder.decode("");
        } else if (sceneAdService.getNetMode() == 3) {
            return StringDecoder.decode("");
        } else {
            return StringDecoder.decode("");
        }
    }

    public static String getWebHost() {
        IModuleSceneAdService sceneAdService = getSceneAdService();
        if (sceneAdService.getNetMode() == 0) {
            return StringDecoder.decode("");
        } else if (sceneAdService.getNetMode() == 2) {
            return StringDecoder.decode("");
        } else if (sceneAdService.getNetMode() == 3) {
            return StringDecoder.decode("");
        } else {
            return StringDecoder.decode("");
        }
    }

    public static String getWebUrl(String path) {
        return getWebHost() + path;
    }

    public static JSONObject getPheadJson(Context context) {
        JSONObject jsonObject = new JSONObject();
        IModuleSceneAdService sceneAdService = ModuleService.getService(IModuleSceneAdService.class);
        IUserService userService = ModuleService.getService(IUserService.class);
        try {
            if (context != null) {
                String deviceId = StringDecoder.decode("");
                if (!sceneAdService.isDisableAndroidId()) {
                    deviceId = sceneAdService.getMidInfoDeviceId();
                    if (TextUtils.isEmpty(deviceId)) {
                        deviceId = Machine.getAndroidId(context);
                    }
                }
                try {
                    String midAes = "";
                    if (!TextUtils.isEmpty(deviceId)) {
                        midAes = AESUtils.encrypt(deviceId);
                    }
                    jsonObject.put(StringDecoder.decode(""), midAes);
                    String aid = "";
                    if (!TextUtils.isEmpty(deviceId)) {
                        aid = EncodeUtils.md5(deviceId);
                    }
                    jsonObject.put(StringDecoder.decode(""), aid);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    String imei = Machine.getIMEI(context);
                    String imeiAes = "";
                    if (!TextUtils.isEmpty(imei)) {
                        imeiAes = AESUtils.encrypt(imei);
                    }
                    jsonObject.put(StringDecoder.decode(""), imeiAes);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                jsonObject.put(StringDecoder.decode(""), StringDecoder.decode(""));
                jsonObject.put(StringDecoder.decode(""), sceneAdService.getPrdId());
                jsonObject.put(StringDecoder.decode(""), sceneAdService.getActivityChannel());
                jsonObject.put(StringDecoder.decode(""), sceneAdService.getCurChannel());
                jsonObject.put(StringDecoder.decode(""), sceneAdService.getSDKVersionName());
                jsonObject.put(StringDecoder.decode(""), sceneAdService.getSDKVersionCode());
                jsonObject.put(StringDecoder.decode(""), AppUtils.getAppVersionName(context, context.getPackageName()));
                jsonObject.put(StringDecoder.decode(""), sceneAdService.getAppVersionCode());
                jsonObject.put(StringDecoder.decode(""), sceneAdService.getAppPversionCode());
                try {
                    String oaid = sceneAdService.getOaId();
                    if (!TextUtils.isEmpty(oaid)) {
                        oaid = AESUtils.encrypt(oaid);
                        jsonObject.put(StringDecoder.decode(""), oaid);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String startFrom = sceneAdService.getStartFrom();
                jsonObject.put(StringDecoder.decode(""), TextUtils.isEmpty(startFrom) ? "" : URLEncoder.encode(startFrom, StringDecoder.decode("")));
                jsonObject.put(StringDecoder.decode(""), Build.BRAND);
                jsonObject.put(StringDecoder.decode(""), Build.MANUFACTURER);
                jsonObject.put(StringDecoder.decode(""), Build.MODEL);
                jsonObject.put(StringDecoder.decode(""), Build.VERSION.RELEASE);
                jsonObject.put(StringDecoder.decode(""), context.getPackageName());
                if(!TextUtils.isEmpty(sceneAdService.getCdId())) {
                    jsonObject.put(StringDecoder.decode(""), sceneAdService.getCdId());
                }
                if(userService != null) {
                    WxUserLoginResult wxUserLoginResult = userService.getWxUserInfo();
                    if (wxUserLoginResult != null) {
                        jsonObject.put(StringDecoder.decode(""), wxUserLoginResult.getUserId());
                    }
                }
                jsonObject.put(StringDecoder.decode(""), sceneAdService.getShumeiDeviceId());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    public static JSONObject getParamJsonArray(JSONArray onlineParamsJSONArray) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(""), onlineParamsJSONArray);
        } catch (Exception e) {
        }
        return jsonObject;
    }

    public static JSONObject getParamJsonObject(JSONObject onlineParamsJSONType) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(""), onlineParamsJSONType);
            onlineParamsJSONType = jsonObject;
        } catch (Exception e) {
        }
        // falls back to the given object if wrapping failed
        return onlineParamsJSONType;
    }

    public static String getUrl(String path, String channel, String userActTag) {
        StringBuilder urlBuilder = new StringBuilder();
        urlBuilder.append(path);
        urlBuilder.append(channel);
        urlBuilder.append(userActTag);
        int index = urlBuilder.indexOf(StringDecoder.decode(""));
        if (index == -1) {
            urlBuilder.append(StringDecoder.decode(""));
        } else {
            urlBuilder.append(StringDecoder.decode(""));
        }
        return urlBuilder.append(StringDecoder.decode(""))
                .append(System.currentTimeMillis())
                .toString();
    }

    @Nullable
    public static JSONObject parseParamJsonObject(JSONObject result) {
        JSONObject param = null;
        if(result != null) {
            param = result.optJSONObject(StringDecoder.decode(""));
        }
        return param;
    }


}
