package com.telmeno.core.net.decode;

import androidx.annotation.NonNull;

import unnamed.StringDecoder;

public class GameAccountLoginResponse {
    private String deviceId;
    private int isAdult;
    private float juvenilesPlayGameMaxHour;
    private String token;

    public String getDeviceId() {
        return deviceId;
    }

    public boolean getIsAdult() {
        return isAdult == 1;
    }

    public float getJuvenilesPlayGameMaxHour() {
        return juvenilesPlayGameMaxHour;
    }

    public String getToken() {
        return token;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setIsAdult(int isAdult) {
        this.isAdult = isAdult;
    }

    public void setJuvenilesPlayGameMaxHour(float juvenilesPlayGameMaxHour) {
        this.juvenilesPlayGameMaxHour = juvenilesPlayGameMaxHour;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @NonNull
    @Override
    public String toString () {
        return GameAccountLoginResponse.class.getSimpleName() + StringDecoder.decode("") + deviceId + StringDecoder.decode("") + juvenilesPlayGameMaxHour + StringDecoder.decode("") + token;
    }
}
