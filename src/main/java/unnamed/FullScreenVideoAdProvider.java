package unnamed;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.base.utils.log.LogUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

public class FullScreenVideoAdProvider extends AbstractVideoAdAdapter {

    private TTFullScreenVideoAd fullScreenVideoAd;
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    public FullScreenVideoAdProvider(Context context, AdSlotConfig sourceConfig1, PositionConfigBean.PositionConfigItem
            configItem, com.telmeno.core.adcore.core.p adLoadListener, com.telmeno.core.adcore.core.n adErrorListener, String groupId) {
        super(context, sourceConfig1, configItem, adLoadListener, adErrorListener, groupId);
    }

    @Override
    protected void loadAd() {
        getAdNative().loadFullScreenVideoAd(buildAdSlot(), new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                LogUtils.loge(logTag, toString() + StringDecoder.decode("") + adSlotId
                        + StringDecoder.decode("") + placementId + StringDecoder.decode("") + code + StringDecoder.decode("") + message);
                onLoadFailed();
                onLoadError(code + StringDecoder.decode("") + message);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                LogUtils.logi(logTag, toString() + StringDecoder.decode("")
                    + adSlotId + StringDecoder.decode("") + placementId);
                fullScreenVideoAd = ad;
                applyMediaExtraInfo(fullScreenVideoAd.getMediaExtraInfo());
                fullScreenVideoAd.setDownloadListener(new AdDownloadListener(FullScreenVideoAdProvider.this));
                interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        LogUtils.logi(logTag, StringDecoder.decode("") + adSlotId
                            + StringDecoder.decode("") + placementId);
                        if(adListener != null){
                            adListener.onAdShowed();
                        }
                        com.telmeno.core.adcore.ad.controller.t.a(context).c(trackInfo != null ? trackInfo.getTrackId() : "");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        LogUtils.logi(logTag, StringDecoder.decode(""));
                        if(adListener != null){
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdClose() {
                        LogUtils.logi(logTag, StringDecoder.decode(""));
                        if(adListener != null){
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        LogUtils.logi(logTag, StringDecoder.decode(""));
                        if(adListener != null){
                            adListener.onVideoFinish();
                        }
                        com.telmeno.core.adcore.ad.controller.t.a(context).b();
                    }

                    @Override
                    public void onSkippedVideo() {
                        LogUtils.logi(logTag, StringDecoder.decode(""));
                        if(adListener != null){
                            adListener.onSkippedVideo();
                        }
                    }
                };
                fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
                if(adListener != null){
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onFullScreenVideoCached() {
                LogUtils.logi(logTag, toString() + StringDecoder.decode(""));
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {

            }
        });
    }

    @Override
    protected JSONObject getMediaExtraInfo() throws Throwable{
        Field field = fullScreenVideoAd.getClass().getDeclaredField(StringDecoder.decode(""));
        field.setAccessible(true);
        Object innerObject = field.get(fullScreenVideoAd);
        Method extraMethod = innerObject.getClass().getDeclaredMethod(StringDecoder.decode(""));
        JSONObject extraObj = (JSONObject) extraMethod.invoke(innerObject);
        return extraObj;
    }

    @Override
    protected String getBiddingToken4() {
        return TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 8);
    }

    @Override
    protected boolean isVideoAd() {
        return true;
    }

    @Override
    protected void showAd(Activity activity) {
        if(fullScreenVideoAd != null && activity != null) {
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
            fullScreenVideoAd.showFullScreenVideoAd(activity);
        }
    }
}
