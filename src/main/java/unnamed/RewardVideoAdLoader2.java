package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.api.model.KsExtraRewardType;
import com.kwad.sdk.core.response.model.AdInfo;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.manager.AdActionControl;
import com.telmeno.core.adcore.core.AdLoadListener;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.ErrorInfoAdLoadListener;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.adcore.core.bean.ExtraRewardInfo;
import com.telmeno.core.base.utils.log.LogUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class RewardVideoAdLoader2 extends KsBiddingLoaderBase {
    private KsRewardVideoAd rewardVideoAd;
    private ArrayList<String> monitorTags;
    private String monitorKey;

    public RewardVideoAdLoader2(Context context, AdSlotConfig adSlotConfig, PositionConfigBean.PositionConfigItem positionConfigItem, AdLoadListener adLoadListener, AdWorkerParams adWorkerParams, String loaderKey) {
        super(context, adSlotConfig, positionConfigItem, adLoadListener, adWorkerParams, loaderKey);
        monitorKey = StringDecoder.decode("") + positionConfigItem.getAdPositionType() + hashCode();
        monitorTags = new ArrayList<>();
        monitorTags.add(StringDecoder.decode(""));
    }

    private void loadRewardVideoAd() {
        KsScene.Builder builder = buildScene();
        KsAdSDK.getLoadManager()
                .loadRewardVideoAd(builder.build(), new KsLoadManager.RewardVideoAdListener() {
                    @Override
                    public void onError(int code, String msg) {
                        LogUtils.loge(logTag, StringDecoder.decode("") + code + StringDecoder.decode("") + msg);
                        notifyLoadFailed();
                        setLoadFailMessage(code + StringDecoder.decode("") + msg);
                    }

                    @Override
                    public void onRewardVideoAdLoad(@Nullable List<KsRewardVideoAd> adList) {

                        LogUtils.loge(logTag, StringDecoder.decode(""));
                        if (adList != null && adList.size() > 0 && adList.get(0) != null) {
                            rewardVideoAd = adList.get(0);
                            applyPlacementRequestId(rewardVideoAd.getMediaExtraInfo());
                            if (adListener != null) {
                                adListener.onAdLoaded();
                            }
                        } else {
                            notifyLoadFailed();
                            setLoadFailMessage(StringDecoder.decode(""));
                        }
                    }

                    @Override
                    public void onRewardVideoResult(@Nullable List<KsRewardVideoAd> adList) {
                    }
                });

    }

    @Override
    protected void loadAd() {
        runIfSdkReady(() -> loadRewardVideoAd());
    }

    @Override
    public boolean isVideoAd() {
        return true;
    }

    @Override
    public boolean isRewardAd() {
        return true;
    }

    @Override
    protected void showAd(Activity activity) {
        if (rewardVideoAd == null || !rewardVideoAd.isAdEnable() || activity == null) {
            return;
        }

        rewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdClicked() {
                LogUtils.logi(logTag, StringDecoder.decode(""));
                if (adListener != null) {
                    RewardVideoAdLoader2.this.statisticsAdBean.setIsCilckSame(AdActionControl.getInstance().isClickSame());
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onExtraRewardVerify(@KsExtraRewardType int extraRewardType) {
                LogUtils.logi(logTag, StringDecoder.decode("") + extraRewardType);
                if (extraRewardType == 1) {
                    if (adListener != null && adListener instanceof ErrorInfoAdLoadListener) {
                        ((ErrorInfoAdLoadListener) adListener).onAdExtraReward(new ExtraRewardInfo());
                    }
                } else {
                    LogUtils.logw(logTag, StringDecoder.decode("") + extraRewardType + StringDecoder.decode(""));
                }
            }

            @Override
            public void onPageDismiss() {
                LogUtils.logi(logTag, StringDecoder.decode(""));
                if (adListener != null) {
                    RewardVideoAdLoader2.this.statisticsAdBean.setIsCilckSame(AdActionControl.getInstance().isClickSame());
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onRewardVerify() {
                LogUtils.logi(logTag, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onStimulateSuccess();
                }
            }

            @Override
            public void onVideoPlayEnd() {
                LogUtils.logi(logTag, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onVideoFinish();
                }
            }

            @Override
            public void onVideoPlayError(int errorCode, int extra) {
                AdActionControl.getInstance().stopMonitor(monitorKey);
                LogUtils.logi(logTag, StringDecoder.decode("") + errorCode + StringDecoder.decode("") + extra);
                recordShowError(errorCode + StringDecoder.decode("") + extra);
                onShowFailed(errorCode, StringDecoder.decode("") + extra);
            }

            @Override
            public void onVideoPlayStart() {
                LogUtils.logi(logTag, StringDecoder.decode(""));
                boolean isSameView = AdActionControl.getInstance().stopMonitor(monitorKey);
                statisticsAdBean.setIsShowWithView(isSameView);

                AdActionControl control = AdActionControl.getInstance();
                String reqId = statisticsAdBean.getPlacementRequestId();
                boolean isSameResource = control.saveResuourceId(StringDecoder.decode(""), reqId);
                statisticsAdBean.setIsSameResource(isSameResource);

                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onVideoSkipToEnd(long playDuration) {
                LogUtils.logi(logTag, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onSkippedVideo();
                }
            }

            @Override
            public void onRewardStepVerify(int taskType, int currentTaskStatus) {
            }
        });

        KsVideoPlayConfig playConfig = new KsVideoPlayConfig.Builder().showLandscape(false).build();
        // 0 keeps the SDK default, 1 mutes the video, any other value enables sound
        if (videoMuteMode != 0) {
            playConfig.setVideoSoundEnable(videoMuteMode != 1);
        }
        AdActionControl.getInstance().startMonitor(monitorKey, monitorTags);
        rewardVideoAd.showRewardVideoAd(activity, playConfig);
    }

    protected void onShowFailed(int errorCode, String msg) {
        if (adListener != null) {
            if (adListener instanceof ErrorInfoAdLoadListener) {
                ((ErrorInfoAdLoadListener) adListener).onAdShowFailed(new ErrorInfo(errorCode, msg));
            } else {
                adListener.onAdShowFailed();
            }

        }
    }

    @Override
    protected Object getAdInfo() throws Throwable {
        Field field = rewardVideoAd.getClass().getDeclaredField(StringDecoder.decode(""));
        field.setAccessible(true);
        return (AdInfo) field.get(rewardVideoAd);
    }
}
