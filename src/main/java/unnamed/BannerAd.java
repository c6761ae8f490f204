package unnamed;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.base.common.ad.SceneAdRequest;
import com.telmeno.core.ext.AdWorkerExt;
import com.telmeno.core.ext.SimpleAdListenerExt;

/**
 * The game's banner ad of one ad position, asked for by the position's id. It loads through the ad
 * worker and shows in a frame at the bottom of the screen; destroyed, it leaves the screen and can be
 * loaded again. Each result goes to the game through the JS bridge:
 * xm_jsbridge_loadbannerback_[id]('success' | 'fail') and xm_jsbridge_showbannerback_[id]('start' |
 * 'error' | 'close').
 */
public class BannerAd extends SimpleAdListenerExt {
    private final Activity activity;
    private final String adId;
    private final FrameLayout container;
    private final AdWorkerExt adWorker;

    private BannerAd(Activity activity, String adId) {
        this.activity = activity;
        this.adId = adId;
        container = new FrameLayout(activity);
        AdWorkerParams params = new AdWorkerParams();
        params.setAdContainer(container);
        // The banner is its own listener, so each worker event becomes a JS callback.
        adWorker = new AdWorkerExt(activity, new SceneAdRequest(adId), params, this);
    }

    /** Null without a screen, or when the start config names no ad position for the id. */
    public static BannerAd create(Activity activity, String adId) {
        // Checked here so a worker is made only for a position the config names; the worker's load
        // would fail at once without one.
        if (activity == null || AdCoreContext.getConfig() == null || AdCoreContext.getConfig().getAdPosition(adId) == null) {
            return null;
        }
        return new BannerAd(activity, adId);
    }

    public void load() {
        adWorker.load();
    }

    public void show() {
        // Added only once; a later show reuses the frame already on screen.
        if (container.getParent() == null) {
            // Full width and as tall as its ad, over the content at the bottom of the screen.
            activity.addContentView(container, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
        adWorker.show(activity);
    }

    public void destroy() {
        // The worker drops its loader and empties the frame before the frame leaves the screen; a
        // later show adds it back.
        adWorker.close();
        ViewUtils.removeFromParent(container);
    }

    private void callJs(String callback, String result) {
        // The id is part of the function name: id 7 with fail gives
        // xm_jsbridge_loadbannerback_7('fail').
        JsBridgeManager.getInstance().evaluateJs(callback + adId + "('" + result + "')");
    }

    @Override
    public void onAdLoaded() {
        callJs("xm_jsbridge_loadbannerback_", "success");
    }

    @Override
    public void onAdFailed(String msg) {
        callJs("xm_jsbridge_loadbannerback_", "fail");
    }

    @Override
    public void onAdShowed() {
        callJs("xm_jsbridge_showbannerback_", "start");
    }

    @Override
    public void onAdShowFailed() {
        callJs("xm_jsbridge_showbannerback_", "error");
    }

    @Override
    public void onAdClosed() {
        callJs("xm_jsbridge_showbannerback_", "close");
    }
}
