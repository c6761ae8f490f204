/*
 * Robolectric tests for the two loader factories and the loaders they build, run through the same
 * load, show, click and close steps a user takes. Before each test the ad core is started in debug
 * mode with a Baidu app id. The params get the container, a track id and a view holder factory
 * that draws every native ad in a DefaultNativeAdHolder card. A listener on the NetWorker request
 * queue records each queued request, so the tests can read the reports and notices the loaders
 * send. Loaders come from tt, which uses AdLoaderFactory with a listener the caller picks, or from
 * baidu, which uses AdLoaderFactory3 and always reports to the shared recorder. Reflection reaches
 * private fields to get at the SDK ad object behind a loader. AdWorkerTest also uses position to
 * build its config.
 */
package com.telmeno.core.ads;

import static com.telmeno.core.TestWait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.baidu.mobads.sdk.api.AdServer;
import com.baidu.mobads.sdk.api.BaiduAd;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.baidu.mobads.sdk.api.XNativeView;
import com.telmeno.core.R;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.adcore.core.AdLoadListener;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.base.net.NetWorker;
import com.telmeno.core.base.common.ad.SceneAdRequest;
import com.telmeno.core.csjcore.bidding.pb.CSJS2SBiddingBean;
import com.telmeno.core.ext.AdWorkerExt;
import com.telmeno.core.ext.SimpleAdListenerExt;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import unnamed.AdLoaderFactory;
import unnamed.AdLoaderFactory3;
import unnamed.AdSlotConfig;
import unnamed.DefaultNativeAdHolder;
import unnamed.PangleExpressAd;

/**
 * The Baidu and TT loaders (H1..H12), each made by its factory as the ad worker makes it and run
 * against the stand-in SDKs: the user sees the ad, taps it and closes it. The source-type keys are
 * hidden (""), so a source of type "" is the one each factory serves.
 */
