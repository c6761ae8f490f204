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
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.base.utils.log.LogUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class RewardVideoAdLoader2 extends KsBiddingLoaderBase {
    private KsRewardVideoAd rewardVideoAd;
    private ArrayList<String> monitorTags;
    private String monitorKey;

    public RewardVideoAdLoader2(Context context, AdSlotConfig slot, PositionConfigBean.PositionConfigItem adPlaceId, com.telmeno.core.adcore.core.p adListener, com.telmeno.core.adcore.core.n adErrorListener, String outerPosition) {
        super(context, slot, adPlaceId, adListener, adErrorListener, outerPosition);
        monitorKey = StringDecoder.decode("") + adPlaceId.getAdPositionType() + hashCode();
        monitorTags = new ArrayList<>();
        monitorTags.add(StringDecoder.decode(""));
    }

    private void loadAd() {
        KsScene.Builder builder = buildScene();
        KsAdSDK.getLoadManager()
                .loadRewardVideoAd(builder.build(), new KsLoadManager.RewardVideoAdListener() {
                    @Override
                    public void onError(int code, String msg) {
                        LogUtils.loge(e, StringDecoder.decode("") + code + StringDecoder.decode("") + msg);
                        z1();
                        y1(code + StringDecoder.decode("") + msg);
                    }

                    @Override
                    public void onRewardVideoAdLoad(@Nullable List<KsRewardVideoAd> adList) {

                        LogUtils.loge(e, StringDecoder.decode(""));
                        if (adList != null && adList.size() > 0 && adList.get(0) != null) {
                            rewardVideoAd = adList.get(0);
                            applyPlacementRequestId(rewardVideoAd.getMediaExtraInfo());
                            if (q != null) {
                                q.onAdLoaded();
                            }
                        } else {
                            z1();
                            y1(StringDecoder.decode(""));
                        }
                    }

                    @Override
                    public void onRewardVideoResult(@Nullable List<KsRewardVideoAd> adList) {
                    }
                });

    }

    @Override
    protected void A2() {
        runIfSdkReady(() -> loadAd());
    }

    @Override
    public boolean h1() {
        return true;
    }

    @Override
    protected boolean l1() {
        return true;
    }

    @Override
    protected void c0(Activity activity) {
        if (rewardVideoAd == null || !rewardVideoAd.isAdEnable() || activity == null) {
            return;
        }

        rewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdClicked() {
                LogUtils.logi(e, StringDecoder.decode(""));
                if (q != null) {
                    RewardVideoAdLoader2.this.e0.setIsCilckSame(AdActionControl.getInstance().isClickSame());
                    q.onAdClicked();
                }
            }

            @Override
            public void onExtraRewardVerify(@KsExtraRewardType int extraRewardType) {
                LogUtils.logi(e, StringDecoder.decode("") + extraRewardType);
                if (extraRewardType == 1) {
                    if (q != null && q instanceof com.telmeno.core.adcore.core.o) {
                        ((com.telmeno.core.adcore.core.o) q).onAdExtraReward(new com.telmeno.core.adcore.core.bean.a());
                    }
                } else {
                    LogUtils.logw(e, StringDecoder.decode("") + extraRewardType + StringDecoder.decode(""));
                }
            }

            @Override
            public void onPageDismiss() {
                LogUtils.logi(e, StringDecoder.decode(""));
                if (q != null) {
                    RewardVideoAdLoader2.this.e0.setIsCilckSame(AdActionControl.getInstance().isClickSame());
                    q.onRewardFinish();
                    q.onAdClosed();
                }
            }

            @Override
            public void onRewardVerify() {
                LogUtils.logi(e, StringDecoder.decode(""));
                if (q != null) {
                    q.onStimulateSuccess();
                }
            }

            @Override
            public void onVideoPlayEnd() {
                LogUtils.logi(e, StringDecoder.decode(""));
                if (q != null) {
                    q.onVideoFinish();
                }
            }

            @Override
            public void onVideoPlayError(int errorCode, int extra) {
                AdActionControl.getInstance().stopMonitor(monitorKey);
                LogUtils.logi(e, StringDecoder.decode("") + errorCode + StringDecoder.decode("") + extra);
                m2(errorCode + StringDecoder.decode("") + extra);
                onShowFailed(errorCode, StringDecoder.decode("") + extra);
            }

            @Override
            public void onVideoPlayStart() {
                LogUtils.logi(e, StringDecoder.decode(""));
                boolean isSameView = AdActionControl.getInstance().stopMonitor(monitorKey);
                e0.setIsShowWithView(isSameView);

                AdActionControl control = AdActionControl.getInstance();
                String reqId = e0.getPlacementRequestId();
                boolean isSameResource = control.saveResuourceId(StringDecoder.decode(""), reqId);
                e0.setIsSameResource(isSameResource);

                if (q != null) {
                    q.onAdShowed();
                }
            }

            @Override
            public void onVideoSkipToEnd(long playDuration) {
                LogUtils.logi(e, StringDecoder.decode(""));
                if (q != null) {
                    q.onSkippedVideo();
                }
            }

            @Override
            public void onRewardStepVerify(int taskType, int currentTaskStatus) {
            }
        });

        KsVideoPlayConfig playConfig = new KsVideoPlayConfig.Builder().showLandscape(false).build();
        // 0 keeps the SDK default, 1 mutes the video, any other value enables sound
        if (o0 != 0) {
            playConfig.setVideoSoundEnable(o0 != 1);
        }
        AdActionControl.getInstance().startMonitor(monitorKey, monitorTags);
        rewardVideoAd.showRewardVideoAd(activity, playConfig);
    }

    protected void onShowFailed(int errorCode, String msg) {
        if (q != null) {
            if (q instanceof com.telmeno.core.adcore.core.o) {
                ((com.telmeno.core.adcore.core.o) q).onAdShowFailed(new ErrorInfo(errorCode, msg));
            } else {
                q.onAdShowFailed();
            }

        }
    }

    @Override
    protected Object k0() throws Throwable {
        Field field = rewardVideoAd.getClass().getDeclaredField(StringDecoder.decode(""));
        field.setAccessible(true);
        AdInfo adInfo = (AdInfo) field.get(rewardVideoAd);
        return adInfo;
    }
}
