package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ScreenUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.core.AdLoadListener;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.base.utils.log.LogUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

public class PangleExpressAd extends AbstractVideoAdAdapter {

    TTNativeExpressAd expressAd;

    public PangleExpressAd(Context context, AdSlotConfig adSlotConfig, PositionConfigBean.PositionConfigItem positionConfigItem, AdLoadListener adLoadListener, AdWorkerParams adWorkerParams, String loaderKey) {
        super(context, adSlotConfig, positionConfigItem, adLoadListener, adWorkerParams, loaderKey);
    }

    private AdSlot createAdSlot() {
        int adWidth = ScreenUtils.getAppScreenWidth();
        int adHeight = ScreenUtils.getAppScreenHeight();
        if (adWorkerParams != null) {
            ViewGroup adContainer =  adWorkerParams.getAdContainer();
            if (adContainer != null) {
                int width = adContainer.getWidth();
                int height = adContainer.getHeight();
                if (width > 0 && height > 0) {
                    adWidth = width;
                    adHeight = height;
                }
            }
        }
        AdSlot.Builder adSlotBuilder = new AdSlot.Builder().
                setCodeId(placementId).
                setSupportDeepLink(true).
                setAdCount(1).
                //view宽高等配置，单位是dp
                setExpressViewAcceptedSize(DensityUtils2.pxToDp(adWidth), DensityUtils2.pxToDp(adHeight)).
                // 尽量接近容器大小
                                setImageAcceptedSize(adWidth, adHeight).
                setOrientation(TTAdConstant.VERTICAL);
        if (!TextUtils.isEmpty(bidAdm)) {
            adSlotBuilder.withBid(bidAdm);
        }
        applyPrimeRitParams(adSlotBuilder);
        return adSlotBuilder.build();
    }

    @Override
    protected void loadAd() {
        AdSlot slot = createAdSlot();
        TTAdNative adNative = getAdNative();
        adNative.loadExpressDrawFeedAd(slot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                LogUtils.loge(logTag, StringDecoder.decode("") + code + StringDecoder.decode("") + message);
                setLoadFailMessage(code + StringDecoder.decode("") + message);
                notifyLoadFailed();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                if (list == null || list.size() == 0) {
                    notifyLoadFailed();
                    return;
                }
                expressAd = list.get(0);
                applyPlacementRequestId(expressAd.getMediaExtraInfo());
                //设置点击或下载可以中断视频播放
                expressAd.setCanInterruptVideoPlay(true);
                expressAd.setDownloadListener(new AdDownloadListener(PangleExpressAd.this));
                expressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        LogUtils.loge(logTag, StringDecoder.decode("") + msg);
                        notifyLoadFailed();
                        setLoadFailMessage(code + StringDecoder.decode("") + msg);
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        if (adListener != null) {
                            adListener.onAdLoaded();
                        }
                    }
                });
                expressAd.render();
            }
        });
    }

    @Override
    public void destroy() {
        super.destroy();
        if (expressAd != null) {
            expressAd.destroy();
            expressAd = null;
        }
    }

    @Override
    protected String getBidRequestToken() {
        return TTAdSdk.getAdManager().getBiddingToken(createAdSlot(), true, 9);
    }

    @Override
    protected JSONObject getAdInfo() throws Throwable {
        Field mediaInfoField = expressAd.getClass().getSuperclass().getSuperclass().getDeclaredField(StringDecoder.decode(""));
        mediaInfoField.setAccessible(true);
        Object mediaInfoObject = mediaInfoField.get(expressAd);
        Method extraMethod = mediaInfoObject.getClass().getDeclaredMethod(StringDecoder.decode(""));
        return (JSONObject) extraMethod.invoke(mediaInfoObject);
    }

    @Override
    protected void showAd(Activity activity) {
        if (expressAd != null) {
            if (expressAd.getExpressAdView().getParent() == null) {
                if (adWorkerParams != null && adWorkerParams.getAdContainer() != null) {
                    adWorkerParams.getAdContainer().addView(expressAd.getExpressAdView());
                }
            }
        }
    }
}
