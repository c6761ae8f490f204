package com.telmeno.core;

import android.text.TextUtils;

import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;

public class ClickEvent  {
    private final long clickTime;

    private final String adAppPackageName;
    public final StatisticsAdBean bean;


    private ClickEvent(StatisticsAdBean bean, long clickTime){
        this.clickTime = clickTime;
        this.adAppPackageName = bean.getAdAppPackageName();
        this.bean = bean;
    }

    public static ClickEvent create(StatisticsAdBean bean){
        if(null == bean)
            return null;
        String packageName = bean.getAdAppPackageName();
        if(TextUtils.isEmpty(packageName)) return null;
        return new ClickEvent(bean,
                System.currentTimeMillis());

    }

    public String getAdAppPackageName() {
        return adAppPackageName;
    }

    public long getClickTime() {
        return clickTime;
    }

}
