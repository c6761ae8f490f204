package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.googlecode.protobuf.format.JsonFormat;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.core.response.model.AdInfo;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.loader.BiddingAdLoader;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.adcore.core.AdLoadListener;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.base.net.GETNetRequest;
import com.telmeno.core.base.net.ICommonRequestListener;
import com.telmeno.core.base.utils.log.LogUtils;
import com.telmeno.core.base.utils.thread.ThreadUtils;
import com.telmeno.core.kuaishoucore.bidding.pb.KuaiShouS2SBiddingBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class KsBiddingLoaderBase extends BiddingAdLoader {
    protected String bidResponse;

    public KsBiddingLoaderBase(Context context, AdSlotConfig adSlotConfig, PositionConfigBean.PositionConfigItem positionConfigItem,
                               AdLoadListener adLoadListener, AdWorkerParams adWorkerParams, String loaderKey) {
        super(context, adSlotConfig, positionConfigItem, adLoadListener, adWorkerParams, loaderKey);

    }

    protected void runIfSdkReady(Runnable runnable) {
        if (KsAdSDK.getLoadManager() == null) {
            notifyLoadFailed();
            setLoadFailMessage(StringDecoder.decode(""));
        } else {
            runnable.run();
        }
    }

    protected void applyPlacementRequestId(Map<String, Object> requestBody) {
        if (requestBody != null) {
            Object placementRequestId = requestBody.get(StringDecoder.decode(""));
            if (placementRequestId != null) {
                statisticsAdBean.setPlacementRequestId(placementRequestId.toString());
            }
        }
    }

    /**
     * 获取快手广告请求params
     */
    protected KsScene.Builder  buildScene(){
        KsScene.Builder sdkSceneBuilder = new KsScene.Builder(Long.parseLong(placementId));
        HashMap<String, String> extParams = new HashMap<>();
        String userId = getUserId();
        extParams.put(StringDecoder.decode(""), userId);
        String customData = getCustomData();
        extParams.put(StringDecoder.decode(""), customData);
        sdkSceneBuilder.rewardCallbackExtraData(extParams);

        if (!TextUtils.isEmpty(bidResponse)) {
            sdkSceneBuilder.setBidResponse(bidResponse);
        }
        return sdkSceneBuilder;
    }

    @Override
    protected void collectAdInfo(){
        AdInfo adInfo;
        try {
            adInfo = (AdInfo) getAdInfo();
            if (null == adInfo) {
                return;
            }
        } catch (Throwable e) {
            e.printStackTrace();
            LogUtils.loge(null, StringDecoder.decode(""));
            return;
        }

        if (null != adInfo.adBaseInfo) {
            if (!TextUtils.isEmpty(adInfo.adBaseInfo.appName)) {
                statisticsAdBean.setAdAppName(adInfo.adBaseInfo.appName);
                statisticsAdBean.setAdAppDeveloperName(adInfo.adBaseInfo.corporationName);
                statisticsAdBean.setAdAppPackageName(adInfo.adBaseInfo.appPackageName);
            } else {
                statisticsAdBean.setAdAppName(adInfo.adBaseInfo.productName);
            }
            statisticsAdBean.setAdDesc(adInfo.adBaseInfo.adDescription);
        }
    }

    @Override
    public boolean isBiddingPrice() {
        return isBiddingMode();
    }

    @Override
    protected boolean needAsyncLoad() {
        return true;
    }

    @Override
    protected void doLoad() {
        if (isBiddingMode()) {
            String bidToken = requestBidToken();
            if (TextUtils.isEmpty(bidToken)) {
                postFailToUi(String.valueOf(504), StringDecoder.decode(""));
                return;
            }

            //竞价方式
            KuaiShouBidController.getInstance().requestBidding(bidToken, placementId, adRequestParams, new ICommonRequestListener<KuaiShouS2SBiddingBean.Resp>() {

                @Override
                public void onSuccess(KuaiShouS2SBiddingBean.Resp res) {
                    KuaiShouS2SBiddingBean.KsOriginResponse originResponse = res.getKsOriginResponse();
                    String retCode = String.valueOf(originResponse.getResult());
                    String msg = originResponse.getErrorMsg();
                    List<KuaiShouS2SBiddingBean.AdBids> bidsList = originResponse.getAdBidsList();
                    if (originResponse.getResult() == 1 && !bidsList.isEmpty()) {
                        //取第一个出价
                        KuaiShouS2SBiddingBean.AdBids bidInfo = bidsList.get(0);
                        if (!TextUtils.isEmpty(String.valueOf(bidInfo.getBidEcpm()))) {
                            String winUrl = bidInfo.getWinNoticeUrl();
                            long ecpm = bidInfo.getEcpm();

                            if(!TextUtils.isEmpty(winUrl)){
                                winUrl = winUrl.replace(StringDecoder.decode(""), String.valueOf(ecpm));
                            }
                            try {
                                KuaiShouS2SBiddingBean.AdBids adBids = bidInfo.toBuilder().setBidEcpm(ecpm).setWinNoticeUrl(winUrl).build();
                                KuaiShouS2SBiddingBean.KsOriginResponse oriResponse = originResponse.toBuilder().setAdBids(0, adBids).build();
                                bidResponse = JsonFormat.printToString(oriResponse);
                                double realPrice = bidInfo.getEcpm() / 100d;
                                onBidSuccess(bidResponse, realPrice, winUrl, bidInfo.getLossNoticeUrl());
                                return;
                            }catch (Exception e){
                                retCode = String.valueOf(512);
                                msg = StringDecoder.decode("");
                            }
                        }
                    }
                    retCode = TextUtils.isEmpty(retCode) ? String.valueOf(512) : retCode;
                    msg = TextUtils.isEmpty(msg) ? StringDecoder.decode("") : msg;
                    postFailToUi(retCode, msg);

                }

                @Override
                public void onFail(String msg) {
                    postFailToUi(String.valueOf(510), msg);
                }
            });
        } else {
            loadAd();
        }
    }

    private void postFailToUi(String code, String msg){
        ThreadUtils.runInUIThread(() -> handleBidFailure(code, msg));
    }

    @Override
    protected void sendWinNotice() {
        if(winNoticeUrl != null) {
            String sourceType = (competingLoader != null ? competingLoader : this).getSource().getSourceType();
            int priceType = 2;
            if(sourceType.equals(StringDecoder.decode(""))){
                priceType = 1;
            }

            String adServer = StringDecoder.decode("");
            if (priceType == 2) {
                if (sourceType.equals(StringDecoder.decode(""))) {
                    adServer = StringDecoder.decode("");
                } else if (sourceType.equals(StringDecoder.decode(""))) {
                    adServer = StringDecoder.decode("");
                } else if (sourceType.equals(StringDecoder.decode(""))) {
                    adServer = StringDecoder.decode("");
                } else {
                    adServer = StringDecoder.decode("");
                }
            }

            String realWin = winNoticeUrl.replace(StringDecoder.decode(""), String.valueOf(winPrice)).replace(StringDecoder.decode(""), String.valueOf(priceType)
            ).replace(StringDecoder.decode(""), adServer);
            LogUtils.logd(logTag + StringDecoder.decode(""), StringDecoder.decode("") + winNoticeUrl);
            LogUtils.logd(logTag + StringDecoder.decode(""), StringDecoder.decode("") + realWin);
            GETNetRequest request  = GETNetRequest.requestBuilder(AdCoreContext.getApplicationContext()).Url(realWin)
                    .Success(response -> logWinNoticeSuccess(response)).Fail(error -> logWinNoticeFailure(error)).
                            build();
            request.request();
        }
    }

    private String requestBidToken(){
        if(KsAdSDK.getLoadManager() != null) {
            return KsAdSDK.getLoadManager().getBidRequestToken(buildScene().build());
        }

        return null;
    }

    private void handleBidFailure(String code, String msg){
        if(isTimeout){
            return;
        }

        notifyLoadFailed();
        setLoadFailMessage(code + StringDecoder.decode("") + msg);
        sendWinNotice();
    }

    private void logWinNoticeSuccess(String response) {
        LogUtils.logd(logTag + StringDecoder.decode(""), StringDecoder.decode(""));
    }


    private void logWinNoticeFailure(VolleyError volleyError) {
        LogUtils.logd(logTag + StringDecoder.decode(""), StringDecoder.decode(""));
    }

    @Override
    protected void sendLossNotice(AdLoader winner) {
        if(lossNoticeUrl != null) {
            LogUtils.logd(logTag + StringDecoder.decode(""), StringDecoder.decode("") + winPrice + "");
            String lossUrl = lossNoticeUrl;
            lossUrl = lossUrl.replace(StringDecoder.decode(""), winPrice + "");
            lossUrl = lossUrl.replace(StringDecoder.decode(""), String.valueOf(lossReason));
            LogUtils.logd(logTag + StringDecoder.decode(""), StringDecoder.decode("") + lossUrl);
            GETNetRequest request = GETNetRequest.requestBuilder(AdCoreContext.getApplicationContext()).Url(lossUrl)
                    .Success(response -> logLossNoticeSuccess(response)).Fail(error -> logLossNoticeFailure(error)).
                            build();
            request.request();
        }
    }

    private void logLossNoticeSuccess(String response) {
        LogUtils.logd(logTag + StringDecoder.decode(""), StringDecoder.decode(""));
    }

    private void logLossNoticeFailure(VolleyError volleyError) {
        LogUtils.logd(logTag + StringDecoder.decode(""), StringDecoder.decode(""));
    }
}
