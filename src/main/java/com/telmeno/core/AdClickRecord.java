package com.telmeno.core;

/**
 * One clicked ad whose app was not installed yet: its package, the click time and the clicked ad
 * (as JSON). It expires a day after the click.
 */
public class AdClickRecord {
    /**
     * One day in milliseconds: 24 x 60 x 60 x 1000 = 86,400,000.
     */
    public static final long EXPIRE_MILLIS = 24 * 60 * 60 * 1000L;

    private String adAppPackageName;
    private long clickTime;
    private String referrer;

    public String getAdAppPackageName() {
        return adAppPackageName;
    }

    public void setAdAppPackageName(String adAppPackageName) {
        this.adAppPackageName = adAppPackageName;
    }

    public void setClickTime(long clickTime) {
        this.clickTime = clickTime;
    }

    public String getReferrer() {
        return referrer;
    }

    public void setReferrer(String referrer) {
        this.referrer = referrer;
    }

    /**
     * A record is expired only strictly after a full day. A record whose click time was never set
     * (0) always counts as expired.
     */
    public boolean isExpired() {
        return System.currentTimeMillis() - clickTime > EXPIRE_MILLIS;
    }
}
