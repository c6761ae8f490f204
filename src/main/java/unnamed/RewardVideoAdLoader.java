package unnamed;

import android.app.Activity;
import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.manager.AdActionControl;
import com.telmeno.core.adcore.core.AdErrorListener;
import com.telmeno.core.adcore.core.AdLoadListener;
import com.telmeno.core.base.utils.log.LogUtils;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;

public class RewardVideoAdLoader  extends GdtRewardVideoLoader {
    private RewardVideoAD rewardVideoAd;
    private ArrayList<String> monitorWords;
    private String monitorId;
    private boolean adLoaded = false;
    private boolean showStarted = false;

    public RewardVideoAdLoader(Context context, AdSlotConfig adSlotConfig, PositionConfigBean.PositionConfigItem positionConfigItem, AdLoadListener adLoadListener, AdErrorListener adErrorListener, String requestId) {
        super(context, adSlotConfig, positionConfigItem, adLoadListener, adErrorListener, requestId);
        monitorId = StringDecoder.decode("") + positionConfigItem.getAdPositionType() + hashCode();
        monitorWords = new ArrayList<>();
        monitorWords.add(StringDecoder.decode(""));
        monitorWords.add(StringDecoder.decode(""));
        monitorWords.add(StringDecoder.decode(""));
        monitorWords.add(StringDecoder.decode(""));
    }

    @Override
    protected void requestAd() {
        RewardVideoADListener rewardVideoADListener = new RewardVideoADListener() {
            @Override
            public void onADLoad() {
                LogUtils.logd(tag, RewardVideoAdLoader.this.toString() + StringDecoder.decode("") + slotId + StringDecoder.decode("") + placementId);
                if (adLoaded) {
                    return;
                }
                adLoaded = true;
                reportPrice(rewardVideoAd.getECPM(), rewardVideoAd.getECPMLevel());
                applyExtras(rewardVideoAd.getExtraInfo());
                ready = true;
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }

            @Override
            public void onVideoCached() {
                LogUtils.logd(tag, RewardVideoAdLoader.this.toString() + StringDecoder.decode(""));
            }

            @Override
            public void onADShow() {
                LogUtils.logd(tag, RewardVideoAdLoader.this.toString() + StringDecoder.decode("") + slotId + StringDecoder.decode("") + placementId);
                boolean isSame = AdActionControl.getInstance().stopMonitor(monitorId);
                trackInfo.setIsShowWithView(isSame);
                boolean isSameResource = AdActionControl.getInstance().saveResuourceId(StringDecoder.decode(""), trackInfo.getPlacementRequestId());
                trackInfo.setIsSameResource(isSameResource);
                if (listener != null) {
                    listener.onAdShowed();
                }
            }

            @Override
            public void onADExpose() {
                LogUtils.logd(tag, RewardVideoAdLoader.this.toString() + StringDecoder.decode("") + slotId + StringDecoder.decode("") + placementId);
            }

            @Override
            public void onReward(Map<String, Object> map) {
                LogUtils.logd(tag, RewardVideoAdLoader.this.toString() + StringDecoder.decode(""));
                Object obj = map.get(StringDecoder.decode(""));
                LogUtils.logd(tag, RewardVideoAdLoader.this.toString() + obj);
                if (listener != null) {
                    listener.onStimulateSuccess();
                }
            }

            @Override
            public void onADClick() {
                LogUtils.logd(tag, StringDecoder.decode(""));
                if (listener != null) {
                    trackInfo.setIsCilckSame(AdActionControl.getInstance().isClickSame());
                    listener.onAdClicked();
                }
            }

            @Override
            public void onVideoComplete() {
                LogUtils.logd(tag, RewardVideoAdLoader.this.toString() + StringDecoder.decode(""));
                if (listener != null){
                    listener.onVideoFinish();
                }
            }

            @Override
            public void onADClose() {
                LogUtils.logd(tag, RewardVideoAdLoader.this.toString() + StringDecoder.decode(""));
                if (listener != null) {
                    listener.onRewardFinish();
                    trackInfo.setIsCilckSame(AdActionControl.getInstance().isClickSame());
                    listener.onAdClosed();
                }
            }

            @Override
            public void onError(AdError adError) {
                int code = 500;
                String message = "";
                if (adError != null) {
                    code = adError.getErrorCode();
                    message = adError.getErrorMsg();
                }
                LogUtils.logd(tag, RewardVideoAdLoader.this.toString() + StringDecoder.decode("") + slotId + StringDecoder.decode("") + placementId + StringDecoder.decode("") + (adError != null ? adError.getErrorMsg() : ""));
                if (adError != null) {
                    if (adLoaded) {
                        AdActionControl.getInstance().stopMonitor(monitorId);
                        recordShowError(adError.getErrorCode() + StringDecoder.decode("") + adError.getErrorMsg());
                        notifyShowFailed(code, message);
                    } else {
                        reportEvent("", 0, 3);
                        onLoadFailed(adError.getErrorCode() + StringDecoder.decode("") + adError.getErrorMsg());
                        loadNext();
                    }
                }
            }
        };

        rewardVideoAd = createRewardVideoAD(adContext, placementId, rewardVideoADListener, extra);
        rewardVideoAd.loadAD();
    }

    @Override
    protected void reportTrack(String bidType, int bidPrice) {
        if (rewardVideoAd != null) {
            LogUtils.logd(tag, StringDecoder.decode("") + getAdSource().getSourceType() + StringDecoder.decode("") + placementId + StringDecoder.decode("") + bidType + StringDecoder.decode("") + bidPrice);
            rewardVideoAd.sendLossNotification(bidPrice, 1, bidType);
        }
    }

    @Override
    protected JSONObject getRawExtraInfo() throws Throwable {
        RewardVideoAD adObject = rewardVideoAd;
        Object outerField = ReflectionUtils.getFieldValue(adObject, adObject.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(""));
        Object middleField = ReflectionUtils.getFieldValue(outerField, outerField.getClass(), StringDecoder.decode(""));
        Object innerField = ReflectionUtils.getFieldValue(middleField, middleField.getClass(), StringDecoder.decode(""));
        JSONObject rawExtra = (JSONObject) ReflectionUtils.getFieldValue(innerField, innerField.getClass().getSuperclass(), StringDecoder.decode(""));
        return rawExtra;
    }

    @Override
    protected void handleLoadError() {
        if (rewardVideoAd != null){
            rewardVideoAd.sendWinNotification(winPrice);
        }
    }

    @Override
    protected void showAd(Activity activity) {
        if (showStarted) {
            LogUtils.logw(null, StringDecoder.decode(""));
            return;
        }
        if (rewardVideoAd != null) {
            if (!rewardVideoAd.hasShown()) {
                showStarted = true;
                AdActionControl.getInstance().startMonitor(monitorId, monitorWords);
                rewardVideoAd.showAD();
                return;
            } else {
                LogUtils.logw(null, StringDecoder.decode(""));
            }
        }
    }

    @Override
    public boolean isVideoAd() {
        return true;
    }

    @Override
    public boolean isRewardAd() {
        return true;
    }

    @Override
    protected boolean isActivityAvailable() {
        return true;
    }
}
