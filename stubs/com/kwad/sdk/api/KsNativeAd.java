/*
 * The ad holds only the texts, icon and image URLs given to its constructor. Registering views
 * just wires each click view and the container's attach to the listener. The video view is an
 * empty FrameLayout with its config ignored, and the ad source is always null.
 */
package com.kwad.sdk.api;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kwad.components.core.internal.api.KSAdVideoPlayConfigImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Kuaishou ad SDK's native (self-rendered) ad data (the SDK is not served): the
 * texts and images it was made with; once its views are registered it reports shown when the
 * container is on a window and clicked when a click view is tapped.
 */
public class KsNativeAd {
    private final String appName;
    private final String adDescription;
    private final String actionDescription;
    private final String appIconUrl;
    private final List<KsImage> imageList = new ArrayList<>();
    private final int interactionType;

    public interface AdInteractionListener {
        void onAdClicked(View view, KsNativeAd ad);

        void onAdShow(KsNativeAd ad);

        boolean handleDownloadDialog(DialogInterface.OnClickListener listener);

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();
    }

    public KsNativeAd(String appName, String adDescription, String actionDescription, String appIconUrl,
                      List<String> imageUrls, int interactionType) {
        this.appName = appName;
        this.adDescription = adDescription;
        this.actionDescription = actionDescription;
        this.appIconUrl = appIconUrl;
        for (String url : imageUrls) {
            imageList.add(new KsImage(url));
        }
        this.interactionType = interactionType;
    }

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, AdInteractionListener listener) {
        for (View view : clickViews) {
            view.setOnClickListener(v -> listener.onAdClicked(v, this));
        }
        KsAdSDK.whenShown(container, () -> listener.onAdShow(this));
    }

    public View getVideoView(Context context, KSAdVideoPlayConfigImpl config) {
        return new FrameLayout(context);
    }

    public String getActionDescription() {
        return actionDescription;
    }

    public String getAdDescription() {
        return adDescription;
    }

    public String getAppIconUrl() {
        return appIconUrl;
    }

    public List<KsImage> getImageList() {
        return imageList;
    }

    public String getAdSource() {
        return null;
    }

    public String getAppName() {
        return appName;
    }

    public int getInteractionType() {
        return interactionType;
    }
}
