/*
 * Loads and shows one rewarded video ad through the SDK's RewardVideoAD object, which the base
 * class builds. loadAd registers a listener that forwards each SDK event to the shared ad listener
 * and updates statistics. showAd starts a view monitor keyed by monitorId before showing, and
 * onADShow or a show-time error stops it. onError uses the adLoaded flag to tell a load failure
 * from a show failure. Bidding results flow back to the SDK through reportTrack for a loss and
 * handleLoadError for a win.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.manager.AdActionControl;
import com.telmeno.core.adcore.core.AdLoadListener;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.base.utils.log.LogUtils;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;

public class RewardVideoAdLoader  extends GdtRewardVideoLoader {
    /**
     * A new object is created by each loadAd call. It is null before the first load, which
     * reportTrack, handleLoadError and showAd all check.
     */
    private RewardVideoAD rewardVideoAd;
    /**
     * Four words passed to the view monitor when showing starts.
     */
    private ArrayList<String> monitorWords;
    /**
     * Made unique for each loader by appending the position type and this object's hash code to a
     * prefix, so each start call pairs with the matching stop call.
     */
    private String monitorId;
    /**
     * Set when a show begins and never reset here, so showAd shows this loader's ad at most once.
     */
    private boolean showStarted = false;

    public RewardVideoAdLoader(Context context, AdSlotConfig adSlotConfig, PositionConfigBean.PositionConfigItem positionConfigItem, AdLoadListener adLoadListener, AdWorkerParams adWorkerParams, String loaderKey) {
        super(context, adSlotConfig, positionConfigItem, adLoadListener, adWorkerParams, loaderKey);
        monitorId = StringDecoder.decode("") + positionConfigItem.getAdPositionType() + hashCode();
        monitorWords = new ArrayList<>();
        monitorWords.add(StringDecoder.decode(""));
        monitorWords.add(StringDecoder.decode(""));
        monitorWords.add(StringDecoder.decode(""));
        monitorWords.add(StringDecoder.decode(""));
    }

    @Override
    protected void loadAd() {
        RewardVideoADListener rewardVideoADListener = new RewardVideoADListener() {
            @Override
            public void onADLoad() {
                LogUtils.logd(logTag, RewardVideoAdLoader.this.toString() + StringDecoder.decode("") + loaderKey + StringDecoder.decode("") + placementId);
                // The SDK may report a load more than once. Only the first report prices the ad,
                // applies the extras and notifies the listener.
                if (adLoaded) {
                    return;
                }
                adLoaded = true;
                // The price and extras are recorded before onAdLoaded so that listeners already
                // see the eCPM when they are notified.
                reportPrice(rewardVideoAd.getECPM(), rewardVideoAd.getECPMLevel());
                applyExtras(rewardVideoAd.getExtraInfo());
                adLoaded = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onVideoCached() {
                LogUtils.logd(logTag, RewardVideoAdLoader.this.toString() + StringDecoder.decode(""));
            }

            @Override
            public void onADShow() {
                LogUtils.logd(logTag, RewardVideoAdLoader.this.toString() + StringDecoder.decode("") + loaderKey + StringDecoder.decode("") + placementId);
                // Stopping the monitor that showAd started returns whether it matched, and that
                // result is stored on the statistics bean. The resource id is then saved under a
                // fixed key together with this request's id.
                boolean isSame = AdActionControl.getInstance().stopMonitor(monitorId);
                statisticsAdBean.setIsShowWithView(isSame);
                boolean isSameResource = AdActionControl.getInstance().saveResuourceId(StringDecoder.decode(""), statisticsAdBean.getPlacementRequestId());
                statisticsAdBean.setIsSameResource(isSameResource);
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onADExpose() {
                LogUtils.logd(logTag, RewardVideoAdLoader.this.toString() + StringDecoder.decode("") + loaderKey + StringDecoder.decode("") + placementId);
            }

            @Override
            public void onReward(Map<String, Object> map) {
                LogUtils.logd(logTag, RewardVideoAdLoader.this.toString() + StringDecoder.decode(""));
                // The reward map is only logged; the listener is told of success whatever the map
                // contains.
                Object obj = map.get(StringDecoder.decode(""));
                LogUtils.logd(logTag, RewardVideoAdLoader.this.toString() + obj);
                if (adListener != null) {
                    adListener.onStimulateSuccess();
                }
            }

            @Override
            public void onADClick() {
                LogUtils.logd(logTag, StringDecoder.decode(""));
                if (adListener != null) {
                    statisticsAdBean.setIsCilckSame(AdActionControl.getInstance().isClickSame());
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onVideoComplete() {
                LogUtils.logd(logTag, RewardVideoAdLoader.this.toString() + StringDecoder.decode(""));
                if (adListener != null){
                    adListener.onVideoFinish();
                }
            }

            @Override
            public void onADClose() {
                LogUtils.logd(logTag, RewardVideoAdLoader.this.toString() + StringDecoder.decode(""));
                // Reward finish is reported before the close, and the click-match flag is
                // refreshed between the two so the close statistics carry it.
                if (adListener != null) {
                    adListener.onRewardFinish();
                    statisticsAdBean.setIsCilckSame(AdActionControl.getInstance().isClickSame());
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onError(AdError adError) {
                // The defaults of 500 and an empty message matter only when adError is null, and
                // in that case nothing is notified.
                int code = 500;
                String message = "";
                if (adError != null) {
                    code = adError.getErrorCode();
                    message = adError.getErrorMsg();
                }
                LogUtils.logd(logTag, RewardVideoAdLoader.this.toString() + StringDecoder.decode("") + loaderKey + StringDecoder.decode("") + placementId + StringDecoder.decode("") + (adError != null ? adError.getErrorMsg() : ""));
                if (adError != null) {
                    // After a load, an error counts as a show failure: the monitor is stopped and
                    // the failure is reported with the SDK's code. Before a load, it is reported
                    // as a load failure through the base class.
                    if (adLoaded) {
                        AdActionControl.getInstance().stopMonitor(monitorId);
                        recordShowError(adError.getErrorCode() + StringDecoder.decode("") + adError.getErrorMsg());
                        notifyShowFailed(code, message);
                    } else {
                        reportEvent("", 0, 3);
                        setLoadFailMessage(adError.getErrorCode() + StringDecoder.decode("") + adError.getErrorMsg());
                        notifyLoadFailed();
                    }
                }
            }
        };

        // Each load builds a new SDK object with the base class's bidding token, replacing the
        // previous object.
        rewardVideoAd = createRewardVideoAD(context, placementId, rewardVideoADListener, biddingToken);
        rewardVideoAd.loadAD();
    }

    @Override
    protected void reportTrack(String winnerSdk, int winnerEcpm) {
        if (rewardVideoAd != null) {
            LogUtils.logd(logTag, StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("") + placementId + StringDecoder.decode("") + winnerSdk + StringDecoder.decode("") + winnerEcpm);
            // Sends the winner's eCPM and SDK name to the SDK as a loss notice with reason 1.
            rewardVideoAd.sendLossNotification(winnerEcpm, 1, winnerSdk);
        }
    }

    @Override
    protected JSONObject getAdInfo() throws Throwable {
        // Walks four levels of private fields by reflection, starting from the SDK object's
        // grandparent class and ending at a field declared on the innermost object's superclass. A
        // missing field or a null anywhere in the chain throws, and the Throwable propagates to
        // the caller.
        Object outerField = ReflectionUtils.getFieldValue(rewardVideoAd, rewardVideoAd.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(""));
        Object middleField = ReflectionUtils.getFieldValue(outerField, outerField.getClass(), StringDecoder.decode(""));
        Object innerField = ReflectionUtils.getFieldValue(middleField, middleField.getClass(), StringDecoder.decode(""));
        return (JSONObject) ReflectionUtils.getFieldValue(innerField, innerField.getClass().getSuperclass(), StringDecoder.decode(""));
    }

    @Override
    protected void handleLoadError() {
        if (rewardVideoAd != null){
            // Sends the base class's winPrice to the SDK as a win notice, but only if an ad object
            // exists.
            rewardVideoAd.sendWinNotification(winPrice);
        }
    }

    @Override
    protected void showAd(Activity activity) {
        // A repeat call only logs a warning.
        if (showStarted) {
            LogUtils.logw(null, StringDecoder.decode(""));
            return;
        }
        if (rewardVideoAd != null) {
            // An ad the SDK has already shown is not shown again; only a warning is logged, and
            // showStarted stays false in that case.
            if (!rewardVideoAd.hasShown()) {
                showStarted = true;
                // The monitor starts before showAD so that onADShow can stop it and record whether
                // it matched.
                AdActionControl.getInstance().startMonitor(monitorId, monitorWords);
                rewardVideoAd.showAD();
                return;
            } else {
                LogUtils.logw(null, StringDecoder.decode(""));
            }
        }
    }

    /**
     * Fixed answers: this loader reports itself as a video ad and a reward ad, and reports its
     * activity as always available.
     */
    @Override
    public boolean isVideoAd() {
        return true;
    }

    @Override
    public boolean isRewardAd() {
        return true;
    }

    @Override
    public boolean isActivityAvailable() {
        return true;
    }
}
