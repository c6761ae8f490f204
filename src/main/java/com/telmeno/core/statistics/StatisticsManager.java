package com.telmeno.core.statistics;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.uroi.sdk.stats.UROIStatsSdk;
import com.bytedance.uroi.sdk.stats.sdk.ad.enums.UROIAdEnum;
import com.bytedance.uroi.sdk.stats.sdk.ad.event.UROIAdEvent;
import com.telmeno.core.R;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.base.BaseApplicationProxy;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.common.ad.SceneAdRequest;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ModuleService;
import com.telmeno.core.base.utils.device.Md5Utils;
import com.telmeno.core.base.utils.log.LogUtils;
import com.telmeno.core.statistics.cache.StatCacheManager;
import com.telmeno.core.statistics.net.AdStatisticController;
import com.telmeno.core.statistics.third_party.ThirdPartyFactory;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StringDecoder;

/**
 * @description 统计管理类
 */
public class StatisticsManager {

    public static volatile StatisticsManager instance;
    public List<StatEvent> pendingEvents;

    public static volatile String pageEnterFrom ;

    public Context context;
    public  StatisticsSender sender;

    public StatisticsManager(Context context) {
        this.context = context.getApplicationContext();
        sender = new  StatisticsSender(this.context);
    }


    public static String addEnterFromToLaunchParam(String adPathJson, String eventName, String targetPage) {
        try {
            JSONObject adPath = new JSONObject(adPathJson);
            JSONObject ad = adPath.optJSONObject(StringDecoder.decode(""));
            if (ad == null) {
                ad = new JSONObject();
                adPath.put(StringDecoder.decode(""),ad);
            }
            ad.put(StringDecoder.decode(""),eventName);
            ad.put(StringDecoder.decode(""),targetPage);
            return adPath.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return adPathJson;
    }

    public static StatisticsManager getIns(Context context) {
        if (instance == null) {
            synchronized (StatisticsManager.class) {
                if (instance == null) {
                    instance = new StatisticsManager(context);
                }
            }
        }
        return instance;
    }

    public static void recordPageEnterFrom(String enterFrom) {
        pageEnterFrom = enterFrom;
    }

    public void disableAndroidId(boolean disable) {
        AdCoreContext.setDisableAndroidId(disable);
        // 允许上报事件，存入缓存中
        if(!disable) {
            if (pendingEvents != null) {
                for (StatEvent event : pendingEvents) {
                    doStatistics(event.eventName, event.eventData);
                }
                pendingEvents.clear();
            }
            StatCacheManager.getInstance(context).flush();
        }
    }


    /**
     * ******************************************************************************************************
     * 统计业务相关
     */

    /**
     * 主动调用 激活 启动数据上报
     */
    public void init() {
        StatCacheManager.getInstance(context).setStatFilter(new StatCacheCallback(null));
    }


    public void uploadPackages() {
        // 空实现
    }

    public void doLaunchStatistics( ) {
        JSONObject args = new JSONObject();
        try {
            args.put(StringDecoder.decode(""), StringDecoder.decode(""));
            args.put(StringDecoder.decode(""),StringDecoder.decode(""));
        }  catch (JSONException e) {
            e.printStackTrace();
        }
        ModuleService.getService(IModuleSceneAdService.class).trackEvent( StringDecoder.decode("") ,args);
    }


    /**
     * 应用启动
     */
    public void doAppStartStatistics() {
        doStatistics(StringDecoder.decode(""), (JSONObject) null);
    }



    /**
     * 小组件
     */
    public void doWidgetEvent(String widgetType, String widgetSubType) {
        JSONObject args = new JSONObject();
        try {
            args.put(StringDecoder.decode(""), widgetType);
            args.put(StringDecoder.decode(""), widgetSubType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        doStatistics(StringDecoder.decode(""), args);
    }


    public void doPlayMiniGameEven(String gameId, JSONObject args) {
        try {
            if (args == null) {
                args = new JSONObject();
            }
            args.put(StringDecoder.decode(""), gameId);
            doStatistics(StringDecoder.decode(""), args);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void doMiniGameEven(String eventName, JSONObject args) {
        try {
            if (args == null) {
                args = new JSONObject();
            }
            args.put(StringDecoder.decode(""), eventName);
            doStatistics(StringDecoder.decode(""), args);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void doPopWindowName(String popWindowName) {
        try {
            JSONObject args = new JSONObject();
            args.put(StringDecoder.decode(""), popWindowName);
            doStatistics(StringDecoder.decode(""), args);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * ******************************************************************************************************
     * 广告相关
     */

    public void doRequestAdConfigStatistic(String adProductId) {
        try {
            JSONObject args = new JSONObject();
            args.put(StringDecoder.decode(""), adProductId);
            doStatistics(StringDecoder.decode(""), args);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 页面显示统计
     * @param pageName
     */
    public void doPageShowStatistics(String pageName) {
        try {
            JSONObject args = new JSONObject();
            args.put(StringDecoder.decode(""), pageName);
            if(!TextUtils.isEmpty(pageEnterFrom)) {
                args.put(StringDecoder.decode(""), pageEnterFrom);
                pageEnterFrom = null;
            }
            doStatistics(StringDecoder.decode(""), args);
            ThirdPartyFactory.getStatistics().execUpload(context, StringDecoder.decode(""), args);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 页面显示统计
     * @param pageName
     * @param extra 额外参数
     */
    public void doPageShowStatistics(String pageName, String extra) {
        try {
            JSONObject args = new JSONObject();
            args.put(StringDecoder.decode(""), pageName);
            if(!TextUtils.isEmpty(extra)) {
                args.put(StringDecoder.decode(""), extra);
            }
            doStatistics(StringDecoder.decode(""), args);
            ThirdPartyFactory.getStatistics().execUpload(context, StringDecoder.decode(""), args);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 页面隐藏统计
     * @param pageName
     * @param duration
     */
    public void doPageHideStatistics(String pageName, long duration) {
        try {
            JSONObject args = new JSONObject();
            args.put(StringDecoder.decode(""), pageName);
            args.put(StringDecoder.decode(""), duration);
            doStatistics(StringDecoder.decode(""), args);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 广告请求时上报事件
     */
    public void doAdRequestStatistic(int adStep, SceneAdRequest request, String agentSrc, String adCacheFrom, long cacheTime,
                                     Map<String, Object> extMap) {

        JSONObject args = new JSONObject();
        try {
            args.put(StringDecoder.decode(""), adStep);
            args.put(StringDecoder.decode(""), request.getAdProductId());
            args.put(StringDecoder.decode(""), agentSrc);
            args.put(StringDecoder.decode(""), adCacheFrom);
            args.put(StringDecoder.decode(""), request.getActivityEntrance());
            args.put(StringDecoder.decode(""), request.getActivitySource());
            WxUserLoginResult userInfo = ModuleService.getService(IUserService.class).getWxUserInfo();
            String currentCity = userInfo != null ? userInfo.getCurrentCity() : null;
            args.put(StringDecoder.decode(""), currentCity);
            if (cacheTime > 0) {
                args.put(StringDecoder.decode(""), cacheTime);
            }
            if (extMap != null) {
                for (Map.Entry<String, Object> entry : extMap.entrySet()) {
                    args.put(entry.getKey(), entry.getValue());
                }
            }

            doStatistics(StringDecoder.decode(""), args);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public void doAdLoadErrorStatistic(int code, String adProductId, String adSource, String error){
        try {
            JSONObject args = new JSONObject();
            args.put(StringDecoder.decode(""), code);
            args.put(StringDecoder.decode(""), adProductId);
            args.put(StringDecoder.decode(""), adSource);
            if(!TextUtils.isEmpty(error)){
                args.put(StringDecoder.decode(""), error);
            }
            doStatistics(StringDecoder.decode(""), args);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    
    /**
     * 广告展示错误上报
     */
    public void doAdErrorStat(int adErrorStep, String netWorkType, String errorCode, String failMsg, String sceneAdId){

        AdStatisticController.getInstance(context).adErrorStat(adErrorStep, netWorkType, errorCode,
        failMsg, sceneAdId);
    }

    /**
     * 广告点击上报，scenead 或者直接广告调用
     */
    public void doAdClickStatistics(SceneAdRequest request, String sceneName, String placeId, int transId, @Nullable Map<String, Object> extPassThrough){
        AdStatisticController.getInstance(context).adClicked(request, sceneName, placeId, transId, extPassThrough);
    }
    public void doAdClickStatistics(SceneAdRequest request, String sceneName, String placeId, int transId, @Nullable Map<String, Object> extPassThrough, Map<String, Object> extMap){
        AdStatisticController.getInstance(context).adClicked(request, sceneName, placeId, transId, extPassThrough, extMap);
    }

    /**
     * 广告展示上报，scenead 或者直接广告调用
     *
     * @param request
     */
    public void doAdShowStatistics(SceneAdRequest request, String sceneName, String placeId, int transId, @Nullable Map<String, Object> extPassThrough) {
        AdStatisticController.getInstance(context).adShowed(request, sceneName, placeId, transId, extPassThrough);
    }

    public void doAdShowStatistics(SceneAdRequest request, String sceneName, String placeId, int transId, @Nullable Map<String, Object> extPassThrough, Map<String, Object> extMap) {
        AdStatisticController.getInstance(context).adShowed(request, sceneName, placeId, transId, extPassThrough, extMap);
    }

    /**
     * 广告播放
     */
    public void doAdVideoStatistics(String sceneId, String sceneName, String placeId, int transId, @Nullable Map<String, Object> extPassThrough) {
        AdStatisticController.getInstance(context).adVideo(sceneId, sceneName, placeId, transId, extPassThrough);
    }

    /**
     * ******************************************************************************************************
     * 点击事件，页面展示等统计
     */

    /**
     * 点击统计
     */
    public void doClickStatistics(String pageName, String btnName, String valType) {
        if(TextUtils.isEmpty(btnName)){
            return;
        }
        try {
            JSONObject args = new JSONObject();
            args.put(StringDecoder.decode(""), btnName);
            if(!TextUtils.isEmpty(valType)) {
                args.put(StringDecoder.decode(""), valType);
            }
            if(!TextUtils.isEmpty(pageName)) {
                args.put(StringDecoder.decode(""), pageName);
            }
            doStatistics(StringDecoder.decode(""), args);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 上报层及名称
     *
     * @param activityEntrance 层名
     * @param activityName     活动名下
     */
    public void uploadActivityShow(String activityEntrance, String activityName) {
        JSONObject args = new JSONObject();
        try {
            args.put(StringDecoder.decode(""), activityEntrance);
            args.put(StringDecoder.decode(""), activityName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        doStatistics(StringDecoder.decode(""), args);

        // 记录活动名称，并校验其是否有效
        if (ActivityShowRecorder.instance == null) {
            ActivityShowRecorder.instance = new ActivityShowRecorder();
        }
        ActivityShowRecorder.instance.activityNames.add(activityName);
        if (ActivityShowRecorder.instance == null) {
            ActivityShowRecorder.instance = new ActivityShowRecorder();
        }
        ActivityShowRecorder recorder = ActivityShowRecorder.instance;
        Context appContext = BaseApplicationProxy.getContext();
        if (TextUtils.isEmpty(activityName) || !recorder.activityNames.contains(activityName)) {
            LogUtils.logw(null, appContext.getResources().getString(R.string.activity_show_invalid_activity, activityName));
        }
    }

    /**
     * ********************************************************************************************************
     * 第三方相关统计
     */


    // 上报快手广告
    public void uploadAdShowStatisticsToKuaiShou(String conversionUrl, long installTime) {
        if (TextUtils.isEmpty(conversionUrl) || installTime <= 0) {
            LogUtils.logw(null, StringDecoder.decode(""));
            return;
        }
        Calendar now = Calendar.getInstance();
        Calendar installDate = Calendar.getInstance();
        installDate.setTimeInMillis(installTime);
        if (now.get(Calendar.YEAR) != installDate.get(Calendar.YEAR)
                || now.get(Calendar.DAY_OF_YEAR) != installDate.get(Calendar.DAY_OF_YEAR)) {
            // 只有在安装当天展示的广告才可以上报快手
            LogUtils.logw(null, StringDecoder.decode(""));
            return;
        }
        Uri.Builder uriBuilder = Uri.parse(conversionUrl).buildUpon();
        uriBuilder.appendQueryParameter(StringDecoder.decode(""), StringDecoder.decode(""));
        String callBackTime = String.valueOf(System.currentTimeMillis());
        uriBuilder.appendQueryParameter(StringDecoder.decode(""),callBackTime);
        String uploadUrl = uriBuilder.build().toString();
        LogUtils.logi(null, StringDecoder.decode("") + uploadUrl);
        sender.requestUrl(uploadUrl);
    }


    /**
     * 上报穿山甲uroi sdk，第三方sdk类型等数据
     * @param eventId
     * @param placementId
     */
    public void uploadStatisticsToCSJ(String eventId, @NonNull String placementId, @NonNull UROIAdEnum.Operate operate, @NonNull String adnType,
                                      @Nullable Double price, @Nullable String uniqueId) {
        IModuleSceneAdService sceneAdService = ModuleService.getService(IModuleSceneAdService.class);
        if(!sceneAdService.hasCsjUroiSdkInit()){
            return;
        }
        UROIAdEvent.Builder eventBuilder = new UROIAdEvent.Builder().ad_placement_id(placementId)
                .ad_operate(operate).ad_adn( StringDecoder.decode("").equals(adnType) ? UROIAdEnum.ADN.bytedance_pangle :
                        StringDecoder.decode("").equals(adnType) ? UROIAdEnum.ADN.gdt :
                                StringDecoder.decode("").equals(adnType) ? UROIAdEnum.ADN.baidu : UROIAdEnum.ADN.other).if_price(operate == UROIAdEnum.Operate.ad_show)
                .event_id_cp(eventId).ad_third_sdk_version(String.valueOf(sceneAdService.getSDKVersionCode()));

        if(!TextUtils.isEmpty(uniqueId))
            eventBuilder.statisticssdk_ad_id(Md5Utils.MD5Encode(uniqueId));
        if(operate == UROIAdEnum.Operate.ad_click || operate == UROIAdEnum.Operate.ad_show){
            if(price != null && price != 0){
                eventBuilder.ad_union_type(UROIAdEnum.UnionType.waterfall_target);
                eventBuilder.ad_price( String.valueOf(price) );
            }else {
                eventBuilder.ad_union_type(UROIAdEnum.UnionType.unknown_price);
            }
        }
        UROIAdEvent uroiAdEvent = eventBuilder.build();
        UROIStatsSdk.onAdEvent(uroiAdEvent);
    }


    /**
     * 统计事件上报接口
     *
     * @param eventName
     * @param eventData
     */
    public void doStatistics(String eventName, JSONObject eventData) {
        if(ModuleService.getService(IModuleSceneAdService.class).isDisableAndroidId()){
            if (pendingEvents == null) {
                pendingEvents = new ArrayList<StatEvent>();
            }
            pendingEvents.add(new StatEvent(eventName, eventData));
        } else {
            sender.uploadEvent(eventName, eventData);
        }
    }

    public void doStatistics(String eventName, Map<?,?> data) {
        try {
            doStatistics(eventName, data == null ? null : new JSONObject(data));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public class StatEvent {
        public String eventName;
        public JSONObject eventData;

        public StatEvent(String name, JSONObject data) {
            eventName = name;
            eventData = data;
        }
    }
}
