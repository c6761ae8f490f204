package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.telmeno.core.adcore.ad.controller.FullScreenVideoController;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.core.AdLoadListener;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.global.AdSourceType;
import com.telmeno.core.base.utils.log.LogUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

public class TTFullScreenAdAdapter extends AbstractVideoAdAdapter {

    public TTFullScreenAdAdapter(Context context, AdSlotConfig adSlotConfig, PositionConfigBean.PositionConfigItem positionConfigItem, AdLoadListener adLoadListener, AdWorkerParams adWorkerParams, String loaderKey) {
        super(context, adSlotConfig, positionConfigItem, adLoadListener, adWorkerParams, loaderKey);
    }

    private TTFullScreenVideoAd fullScreenAd;
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener adInteractionListener;

    protected AdSlot buildAdSlot() {
        AdSlot.Builder adSlotBuilder = new AdSlot.Builder()
                .setCodeId(placementId)
                .setExpressViewAcceptedSize(500, 500) //期望模板广告view的size,单位dp
                .setSupportDeepLink(true)
                .setOrientation(TTAdConstant.VERTICAL);
        if (!TextUtils.isEmpty(this.bidAdm)) {
            adSlotBuilder.withBid(this.bidAdm);
        }
        applyPrimeRitParams(adSlotBuilder);
        return adSlotBuilder.build();
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.FULL_VIDEO;
    }

    @Override
    protected String getBidRequestToken() {
        return TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 8);
    }

    @Override
    protected JSONObject getAdInfo() throws Throwable {
        Field fullVideoObjField = fullScreenAd.getClass().getDeclaredField(StringDecoder.decode(""));
        fullVideoObjField.setAccessible(true);
        Object fullVideoObj = fullVideoObjField.get(fullScreenAd);
        Method method = fullVideoObj.getClass().getDeclaredMethod(StringDecoder.decode(""));
        return (JSONObject) method.invoke(fullVideoObj);
    }



    @Override
    public boolean isFullScreenAd() {
        return true;
    }

    @Override
    protected void loadAd() {
        AdSlot adSlot = buildAdSlot();

        getAdNative().loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {


            @Override
            public void onError(int code, String msg) {
                LogUtils.loge(logTag, toString() + StringDecoder.decode("") + loaderKey + StringDecoder.decode("") + placementId + StringDecoder.decode("") + code + StringDecoder.decode("") + msg);
                notifyLoadFailed();
                setLoadFailMessage(code + StringDecoder.decode("") + msg);
            }


            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
                LogUtils.logi(logTag, toString() + StringDecoder.decode("") + loaderKey + StringDecoder.decode("") + placementId);
                fullScreenAd = ttFullScreenVideoAd;
                applyPlacementRequestId(fullScreenAd.getMediaExtraInfo());
                fullScreenAd.setDownloadListener(new AdDownloadListener(TTFullScreenAdAdapter.this));

                adInteractionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        LogUtils.logi(logTag, StringDecoder.decode("") + loaderKey + StringDecoder.decode("") + placementId);
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        FullScreenVideoController.getInstance(context).onVideoShown(adWorkerParams != null ? adWorkerParams.getTrackId() : "");
                    }

                    /**
                     * 广告点击
                     */
                    @Override
                    public void onAdVideoBarClick() {
                        LogUtils.logi(logTag, StringDecoder.decode(""));
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }

                    /**
                     * 广告关闭
                     */
                    @Override
                    public void onAdClose() {
                        LogUtils.logi(logTag, StringDecoder.decode(""));
                        if (adListener != null) {
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }
                    }

                    /**
                     * 视频播放结束
                     */
                    @Override
                    public void onVideoComplete() {
                        LogUtils.logi(logTag, StringDecoder.decode(""));
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                        FullScreenVideoController.getInstance(context).onVideoComplete();
                    }

                    @Override
                    public void onSkippedVideo() {
                        LogUtils.logi(logTag, StringDecoder.decode(""));
                        if (adListener != null) {
                            adListener.onSkippedVideo();
                        }
                    }
                };

                fullScreenAd.setFullScreenVideoAdInteractionListener(adInteractionListener);
                if (adListener != null) {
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
    protected void showAd(Activity topActivity) {
        if (fullScreenAd != null && topActivity != null) {
            fullScreenAd.setDownloadListener(new AdDownloadListener(this));
            fullScreenAd.setFullScreenVideoAdInteractionListener(adInteractionListener);
            fullScreenAd.showFullScreenVideoAd(topActivity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
        }
    }
}
