package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.google.protobuf.ProtocolStringList;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.BiddingAdLoader;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.core.AdLoadListener;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.global.AdSourceType;
import com.telmeno.core.base.net.GETNetRequest;
import com.telmeno.core.base.net.ICommonRequestListener;
import com.telmeno.core.base.utils.log.LogUtils;
import com.telmeno.core.base.utils.thread.ThreadUtils;
import com.telmeno.core.csjcore.bidding.pb.CSJS2SBiddingBean;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public abstract class AbstractVideoAdAdapter extends BiddingAdLoader {

    protected boolean renderControlEnabled;
    protected String bidAdm;
    protected String primeRit;
    protected int adLoadSeq;

    protected AbstractVideoAdAdapter(Context context, AdSlotConfig adSlotConfig, PositionConfigBean.PositionConfigItem positionConfigItem, AdLoadListener adLoadListener, AdWorkerParams adWorkerParams, String loaderKey) {
        super(context, adSlotConfig, positionConfigItem, adLoadListener, adWorkerParams, loaderKey);
    }

    @Override
    public boolean isCacheable() {
        return true;
    }

    @Override
    public boolean isSupportBidding() {
        return true;
    }

    protected AdSlot buildAdSlot() {
        // 从屏幕长宽 获取view尺寸
        int screenWidth = ScreenUtils.getAppScreenWidth();
        int screenHeight = ScreenUtils.getAppScreenHeight();
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(placementId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setImageAcceptedSize(screenWidth, screenHeight)
                .setExpressViewAcceptedSize(SizeUtils.px2dp(screenWidth), SizeUtils.px2dp(screenHeight))
                .setUserID(getUserId())//用户id
                .setMediaExtra(getCustomData())
                .setOrientation(TTAdConstant.VERTICAL);
        applyPrimeRitParams(builder);
        if(renderControlEnabled){
            builder.supportRenderControl();
        }
        if (!TextUtils.isEmpty(this.bidAdm)) {
            builder.withBid(this.bidAdm);
        }
        if (getAdSourceType() == AdSourceType.SPLASH && this.adWorkerParams != null) {
            ViewGroup container = this.adWorkerParams.getAdContainer();
            if (container != null) {
                int width = container.getWidth();
                int height = container.getHeight();
                if (width > 0 && height > 0) {
                    builder.setImageAcceptedSize(width, height);
                    builder.setExpressViewAcceptedSize(SizeUtils.px2dp(width), SizeUtils.px2dp(height));
                } else {
                    builder.setImageAcceptedSize(screenWidth, screenHeight);
                    builder.setExpressViewAcceptedSize(SizeUtils.px2dp(screenWidth), SizeUtils.px2dp(screenHeight));
                }
            }
        }
        return builder.build();
    }

    protected abstract String getBidRequestToken();

    @Override
    protected void doLoad() {
        if (isBiddingMode()) {
            if (TextUtils.isEmpty(getBidRequestToken())) {
                notifyBidFailed(String.valueOf(504), StringDecoder.decode(""));
                return;
            }
            CsjBiddingRequester.getInstance().requestBidding(getBidRequestToken(), appId, placementId,
                    adRequestParams, new ICommonRequestListener<CSJS2SBiddingBean.Resp>() {
                        @Override
                        public void onSuccess(final CSJS2SBiddingBean.Resp response) {
                            ThreadUtils.runInUIThread(() -> handleBidResult(response));
                        }

                        private void handleBidResult(CSJS2SBiddingBean.Resp response) {
                            String retcode = String.valueOf(response.getStatusCode());
                            if (TextUtils.isEmpty(retcode)) {
                                retcode = String.valueOf(512);
                            }
                            bidAdm = response.getAdm();
                            if (StringDecoder.decode("").equals(retcode) && !TextUtils.isEmpty(bidAdm)) {
                                double price;
                                try {
                                    String priceStr = String.valueOf(response.getPrice());
                                    price = Double.parseDouble(priceStr);
                                    ProtocolStringList winNoticeUrls = response.getWinNoticeUrlList();
                                    ProtocolStringList lossNoticeUrls = response.getLossNoticeUrlList();
                                    onBidSuccess(bidAdm, price,
                                            JSON.toJSONString(winNoticeUrls), JSON.toJSONString(lossNoticeUrls));
                                    return;
                                }catch (Exception e){
                                    //捕获异常，仍然上报结果
                                    retcode = String.valueOf(512);
                                }
                            }
                            String errMsg = response.getDesc();
                            notifyBidFailed(retcode, TextUtils.isEmpty(errMsg) ? StringDecoder.decode("") : errMsg);
                        }

                        @Override
                        public void onFail(String msg) {
                            String errMsg = TextUtils.isEmpty(msg) ? StringDecoder.decode("") : msg;
                            notifyBidFailed(String.valueOf(510), errMsg);
                        }
                    });

        }else{
            loadAd();
        }
    }


    private void notifyBidFailed(String code, String msg) {
        ThreadUtils.runInUIThread(() -> handleBidFailure(code, msg));
    }

    protected Object getAdObjectForReflection() {
        return null;
    }

    private void handleBidFailure(String code, String msg) {
        if (isTimeout) {
            return;
        }
        notifyLoadFailed();
        setLoadFailMessage(code + StringDecoder.decode("") + msg);
        sendLossNotice(competingLoader);
    }

    protected void applyPrimeRitParams(AdSlot.Builder builder) {
        if(com.telmeno.core.adcore.ad.loader.config.BiddingConfig.getInstance().isPrimeRitEnabled()){
            LogUtils.logi(logTag, StringDecoder.decode("") + placementId + StringDecoder.decode("") + primeRit + StringDecoder.decode("") + adLoadSeq);
            builder.setPrimeRit(primeRit)
                    .setAdloadSeq(adLoadSeq);
        }else{
            LogUtils.logi(logTag, StringDecoder.decode("") + placementId + StringDecoder.decode(""));
        }
    }

    protected void applyPlacementRequestId(Map<String, Object> map) {
        if (map != null) {
            Object placementIdObj = map.get(StringDecoder.decode(""));
            Object csjIdObj = map.get(StringDecoder.decode(""));
            LogUtils.logd(logTag + StringDecoder.decode(""), StringDecoder.decode("") + placementIdObj);
            LogUtils.logd(logTag + StringDecoder.decode(""), StringDecoder.decode("") + csjIdObj);
            if (placementIdObj instanceof String) {
                statisticsAdBean.setPlacementRequestId((String) placementIdObj);
            }
            if (csjIdObj instanceof String) {
                statisticsAdBean.setCsjRequestId((String) csjIdObj);
            }
        }
    }

    protected TTAdNative getAdNative() {
        return TTAdSdk.getAdManager().createAdNative(context);
    }

    @Override
    protected void collectAdInfo() {
        JSONObject jsonObject = null;
        try {
            JSONObject infoObj = (JSONObject) getAdInfo();
            if (infoObj != null && infoObj.has(StringDecoder.decode(""))) {
                jsonObject = new JSONObject(infoObj.optString(StringDecoder.decode(""), StringDecoder.decode("")));
                jsonObject.put(StringDecoder.decode(""), infoObj.optString(StringDecoder.decode(""), null));
                jsonObject.put(StringDecoder.decode(""), infoObj.optString(StringDecoder.decode(""), null));
            }
        } catch (Throwable e) {
            LogUtils.loge(null, StringDecoder.decode(""));
            if (getAdObjectForReflection() != null) {
                statisticsAdBean.setAdReflectionAbnormalClassName(getAdObjectForReflection().getClass().getName());
            }
        } finally {
            if (jsonObject != null) {
                statisticsAdBean.setAdAppName(jsonObject.optString(StringDecoder.decode(""), null));
                statisticsAdBean.setAdAppDeveloperName(jsonObject.optString(StringDecoder.decode(""), null));
                statisticsAdBean.setAdAppPackageName(jsonObject.optString(StringDecoder.decode(""), null));
                statisticsAdBean.setAdDesc(jsonObject.optString(StringDecoder.decode(""), null));
                statisticsAdBean.setAdTitle(jsonObject.optString(StringDecoder.decode(""), null));
            }
        }
    }

    private void logLossNoticeFailure(VolleyError volleyError) {
        LogUtils.logd(logTag + StringDecoder.decode(""), StringDecoder.decode(""));
    }

    private void logWinNoticeResponse(String response) {
        LogUtils.logd(logTag, StringDecoder.decode(""));
    }

    @Override
    protected void sendWinNotice() {
        if (winNoticeUrl != null && isBiddingMode()) {
            List<String> urls = JSON.parseArray(winNoticeUrl, String.class);
            if (urls != null) {
                for (String url : urls) {
                    GETNetRequest.requestBuilder(com.telmeno.core.adcore.core.AdCoreContext.getContext())
                            .Url(url)
                            .Success((response) -> {
                                logWinNoticeResponse(response);
                            })
                            .Fail((volleyError -> {
                                logWinNoticeFailure(volleyError);
                            }))
                            .build().request();
                }
            }
        }
    }

    @Override
    protected void replacePriceInAdm() {
        double price = winPrice / 1000.0 / 100.0;
        if (!com.telmeno.core.adcore.ad.loader.config.BiddingConfig.getInstance().isSkipAdmPriceReplace()) {
            bidAdm = bidAdm.replace(StringDecoder.decode(""), String.valueOf(price));
            LogUtils.logd(logTag, StringDecoder.decode("") + getEcpm() + StringDecoder.decode("")
                    + biddingPrice + StringDecoder.decode("") + price + StringDecoder.decode(""));
        }else {
            LogUtils.logd(logTag, StringDecoder.decode("") + getEcpm() + StringDecoder.decode("")
                    + biddingPrice + StringDecoder.decode(""));
        }

        super.replacePriceInAdm();
    }

    private void logLossNoticeResponse(String response) {
        LogUtils.logd(logTag + StringDecoder.decode(""), StringDecoder.decode(""));
    }

    @Override
    protected void sendLossNotice(AdLoader winner) {
        if (lossNoticeUrl != null && isBiddingMode()) {
            String pg = "";
            if (competingLoader != null) {
                String sourceType = competingLoader.getSource().getSourceType();
                // 按广告源类型选取替换值
                switch (sourceType.hashCode()) {
                    case -1818601297:
                        if (sourceType.equals(StringDecoder.decode(""))) {
                            pg = StringDecoder.decode("");
                        }
                        break;
                    case -660666483:
                        if (sourceType.equals(StringDecoder.decode(""))) {
                            pg = StringDecoder.decode("");
                        }
                        break;
                    case 70423:
                        if (sourceType.equals(StringDecoder.decode(""))) {
                            pg = StringDecoder.decode("");
                        }
                        break;
                    case 72581929:
                        if (sourceType.equals(StringDecoder.decode(""))) {
                            pg = StringDecoder.decode("");
                        }
                        break;
                    case 93498907:
                        if (sourceType.equals(StringDecoder.decode(""))) {
                            pg = StringDecoder.decode("");
                        }
                        break;
                    case 1202078029:
                        if (sourceType.equals(StringDecoder.decode(""))) {
                            pg = StringDecoder.decode("");
                        }
                        break;
                    default:
                        break;
                }
            }
            List<String> urls = JSON.parseArray(lossNoticeUrl, String.class);
            if (urls != null) {
                for (String url : urls) {
                    url = url.replace(StringDecoder.decode(""), StringDecoder.decode(""));
                    url = url.replace(StringDecoder.decode(""), String.valueOf(lossReason));
                    url = url.replace(StringDecoder.decode(""), pg);
                    LogUtils.logd(logTag + StringDecoder.decode(""),
                            StringDecoder.decode("") + lossReason + StringDecoder.decode("") + pg);
                    GETNetRequest.requestBuilder(com.telmeno.core.adcore.core.AdCoreContext.getContext())
                            .Url(url)
                            .Success((response -> {
                                logLossNoticeResponse(response);
                            }))
                            .Fail((volleyError -> {
                                logLossNoticeFailure(volleyError);
                            }))
                            .build().request();
                }
            }
        }
    }

    private void logTrackingFailure(VolleyError volleyError) {
        LogUtils.logd(logTag + StringDecoder.decode(""), StringDecoder.decode(""));
    }

    private void logTrackingResponse(String response) {
        LogUtils.logd(logTag + StringDecoder.decode(""), StringDecoder.decode(""));
    }

    private void logWinNoticeFailure(VolleyError volleyError) {
        LogUtils.logd(logTag, StringDecoder.decode(""));
    }

    @Override
    protected void sendTrackingUrls() {
        super.sendTrackingUrls();
        List<String> urls = JSON.parseArray(lossNoticeUrl, String.class);
        if (urls != null) {
            for (String url : urls) {
                url = url.replace(StringDecoder.decode(""), StringDecoder.decode(""));
                LogUtils.logd(logTag + StringDecoder.decode(""), StringDecoder.decode("") + url);
                GETNetRequest.requestBuilder(com.telmeno.core.adcore.core.AdCoreContext.getContext())
                        .Url(url)
                        .Success((response -> {
                            this.logTrackingResponse(response);
                        }))
                        .Fail((volleyError -> {
                            this.logTrackingFailure(volleyError);
                        }))
                        .build().request();
            }
        }
    }
}