@RunWith(RobolectricTestRunner.class)
public class BaiduTtLoadersTest {
    private Activity activity;
    private FrameLayout container;
    private final AdWorkerParams params = new AdWorkerParams();
    private final Events events = new Events();
    /**
     * The list is synchronized because the queue listener may add to it while test code reads it;
     * code that iterates it also locks it, as reported and the loss-URL wait do.
     */
    private final List<Request<?>> queued = Collections.synchronizedList(new ArrayList<>());
    /**
     * Only REQUEST_QUEUED events are kept, so each request is recorded once, in queue order. The
     * listener is added in start and removed in stop so it does not record requests from another
     * test.
     */
    private final RequestQueue.RequestEventListener queueListener = (request, event) -> {
        if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) {
            queued.add(request);
        }
    };

    /** Records each event an ad worker or loader tells its listener. */
    public static class Events extends SimpleAdListenerExt {
        public final List<String> seen = new ArrayList<>();
        /**
         * Holds only the last failure message and stays null until one arrives, which is what the
         * TT server-bid test waits on.
         */
        public String failure;

        @Override
        public void onAdLoaded() {
            seen.add("loaded");
        }

        @Override
        public void onAdFailed(String msg) {
            seen.add("failed");
            failure = msg;
        }

        @Override
        public void onAdShowed() {
            seen.add("shown");
        }

        @Override
        public void onAdShowFailed() {
            seen.add("show failed");
        }

        @Override
        public void onAdClicked() {
            seen.add("clicked");
        }

        @Override
        public void onAdClosed() {
            seen.add("closed");
        }

        @Override
        public void onVideoFinish() {
            seen.add("video finished");
        }

        @Override
        public void onSkippedVideo() {
            seen.add("skipped");
        }

        @Override
        public void onRewardFinish() {
            seen.add("reward");
        }
    }

    /**
     * The item carries the ad type, placement id, load mode and eCPM under one source. These tests
     * use load mode 5 for a bidding load and 0 for a plain one.
     */
    public static PositionConfigBean position(int adType, String placementId, int loadMode, double ecpm) {
        AdSlotConfig source = new AdSlotConfig();
        source.setSourceType("");
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdType(adType);
        item.setAdId(placementId);
        item.setLoadMode(loadMode);
        item.setEcpm(ecpm);
        PositionConfigBean position = new PositionConfigBean();
        position.setSource(source);
        position.setItem(item);
        return position;
    }

    @Before
    public void start() {
        // This runs before every test, which restores the Baidu app id that
        // loadFailuresReachTheListener drops when it starts the ad core again.
        AdCoreContext.init(RuntimeEnvironment.getApplication(),
                new AdCoreConfig.Builder().debug(true).baiduAppId("baidu-app").build());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
        params.setAdContainer(container);
        params.setTrackId("track-1");
        // Every native ad is drawn in the same card, whatever its type, and clickView looks inside
        // that card.
        params.setViewHolderFactory((adType, context, parent, ad) -> new DefaultNativeAdHolder(context, parent));
        NetWorker.getRequestQueue(activity).addRequestEventListener(queueListener);
    }

    @After
    public void stop() {
        NetWorker.getRequestQueue(activity).removeRequestEventListener(queueListener);
    }

    private AdLoader tt(int adType, String placementId, int loadMode, AdLoadListener listener) {
        // The eCPM is fixed at 3, which the Baidu bid test reads back as the configured eCPM of a
        // non-bidding load.
        PositionConfigBean p = position(adType, placementId, loadMode, 3);
        return AdLoaderFactory.createAdLoader(activity, p.getSource(), p.getItem(), listener, params, "pos");
    }

    private AdLoader baidu(int adType, String placementId, int loadMode) {
        PositionConfigBean p = position(adType, placementId, loadMode, 3);
        // Unlike tt, the listener is always the shared recorder, so every Baidu loader's events
        // land in events.seen.
        return AdLoaderFactory3.createAdLoader(activity, p.getSource(), p.getItem(), events, params, "pos");
    }

    private static Object field(Object target, Class<?> owner, String name) throws Exception {
        // The field is looked up on owner rather than on the target's own class, so a field
        // declared in a superclass can be read.
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(target);
    }

    /** The click view of the card that the params' factory drew the shown native ad in. */
    private View clickView() {
        // This assumes the shown ad is the container's first child.
        return container.getChildAt(0).findViewById(R.id.default_btn);
    }

    private BaiduAd baiduAdOf(AdLoader loader) throws Exception {
        // It takes two hops: the loader's nativeAd field, then the nativeAd field that
        // NativeAdBase declares on that object, which holds the SDK ad.
        return (BaiduAd) field(field(loader, AdLoader.class, "nativeAd"), unnamed.NativeAdBase.class, "nativeAd");
    }

    private View closeButton() {
        // The search covers the whole window, not just the container, because full-screen ads put
        // their close button outside it.
        return activity.getWindow().getDecorView().findViewWithTag("ad_close");
    }

    /** The values the queued JSON requests carry (their keys are hidden: the value, put last, is kept). */
    private List<String> reported() {
        List<String> values = new ArrayList<>();
        synchronized (queued) {
            for (Request<?> request : queued) {
                try {
                    // A body that is not JSON, or that lacks the keys, adds null, so the list
                    // stays the same length as queued.
                    values.add(new JSONObject(new String(request.getBody(), "UTF-8")).getJSONObject("").getString(""));
                } catch (Exception e) {
                    values.add(null);
                }
            }
        }
        return values;
    }


    @Test
    public void factoriesNameALoaderForEveryCase() {
        // The index is the ad type, and null means the factory gives no loader for that type. The
        // TT table has 12 entries, so types 12 to 16 expect null from the TT factory.
        String[] tt = {null, "ToutiaoExpressBannerAd", "ToutiaoExpressBannerAd", "ToutiaoNativeAd", "ToutiaoNativeAd",
                "TTFullScreenAdAdapter", null, "FullScreenVideoAdProvider", null, "PangleExpressAd", "PangleExpressAd",
                "TtFullScreenVideoAdapter"};
        String[] bd = {null, null, "BaiduExpressFeedAd", "BaiduFeedAd", "BaiduFeedAd3", "BaiduRewardVideoAd",
                "BaiduFeedAd3", "BaiduRewardVideoAd", "BaiduInteractionAd", "BaiduExpressFeedAd", "BaiduExpressFeedAd",
                "BaiduRewardVideoAd", "BaiduExpressFeedAd", "BaiduFeedAd", "BaiduRewardVideoAd", "BaiduFeedAd3", null};
        // bd has 17 entries, so types 0 to 16 are checked; type 16 expects null from both
        // factories.
        for (int type = 0; type < bd.length; type++) {
            AdLoader t = tt(type, "p", 0, events);
            AdLoader b = baidu(type, "p", 0);
            assertEquals("tt " + type, type < tt.length ? tt[type] : null, t != null ? t.getClass().getSimpleName() : null);
            assertEquals("baidu " + type, bd[type], b != null ? b.getClass().getSimpleName() : null);
        }
        PositionConfigBean other = position(1, "p", 0, 1);
        // A source of any other type gets no loader from either factory.
        other.getSource().setSourceType("other");
        assertNull(AdLoaderFactory.createAdLoader(activity, other.getSource(), other.getItem(), events, params, "pos"));
        assertNull(AdLoaderFactory3.createAdLoader(activity, other.getSource(), other.getItem(), events, params, "pos"));
    }

    @Test
    public void h7TtNativeFeedIsShownInItsCard() {
        AdLoader loader = tt(4, "tt-native", 0, events);
        loader.load();
        ShadowLooper.idleMainLooper();
        loader.show(activity);
        clickView().performClick();
        assertEquals(Arrays.asList("loaded", "shown", "clicked"), events.seen);
    }

    @Test
    public void h8TtExpressBannerShowsInTheContainerAndTheUserClosesIt() {
        AdLoader loader = tt(1, "tt-banner", 0, events);
        loader.load();
        ShadowLooper.idleMainLooper();
        loader.show(activity);
        assertEquals(1, container.getChildCount());
        // The click comes before the close so it is recorded while the banner is still in the
        // container.
        container.getChildAt(0).performClick();
        closeButton().performClick();
        assertEquals(0, container.getChildCount());
        assertEquals(Arrays.asList("loaded", "shown", "clicked", "closed"), events.seen);
    }

    @Test
    public void h9TtExpressDrawFeedShowsInTheContainer() {
        AdLoader loader = tt(9, "tt-draw", 0, events);
        loader.load();
        ShadowLooper.idleMainLooper();
        loader.show(activity);
        container.getChildAt(0).performClick();
        assertEquals(Arrays.asList("loaded", "shown", "clicked"), events.seen);
    }

    @Test
    public void h10TtRewardVideoPlaysToItsEndAndTheCompletionIsReported() throws Exception {
        AdLoader loader = tt(11, "tt-reward", 0, events);
        loader.load();
        ShadowLooper.idleMainLooper();
        loader.show(activity);
        // This moves the main looper's clock 20 seconds forward so the video plays to its end
        // before the close; the next test closes without it and gets a skip.
        ShadowLooper.idleMainLooper(20, TimeUnit.SECONDS);
        closeButton().performClick();
        assertEquals(Arrays.asList("loaded", "shown", "video finished", "reward", "closed"), events.seen);
        // the full-screen video controller tells the server the worker's track watched the video
        waitFor(() -> reported().contains("track-1"));
    }

    @Test
    public void h10TtFullScreenVideosClosedEarlyAreSkipped() {
        for (int type : new int[]{5, 7}) {
            Events seen = new Events();
            // Each type gets its own recorder, so the events of type 5 and type 7 are not mixed.
            AdLoader loader = tt(type, "tt-full", 0, seen);
            loader.load();
            ShadowLooper.idleMainLooper();
            loader.show(activity);
            closeButton().performClick();
            // An early close still reports reward after the skip, and closed comes last.
            assertEquals(Arrays.asList("loaded", "shown", "skipped", "reward", "closed"), seen.seen);
        }
    }

    @Test
    public void h1H2H4BaiduNativeAdsAreShownInTheirCard() throws Exception {
        // Types 13, 4 and 8 give BaiduFeedAd, BaiduFeedAd3 and BaiduInteractionAd. The shared
        // recorder is cleared before each round so each list is checked on its own.
        for (int type : new int[]{13, 4, 8}) {
            events.seen.clear();
            AdLoader loader = baidu(type, "bd-native", 0);
            loader.load();
            ShadowLooper.idleMainLooper();
            loader.show(activity);
            clickView().performClick();
            assertEquals("type " + type, Arrays.asList("loaded", "shown", "clicked"), events.seen);
        }
        // the self-render feed ad is closed when the user comes back from its page
        AdLoader feed = baidu(13, "bd-feed", 0);
        feed.load();
        ShadowLooper.idleMainLooper();
        ((com.baidu.mobads.sdk.api.XAdNativeResponse) baiduAdOf(feed)).closeLandingPage();
        // The earlier rounds' events are still recorded, so only the last one is checked.
        assertEquals("closed", events.seen.get(events.seen.size() - 1));
    }

    @Test
    public void h2BaiduStyle37AdIsAVideoFeedPlayedInItsCard() throws Exception {
        // The SDK's ad server is told to answer this placement with style 37 and a video URL
        // before the load asks for it.
        AdServer.setStyle("bd-video", 37, "https://localhost/ad.mp4");
        AdLoader loader = baidu(4, "bd-video", 0);
        loader.load();
        ShadowLooper.idleMainLooper();
        // The loader preloads the video during load, before show is called.
        assertTrue(((XAdNativeResponse) baiduAdOf(loader)).isVideoPreloaded());
        loader.show(activity);
        ViewGroup media = container.getChildAt(0).findViewById(R.id.advanced_view_container);
        // The card's media container holds the SDK's native video view as its first child.
        assertTrue(media.getChildAt(0) instanceof XNativeView);
        clickView().performClick();
        assertEquals(Arrays.asList("loaded", "shown", "clicked"), events.seen);
    }

    @Test
    public void h3BaiduExpressFeedRendersThenShowsInTheContainer() {
        AdLoader loader = baidu(9, "bd-express", 0);
        loader.load();
        ShadowLooper.idleMainLooper();
        loader.show(activity);
        container.getChildAt(0).performClick();
        assertEquals(Arrays.asList("loaded", "shown", "clicked"), events.seen);
    }

    @Test
    public void h5BaiduRewardVideoRewardsAVideoWatchedToItsEnd() {
        AdLoader loader = baidu(11, "bd-reward", 0);
        loader.load();
        ShadowLooper.idleMainLooper();
        loader.show(activity);
        ShadowLooper.idleMainLooper(20, TimeUnit.SECONDS);
        closeButton().performClick();
        // Baidu reports reward before video finished, the reverse of the TT reward order.
        assertEquals(Arrays.asList("loaded", "shown", "reward", "video finished", "closed"), events.seen);
    }

    @Test
    public void h6BaiduBidPriceIsTheEcpmLevelInCentsAndALostBidIsReported() throws Exception {
        // The level is in cents and load mode 5 makes this a bidding load, so the price works out
        // to 1234 / 100 = 12.34.
        AdServer.setEcpmLevel("bd-bid", "1234");
        AdLoader loader = baidu(13, "bd-bid", 5);
        loader.load();
        ShadowLooper.idleMainLooper();
        assertEquals(12.34, loader.getEcpm(), 1e-9);
        loader.show(activity);
        BaiduAd ad = baiduAdOf(loader);
        // Showing reports the win to the SDK with the same level string it returned.
        assertEquals("1234", ad.getWinLevel());
        AdLoader winner = tt(4, "tt-native", 0, events);
        loader.onBiddingLoss(winner, 1);
        // the winner's price and platform go under hidden keys, so the platform code (1: the first
        // source type, the hidden one) is what is left
        HashMap<String, Object> expected = new HashMap<>();
        expected.put("", 1);
        assertEquals(expected, ad.getLossInfo());

        // outside bidding the configured eCPM stays and no win is reported; a bidding ad without a
        // price gets -1
        AdLoader plain = baidu(13, "bd-bid", 0);
        plain.load();
        ShadowLooper.idleMainLooper();
        plain.show(activity);
        // Outside bidding the eCPM is the 3 that the baidu helper configures.
        assertEquals(3, plain.getEcpm(), 0);
        assertNull(baiduAdOf(plain).getWinLevel());
        AdLoader unpriced = baidu(13, "bd-none", 5);
        unpriced.load();
        ShadowLooper.idleMainLooper();
        assertEquals(-1, unpriced.getEcpm(), 0);
    }

    @Test
    public void h11TtServerBidGoesToTheHiddenHostAndFails() throws Exception {
        AdLoader loader = tt(4, "tt-bid", 5, events);
        loader.load();
        // The bid request goes over the network off the main looper, so the test polls for the
        // failure instead of idling.
        waitFor(() -> events.failure != null);
        assertEquals(Collections.singletonList("failed"), events.seen);
        assertTrue(events.failure, events.failure.startsWith("510"));
        // The first queued request is the bid; its body parses back as a bid request carrying the
        // placement id and a non-empty SDK token.
        CSJS2SBiddingBean.Req sent = CSJS2SBiddingBean.Req.parseFrom(queued.get(0).getBody());
        assertEquals("tt-bid", sent.getCodeId());
        assertTrue(sent.getSdkToken().length() > 0);

        // without a placement the SDK gives no token: the bid fails at once
        Events noToken = new Events();
        tt(4, "", 5, noToken).load();
        ShadowLooper.idleMainLooper();
        assertEquals("504", noToken.failure);
    }

    /** A TT loader handed the bid server's reply, as the requester's success path hands it on. */
    static class BidLoader extends PangleExpressAd {
        /**
         * Type 9 in bidding mode with a configured eCPM of 0, so any eCPM read later must come
         * from the bid reply.
         */
        private static final PositionConfigBean BIDDING = position(9, "tt-bid", 5, 0);

        BidLoader(Activity activity, AdWorkerParams params, AdLoadListener listener) {
            super(activity, BIDDING.getSource(), BIDDING.getItem(), listener, params, "pos");
        }

        void bid(CSJS2SBiddingBean.Resp reply) {
            // bidAdm is set before onBidSuccess runs, and the notice URL lists are passed as JSON
            // array strings.
            bidAdm = reply.getAdm();
            onBidSuccess(bidAdm, reply.getPrice(), JSON.toJSONString(reply.getWinNoticeUrlList()),
                    JSON.toJSONString(reply.getLossNoticeUrlList()));
        }
    }

    @Test
    public void h11ABidLoadsItsAdAndTheWinAndLossNoticesGoOut() throws Exception {
        // The mock server receives the win and loss notices so their paths can be checked.
        MockWebServer server = new MockWebServer();
        server.start();
        try {
            String lossUrl = server.url("/loss").toString();
            CSJS2SBiddingBean.Resp reply = CSJS2SBiddingBean.Resp.newBuilder().setAdm("adm").setPrice(8.5)
                    .addWinNoticeUrl(server.url("/win").toString()).addLossNoticeUrl(lossUrl).build();
            BidLoader winner = new BidLoader(activity, params, events);
            winner.bid(reply);
            ShadowLooper.idleMainLooper();
            assertEquals(Collections.singletonList("loaded"), events.seen);
            assertEquals(8.5, winner.getEcpm(), 0);
            // the worker that shows the loader, its position's only one, tells it that it won
            AdWorkerExt worker = new AdWorkerExt(activity, new SceneAdRequest("pos"), params, events);
            Field shown = AdWorkerExt.class.getDeclaredField("loader");
            shown.setAccessible(true);
            // The winner is put straight into the worker's loader field, so show uses it without
            // the worker loading anything.
            shown.set(worker, winner);
            // One response is queued for each notice the server is expected to receive.
            server.enqueue(new MockResponse().setBody("ok"));
            worker.show(activity);
            // takeRequest waits up to five seconds for the notice; if none arrives it returns null
            // and getPath throws.
            assertEquals("/win", server.takeRequest(5, TimeUnit.SECONDS).getPath());

            BidLoader loser = new BidLoader(activity, params, new Events());
            loser.bid(reply);
            ShadowLooper.idleMainLooper();
            // 2 is the reason code the loss URL must end up carrying.
            loser.onBiddingLoss(winner, 2);
            // the reason code replaces the URL's (hidden) macro: "" is found between every character;
            // the show's own reports may be queued beside it
            String lossWithReason = lossUrl.replace("", "2");
            waitFor(() -> {
                synchronized (queued) {
                    // The URL is matched in the request queue, because the listener sees the
                    // request as it is queued.
                    return queued.stream().anyMatch(request -> lossWithReason.equals(request.getUrl()));
                }
            });
            // a loader the worker stopped waiting for sends its loss URLs as they are
            server.enqueue(new MockResponse().setBody("ok"));
            loser.onLoadTimeout();
            assertEquals("/loss", server.takeRequest(5, TimeUnit.SECONDS).getPath());
            // The server gets two requests, /win and the unchanged /loss; the loss notice with the
            // reason is checked only in the queue.
            assertEquals(2, server.getRequestCount());
        } finally {
            server.shutdown();
        }
    }

    @Test
    public void loadFailuresReachTheListener() {
        tt(1, "", 0, events).load();
        ShadowLooper.idleMainLooper();
        // Empty placements make the loads of both factories fail, and both failures reach the
        // shared recorder.
        baidu(13, "", 0).load();
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("failed", "failed"), events.seen);
        // the Baidu app id comes from the start config: without it Baidu loads fail
        AdCoreContext.init(RuntimeEnvironment.getApplication(), new AdCoreConfig.Builder().build());
        assertNull(AdCoreContext.getInstance().getBaiduAppSid());
        baidu(11, "bd-reward", 0).load();
        ShadowLooper.idleMainLooper();
        // A third event arrives: the failure of the Baidu reward load.
        assertEquals(3, events.seen.size());
    }
}
