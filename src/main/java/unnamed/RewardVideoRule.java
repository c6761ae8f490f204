package unnamed;

import android.app.Activity;

import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.base.common.ad.SceneAdRequest;
import com.telmeno.core.ext.AdWorkerExt;
import com.telmeno.core.ext.SimpleAdListenerExt;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The game's reward video of one ad position, asked for by the position's id, with what the game
 * set for its next show (gift, play count, where from, trace id). It loads and shows through the ad
 * worker (its network plays it over the screen) and tells the game each result through the JS
 * bridge, on the id the game called with: xm_jsbridge_loadrewardvideoback_[id]('success' | 'fail')
 * and xm_jsbridge_showrewardvideoback_[id]('start' | 'error' | 'reward' | 'close').
 */
public class RewardVideoRule extends SimpleAdListenerExt {
    private final Activity activity;
    private final String adId;
    private final AdWorkerExt adWorker;
    private String channel;
    private double givenGift;
    private boolean forGift;
    private int playCount;
    private String from;
    private String adTraceId;

    private RewardVideoRule(Activity activity, String adId) {
        this.activity = activity;
        this.adId = adId;
        // Starts as the position id, so callbacks before any load or show use that id.
        channel = adId;
        adWorker = new AdWorkerExt(activity, new SceneAdRequest(adId), new AdWorkerParams(), this);
    }

    /** Null without a screen, or when the start config names no ad position for the id. */
    public static RewardVideoRule create(Activity activity, String adId) {
        if (activity == null || AdCoreContext.getConfig() == null || AdCoreContext.getConfig().getAdPosition(adId) == null) {
            return null;
        }
        return new RewardVideoRule(activity, adId);
    }

    public void load(String rewardId) {
        // The id of the latest load or show names every later callback, including results still
        // pending from an earlier call.
        channel = rewardId;
        adWorker.load();
    }

    public void show(String rewardId) {
        channel = rewardId;
        adWorker.show(activity);
    }

    /**
     * Held only for toJson.
     */
    public void setGivenGift(double givenGift) {
        this.givenGift = givenGift;
    }

    public void setForGift(boolean forGift) {
        this.forGift = forGift;
    }

    public void setPlayCount(int playCount) {
        this.playCount = playCount;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setAdTraceId(String adTraceId) {
        this.adTraceId = adTraceId;
    }

    /** The rule as the game reads it: its id, whether a video is ready, and what the game set. */
    public JSONObject toJson() {
        try {
            JSONObject json = new JSONObject();
            json.put("id", adId);
            // Asked of the worker on every call, so it reflects the moment of the call.
            json.put("ready", adWorker.isReady());
            json.put("isForGift", forGift);
            // A NaN or infinite gift makes org.json throw, and toJson then returns null.
            json.put("givenGift", givenGift);
            json.put("playCount", playCount);
            // org.json drops a key whose value is null, so unset from and adTraceId are absent.
            json.put("from", from);
            json.put("adTraceId", adTraceId);
            return json;
        } catch (JSONException e) {
            return null;
        }
    }

    private void callJs(String callback, String result) {
        // For example, id "r1" and "reward" give xm_jsbridge_showrewardvideoback_r1('reward').
        JsBridgeManager.getInstance().evaluateJs(callback + channel + "('" + result + "')");
    }

    @Override
    public void onAdLoaded() {
        callJs("xm_jsbridge_loadrewardvideoback_", "success");
    }

    @Override
    public void onAdFailed(String msg) {
        // The failure message is not passed to the game.
        callJs("xm_jsbridge_loadrewardvideoback_", "fail");
    }

    @Override
    public void onAdShowed() {
        callJs("xm_jsbridge_showrewardvideoback_", "start");
    }

    @Override
    public void onAdShowFailed() {
        callJs("xm_jsbridge_showrewardvideoback_", "error");
    }

    @Override
    public void onRewardFinish() {
        // Sent when the reward is earned, apart from the later close.
        callJs("xm_jsbridge_showrewardvideoback_", "reward");
    }

    @Override
    public void onAdClosed() {
        callJs("xm_jsbridge_showrewardvideoback_", "close");
    }
}
