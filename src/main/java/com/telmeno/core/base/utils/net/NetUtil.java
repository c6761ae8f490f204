package com.telmeno.core.base.utils.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.net.NetworkInterface;
import java.util.Collections;

import unnamed.StringDecoder;

public class NetUtil {

    public static boolean isNetworkConnected(Context context) {
        if (context == null) {
            return false;
        }

        ConnectivityManager connectivityManager = (ConnectivityManager)
                context.getSystemService(StringDecoder.decode(""));
        if (connectivityManager == null) {
            return false;
        }

        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo == null) {
            return false;
        }

        return networkInfo.isAvailable();
    }

    public static boolean isVPN() {
        boolean isVpnUsed = false;
        try {
            for (NetworkInterface intf : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (intf.getName().equals(StringDecoder.decode(""))|| intf.getName().equals(StringDecoder.decode(""))){
                    isVpnUsed = true;
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isVpnUsed;
    }
}
