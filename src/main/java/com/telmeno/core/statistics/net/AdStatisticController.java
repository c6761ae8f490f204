package com.telmeno.core.statistics.net;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.common.ad.SceneAdRequest;
import com.telmeno.core.base.services.ISdkConfigService;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ModuleService;
import com.telmeno.core.base.utils.log.LogUtils;
import com.telmeno.core.statistics.AdStatisticsSender;
import com.telmeno.core.statistics.IStatisticsConstant;
import com.telmeno.core.statistics.third_party.ThirdPartyFactory;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StringDecoder;

public class AdStatisticController {
    public static volatile AdStatisticController instance;
    public Context context;
    public AdStatisticsSender sender;

    public AdStatisticController (Context context){
        this.context = context.getApplicationContext();
        this.sender = new AdStatisticsSender(context.getApplicationContext());
    }

    public static AdStatisticController getInstance(Context context){
        if(instance == null){
            synchronized (AdStatisticController.class){
                if(instance == null){
                    instance = new AdStatisticController(context);
                }
            }
        }
        return instance;
    }

    public final void sendStat(String sceneId, String sceneName, String placeId, int transId,
                        int statType, SceneAdRequest adRequest, Map<String, Object> statExtras, Map<String, Object> userExtras) {
        String eventKey = "";
        ModuleService.getService(ISdkConfigService.class).countAdStat(context, statType);
        JSONObject extras = new JSONObject();
        int sid = -1;
        try {
            sid = Integer.parseInt(sceneId);
        }catch (Exception e){}
        try {
            extras.put(StringDecoder.decode(""), sid);
            extras.put(StringDecoder.decode(""), sceneName);
            extras.put(StringDecoder.decode(""), statType);
            extras.put(StringDecoder.decode(""), placeId);
            extras.put(StringDecoder.decode(""), (transId > 0 ? String.valueOf(transId) : ""));
            extras.put(StringDecoder.decode(""), TextUtils.equals(sceneName, StringDecoder.decode("")) ? StringDecoder.decode("") : StringDecoder.decode(""));
            if(adRequest != null){
                extras.put(StringDecoder.decode(""), adRequest.getActivityEntrance());
                extras.put(StringDecoder.decode(""), adRequest.getActivitySource());
            }
            if(statExtras != null){
                for (Map.Entry<String, Object> entry : statExtras.entrySet()){
                    extras.put(entry.getKey(), entry.getValue());
                }
            }
            if(userExtras == null){
                userExtras = new HashMap<>();
            }
            IUserService userService = ModuleService.getService(IUserService.class);
            WxUserLoginResult result = userService.getWxUserInfo();
            String currCity= null;
            if(result != null){
                currCity = result.getCurrentCity();
            }
            userExtras.put(StringDecoder.decode(""), currCity);
            extras.put(StringDecoder.decode(""), new JSONObject(userExtras));
            //附加广告展示次数和点击次数
            ISdkConfigService sdkConfigService = ModuleService.getService(ISdkConfigService.class);
            int showTimes = sdkConfigService.getAdShowTimes(context);
            if(showTimes > 0)
                extras.put(StringDecoder.decode(""), showTimes);
            int clickTimes = sdkConfigService.getAdClickTimes(context);
            if(clickTimes > 0)
                extras.put(StringDecoder.decode(""), clickTimes);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        //按统计类型选择事件名，类型2（安装）没有对应事件，不上报
        switch (statType){
            case IStatisticsConstant.AdStatisticType.SHOW:
                eventKey = StringDecoder.decode("");
                break;
            case IStatisticsConstant.AdStatisticType.CLICK:
                eventKey = StringDecoder.decode("");
                break;
            case IStatisticsConstant.AdStatisticType.VIDEO:
                eventKey = StringDecoder.decode("");
                break;
            case IStatisticsConstant.AdStatisticType.DOWNLOAD:
                eventKey = StringDecoder.decode("");
                break;
            case IStatisticsConstant.AdStatisticType.PRE_DOWNLOAD:
                eventKey = StringDecoder.decode("");
                break;
        }

        if(!TextUtils.isEmpty(eventKey)){
            JSONObject userExtrasJson = extras.optJSONObject(StringDecoder.decode(""));
            if(userExtrasJson != null){
                extras.remove(StringDecoder.decode(""));//remove
                //userExtrasJson add in root
                try {
                    Iterator<String> iterator = userExtrasJson.keys();
                    while (iterator.hasNext()){
                        String key = iterator.next();
                        extras.put(key, userExtrasJson.opt(key));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            ThirdPartyFactory.getStatistics().execUpload(context, eventKey, extras);
        }
    }

    public void adClicked(SceneAdRequest sceneAdRequest, String sceneName, String placeId, int transId, Map<String, Object> statExtras){
        sendStat( sceneAdRequest.getSceneAdIdInt(), sceneName, placeId, transId,
                IStatisticsConstant.AdStatisticType.CLICK, sceneAdRequest, statExtras, null);
    }

    public void adShowed(SceneAdRequest sceneAdRequest, String sceneName, String placeId, int transId, Map<String, Object> statExtras){
        sendStat( sceneAdRequest.getSceneAdIdInt(), sceneName, placeId, transId,
                IStatisticsConstant.AdStatisticType.SHOW, sceneAdRequest, statExtras, null);
    }

    public void adInstall( String sceneId, String sceneName, String placeId, int transId, Map<String, Object> statExtras){
        sendStat( sceneId, sceneName, placeId, transId,
                IStatisticsConstant.AdStatisticType.INSTALL, null, statExtras, null);
    }

    public void adDownload( String sceneId, String sceneName, String placeId, int transId, Map<String, Object> statExtras){
        sendStat( sceneId, sceneName, placeId, transId,
                IStatisticsConstant.AdStatisticType.DOWNLOAD, null, statExtras, null);
    }

    public void adVideo( String sceneId, String sceneName, String placeId, int transId, Map<String, Object> statExtras){
        sendStat( sceneId, sceneName, placeId, transId,
                IStatisticsConstant.AdStatisticType.VIDEO, null, statExtras, null);
    }

    public void adPreDownload(String sceneId, String placeId, int transId, Map<String, Object> statExtras){
        sendStat( sceneId, StringDecoder.decode(""), placeId, transId,
                IStatisticsConstant.AdStatisticType.PRE_DOWNLOAD, null, statExtras, null);
    }

    public void adClicked(SceneAdRequest sceneAdRequest, String sceneName, String placeId, int transId, Map<String, Object> statExtras, Map<String, Object> userExtras){
        sendStat( sceneAdRequest.getSceneAdIdInt(), sceneName, placeId, transId,
                IStatisticsConstant.AdStatisticType.CLICK, sceneAdRequest, statExtras, userExtras);
    }

    public void adShowed(SceneAdRequest sceneAdRequest, String sceneName, String placeId, int transId, Map<String, Object> statExtras, Map<String, Object> userExtras){
        sendStat( sceneAdRequest.getSceneAdIdInt(), sceneName, placeId, transId,
                IStatisticsConstant.AdStatisticType.SHOW, sceneAdRequest, statExtras, userExtras);
    }

    public void adErrorStat(int sType, final String placeId, String sceneId,
                            String sceneName, String sceneType)
    {
        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                LogUtils.logd(null, StringDecoder.decode(""));
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                LogUtils.loge(null, StringDecoder.decode("") + volleyError.getMessage());
            }
        };
    }
}
