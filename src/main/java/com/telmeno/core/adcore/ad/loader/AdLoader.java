package com.telmeno.core.adcore.ad.loader;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.telmeno.core.AdEventDispatcher;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.adcore.core.AdLoadListener;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.ErrorInfoAdLoadListener;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.adcore.core.bean.ExtraRewardInfo;
import com.telmeno.core.adcore.global.AdSourceType;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ModuleService;
import com.telmeno.core.base.utils.log.LogUtils;
import com.telmeno.core.base.utils.thread.ThreadUtils;

import unnamed.AdSlotConfig;
import unnamed.AdView2;
import unnamed.NativeAdBase;
import unnamed.StringDecoder;
import unnamed.ViewHolderFactory;

/**
 * The base of every network's ad loader: one placement of one ad network.
 * <p>
 * The worker calls {@link #load()}; the loader's network SDK is driven by the subclass hooks
 * {@link #loadAd()} and {@link #showAd(Activity)}. The subclass tells every SDK event to
 * {@link #adListener}: the base's own listener, which keeps the load status, collects the ad's
 * info once loaded, sends the per-show value reports once shown, and passes each event on to the
 * listener the loader was made with. A load failure is {@link #notifyLoadFailed()} with its text
 * from {@link #setLoadFailMessage(String)}, in either order: it goes out on the UI thread.
 * In a bidding round the worker calls {@link #onBiddingWin(double)} or
 * {@link #onBiddingLoss(AdLoader, int)}, which call the notice hooks.
 */
public abstract class AdLoader {
    /**
     * The order matters: a show counts as first only while the status is below STATUS_SHOWN, so
     * new statuses must keep this order.
     */
    public static final int STATUS_NONE = 0;
    public static final int STATUS_LOADING = 1;
    public static final int STATUS_LOADED = 2;
    public static final int STATUS_LOAD_FAILED = 3;
    public static final int STATUS_SHOWN = 4;
    public static final int STATUS_SHOW_FAILED = 5;
    public static final int STATUS_CLICKED = 6;

    /**
     * Shared by all loaders and checked on every load.
     */
    private static final AdPositionFilter PLATFORM_FILTER = new AdPlatformBlocker();

    protected Context context;
    protected String logTag;
    /** The base's listener: the subclass tells it every event of its SDK. */
    protected final AdLoadListener adListener;
    /**
     * Filled by collectAdInfo; getLoadedAdId reads its request id.
     */
    protected final StatisticsAdBean statisticsAdBean = new StatisticsAdBean();
    protected AdWorkerParams adWorkerParams;
    /** The loaded native (self-rendered) ad data, for loaders that have one. */
    protected NativeAdBase<?> nativeAd;
    /** The network's placement id, the one its SDK is given. */
    protected String placementId;
    protected String loaderKey;
    /** 5 = this placement takes part in bidding. */
    protected int loadMode;
    /** 0 = the SDK's default, 1 = muted, other = sound on. */
    protected int videoMuteMode;
    protected boolean adLoaded;
    /** The bidding round's winning price, in cents (eCPM x 100). */
    protected int winPrice;
    /** The loader that won the round this loader lost, and the loss reason code. */
    protected AdLoader competingLoader;
    protected int lossReason;

    private final AdSlotConfig source;
    private final PositionConfigBean.PositionConfigItem positionConfigItem;
    private final AdLoadListener loadListener;
    /**
     * volatile because setEcpm may run on the load's worker thread while the worker reads getEcpm.
     */
    private volatile double ecpm;
    /**
     * volatile because load(), the SDK callbacks and the worker may touch it from different
     * threads.
     */
    private volatile int loadStatus = STATUS_NONE;
    /**
     * Read only when the posted failure runs on the UI thread, so it may be set just before or
     * just after notifyLoadFailed.
     */
    private volatile String loadFailMessage;
    private boolean cached;
    /** Let go by {@link #destroy()}: a load answer that comes later reaches no listener. */
    private volatile boolean destroyed;

    protected AdLoader(Context context, AdSlotConfig adSlotConfig, PositionConfigBean.PositionConfigItem positionConfigItem,
                       AdLoadListener adLoadListener, AdWorkerParams adWorkerParams, String loaderKey) {
        this.context = context;
        this.source = adSlotConfig;
        this.positionConfigItem = positionConfigItem;
        this.loadListener = adLoadListener;
        this.adListener = new LoaderListener();
        this.adWorkerParams = adWorkerParams;
        this.loaderKey = loaderKey;
        // Without an item: null placement id, load mode 0 (not bidding), eCPM 0 and mute mode 0.
        if (positionConfigItem != null) {
            placementId = positionConfigItem.getAdId();
            loadMode = positionConfigItem.getLoadMode();
            ecpm = positionConfigItem.getEcpm();
            videoMuteMode = positionConfigItem.getVideoMuteMode();
        }
        // Joins the source type and the placement id; either one may print as "null".
        logTag = StringDecoder.decode("") + (adSlotConfig != null ? adSlotConfig.getSourceType() : null)
                + StringDecoder.decode("") + placementId;
    }

