package unnamed;

import android.app.Activity;

import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.base.common.ad.SceneAdRequest;
import com.telmeno.core.ext.AdWorkerExt;
import com.telmeno.core.ext.SimpleAdListenerExt;

/**
 * The game's interstitial ad of one ad position, asked for by the position's id. It loads and shows
 * through the ad worker (its network shows it over the screen) and tells the game each result through
 * the JS bridge: xm_jsbridge_loadinterstitialback_[id]('success' | 'fail') and
 * xm_jsbridge_showinterstitialback_[id]('start' | 'error' | 'close').
 */
public class InterstitialAd extends SimpleAdListenerExt {
    private final Activity activity;
    private final String adId;
    private final AdWorkerExt adWorker;

    private InterstitialAd(Activity activity, String adId) {
        this.activity = activity;
        this.adId = adId;
        // This object is the worker's listener, so each result becomes a JS callback.
        adWorker = new AdWorkerExt(activity, new SceneAdRequest(adId), new AdWorkerParams(), this);
    }

    /** Null without a screen, or when the start config names no ad position for the id. */
    public static InterstitialAd create(Activity activity, String adId) {
        // Null when there is no screen, no start config yet, or no ad position for the id.
        if (activity == null || AdCoreContext.getConfig() == null || AdCoreContext.getConfig().getAdPosition(adId) == null) {
            return null;
        }
        return new InterstitialAd(activity, adId);
    }

    public void load() {
        adWorker.load();
    }

    public void show() {
        adWorker.show(activity);
    }

    public void dismiss() {
        adWorker.close();
    }

    private void callJs(String callback, String result) {
        // For example, id "7" and "success" give xm_jsbridge_loadinterstitialback_7('success').
        JsBridgeManager.getInstance().evaluateJs(callback + adId + "('" + result + "')");
    }

    @Override
    public void onAdLoaded() {
        callJs("xm_jsbridge_loadinterstitialback_", "success");
    }

    @Override
    public void onAdFailed(String msg) {
        // The failure message is not passed to the game.
        callJs("xm_jsbridge_loadinterstitialback_", "fail");
    }

    @Override
    public void onAdShowed() {
        callJs("xm_jsbridge_showinterstitialback_", "start");
    }

    @Override
    public void onAdShowFailed() {
        callJs("xm_jsbridge_showinterstitialback_", "error");
    }

    @Override
    public void onAdClosed() {
        callJs("xm_jsbridge_showinterstitialback_", "close");
    }
}
