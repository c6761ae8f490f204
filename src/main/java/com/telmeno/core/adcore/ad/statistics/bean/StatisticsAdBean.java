/*
 * Holds what the statistics record of one shown ad: the advertised app's package and install
 * state, the request ids, the ad's text fields, a class name, and three show flags. The first
 * three fields and the flags have hand-written accessors, and the Lombok-marked fields get
 * generated ones.
 */
package com.telmeno.core.adcore.ad.statistics.bean;

import lombok.Setter;

/**
 * What the statistics know of one shown ad.
 */
public class StatisticsAdBean {
    private String adAppPackageName;
    private boolean install;
    private String placementRequestId;
    @Setter private String adAppName;
    @Setter private String adAppDeveloperName;
    @Setter private String adDesc;
    @Setter private String adTitle;
    @Setter private String csjRequestId;
    @Setter private String adReflectionAbnormalClassName;
    private boolean isCilckSame;
    private boolean isShowWithView;
    private boolean isSameResource;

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

    public String getPlacementRequestId() {
        return placementRequestId;
    }

    public void setPlacementRequestId(String placementRequestId) {
        this.placementRequestId = placementRequestId;
    }

    /**
     * These setters are written by hand and keep the field's is prefix, so the method is
     * setIsCilckSame and not setCilckSame.
     */
    public void setIsCilckSame(boolean isCilckSame) {
        this.isCilckSame = isCilckSame;
    }

    public void setIsShowWithView(boolean isShowWithView) {
        this.isShowWithView = isShowWithView;
    }

    public void setIsSameResource(boolean isSameResource) {
        this.isSameResource = isSameResource;
    }
}
