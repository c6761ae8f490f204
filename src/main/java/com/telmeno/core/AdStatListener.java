package com.telmeno.core;

import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;

public interface AdStatListener {

    void onAdStat(StatisticsAdBean statBean, AdLoader adLoader);

}
