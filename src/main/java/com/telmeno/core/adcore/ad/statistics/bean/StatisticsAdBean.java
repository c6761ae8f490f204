package com.telmeno.core.adcore.ad.statistics.bean;

/**
 * What the statistics know of one shown ad.
 */
public class StatisticsAdBean {
    private String adAppPackageName;
    private boolean install;

    public String getAdAppPackageName() {
        return adAppPackageName;
    }

    public void setAdAppPackageName(String adAppPackageName) {
        this.adAppPackageName = adAppPackageName;
    }

    public boolean isInstall() {
        return install;
    }

    public void setInstall(boolean install) {
        this.install = install;
    }
}
