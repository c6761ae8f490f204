package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.adcore.core.AdLoadListener;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.base.utils.log.LogUtils;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

import org.json.JSONObject;

/**
 * 腾讯插屏
 */
public class TencentInterstitialAd extends GdtRewardVideoLoader {
    private UnifiedInterstitialAD interstitialAd;

    public TencentInterstitialAd(Context context, AdSlotConfig adSlotConfig, PositionConfigBean.PositionConfigItem positionConfigItem, AdLoadListener adLoadListener, AdWorkerParams adWorkerParams, String loaderKey) {
        super(context, adSlotConfig, positionConfigItem, adLoadListener, adWorkerParams, loaderKey);
    }


    @Override
    protected void loadAd() {
        if (getActivity() == null) {
            String message = StringDecoder.decode("");
            LogUtils.logi(logTag, message);
            notifyLoadFailed();
            setLoadFailMessage(message);
            if (AdCoreContext.getInstance().isDebugMode()) {
                Toast.makeText(context, StringDecoder.decode("") + placementId + " " + message, Toast.LENGTH_SHORT).show();
            }
            return;
        }
        UnifiedInterstitialADListener interstitialAdListener = new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                LogUtils.logi(logTag, StringDecoder.decode(""));
                reportPrice(interstitialAd.getECPM(), interstitialAd.getECPMLevel());
                applyExtras(interstitialAd.getExtraInfo());
                adLoaded = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
            @Override
            public void onVideoCached() {
            }
            @Override
            public void onNoAD(AdError adError) {
                LogUtils.logi(logTag, StringDecoder.decode("") + adError.getErrorMsg());
                reportEvent("", 0, 3);
                notifyLoadFailed();
                setLoadFailMessage(adError.getErrorCode() + StringDecoder.decode("") + adError.getErrorMsg());
            }
            @Override
            public void onADOpened() {
            }
            @Override
            public void onADExposure() {
                LogUtils.logi(logTag, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }
            @Override
            public void onADClicked() {
                LogUtils.logi(logTag, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }
            @Override
            public void onADLeftApplication() {
            }
            @Override
            public void onADClosed() {
                LogUtils.logi(null, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }
            @Override
            public void onRenderSuccess() {

            }

            @Override
            public void onRenderFail() {

            }
        };
        Activity activity = getActivity();
        if (TextUtils.isEmpty(biddingToken)) {
            interstitialAd = new UnifiedInterstitialAD(activity, placementId, interstitialAdListener);
        } else {
            interstitialAd = new UnifiedInterstitialAD(activity, placementId, interstitialAdListener, null, biddingToken);
        }
        applyVideoOption();
        interstitialAd.loadAD();
    }

    @Override
    protected void showAd(Activity activity) {
        if (interstitialAd != null) {
            applyVideoOption();
            interstitialAd.show(activity);
        }
    }

    private void applyVideoOption() {
        if (interstitialAd != null && videoMuteMode != 0) {
            boolean muted = (videoMuteMode == 1);
            VideoOption option = new VideoOption.Builder()
                    .setAutoPlayMuted(muted)
                    .setDetailPageMuted(muted)
                    .build();
            interstitialAd.setVideoOption(option);
        }
    }

    @Override
    public boolean isVideoAd() {
        return true;
    }

    @Override
    protected void reportTrack(String winnerSdk, int winnerEcpm) {
        if (interstitialAd != null) {
            LogUtils.logd(logTag, StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("") + placementId + StringDecoder.decode("") + winnerSdk + StringDecoder.decode("") + winnerEcpm);
            interstitialAd.sendLossNotification(winnerEcpm, 1, winnerSdk);
        }
    }

    @Override
    protected void handleLoadError() {
        if (interstitialAd != null) {
            interstitialAd.sendWinNotification(winPrice);
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
    }
    @Override
    protected JSONObject getAdInfo() throws Throwable {
        Object superTarget = ReflectionUtils.getFieldValue(interstitialAd, interstitialAd.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(""));
        superTarget = ReflectionUtils.getFieldValue(superTarget, superTarget.getClass(), StringDecoder.decode(""));
        superTarget = ReflectionUtils.getFieldValue(superTarget, superTarget.getClass(), StringDecoder.decode(""));
        superTarget = ReflectionUtils.getFieldValue(superTarget, superTarget.getClass(), StringDecoder.decode(""));
        superTarget = ReflectionUtils.getFieldValue(superTarget, superTarget.getClass(), StringDecoder.decode(""));
        superTarget = ReflectionUtils.getFieldValue(superTarget, superTarget.getClass(), StringDecoder.decode(""));
        superTarget = ReflectionUtils.getFieldValue(superTarget, superTarget.getClass().getSuperclass(), StringDecoder.decode(""));
        return (JSONObject) superTarget;
    }
}