    /** Starts the load, unless the placement's platform is switched off. */
    public void load() {
        // Checked only when the item names a platform. A blocked placement fails at once without
        // reaching the SDK, and its status never becomes LOADING.
        if (positionConfigItem != null && positionConfigItem.getAdPlatform() != null
                && PLATFORM_FILTER.isBlocked(positionConfigItem)) {
            setLoadFailMessage(StringDecoder.decode(""));
            notifyLoadFailed();
            return;
        }
        // Set before the load starts, so a synchronous SDK answer that sets LOADED or LOAD_FAILED
        // is not overwritten.
        loadStatus = STATUS_LOADING;
        if (needAsyncLoad()) {
            // doLoad then runs on ThreadUtils' global worker thread, not on the caller's.
            ThreadUtils.runInGlobalWorkThread(this::doLoad);
        } else {
            doLoad();
        }
    }

    /** Loads from the network; bidding loaders first ask their bid server, then call {@link #loadAd()}. */
    protected void doLoad() {
        loadAd();
    }

    /** Runs {@link #doLoad()} on a worker thread. */
    protected boolean needAsyncLoad() {
        return false;
    }

    /** The SDK load; the subclass tells the result to {@link #adListener}. */
    protected abstract void loadAd();

    public void show(Activity activity) {
        // No status check: the SDK show is called whatever the load status.
        showAd(activity);
    }

    /** The SDK show; the subclass tells the show events to {@link #adListener}. */
    protected abstract void showAd(Activity activity);

    /**
     * Called by native loaders at the end of {@link #showAd(Activity)}: the view that the params'
     * factory makes for {@link #nativeAd} (by the item's ad type) is given the ad and put in the
     * params' container, in place of what was there.
     */
    protected void afterShowAd(Activity activity) {
        ViewHolderFactory factory = adWorkerParams != null ? adWorkerParams.getViewHolderFactory() : null;
        ViewGroup container = adWorkerParams != null ? adWorkerParams.getAdContainer() : null;
        // If the factory, the container or the native ad is missing, nothing is drawn here.
        if (factory == null || container == null || nativeAd == null) {
            return;
        }
        int adType = positionConfigItem != null ? positionConfigItem.getAdType() : 0;
        // Prefers the Activity; without one the loader's context builds the view.
        AdView2 adView = factory.createViewHolder(adType, activity != null ? activity : context, container, nativeAd);
        if (adView != null) {
            // The container is cleared only when a view was made, so a null view leaves the old
            // content in place.
            container.removeAllViews();
            container.addView(adView.getRootView());
            adView.setAdData(nativeAd);
        }
    }

    public void destroy() {
        // Set first, so load answers arriving during or after the native ad's destroy are dropped.
        destroyed = true;
        if (nativeAd != null) {
            nativeAd.destroy();
        }
    }

    protected void resume() {
    }

    protected void setLoadFailMessage(String message) {
        loadFailMessage = message;
    }

    /** The load failed: the failure, with its text, goes to the listener on the UI thread. */
    protected void notifyLoadFailed() {
        // The message is read when the task runs. A second failure is dropped by the listener's
        // LOAD_FAILED check.
        ThreadUtils.runInUIThread(() -> adListener.onAdFailed(loadFailMessage));
    }

    protected void recordShowError(String message) {
        LogUtils.loge(logTag, StringDecoder.decode("") + message);
    }

    /** Fills {@link #statisticsAdBean} from the loaded ad (subclasses read it through {@link #getAdInfo()}). */
    protected void collectAdInfo() {
    }

    /** The SDK's private description of the loaded ad (JSON or the SDK's own object), read by reflection. */
    protected Object getAdInfo() throws Throwable {
        return null;
    }

    protected AdSourceType getAdSourceType() {
        return null;
    }

    protected boolean isBiddingMode() {
        return loadMode == 5;
    }

    /** The worker settled the bidding round for this loader at the price (eCPM). */
    public void onBiddingWin(double price) {
        // The win price is in cents: a price of 12.34 gives 1234.
        winPrice = toCents(price);
        sendWinNotice();
    }

    /** The worker settled the bidding round for the winner; the reason code goes to the network. */
    public void onBiddingLoss(AdLoader winner, int reason) {
        // Kept before the notice so that sendLossNotice overrides can read the winner and the
        // reason.
        competingLoader = winner;
        lossReason = reason;
        // A null winner leaves the win price at 0 cents.
        winPrice = winner != null ? toCents(winner.getEcpm()) : 0;
        sendLossNotice(winner);
    }

    protected void sendWinNotice() {
    }

    protected void sendLossNotice(AdLoader winner) {
    }

    /**
     * Rounds to the nearest cent, e.g. 3.5 gives 350. Prices above about 21.4 million do not fit
     * the int.
     */
    protected static int toCents(double price) {
        return (int) Math.round(price * 100);
    }

