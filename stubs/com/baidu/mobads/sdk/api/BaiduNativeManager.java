/*
 * Stand-in for the Baidu ad SDK's BaiduNativeManager (not served): loads a placement's feed ads.
 * It answers on the main thread, after the call returns, with one ad made from the request, or
 * with a failure when the placement id or the app id (app sid) is empty. Only the members this
 * SDK calls.
 */
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.text.TextUtils;

import java.util.Collections;
import java.util.List;

public class BaiduNativeManager {
    static final int ERROR_NO_ID = 1020001;

    private final Context context;
    private final String placementId;
    private String appSid;

    public BaiduNativeManager(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public void setAppSid(String appSid) {
        this.appSid = appSid;
    }

    public void loadFeedAd(RequestParameters parameters, FeedAdListener listener) {
        AdServer.answer(() -> {
            if (TextUtils.isEmpty(placementId) || TextUtils.isEmpty(appSid)) {
                listener.onNativeFail(ERROR_NO_ID, "empty placement id or app id");
                return;
            }
            listener.onNativeLoad(Collections.singletonList(new XAdNativeResponse(placementId, listener)));
        });
    }

    public void loadExpressAd(RequestParameters parameters, ExpressAdListener listener) {
        AdServer.answer(() -> {
            if (TextUtils.isEmpty(placementId) || TextUtils.isEmpty(appSid)) {
                listener.onNativeFail(ERROR_NO_ID, "empty placement id or app id");
                return;
            }
            listener.onNativeLoad(Collections.singletonList(new ExpressResponse(context, placementId, parameters.getWidth())));
        });
    }

    public interface FeedAdListener {
        void onNativeLoad(List<NativeResponse> ads);

        void onNativeFail(int code, String message);

        void onNoAd(int code, String message);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onLpClosed();
    }

    public interface ExpressAdListener {
        void onNativeLoad(List<ExpressResponse> ads);

        void onNativeFail(int code, String message);

        void onNoAd(int code, String message);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onLpClosed();
    }
}
