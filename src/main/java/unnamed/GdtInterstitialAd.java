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
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;

import org.json.JSONObject;

public class GdtInterstitialAd extends GdtRewardVideoLoader {

    public GdtInterstitialAd(Context context, AdSlotConfig adSlotConfig, PositionConfigBean.PositionConfigItem positionConfigItem
            , AdLoadListener adLoadListener, AdWorkerParams adWorkerParams, String loaderKey) {
        super(context, adSlotConfig, positionConfigItem, adLoadListener, adWorkerParams, loaderKey);
    }

    @Override
    public boolean isFullScreenAd() {
        return true;
    }

    @Override
    protected void loadAd() {
        if (getActivity() == null) {
            String reason = StringDecoder.decode("");
            LogUtils.logi(logTag, reason);
            notifyLoadFailed();
            setLoadFailMessage(reason);
            if (AdCoreContext.getParams().isDebug()) {
                Toast.makeText(context, StringDecoder.decode("") + getSource().getSourceType() + " " + reason, Toast.LENGTH_SHORT).show();
            }
            return;
        }
        UnifiedInterstitialADListener interstitialAdListener = new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                LogUtils.logi(null, StringDecoder.decode(""));
                reportPrice(interstitialAd.getECPM(), interstitialAd.getECPMLevel());
                applyExtras(interstitialAd.getExtraInfo());
                adLoaded = true;
                if (GdtInterstitialAd.this.adListener != null) {
                    GdtInterstitialAd.this.adListener.onAdLoaded();
                }

                interstitialAd.setMediaListener(new UnifiedInterstitialMediaListener() {
                    @Override
                    public void onVideoInit() {
                        LogUtils.logi(null, StringDecoder.decode(""));
                    }

                    @Override
                    public void onVideoLoading() {
                        LogUtils.logi(null, StringDecoder.decode(""));
                    }

                    @Override
                    public void onVideoReady(long videoDuration) {
                        LogUtils.logi(null, StringDecoder.decode("") + videoDuration);
                    }

                    @Override
                    public void onVideoStart() {
                        LogUtils.logi(null, StringDecoder.decode(""));
                    }

                    @Override
                    public void onVideoPause() {
                        LogUtils.logi(null, StringDecoder.decode(""));
                    }

                    @Override
                    public void onVideoComplete() {
                        LogUtils.logi(null, StringDecoder.decode(""));
                        if (GdtInterstitialAd.this.adListener != null) {
                            GdtInterstitialAd.this.adListener.onVideoFinish();
                        }
                    }

                    @Override
                    public void onVideoError(AdError adError) {
                        StringBuilder builder = new StringBuilder().append(StringDecoder.decode("")).append(adError != null ? (StringDecoder.decode("") + adError.getErrorMsg() + StringDecoder.decode("") + adError.getErrorCode()) : "");
                        LogUtils.logi(null, builder.toString());
                    }

                    @Override
                    public void onVideoPageOpen() {
                        LogUtils.logi(null, StringDecoder.decode(""));
                    }

                    @Override
                    public void onVideoPageClose() {
                        LogUtils.logi(null, StringDecoder.decode(""));
                    }
                });
            }

            @Override
            public void onADOpened() {
                LogUtils.logi(null, StringDecoder.decode(""));
            }

            @Override
            public void onADExposure() {
                LogUtils.logi(null, StringDecoder.decode(""));
                if (GdtInterstitialAd.this.adListener != null) {
                    GdtInterstitialAd.this.adListener.onAdShowed();
                }
            }

            @Override
            public void onADClicked() {
                LogUtils.logi(null, StringDecoder.decode(""));
                if (GdtInterstitialAd.this.adListener != null) {
                    GdtInterstitialAd.this.adListener.onAdClicked();
                }
            }

            @Override
            public void onADLeftApplication() {

            }

            @Override
            public void onADClosed() {
                LogUtils.logi(null, StringDecoder.decode(""));
                if (GdtInterstitialAd.this.adListener != null) {
                    GdtInterstitialAd.this.adListener.onRewardFinish();
                    GdtInterstitialAd.this.adListener.onAdClosed();
                }
            }

            @Override
            public void onRenderSuccess() {

            }

            @Override
            public void onRenderFail() {

            }

            @Override
            public void onNoAD(AdError error) {
                reportEvent("", 0, 3);
                LogUtils.logi(null, StringDecoder.decode("") + error.getErrorMsg());
                notifyLoadFailed();
                setLoadFailMessage(error.getErrorCode() + StringDecoder.decode("") + error.getErrorMsg());
            }

            @Override
            public void onVideoCached() {
                LogUtils.logi(null, StringDecoder.decode(""));
            }
        };

        Activity activity = getActivity();
        if (TextUtils.isEmpty(biddingToken)) {
            interstitialAd = new UnifiedInterstitialAD(activity, placementId, interstitialAdListener);
        } else {
            interstitialAd = new UnifiedInterstitialAD(activity, placementId, interstitialAdListener, null, biddingToken);
        }
        interstitialAd.loadFullScreenAD();
    }

    @Override
    public boolean isSupportBidding() {
        return true;
    }

    @Override
    protected void reportTrack(String winnerSdk, int winnerEcpm) {
        if (interstitialAd != null) {
            LogUtils.logd(logTag,
                    StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("") + placementId
                            + StringDecoder.decode("") + winnerSdk
                            + StringDecoder.decode("") + winnerEcpm
            );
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
    protected void showAd(Activity activity) {
        if (interstitialAd != null) {
            interstitialAd.showFullScreenAD(activity);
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
        Object adapter = ReflectionUtils.getFieldValue(interstitialAd, interstitialAd.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(""));
        Object inner = ReflectionUtils.getFieldValue(adapter, adapter.getClass(), StringDecoder.decode(""));
        Object delegate = ReflectionUtils.getFieldValue(inner, inner.getClass(), StringDecoder.decode(""));
        Object holder = ReflectionUtils.getFieldValue(delegate, delegate.getClass(), StringDecoder.decode(""));
        return (JSONObject) ReflectionUtils.getFieldValue(holder, holder.getClass().getSuperclass(), StringDecoder.decode(""));
    }

    private UnifiedInterstitialAD interstitialAd;
}