    protected String getUserId() {
        IUserService service = ModuleService.getService(IUserService.class);
        // With no user service or no WeChat user, the id is null.
        WxUserLoginResult user = service != null ? service.getWxUserInfo() : null;
        return user != null ? user.getUserId() : null;
    }

    /** The data the network passes back with a reward (server-side verification): the worker's track id. */
    protected String getCustomData() {
        return adWorkerParams != null ? adWorkerParams.getTrackId() : null;
    }

    public AdSlotConfig getSource() {
        return source;
    }

    public String getPlacementId() {
        return placementId;
    }

    public String getLoaderKey() {
        return loaderKey;
    }

    public String getLogTag() {
        return logTag;
    }

    public double getEcpm() {
        return ecpm;
    }

    protected void setEcpm(double ecpm) {
        this.ecpm = ecpm;
    }

    public int getLoadStatus() {
        return loadStatus;
    }

    /** The network's request id of the loaded ad. */
    public String getLoadedAdId() {
        return statisticsAdBean.getPlacementRequestId();
    }

    public void markCached() {
        cached = true;
    }

    public boolean isCached() {
        return cached;
    }

    public boolean isBiddingPrice() {
        return false;
    }

    public boolean isSupportBidding() {
        return false;
    }

    public boolean isVideoAd() {
        return false;
    }

    public boolean isRewardAd() {
        return false;
    }

    public boolean isFullScreenAd() {
        return false;
    }

    public boolean isNativeExpress() {
        return false;
    }

    public boolean isPreloadable() {
        return false;
    }

    public boolean isCacheable() {
        return false;
    }

    public boolean isReportEnabled() {
        return false;
    }

    public boolean isActivityAvailable() {
        return true;
    }

    /** Keeps the load status and passes each event on to the loader's own listener. */
    private class LoaderListener implements ErrorInfoAdLoadListener {
        @Override
        public void onAdLoaded() {
            // A destroyed loader ignores a late load answer, and its status stays as it was.
            if (destroyed) {
                return;
            }
            loadStatus = STATUS_LOADED;
            adLoaded = true;
            // An error while reading the ad info is only logged; the loaded event still reaches
            // the listener.
            try {
                collectAdInfo();
            } catch (Throwable e) {
                LogUtils.loge(logTag, StringDecoder.decode("") + e);
            }
            if (loadListener != null) {
                loadListener.onAdLoaded();
            }
        }

        @Override
        public void onAdFailed(String msg) {
            // Only the first failure is passed on; repeats are dropped.
            if (destroyed || loadStatus == STATUS_LOAD_FAILED) {
                return;
            }
            loadStatus = STATUS_LOAD_FAILED;
            LogUtils.loge(logTag, StringDecoder.decode("") + msg);
            if (loadListener != null) {
                loadListener.onAdFailed(msg);
            }
        }

        @Override
        public void onAdShowed() {
            // After a click or a show failure the status is already above SHOWN, so a later show
            // is not dispatched again.
            boolean firstShow = loadStatus < STATUS_SHOWN;
            loadStatus = STATUS_SHOWN;
            if (firstShow) {
                AdEventDispatcher.getInstance().dispatchLoader(AdLoader.this);
            }
            if (loadListener != null) {
                loadListener.onAdShowed();
            }
        }

        @Override
        public void onAdShowFailed() {
            loadStatus = STATUS_SHOW_FAILED;
            if (loadListener != null) {
                loadListener.onAdShowFailed();
            }
        }

        @Override
        public void onAdShowFailed(ErrorInfo errorInfo) {
            loadStatus = STATUS_SHOW_FAILED;
            // The error info reaches the listener only if it takes ErrorInfo; otherwise the plain
            // show failure is sent.
            if (loadListener instanceof ErrorInfoAdLoadListener) {
                ((ErrorInfoAdLoadListener) loadListener).onAdShowFailed(errorInfo);
            } else if (loadListener != null) {
                loadListener.onAdShowFailed();
            }
        }

        @Override
        public void onAdExtraReward(ExtraRewardInfo info) {
            // Dropped for listeners that are not ErrorInfoAdLoadListener.
            if (loadListener instanceof ErrorInfoAdLoadListener) {
                ((ErrorInfoAdLoadListener) loadListener).onAdExtraReward(info);
            }
        }

        @Override
        public void onAdClicked() {
            loadStatus = STATUS_CLICKED;
            if (loadListener != null) {
                loadListener.onAdClicked();
            }
        }

        @Override
        public void onAdClosed() {
            if (loadListener != null) {
                loadListener.onAdClosed();
            }
        }

        @Override
        public void onVideoFinish() {
            if (loadListener != null) {
                loadListener.onVideoFinish();
            }
        }

        @Override
        public void onSkippedVideo() {
            if (loadListener != null) {
                loadListener.onSkippedVideo();
            }
        }

        @Override
        public void onRewardFinish() {
            if (loadListener != null) {
                loadListener.onRewardFinish();
            }
        }

        @Override
        public void onStimulateSuccess() {
            if (loadListener != null) {
                loadListener.onStimulateSuccess();
            }
        }
    }
}
