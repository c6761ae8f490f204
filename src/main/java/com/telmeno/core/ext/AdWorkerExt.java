package com.telmeno.core.ext;

import android.app.Activity;
import android.view.ViewGroup;

import com.telmeno.core.adcore.ad.data.AdInfo;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.loader.BiddingAdLoader;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.base.common.ad.SceneAdRequest;
import com.telmeno.core.base.utils.thread.ThreadUtils;

import unnamed.AdLoaderFactory;
import unnamed.AdLoaderFactory3;
import unnamed.StatisticsReporter;

/**
 * Loads and shows the ad of one ad position. The app's start config names the network (source) and
 * the placement the request's position loads (AdCoreConfig.Builder.adPosition); the loader
 * factories make that network's loader for the placement's ad type. The ad shows in the params'
 * container, or full screen where its network shows it so. Each event goes to the listener, a load's
 * answer after the load call returns.
 */
public class AdWorkerExt {
    private final Activity activity;
    private final SceneAdRequest request;
    private final AdWorkerParams params;
    private final SimpleAdListenerExt listener;
    private AdLoader loader;

    public AdWorkerExt(Activity activity, SceneAdRequest request, AdWorkerParams params, SimpleAdListenerExt listener) {
        this.activity = activity;
        this.request = request;
        // A null params is replaced here, so the rest of the class never checks it.
        this.params = params != null ? params : new AdWorkerParams();
        this.listener = listener;
    }

    public void load() {
        String positionId = request.getAdProductId();
        AdCoreConfig config = AdCoreContext.getConfig();
        PositionConfigBean position = config != null ? config.getAdPosition(positionId) : null;
        AdLoader adLoader = null;
        if (position != null) {
            // A track id the caller set is kept; only a missing one gets a new session id.
            if (params.getTrackId() == null) {
                params.setTrackId(StatisticsReporter.createSessionId());
            }
            adLoader = AdLoaderFactory.createAdLoader(activity, position.getSource(), position.getItem(),
                    listener, params, positionId);
            // The second factory is asked only when the first makes no loader for this source and
            // item.
            if (adLoader == null) {
                adLoader = AdLoaderFactory3.createAdLoader(activity, position.getSource(), position.getItem(),
                        listener, params, positionId);
            }
        }
        // No config, no position or no loader: the failure is posted to the UI thread, so the
        // listener hears it after load returns, as with a real load.
        if (adLoader == null) {
            if (listener != null) {
                ThreadUtils.runInUIThread(() -> listener.onAdFailed("no ad loader for the ad position " + positionId));
            }
            return;
        }
        // Stored before loading starts, so a callback raised during load already finds the loader
        // here.
        loader = adLoader;
        adLoader.load();
    }

    /**
     * Shows the loaded ad; without one the listener is told the show failed. A position has one
     * loader, so a loader that bid has won its round: it is told so, with its own bid, first.
     */
    public void show(Activity activity) {
        if (isReady()) {
            // Only a bidding loader that has a price is told it won; every other loader just
            // shows.
            Double bid = loader instanceof BiddingAdLoader ? ((BiddingAdLoader) loader).getBiddingPrice() : null;
            if (bid != null) {
                loader.onBiddingWin(bid);
            }
            loader.show(activity);
        } else if (listener != null) {
            listener.onAdShowFailed();
        }
    }

    /** Takes the ad out of the container and lets its loader go. */
    public void close() {
        if (loader != null) {
            loader.destroy();
            // Dropped, so isReady turns false until a new load.
            loader = null;
        }
        ViewGroup container = params.getAdContainer();
        // The container is emptied even when no loader was ever made.
        if (container != null) {
            container.removeAllViews();
        }
    }

    /** A loaded ad waits to be shown. */
    public boolean isReady() {
        return loader != null && loader.getLoadStatus() == AdLoader.STATUS_LOADED;
    }

    /** The loaded ad's placement, network and eCPM; null before it loaded or after it failed. */
    public AdInfo getAdInfo() {
        // Any status below STATUS_LOADED, and the failed status, give null; every other status
        // gives the info.
        if (loader == null || loader.getLoadStatus() < AdLoader.STATUS_LOADED
                || loader.getLoadStatus() == AdLoader.STATUS_LOAD_FAILED) {
            return null;
        }
        return new AdInfo(loader.getPlacementId(),
                loader.getSource() != null ? loader.getSource().getSourceType() : null, loader.getEcpm());
    }
}
