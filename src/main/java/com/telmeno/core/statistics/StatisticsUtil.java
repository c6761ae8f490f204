package com.telmeno.core.statistics;

import android.net.Uri;
import android.text.TextUtils;

import com.telmeno.core.base.common.ad.SceneAdPath;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StringDecoder;

public class StatisticsUtil {

    public static String insertAdPathToLaunchJson(String launchJson, SceneAdPath adPath) {
        String key = StringDecoder.decode("");
        try {
            JSONObject launch = new JSONObject(launchJson);
            JSONObject pathJson = launch.optJSONObject(key);
            if (pathJson == null) {
                pathJson = new JSONObject();
            }
            pathJson.put(StringDecoder.decode(""), adPath.getActivityEntrance());
            pathJson.put(StringDecoder.decode(""), adPath.getActivitySource());
            launch.put(key, pathJson);
            return launch.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return launchJson;
        }
    }

    public static String insertAdPathToUrl(String url, SceneAdPath adPath) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        Uri.Builder uriBuilder = Uri.parse(url).buildUpon();
        String entrance = adPath.getActivityEntrance();
        uriBuilder.appendQueryParameter(StringDecoder.decode(""), entrance);
        String source = adPath.getActivitySource();
        uriBuilder.appendQueryParameter(StringDecoder.decode(""), source);
        return uriBuilder.toString();
    }

}
