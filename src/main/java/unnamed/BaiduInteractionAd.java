package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.blankj.utilcode.util.ReflectUtils;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.core.AdLoadListener;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.adcore.global.AdSourceType;
import com.telmeno.core.base.utils.log.LogUtils;

import java.util.HashMap;
import java.util.List;

public class BaiduInteractionAd extends BaiduAdLoaderBase {
    private NativeResponse nativeResponse;
    private final BaiduNativeManager baiduManager;

    public BaiduInteractionAd(Context context, AdSlotConfig adSlotConfig, PositionConfigBean.PositionConfigItem positionConfigItem, AdLoadListener adLoadListener, AdWorkerParams adWorkerParams, String loaderKey) {
        super(context, adSlotConfig, positionConfigItem, adLoadListener, adWorkerParams, loaderKey);
        baiduManager = new BaiduNativeManager(context, placementId);

    }

    @Override
    protected void showAd(Activity activity) {
        if (nativeAd != null) {
            if (nativeAd instanceof BaiduNativeAd) {
                ((BaiduNativeAd) nativeAd).setContext(activity);
            }
            nativeAd.setShowListener(new AdShowListener(adListener, null) {
                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                    if (BaiduInteractionAd.this.isBiddingLoadMode() && nativeResponse != null) {
                        LogUtils.logd(BaiduInteractionAd.this.logTag, StringDecoder.decode("") + BaiduInteractionAd.this.getSource().getSourceType() + StringDecoder.decode("") + BaiduInteractionAd.this.placementId + StringDecoder.decode("") + nativeResponse.getECPMLevel());
                        nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                    }
                }
            });
        }
        afterShowAd(activity);
    }

    @Override
    protected void loadAd() {
        RequestParameters params = createBaiduRequestParameters().build();
        baiduManager.setAppSid(AdCoreContext.getInstance().getBaiduAppSid());
        baiduManager.loadFeedAd(params, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeFail(int code, String message) {
                String errorMsg = code + StringDecoder.decode("") + message;
                LogUtils.loge(logTag, StringDecoder.decode("") + errorMsg);
                setLoadFailMessage(errorMsg);
                notifyLoadFailed();
            }

            @Override
            public void onNoAd(int code, String message) {
                String errorMsg = code + StringDecoder.decode("") + message;
                LogUtils.loge(logTag, StringDecoder.decode("") + errorMsg);
                setLoadFailMessage(errorMsg);
                notifyLoadFailed();
            }

            @Override
            public void onLpClosed() {}

            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                LogUtils.logi(logTag, StringDecoder.decode(""));
                if (list == null || list.size() == 0) {
                    setLoadFailMessage(StringDecoder.decode(""));
                    notifyLoadFailed();
                    return;
                }
                nativeResponse = list.get(0);
                if (isBiddingLoadMode()) {
                    double ecpm = parsePriceRatio(nativeResponse.getECPMLevel());
                    setEcpm(ecpm);
                }
                nativeAd = new BaiduNativeAd(context, nativeResponse, adListener);
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                LogUtils.logi(logTag, StringDecoder.decode(""));
            }

            @Override
            public void onVideoDownloadFailed() {
                LogUtils.loge(logTag, StringDecoder.decode(""));
            }
        });

    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.INTERACTION;
    }

    @Override
    protected Object createReflectTarget() throws Throwable {
        return ReflectUtils.reflect(nativeResponse).field(StringDecoder.decode("")).get();
    }

    @Override
    protected void sendLossNotice(AdLoader winLoader) {
        super.sendLossNotice(winLoader);
        if (nativeResponse != null) {
            String priceTag = getPriceTag();
            HashMap map = buildReportParams(winLoader);
            LogUtils.logd(logTag, StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("") + placementId + StringDecoder.decode("") + priceTag + StringDecoder.decode("") + map.toString());
            nativeResponse.biddingFail(priceTag, map);
        }
    }
}
