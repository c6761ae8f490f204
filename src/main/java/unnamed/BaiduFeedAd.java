/*
 * Loads one feed ad through the Baidu native manager and wraps it for display and bidding. loadAd
 * sends a request whose callbacks store the first returned response, set the eCPM from it in
 * bidding mode, build a BaiduNativeAd and tell the shared listener whether loading succeeded or
 * failed. showAd later attaches a show listener that reports a bidding win when the ad is
 * displayed, and sendLossNotice reports a bidding loss. Both need the response stored by a
 * successful load and do nothing without it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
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

public class BaiduFeedAd extends BaiduAdLoaderBase {

    /**
     * Created once in the constructor for the placement id held by the base class, then reused by
     * every loadAd request.
     */
    private final BaiduNativeManager baiduNativeManager;
    /**
     * First ad from the most recent successful load. It stays null until onNativeLoad runs, and
     * the loss, win and reflection paths all read it.
     */
    private NativeResponse nativeResponse;
    private int state;

    public BaiduFeedAd(Context context, AdSlotConfig adSlotConfig, PositionConfigBean.PositionConfigItem positionConfigItem, AdLoadListener adLoadListener, AdWorkerParams adWorkerParams, String loaderKey) {
        super(context, adSlotConfig, positionConfigItem, adLoadListener, adWorkerParams, loaderKey);
        baiduNativeManager = new BaiduNativeManager(context, placementId);
    }

    @Override
    protected void sendLossNotice(AdLoader adLoader) {
        super.sendLossNotice(adLoader);
        // A loss is reported only when a response was loaded. The price tag comes from the base
        // class and the report parameters are built from the winning loader.
        if (nativeResponse != null){
            String bidCode = getPriceTag();
            HashMap extras = buildReportParams(adLoader);
            LogUtils.logd(logTag, StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("") + placementId + StringDecoder.decode("") + bidCode + StringDecoder.decode("") + extras.toString());
            nativeResponse.biddingFail(bidCode, extras);
        }
    }

    @Override
    protected void showAd(Activity act) {
        if (nativeAd != null){
            // Only a BaiduNativeAd is given the showing activity as its context; other nativeAd
            // types keep the context they already have.
            if (nativeAd instanceof BaiduNativeAd) {
                ((BaiduNativeAd) nativeAd).setContext(act);
            }
            nativeAd.setShowListener(new AdShowListener(adListener, null){
                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                    // The win is reported when the ad is displayed, not when it loads, and only in
                    // bidding mode. It passes back the same eCPM level that the load used for
                    // pricing.
                    if (isBiddingMode()) {
                        if (nativeResponse != null){
                            LogUtils.logd(logTag, StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("") + placementId + StringDecoder.decode("") + nativeResponse.getECPMLevel());
                            nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                        }
                    }
                }
            });
        }
        // The state is set to shown before afterShowAd runs, whether or not a native ad existed.
        state = 2;
        afterShowAd(act);
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.FEED;
    }

    @Override
    protected void loadAd() {
        RequestParameters requestParameters = createBaiduRequestParameters().build();
        // The app id from the shared ad core context is set on the manager before each request.
        baiduNativeManager.setAppSid(AdCoreContext.getInstance().getBaiduAppId());
        baiduNativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onLpClosed() {
                LogUtils.logi(logTag, StringDecoder.decode(""));
                if (adListener!= null){
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onNativeFail(int reasonCode, String message) {
                String errorMsg = reasonCode + StringDecoder.decode("") +message;
                LogUtils.loge(logTag, StringDecoder.decode("") + errorMsg);
                setLoadFailMessage(errorMsg);
                notifyLoadFailed();
            }

            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                LogUtils.logi(logTag, StringDecoder.decode(""));
                // A null or empty list is treated as a load failure, the same way onNoAd and
                // onNativeFail are.
                if (list == null || list.size() == 0){
                    setLoadFailMessage(StringDecoder.decode(""));
                    notifyLoadFailed();
                }else {
                    // Only the first response is used; any further responses in the list are
                    // ignored.
                    nativeResponse = list.get(0);
                    if (isBiddingMode()) {
                        // The eCPM level string is parsed by the base class into a price and
                        // stored before onAdLoaded fires, so listeners already see the eCPM when
                        // they are told the ad loaded.
                        double price = parsePriceRatio(nativeResponse.getECPMLevel());
                        setEcpm(price);
                    }
                    nativeAd = new BaiduNativeAd(context, nativeResponse, adListener);
                    if (adListener!= null){
                        adListener.onAdLoaded();
                    }
                }
            }

            @Override
            public void onNoAd(int reasonCode, String message) {
                String errorMsg = reasonCode + StringDecoder.decode("") +message;
                LogUtils.loge(logTag, StringDecoder.decode("") + errorMsg);
                setLoadFailMessage(errorMsg);
                notifyLoadFailed();
            }

            // Video download results are only logged and change neither the load state nor the
            // listener.
            @Override
            public void onVideoDownloadFailed() {
                LogUtils.loge(logTag, StringDecoder.decode(""));
            }

            @Override
            public void onVideoDownloadSuccess() {
                LogUtils.logi(logTag, StringDecoder.decode(""));
            }
        });
    }

    @Override
    protected Object createReflectTarget() throws Throwable {
        // Reads a named field of the stored response by reflection. Any failure, such as a missing
        // field, propagates to the caller as a Throwable.
        return ReflectUtils.reflect(nativeResponse).field(StringDecoder.decode("")).get();
    }
}
