package com.telmeno.core.adcore.ad.loader;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.core.AdLoadListener;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.base.net.GETNetRequest;

import unnamed.AdSlotConfig;

/**
 * A loader that can bid server-to-server: in bidding mode its {@link #doLoad()} gets a token from its
 * SDK, asks its bid server, and on a bid calls {@link #onBidSuccess}, which loads the SDK with the
 * bid; without a bid it fails, and outside bidding mode it calls {@link #loadAd()} at once.
 */
public abstract class BiddingAdLoader extends AdLoader {
    /** The network app id, from the source config. */
    protected String appId;
    /** Extra parameters sent with the bid request. */
    protected String adRequestParams;
    /** The bid's response (token or ad markup) the SDK loads. */
    protected String biddingToken;
    /** The bid's price (eCPM), null without a bid. */
    protected Double biddingPrice;
    /**
     * From the bid; a null or empty URL sends no notice.
     */
    protected String winNoticeUrl;
    protected String lossNoticeUrl;
    /** The worker stopped waiting for this loader. */
    protected boolean isTimeout;

    protected BiddingAdLoader(Context context, AdSlotConfig adSlotConfig, PositionConfigBean.PositionConfigItem positionConfigItem,
                              AdLoadListener adLoadListener, AdWorkerParams adWorkerParams, String loaderKey) {
        super(context, adSlotConfig, positionConfigItem, adLoadListener, adWorkerParams, loaderKey);
        // null when there is no source config.
        appId = adSlotConfig != null ? adSlotConfig.getAppId() : null;
    }

    /** The bid's price (eCPM), null without a bid. */
    public Double getBiddingPrice() {
        return biddingPrice;
    }

    /** The bid server answered with a bid: keep it, then load the SDK with it. */
    protected void onBidSuccess(String bidResponse, double price, String winNoticeUrl, String lossNoticeUrl) {
        // Stored before loadAd, so the SDK load can read the bid's token.
        biddingToken = bidResponse;
        biddingPrice = price;
        // The bid price replaces the configured eCPM, so getEcpm and the worker see the bid.
        setEcpm(price);
        this.winNoticeUrl = winNoticeUrl;
        this.lossNoticeUrl = lossNoticeUrl;
        loadAd();
    }

    @Override
    public void onBiddingWin(double price) {
        // Set before replacePriceInAdm so the markup gets this round's price. super sets the same
        // value again and sends the win notice.
        winPrice = toCents(price);
        replacePriceInAdm();
        super.onBiddingWin(price);
    }

    /** Tells the bid server this loader won: a GET to the win notice URL of its bid, if any. */
    @Override
    protected void sendWinNotice() {
        sendNotice(winNoticeUrl);
    }

    /** Tells the bid server this loader lost: a GET to the loss notice URL of its bid, if any. */
    @Override
    protected void sendLossNotice(AdLoader winner) {
        sendNotice(lossNoticeUrl);
    }

    private void sendNotice(String url) {
        if (url != null && !url.isEmpty()) {
            // The GET's answer is not read.
            GETNetRequest.requestBuilder(context).Url(url).build().request();
        }
    }

    /** Puts the winning price into the bid's ad markup, before the win notice. */
    protected void replacePriceInAdm() {
    }

    /** The worker stopped waiting for this loader: a late bid result is dropped, the bid's URLs told. */
    public void onLoadTimeout() {
        // Set first, so a bid result that arrives after the timeout can be dropped.
        isTimeout = true;
        sendTrackingUrls();
    }

    protected void sendTrackingUrls() {
    }
}
