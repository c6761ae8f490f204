package com.telmeno.core.base.beans.wx;

/**
 * The logged-in user, as the login server answers it.
 */
public class WxUserLoginResult {
    private String userId;
    private String currentCity;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCurrentCity() {
        return currentCity;
    }

    public void setCurrentCity(String currentCity) {
        this.currentCity = currentCity;
    }
}
