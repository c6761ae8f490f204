/*
 * Stand-in for the Baidu ad SDK's NativeResponse (not served): a loaded self-render ad. Only the
 * members this SDK calls; XAdNativeResponse is the stand-in's ad.
 */
package com.baidu.mobads.sdk.api;

import android.view.View;

import java.util.HashMap;
import java.util.List;

public interface NativeResponse {
    String getECPMLevel();

    void biddingSuccess(String ecpmLevel);

    void biddingFail(String priceTag, HashMap<String, Object> winnerInfo);

    int getStyleType();

    String getTitle();

    String getDesc();

    String getBrandName();

    String getIconUrl();

    String getImageUrl();

    List<String> getMultiPicUrls();

    String getBaiduLogoUrl();

    String getVideoUrl();

    int getDuration();

    /** 2 = the ad downloads an app. */
    int getAdActionType();

    void registerViewForInteraction(View container, List<View> clickViews, List<View> creativeViews,
                                    AdInteractionListener listener);

    void recordImpression(View view);

    interface AdInteractionListener {
        void onADExposed();

        void onADExposureFailed(int code);

        void onADStatusChanged();

        void onAdClick();

        void onAdUnionClick();
    }
}
