package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.ExpressResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.blankj.utilcode.util.ReflectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.adcore.core.AdLoadListener;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.global.AdSourceType;
import com.telmeno.core.base.utils.log.LogUtils;

import java.util.HashMap;
import java.util.List;

public class BaiduExpressFeedAd extends BaiduAdLoaderBase{

    private final BaiduNativeManager baiduNativeManager;
    private ExpressResponse expressResponse;

    public BaiduExpressFeedAd(Context context, AdSlotConfig adSlotConfig, PositionConfigBean.PositionConfigItem positionConfigItem,
                              AdLoadListener adLoadListener, AdWorkerParams adWorkerParams, String loaderKey) {
        super(context, adSlotConfig, positionConfigItem, adLoadListener, adWorkerParams, loaderKey);
        baiduNativeManager = new BaiduNativeManager(context, placementId);
    }

    @Override
    protected void sendLossNotice(AdLoader betterAd) {
        super.sendLossNotice(betterAd);
        if (expressResponse != null) {
            String priceTag = getPriceTag();
            HashMap winInfo = buildReportParams(betterAd);
            com.telmeno.core.base.utils.log.LogUtils.logd(logTag, StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("") + placementId + StringDecoder.decode("") + priceTag + StringDecoder.decode("") + winInfo.toString());
            expressResponse.biddingFail(priceTag, winInfo);
        }
    }

    @Override
    protected void showAd(Activity activity) {
        if (expressResponse != null && expressResponse.isAdAvailable()) {
            View adView = expressResponse.getExpressAdView();
            if (adWorkerParams.getAdContainer() != null && adView != null) {
                ViewGroup.LayoutParams layoutParams;
                int styleType = expressResponse.getStyleType();
                if (styleType == 41) {
                    layoutParams = new ViewGroup.LayoutParams(ScreenUtils.getScreenWidth() * 3 / 4, ViewGroup.LayoutParams.WRAP_CONTENT);
                } else {
                    layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                expressResponse.bindInteractionActivity(activity);
                adWorkerParams.getAdContainer().addView(adView, layoutParams);
            } else {
                notifyShowFailed(-100, StringDecoder.decode(""));
            }
        } else {
            notifyShowFailed(-100, StringDecoder.decode(""));
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.FEED;
    }

    @Override
    protected void loadAd() {
        RequestParameters requestParameters = createBaiduRequestParameters().build();
        baiduNativeManager.setAppSid(AdCoreContext.getInstance().getAppSid());
        baiduNativeManager.loadExpressAd(requestParameters, new BaiduNativeManager.ExpressAdListener() {
            @Override
            public void onNativeLoad(List<ExpressResponse> list) {
                LogUtils.logi(logTag, StringDecoder.decode(""));
                if (list == null || list.size() == 0) {
                    setLoadFailMessage(StringDecoder.decode(""));
                    notifyLoadFailed();
                    return;
                }
                expressResponse = list.get(0);
                if (isBiddingLoadMode()) {
                    double priceRatio = parsePriceRatio(expressResponse.getECPMLevel());
                    setEcpm(priceRatio);
                }
                expressResponse.setInteractionListener(new ExpressResponse.ExpressInteractionListener() {
                    @Override
                    public void onAdClick() {
                        LogUtils.loge(logTag, StringDecoder.decode(""));
                        if (null != adListener) {
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdExposed() {
                        LogUtils.loge(logTag, StringDecoder.decode(""));
                        if (null != adListener) {
                            adListener.onAdShowed();
                        }

                        if (isBiddingLoadMode() && expressResponse != null) {
                            String ecpmLevel = expressResponse.getECPMLevel();
                            LogUtils.logd(logTag, StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("") + placementId + StringDecoder.decode("") + ecpmLevel);
                            expressResponse.biddingSuccess(ecpmLevel);
                        }

                    }

                    @Override
                    public void onAdUnionClick() {
                        LogUtils.loge(logTag, StringDecoder.decode(""));

                    }

                    @Override
                    public void onAdRenderSuccess(View view, float width, float height) {
                        LogUtils.loge(logTag, StringDecoder.decode("") + width + StringDecoder.decode("") + height);
                        if (null != adListener) {
                            adListener.onAdLoaded();
                        }
                    }

                    @Override
                    public void onAdRenderFail(View view, String reason, int code) {
                        String errorMsg = "" + code + StringDecoder.decode("") + reason;
                        LogUtils.loge(logTag, StringDecoder.decode("") + errorMsg);
                        setLoadFailMessage(errorMsg);
                        notifyLoadFailed();
                    }
                });
                expressResponse.render();
            }

            @Override
            public void onNoAd(int code, String message) {
                String errorMsg = "" + code + StringDecoder.decode("") + message;
                LogUtils.loge(logTag, StringDecoder.decode("") + errorMsg);
                setLoadFailMessage(errorMsg);
                notifyLoadFailed();
            }

            @Override
            public void onLpClosed() {
                LogUtils.logi(logTag, StringDecoder.decode(""));
            }

            @Override
            public void onNativeFail(int code, String message) {
                String errorMsg = "" + code + StringDecoder.decode("") + message;
                LogUtils.loge(logTag, StringDecoder.decode("") + errorMsg);
                setLoadFailMessage(errorMsg);
                notifyLoadFailed();
            }

            @Override
            public void onVideoDownloadFailed() {
                LogUtils.logi(logTag, StringDecoder.decode(""));
            }

            @Override
            public void onVideoDownloadSuccess() {

                LogUtils.logi(logTag, StringDecoder.decode(""));
            }
        });
    }

    @Override
    protected Object createReflectTarget() throws Throwable {
        return ReflectUtils.reflect(expressResponse).field(StringDecoder.decode("")).get();
    }
}
