package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.blankj.utilcode.util.ReflectUtils;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.adcore.core.AdLoadListener;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.global.AdSourceType;
import com.telmeno.core.base.utils.log.LogUtils;

import java.util.HashMap;

public class BaiduRewardVideoAd extends BaiduAdLoaderBase {

    private RewardVideoAd rewardVideoAd;
    public BaiduRewardVideoAd(Context context, AdSlotConfig adSlotConfig, PositionConfigBean.PositionConfigItem positionConfigItem, AdLoadListener adLoadListener, AdWorkerParams adWorkerParams,
                              String loaderKey) {
        super(context, adSlotConfig, positionConfigItem, adLoadListener, adWorkerParams, loaderKey);
    }

    @Override
    protected void sendLossNotice(AdLoader adLoader) {
        super.sendLossNotice(adLoader);
        if (rewardVideoAd != null) {
            String priceTag = getPriceTag();
            HashMap map = buildReportParams(adLoader);
            LogUtils.logd(logTag, StringDecoder.decode("") + getSource().getSourceType() +  StringDecoder.decode("") + placementId+ StringDecoder.decode("")+priceTag + StringDecoder.decode("")+map.toString());
            rewardVideoAd.biddingFail(priceTag, map);
        }

    }

    @Override
    protected void showAd(Activity activity) {
        rewardVideoAd.show();
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.FULL_VIDEO;
    }

    @Override
    protected void loadAd() {
        rewardVideoAd = new RewardVideoAd(context, placementId, new RewardVideoAd.RewardVideoAdListener() {
            @Override
            public void onAdShow() {
                LogUtils.logi(logTag, StringDecoder.decode(""));
                if(adListener != null) {
                    adListener.onAdShowed();
                }
                if (isBiddingLoadMode() && rewardVideoAd != null) {
                    LogUtils.logd(logTag, StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("") + placementId + StringDecoder.decode("") + rewardVideoAd.getECPMLevel());
                    rewardVideoAd.biddingSuccess(rewardVideoAd.getECPMLevel());
                }
            }

            @Override
            public void onAdClick() {
                LogUtils.logi(logTag, StringDecoder.decode(""));
                if(adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onAdFailed(String message) {
                LogUtils.loge(logTag, StringDecoder.decode("")+message);
                setLoadFailMessage(message);
                notifyLoadFailed();
            }

            @Override
            public void onVideoDownloadSuccess() {
                LogUtils.logi(logTag, StringDecoder.decode(""));
                if (isBiddingLoadMode()) {
                    double priceRatio = parsePriceRatio(rewardVideoAd.getECPMLevel());
                    setEcpm(priceRatio);
                }
                if(adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                LogUtils.loge(logTag, StringDecoder.decode(""));
                setLoadFailMessage(StringDecoder.decode(""));
                notifyLoadFailed();
            }

            @Override
            public void playCompletion() {
                LogUtils.logi(logTag, StringDecoder.decode(""));
                if(adListener != null) {
                    adListener.onVideoFinish();
                }
            }

            @Override
            public void onAdClose(float playScale) {
                LogUtils.logi(logTag, StringDecoder.decode(""));
                if(adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onAdSkip(float playScale) {
                LogUtils.logi(logTag, StringDecoder.decode(""));
                if(adListener != null) {
                    adListener.onSkippedVideo();
                }
            }

            @Override
            public void onRewardVerify(boolean verified) {
                if (verified && adListener != null) {
                    adListener.onRewardFinish();
                }
            }
        }, false);

        rewardVideoAd.setAppSid(AdCoreContext.getInstance().getBaiduAppSid());
        rewardVideoAd.setDownloadAppConfirmPolicy(3);
        rewardVideoAd.setUserId(getUserId());
        rewardVideoAd.setExtraInfo(getCustomData());

        rewardVideoAd.setRequestParameters(createBaiduRequestParameters().build());
        rewardVideoAd.load();
    }
    @Override
    protected Object createReflectTarget() throws Throwable{
        Object innerObject = ReflectUtils.reflect(rewardVideoAd).field(StringDecoder.decode("")).get();
        ReflectUtils innerReflect = ReflectUtils.reflect(innerObject);
        return innerReflect.field(StringDecoder.decode("")).get();
    }
}
