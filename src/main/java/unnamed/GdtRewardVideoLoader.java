package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.loader.AdSourceTypeResolver;
import com.telmeno.core.adcore.ad.loader.BiddingAdLoader;
import com.telmeno.core.adcore.ad.loader.config.BiddingConfig;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.adcore.core.AdLoadListener;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.ErrorInfoAdLoadListener;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.adcore.global.AdSourceType;
import com.telmeno.core.base.net.GETNetRequest;
import com.telmeno.core.base.net.ICommonRequestListener;
import com.telmeno.core.base.utils.device.Md5Utils;
import com.telmeno.core.base.utils.log.LogUtils;
import com.telmeno.core.base.utils.thread.ThreadUtils;
import com.telmeno.core.gdtcore.GDTSource;
import com.telmeno.core.gdtcore.bidding.pb.GDTS2SBiddingBean;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.comm.managers.GDTAdSdk;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public abstract class GdtRewardVideoLoader extends BiddingAdLoader {

    private static final String INDEX_PLACEHOLDER = StringDecoder.decode("");
    private static final String ID_PLACEHOLDER = StringDecoder.decode("");
    private static final String STATUS_PLACEHOLDER = StringDecoder.decode("");

    protected final int biddingType = BiddingConfig.getInstance().getBiddingType();

    /** The bidding report and config URLs (with their index placeholders' values), when set. */
    protected String reportUrl;
    protected String configUrl;
    protected int reportIndex;
    protected int configIndex;

    protected WeakReference<Activity> activityRef;

    public GdtRewardVideoLoader(Context context, AdSlotConfig adSlotConfig, PositionConfigBean.PositionConfigItem positionConfigItem, AdLoadListener adLoadListener, AdWorkerParams adWorkerParams, String loaderKey) {
        super(context, adSlotConfig, positionConfigItem, adLoadListener, adWorkerParams, loaderKey);
        getActivity();
    }

    private void onReportFail(VolleyError volleyError) {
        LogUtils.logd(logTag + StringDecoder.decode(""), StringDecoder.decode(""));
    }

    private void onConfigFail(VolleyError volleyError) {
        LogUtils.logd(logTag, StringDecoder.decode(""));
    }

    private void onReportSuccess(String response) {
        LogUtils.logd(logTag + StringDecoder.decode(""), StringDecoder.decode(""));
    }

    private void onConfigSuccess(String response) {
        LogUtils.logd(logTag, StringDecoder.decode(""));
    }

    protected RewardVideoAD createRewardVideoAD(Context context, String placementId, RewardVideoADListener rewardVideoADListener, String token) {
        // 0 leaves the SDK default, 1 turns the volume off, anything else turns it on
        Boolean volumeOn = null;
        if (videoMuteMode == 1) {
            volumeOn = false;
        } else if (videoMuteMode != 0) {
            volumeOn = true;
        }
        RewardVideoAD rewardVideoAD;
        if (TextUtils.isEmpty(token)) {
            if (volumeOn == null) {
                rewardVideoAD = new RewardVideoAD(context, placementId, rewardVideoADListener);
            } else {
                rewardVideoAD = new RewardVideoAD(context, placementId, rewardVideoADListener, volumeOn);
            }
        } else if (volumeOn == null) {
            rewardVideoAD = new RewardVideoAD(context, placementId, rewardVideoADListener, true, token);
        } else {
            rewardVideoAD = new RewardVideoAD(context, placementId, rewardVideoADListener, volumeOn, token);
        }
        rewardVideoAD.setServerSideVerificationOptions(new ServerSideVerificationOptions.Builder().setUserId(getUserId()).setCustomData(getCustomData()).build());
        return rewardVideoAD;
    }

    protected void notifyShowFailed(int errorCode, String message) {
        if (adListener != null) {
            if (adListener instanceof ErrorInfoAdLoadListener) {
                ((ErrorInfoAdLoadListener) adListener).onAdShowFailed(new ErrorInfo(errorCode, message));
            } else {
                adListener.onAdShowFailed();
            }
        }
    }

    protected void reportEvent(String id, int index, int status) {
        if (reportUrl == null || loadMode != 5 || biddingType != 1) {
            return;
        }
        String url = reportUrl.replace(INDEX_PLACEHOLDER, index == 0 ? "" : String.valueOf(index)).replace(ID_PLACEHOLDER, id);
        reportUrl = url.replace(STATUS_PLACEHOLDER, String.valueOf(status));
        LogUtils.logd(logTag + StringDecoder.decode(""), StringDecoder.decode("") + reportUrl);
        GETNetRequest.requestBuilder(AdCoreContext.getContext()).Url(reportUrl).Success(s -> onReportSuccess(s)).Fail(volleyError -> onReportFail(volleyError)).build().request();
    }

    protected void applyExtras(Map<String, Object> map) {
        if (map != null) {
            Object requestId = map.get(StringDecoder.decode(""));
            if (requestId instanceof String) {
                statisticsAdBean.setPlacementRequestId((String) requestId);
            }
        }
    }

    protected void reportPrice(int ecpm, String ecpmLevel) {
        if (loadMode == 5) {
            if (biddingType != 1) {
                if (ecpm != -1) {
                    setEcpm(ecpm / 100.0);
                }
            } else if (biddingPrice != null) {
                setEcpm(biddingPrice);
            }
        } else {
            try {
                setEcpm(Double.valueOf(ecpmLevel));
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    protected void sendLossNotice(AdLoader winner) {
        super.sendLossNotice(winner);
        if (!super.isBiddingMode() || isBiddingMode()) {
            return;
        }
        reportTrack(StringDecoder.decode(winner.getSource().getSourceType().equals(StringDecoder.decode("")) ? "" : ""), winPrice);
    }

    @Override
    protected void sendWinNotice() {
        super.sendWinNotice();
        if (!super.isBiddingMode() || isBiddingMode()) {
            return;
        }
        handleLoadError();
    }

    @Override
    protected void collectAdInfo() {
        JSONObject info = null;
        try {
            JSONObject rawData = (JSONObject) getAdInfo();
            if (rawData != null) {
                info = new JSONObject();
                info.put(StringDecoder.decode(""), rawData.optString(StringDecoder.decode(""), null));
                info.put(StringDecoder.decode(""), rawData.optString(StringDecoder.decode(""), null));
                info.put(StringDecoder.decode(""), rawData.optString(StringDecoder.decode(""), null));
                JSONObject extData = new JSONObject(rawData.optString(StringDecoder.decode(""), StringDecoder.decode("")));
                info.put(StringDecoder.decode(""), extData.optString(StringDecoder.decode(""), null));
                info.put(StringDecoder.decode(""), extData.optString(StringDecoder.decode(""), null));
            }
        } catch (Throwable e) {
            e.printStackTrace();
            LogUtils.loge(null, StringDecoder.decode(""));
        } finally {
            if (info != null) {
                statisticsAdBean.setAdAppName(info.optString(StringDecoder.decode(""), null));
                statisticsAdBean.setAdAppDeveloperName(info.optString(StringDecoder.decode(""), null));
                statisticsAdBean.setAdAppPackageName(info.optString(StringDecoder.decode(""), null));
                statisticsAdBean.setAdDesc(info.optString(StringDecoder.decode(""), null));
                statisticsAdBean.setAdTitle(info.optString(StringDecoder.decode(""), null));
            }
        }
    }

    public String getAppId2() {
        return ((GDTSource) getSource()).getAppId();
    }

    @Override
    protected boolean isBiddingMode() {
        return biddingType == 1;
    }

    protected Activity getActivity() {
        if (activityRef != null && activityRef.get() != null) {
            return activityRef.get();
        }
        Activity activityByContext = ActivityUtils.getActivityByContext(context);
        if (activityByContext == null) {
            activityByContext = ActivityUtils.getTopActivity();
        }
        activityRef = new WeakReference<>(activityByContext);
        return activityRef.get();
    }

    @Override
    public boolean isActivityAvailable() {
        return getActivity() != null;
    }

    @Override
    public boolean isSupportBidding() {
        return true;
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceTypeResolver.resolve(this);
    }

    protected BidRequest createRequestWrapper(BidRequest bidRequest) {
        return new WrappedBidRequest(bidRequest);
    }

    protected BidResponse createResponseWrapper(BidResponse bidResponse) {
        return new WrappedBidResponse(bidResponse);
    }

    protected void reportAdSource() {
        reportEvent(Md5Utils.MD5Encode(competingLoader.getSource().getSourceType()), reportIndex, 1);
    }

    @Override
    protected void doLoad() {
        if (loadMode != 5) {
            biddingToken = null;
            biddingPrice = null;
            loadAd();
        } else if (biddingType == 1) {
            String buyerId = GDTAdSdk.getGDTAdManger().getBuyerId(new HashMap<>());
            if (TextUtils.isEmpty(buyerId)) {
                setLoadFailMessage(StringDecoder.decode(""));
                notifyLoadFailed();
                return;
            }
            GdtBiddingController.getInstance().requestBid(getAppId2(), placementId, buyerId, adRequestParams, new ICommonRequestListener<GDTS2SBiddingBean.Resp>() {
                private void handleResponse(GDTS2SBiddingBean.Resp resp) {
                    String token = resp.getToken();
                    List<GDTS2SBiddingBean.SeatBid> seatbidList = resp.getSeatbidList();
                    String priceText = null;
                    if (!seatbidList.isEmpty()) {
                        List<GDTS2SBiddingBean.Bid> bidList = seatbidList.get(0).getBidList();
                        if (!bidList.isEmpty()) {
                            GDTS2SBiddingBean.Bid bid = bidList.get(0);
                            priceText = String.valueOf(bid.getPrice());
                            if (priceText != null) {
                                try {
                                    double price = bid.getPrice() / 100.0d;
                                    onBidSuccess(token, price, bid.getNurl(), bid.getLurl());
                                    return;
                                } catch (Exception ignored) {
                                }
                            }
                        }
                    }
                    String code = String.valueOf(512);
                    String message = StringDecoder.decode("");
                    if (!TextUtils.isEmpty(resp.getNbr())) {
                        code = resp.getNbr();
                        if (StringDecoder.decode("").equals(code)) {
                            message = message + StringDecoder.decode("");
                        } else if (StringDecoder.decode("").equals(code)) {
                            message = message + StringDecoder.decode("");
                        } else if (StringDecoder.decode("").equals(code)) {
                            message = message + StringDecoder.decode("");
                        } else if (StringDecoder.decode("").equals(code)) {
                            message = message + StringDecoder.decode("");
                        } else if (StringDecoder.decode("").equals(code)) {
                            message = message + StringDecoder.decode("");
                        } else if (StringDecoder.decode("").equals(code)) {
                            message = message + StringDecoder.decode("");
                        } else if (StringDecoder.decode("").equals(code)) {
                            message = message + StringDecoder.decode("");
                        } else if (StringDecoder.decode("").equals(code)) {
                            message = message + StringDecoder.decode("");
                        } else if (StringDecoder.decode("").equals(code)) {
                            message = message + StringDecoder.decode("");
                        } else if (StringDecoder.decode("").equals(code)) {
                            message = message + StringDecoder.decode("");
                        }
                    }
                    postResult(code, message);
                }

                private void postResult(String code, String message) {
                    ThreadUtils.runInUIThread(() -> applyResult(code, message));
                }

                private void applyResult(String code, String message) {
                    notifyLoadFailed();
                    setLoadFailMessage(code + StringDecoder.decode("") + message);
                    reportEvent("", 0, 4);
                }

                @Override // com.telmeno.core.base.net.ICommonRequestListener
                public void onSuccess(GDTS2SBiddingBean.Resp resp) {
                    ThreadUtils.runInUIThread(() -> handleResponse(resp));
                }

                @Override // com.telmeno.core.base.net.ICommonRequestListener
                public void onFail(String message) {
                    postResult(String.valueOf(510), message);
                }
            });
        } else {
            biddingToken = null;
            biddingPrice = null;
            loadAd();
        }
    }

    protected void requestConfig() {
        if (configUrl != null && loadMode == 5 && biddingType == 1) {
            configUrl = configUrl.replace(INDEX_PLACEHOLDER, configIndex == 0 ? "" : String.valueOf(configIndex));
            GETNetRequest.requestBuilder(AdCoreContext.getContext()).Url(configUrl).Success(s -> onConfigSuccess(s)).Fail(volleyError -> onConfigFail(volleyError)).build().request();
        }
    }

    protected abstract void handleLoadError();

    protected abstract void reportTrack(String winnerSdk, int winnerEcpm);
}
