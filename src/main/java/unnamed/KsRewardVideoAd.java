package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdInfo;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.core.AdLoadListener;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.global.AdSourceType;
import com.telmeno.core.base.utils.log.LogUtils;

import java.lang.reflect.Field;
import java.util.List;

/**
 * 快手视频 激励视频
 */

public class KsRewardVideoAd extends KsBiddingLoaderBase {



    private KsFullScreenVideoAd fullScreenAd;


    public KsRewardVideoAd(Context context, AdSlotConfig adSlotConfig, PositionConfigBean.PositionConfigItem positionConfigItem, AdLoadListener adLoadListener, AdWorkerParams adWorkerParams, String loaderKey) {
        super(context, adSlotConfig, positionConfigItem, adLoadListener, adWorkerParams, loaderKey);
    }

    @Override
    protected void loadAd() {
        runIfSdkReady(() -> {
            loadFullScreenAd();
        });
    }

    private void loadFullScreenAd() {
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(buildScene().build(), new KsLoadManager.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                LogUtils.loge(logTag, StringDecoder.decode("") + code + StringDecoder.decode("") + msg);
                notifyLoadFailed();
                setLoadFailMessage(code + StringDecoder.decode("") + msg);

            }

            @Override
            public void onFullScreenVideoResult(@Nullable List<KsFullScreenVideoAd> adList) {
            }

            /**
             * 激励视频素材缓存成功
             */
            @Override
            public void onFullScreenVideoAdLoad(@Nullable List<KsFullScreenVideoAd> adList) {
                LogUtils.loge(logTag, StringDecoder.decode(""));
                if(adList != null && adList.size()>0 && adList.get(0) != null){
                    //仅加载一个广告
                    fullScreenAd = adList.get(0);
                    applyPlacementRequestId(fullScreenAd.getMediaExtraInfo());
                    if(fullScreenAd.getECPM() > 0) {
                        setEcpm(fullScreenAd.getECPM() / 100.0);
                    }
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                }else {
                    notifyLoadFailed();
                    setLoadFailMessage(StringDecoder.decode(""));
                }

            }
        });
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.REWARD_VIDEO;
    }

    @Override
    public boolean isVideoAd() {
        return true;
    }

    @Override
    protected void showAd(Activity activity) {
        if(fullScreenAd != null && fullScreenAd.isAdEnable() && activity != null) {
            fullScreenAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                /**
                 * 激励视频广告页激励效果回调
                 */
                @Override
                public void onPageDismiss() {
                    LogUtils.logi(logTag, StringDecoder.decode(""));
                    if (adListener != null) {
                        adListener.onRewardFinish();
                        adListener.onAdClosed();
                    }
                }

                /**
                 * 激励视频广告视频播放错误
                 */
                @Override
                public void onVideoPlayError(int code, int extra) {
                    LogUtils.logi(logTag, StringDecoder.decode("")
                            + code + StringDecoder.decode("") + extra);
                }

                /**
                 * 激励视频广告视频播放完成回调
                 */
                @Override
                public void onVideoPlayEnd() {
                    LogUtils.logi(logTag, StringDecoder.decode(""));
                    if (adListener != null) {
                        adListener.onVideoFinish();
                    }
                }

                /**
                 * 激励视频广告页视频开始回调
                 */
                @Override
                public void onVideoPlayStart() {
                    LogUtils.logi(logTag, StringDecoder.decode(""));
                    if (adListener != null) {
                        adListener.onAdShowed();
                    }
                }

                @Override
                public void onAdClicked() {
                    LogUtils.logi(logTag, StringDecoder.decode(""));
                    if (adListener != null) {
                        adListener.onAdClicked();
                    }
                }

                @Override
                public void onSkippedVideo() {
                    LogUtils.logi(logTag, StringDecoder.decode(""));
                    if (adListener != null) {
                        adListener.onSkippedVideo();
                    }
                }

            });
            KsVideoPlayConfig config = new KsVideoPlayConfig.Builder()
                    .showLandscape(false)
                    .build();
            if(videoMuteMode != 0 ) {
                config.setVideoSoundEnable(!(videoMuteMode == 1));
            }
            fullScreenAd.showFullScreenVideoAd(activity, config);
        }
    }

    @Override
    protected Object getAdInfo() throws Throwable {
        Field field = fullScreenAd.getClass().getDeclaredField(StringDecoder.decode(""));
        field.setAccessible(true);
        return  (AdInfo) field.get(fullScreenAd);
    }
}
