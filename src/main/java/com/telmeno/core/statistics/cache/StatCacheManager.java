package com.telmeno.core.statistics.cache;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ModuleService;
import com.telmeno.core.base.utils.log.LogUtils;
import com.telmeno.core.statistics.DefaultStatisticsSender;
import com.telmeno.core.statistics.StatisticsSender2;
import com.telmeno.core.statistics.support.StatFilter;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class StatCacheManager implements StatisticsSender2{

    public static volatile StatCacheManager instance;

    public StatCacheManager(Context context){
        cache = new DefaultStatisticsSender(context);
    }

    public static StatCacheManager getInstance(Context context) {
        if (instance == null) {
            synchronized (StatCacheManager.class) {
                if (instance == null) {
                    instance = new StatCacheManager(context);
                }
            }
        }
        return instance;
    }

    public final StatisticsSender2 cache ;

    public StatFilter statFilter;

    @Override
    public void send(String eventKey, JSONObject dataJson) {
        if(!statFilter.intercept(eventKey, dataJson)){
            cache.send(eventKey, dataJson);
        }else{
            //拦截掉的统计
            String info = StringDecoder.decode("")+eventKey+StringDecoder.decode("");
            LogUtils.logd(StringDecoder.decode(""), info);
        }
    }
    @Override
    public void flush() {
        cache.flush();
    }


    public void setStatFilter(StatFilter statFilter) {
        this.statFilter = statFilter;
        ModuleService.getService(IModuleSceneAdService.class).getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public int startedActivities;

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {
                startedActivities++;
            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {
                startedActivities--;
                if (startedActivities <= 0) {
                    //上报事件统计
                    flush();
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }

}
