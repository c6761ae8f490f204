package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.blankj.utilcode.util.ReflectUtils;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.adcore.core.AdLoadListener;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.global.AdSourceType;
import com.telmeno.core.base.utils.log.LogUtils;

import java.util.HashMap;
import java.util.List;

public class BaiduFeedAd3 extends BaiduAdLoaderBase {
    private BaiduNativeManager nativeManager;
    private NativeResponse nativeResponse;

    public BaiduFeedAd3(Context context, AdSlotConfig adSlotConfig, PositionConfigBean.PositionConfigItem positionConfigItem, AdLoadListener adLoadListener, AdWorkerParams adWorkerParams, String loaderKey) {
        super(context, adSlotConfig, positionConfigItem, adLoadListener, adWorkerParams, loaderKey);
        nativeManager = new BaiduNativeManager(context, placementId);
    }

    @Override
    protected void sendLossNotice(AdLoader winner) {
        super.sendLossNotice(winner);
        if (nativeResponse != null) {
            String priceTag = getPriceTag();
            HashMap map = buildReportParams(winner);
            LogUtils.logd(logTag, StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("") + placementId + StringDecoder.decode("") + priceTag + StringDecoder.decode("") + map.toString());
            nativeResponse.biddingFail(priceTag, map);
        }
    }

    @Override
    protected void showAd(Activity activity) {
        if (nativeAd != null) {
            if (nativeAd instanceof BaiduNativeAd) {
                BaiduNativeAd baiduNativeAd = (BaiduNativeAd) nativeAd;
                baiduNativeAd.setContext(activity);
            }
            nativeAd.setShowListener(new AdShowListener(adListener, null) {
                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                    if (isBiddingLoadMode() && nativeResponse != null) {
                        LogUtils.logd(logTag, StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("") + placementId + StringDecoder.decode("") + nativeResponse.getECPMLevel());
                        nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                    }
                }
            });
        }
        afterShowAd(activity);
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.FEED;
    }

    @Override
    protected void loadAd() {
        RequestParameters.Builder builder = createBaiduRequestParameters();
        int feedWidth = 0;
        if (adWorkerParams != null) {
            ViewGroup adContainer = adWorkerParams.getAdContainer();
            if (adContainer != null) {
                feedWidth = adContainer.getWidth();
            }
        }
        if (feedWidth > 0) {
            builder.setWidth(feedWidth);
        }
        nativeManager.setAppSid(AdCoreContext.getInstance().getBaiduAppSid());
        nativeManager.loadFeedAd(builder.build(), new BaiduNativeManager.FeedAdListener() {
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
                    double price = BaiduFeedAd3.this.parsePriceRatio(nativeResponse.getECPMLevel());
                    setEcpm(price);
                }
                // style type 37 is handled as a video feed
                if (nativeResponse.getStyleType() == 37) {
                    LogUtils.logi(logTag, StringDecoder.decode(""));
                    nativeAd = new BaiduNativeAd(context, nativeResponse, adListener);
                     ((XAdNativeResponse)nativeResponse).preloadVideoMaterial();
                } else {
                    LogUtils.logi(logTag, StringDecoder.decode(""));
                    nativeAd = new BaiduNativeAd(null, nativeResponse, adListener);
                }
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onNativeFail(int errCode, String message) {
                String errorMsg = errCode + StringDecoder.decode("") + message;
                LogUtils.loge(logTag, StringDecoder.decode("") + errorMsg);
                setLoadFailMessage(errorMsg);
                notifyLoadFailed();
            }

            @Override
            public void onNoAd(int errCode, String message) {
                String errorMsg = errCode + StringDecoder.decode("") + message;
                LogUtils.loge(logTag, StringDecoder.decode("") + errorMsg);
                setLoadFailMessage(errorMsg);
                notifyLoadFailed();
            }

            @Override
            public void onVideoDownloadSuccess() {
                LogUtils.logi(logTag, StringDecoder.decode(""));
            }

            @Override
            public void onVideoDownloadFailed() {
                LogUtils.logi(logTag, StringDecoder.decode(""));
            }

            @Override
            public void onLpClosed() {
                LogUtils.logi(logTag, StringDecoder.decode(""));
            }
        });
    }

    @Override
    protected Object createReflectTarget() throws Throwable {
        return ReflectUtils.reflect(nativeResponse).field(StringDecoder.decode("")).get();
    }

}
