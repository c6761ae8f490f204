package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.google.protobuf.ProtocolStringList;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.BiddingAdLoader;
import com.telmeno.core.adcore.core.AdErrorListener;
import com.telmeno.core.adcore.core.AdLoadListener;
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

    protected AbstractVideoAdAdapter(Context context, AdSlotConfig adSlotConfig, PositionConfigBean.PositionConfigItem positionConfigItem, AdLoadListener adListener, AdErrorListener adError, String ext) {
        super(context, adSlotConfig, positionConfigItem, adListener, adError, ext);
    }

    @Override
    protected boolean isCacheable() {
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
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setImageAcceptedSize(screenWidth, screenHeight)
                .setExpressViewAcceptedSize(SizeUtils.px2dp(screenWidth), SizeUtils.px2dp(screenHeight))
                .setUserID(getUserId())//用户id
                .setMediaExtra(getMediaExtra())
                .setOrientation(1);
        applyPrimeRitParams(builder);
        if(renderControlEnabled){
            builder.supportRenderControl();
        }
        if (!TextUtils.isEmpty(this.bidAdm)) {
            builder.withBid(this.bidAdm);
        }
        if (getAdType() == AdSourceType.SPLASH && this.adParams != null) {
            ViewGroup container = this.adParams.getBannerContainer();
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
    protected void requestBid() {
        if (isServerBidding()) {
            if (TextUtils.isEmpty(getBidRequestToken())) {
                notifyBidFailed(String.valueOf(504), qv.a(""));
                return;
            }
            CsjBiddingRequester.getInstance().requestBidding(getBidRequestToken(), appId, codeId, 
					requestExtra, new ICommonRequestListener<CSJS2SBiddingBean.Resp>() {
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
                            if (qv.a("").equals(retcode) && !TextUtils.isEmpty(bidAdm)) {
                                double price;
                                try {
                                    String priceStr = String.valueOf(response.getPrice());
                                    price = Double.parseDouble(priceStr);
                                    ProtocolStringList win_notice_url = response.getWinNoticeUrlList();
                                    ProtocolStringList loss_notice_url = response.getLossNoticeUrlList();
                                    onServerBidSuccess(bidAdm, price,
                                            JSON.toJSONString(win_notice_url), JSON.toJSONString(loss_notice_url));
                                    return;
                                }catch (Exception e1){
                                    //捕获异常，仍然上报结果
                                    retcode = String.valueOf(512);
                                }
                            }
                            String errMsg = response.getDesc();
                            notifyBidFailed(retcode, TextUtils.isEmpty(errMsg) ? qv.a("") : errMsg);
                        }

                        @Override
                        public void onFail(String msg) {
                            String errMsg = TextUtils.isEmpty(msg) ? qv.a("") : msg;
                            notifyBidFailed(String.valueOf(510), errMsg);
                        }
                    });

        }else{
            loadWithoutBidding();
        }
    }


    private void notifyBidFailed(String code, String msg) {
        ThreadUtils.runInUIThread(() -> handleBidFailure(code, msg));
    }

    protected Object getAdObjectForReflection() {
        return null;
    }

    private void handleBidFailure(String code, String msg) {
        if (loadCanceled) {
            return;
        }
        markBidFailed();
        recordLoadFailure(code + qv.a("") + msg);
        reportTrackUrls();
    }

    protected void applyPrimeRitParams(AdSlot.Builder builder) {
        if(com.telmeno.core.adcore.ad.loader.config.BiddingConfig.getInstance().isPrimeRitEnabled()){
            LogUtils.logi(logTag, qv.a("") + codeId + qv.a("") + primeRit + qv.a("") + adLoadSeq);
            builder.setPrimeRit(primeRit)
                    .setAdloadSeq(adLoadSeq);
        }else{
            LogUtils.logi(logTag, qv.a("") + codeId + qv.a(""));
        }
    }

    protected void applyRequestIds(Map<String, Object> map) {
        if (map != null) {
            Object placementIdObj = map.get(qv.a(""));
            Object csjIdObj = map.get(qv.a(""));
            LogUtils.logd(logTag + qv.a(""), qv.a("") + placementIdObj);
            LogUtils.logd(logTag + qv.a(""), qv.a("") + csjIdObj);
            if (placementIdObj instanceof String) {
                adInfoBean.setPlacementRequestId((String) placementIdObj);
            }
            if (csjIdObj instanceof String) {
                adInfoBean.setCsjRequestId((String) csjIdObj);
            }
        }
    }

    protected TTAdNative createAdNative2() {
        return TTAdSdk.getAdManager().createAdNative(adContext);
    }

    @Override
    protected void applyAdMetadata() {
        JSONObject jsonObject = null;
        try {
            JSONObject infoObj = (JSONObject) getAdDetail();
            if (infoObj != null && infoObj.has(qv.a(""))) {
                jsonObject = new JSONObject(infoObj.optString(qv.a(""), qv.a("")));
                jsonObject.put(qv.a(""), infoObj.optString(qv.a(""), null));
                jsonObject.put(qv.a(""), infoObj.optString(qv.a(""), null));
            }
        } catch (Throwable e) {
            LogUtils.loge(null, qv.a(""));
            if (getAdObjectForReflection() != null) {
                adInfoBean.setAdReflectionAbnormalClassName(getAdObjectForReflection().getClass().getName());
            }
        } finally {
            if (jsonObject != null) {
                adInfoBean.setAdAppName(jsonObject.optString(qv.a(""), null));
                adInfoBean.setAdAppDeveloperName(jsonObject.optString(qv.a(""), null));
                adInfoBean.setAdAppPackageName(jsonObject.optString(qv.a(""), null));
                adInfoBean.setAdDesc(jsonObject.optString(qv.a(""), null));
                adInfoBean.setAdTitle(jsonObject.optString(qv.a(""), null));
            }
        }
    }

    private void logUrlFailureFromLoad(VolleyError volleyError) {
        LogUtils.logd(logTag + qv.a(""), qv.a(""));
    }

    private void logWinNoticeResponse(String response) {
        LogUtils.logd(logTag, qv.a(""));
    }

    @Override
    protected void sendNoticeUrls() {
        if (noticeUrlsJson != null && isServerBidding()) {
            List<String> urls = JSON.parseArray(noticeUrlsJson, String.class);
            if (urls != null) {
                for (String url : urls) {
                    GETNetRequest.requestBuilder(com.telmeno.core.adcore.core.AdCoreContext.getContext())
                            .Url(url)
                            .Success((response) -> {
                                logWinNoticeResponse(response);
                            })
                            .Fail((volleyError -> {
                                logTrackFailure(volleyError);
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
            bidAdm = bidAdm.replace(qv.a(""), String.valueOf(price));
            LogUtils.logd(logTag, qv.a("") + getEcpm() + qv.a("")
                    + getBiddingEcpm() + qv.a("") + price + qv.a(""));
        }else {
            LogUtils.logd(logTag, qv.a("") + getEcpm() + qv.a("")
                    + getBiddingEcpm() + qv.a(""));
        }

        super.replacePriceInAdm();
    }

    private void logTrackResponse(String response) {
        LogUtils.logd(logTag + qv.a(""), qv.a(""));
    }

    @Override
    protected void reportTrackUrls() {
        if (trackUrlsJson != null && isServerBidding()) {
            String pg = "";
            if (competingLoader != null) {
                String sourceType = competingLoader.getAdSource().getSourceType();
                // 按广告源类型选取替换值
                switch (sourceType.hashCode()) {
                    case -1818601297:
                        if (sourceType.equals(qv.a(""))) {
                            pg = qv.a("");
                        }
                        break;
                    case -660666483:
                        if (sourceType.equals(qv.a(""))) {
                            pg = qv.a("");
                        }
                        break;
                    case 70423:
                        if (sourceType.equals(qv.a(""))) {
                            pg = qv.a("");
                        }
                        break;
                    case 72581929:
                        if (sourceType.equals(qv.a(""))) {
                            pg = qv.a("");
                        }
                        break;
                    case 93498907:
                        if (sourceType.equals(qv.a(""))) {
                            pg = qv.a("");
                        }
                        break;
                    case 1202078029:
                        if (sourceType.equals(qv.a(""))) {
                            pg = qv.a("");
                        }
                        break;
                    default:
                        break;
                }
            }
            List<String> urls = JSON.parseArray(trackUrlsJson, String.class);
            if (urls != null) {
                for (String url : urls) {
                    url = url.replace(qv.a(""), qv.a(""));
                    url = url.replace(qv.a(""), String.valueOf(reportCode));
                    url = url.replace(qv.a(""), pg);
                    final String report = url;
                    LogUtils.logd(logTag + qv.a(""),
                            qv.a("") + reportCode + qv.a("") + pg);
                    GETNetRequest.requestBuilder(com.telmeno.core.adcore.core.AdCoreContext.getContext())
                            .Url(report)
                            .Success((response -> {
                                logTrackResponse(response);
                            }))
                            .Fail((volleyError -> {
                                logUrlFailureFromLoad(volleyError);
                            }))
                            .build().request();
                }
            }
        }
    }

    private void logUrlFailure(VolleyError volleyError) {
        LogUtils.logd(logTag + qv.a(""), qv.a(""));
    }

    private void logPreloadResponse(String response) {
        LogUtils.logd(logTag + qv.a(""), qv.a(""));
    }

    private void logTrackFailure(VolleyError volleyError) {
        LogUtils.logd(logTag, qv.a(""));
    }

    @Override
    protected void sendTrackingUrls() {
        super.sendTrackingUrls();
        List<String> urls = JSON.parseArray(trackUrlsJson, String.class);
        if (urls != null) {
            for (String url : urls) {
                url = url.replace(qv.a(""), qv.a(""));
                final String originUrl = url;
                LogUtils.logd(logTag + qv.a(""), qv.a("") + originUrl);
                GETNetRequest.requestBuilder(com.telmeno.core.adcore.core.AdCoreContext.getContext())
                        .Url(originUrl)
                        .Success((response -> {
                            this.logPreloadResponse(response);
                        }))
                        .Fail((volleyError -> {
                            this.logUrlFailure(volleyError);
                        }))
                        .build().request();
            }
        }
    }
}
