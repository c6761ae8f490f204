/*
 * Robolectric tests that drive each ad loader through load, show and the SDK ad's own user
 * actions, then compare the exact order of callbacks its listener received. A dynamic proxy
 * records every listener call into one shared list. A request-queue listener records every queued
 * Volley request and, while holdBids is set, cancels protobuf bid requests as they are queued. The
 * bidding tests then decode the request body and inject the server's reply through the request's
 * own delivery method. After each test, stop waits for the shared worker pool to go idle and
 * resets the bidding type that some tests change.
 */
package unnamed;

import static com.telmeno.core.TestWait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.google.protobuf.Message;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.telmeno.core.R;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.loader.config.BiddingConfig;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.adcore.core.AdLoadListener;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.base.net.NetWorker;
import com.telmeno.core.base.net.proto.ProtobufNetRequest;
import com.telmeno.core.base.net.proto.bean.NetProtobuf;
import com.telmeno.core.base.utils.thread.WorkThreadManager;
import com.telmeno.core.gdtcore.GDTSource;
import com.telmeno.core.gdtcore.bidding.pb.GDTS2SBiddingBean;
import com.telmeno.core.kuaishoucore.bidding.pb.KuaiShouS2SBiddingBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockWebServer;

/**
 * The Kuaishou and Tencent loaders (G1..G11) with the stand-in SDKs: each loads, shows and reports
 * the user's actions to its listener; then server bidding, whose host is hidden: the bid request is
 * held on the queue and answered as the server would, or left to fail.
 */
@RunWith(RobolectricTestRunner.class)
public class KsGdtLoadersTest {
    /**
     * Synchronized because callbacks can arrive on worker or main threads while the test thread
     * polls it in waitFor. Its order matters, since assertions compare exact sequences.
     */
    private final List<String> events = Collections.synchronizedList(new ArrayList<>());
    private final AdLoadListener listener = (AdLoadListener) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class<?>[]{AdLoadListener.class}, (proxy, method, args) -> {
                // Each call records its method name, and onAdFailed also appends its first
                // argument, so a failure reads like "onAdFailed 4001no placement id".
                events.add(method.getName().equals("onAdFailed") ? "onAdFailed " + args[0] : method.getName());
                return null;
            });
    /**
     * Every queued request is kept, bid or not, so getCount can later count the GET notices and
     * heldBid can find the bid request.
     */
    private final List<Request<?>> queued = Collections.synchronizedList(new ArrayList<>());
    /**
     * Volatile because the test thread sets it and the queue's event callback reads it.
     */
    private volatile boolean holdBids;
    private final RequestQueue.RequestEventListener queueListener = (request, event) -> {
        if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) {
            // A cancelled bid never gets a network answer, so the test alone decides its outcome
            // through reply. The request is still added to queued, so heldBid finds it.
            if (holdBids && request instanceof ProtobufNetRequest.ProtobufRequest) {
                request.cancel();
            }
            queued.add(request);
        }
    };
    private Activity activity;
    private FrameLayout container;
    private AdWorkerParams params;

    @Before
    public void start() {
        // The core context must be initialised before any loader is built, since loaders and
        // NetWorker read it.
        AdCoreContext.init(RuntimeEnvironment.getApplication(), new AdCoreConfig.Builder().debug(true).prdId("p1").build());
        // Paired with the removal in stop, so each test instance only records requests while it
        // runs.
        NetWorker.getRequestQueue(RuntimeEnvironment.getApplication()).addRequestEventListener(queueListener);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
        // Runs work posted while the activity was set up, so the container is attached before any
        // ad is shown into it.
        ShadowLooper.idleMainLooper();
        params = new AdWorkerParams();
        params.setAdContainer(container);
        // g8 checks that this track id reaches the reward ad as its server-side verification
        // custom data.
        params.setTrackId("track-1");
    }

    /** Lets the per-show reports on the shared pool finish before the next test starts afresh. */
    @After
    public void stop() throws Exception {
        // Reads the default pool proxy's private executor by reflection. The null check below
        // covers a pool that was never created.
        ThreadPoolExecutor pool = field(WorkThreadManager.ThreadPoolProxy.class,
                WorkThreadManager.getInstance().createDefaultPool(), "executor");
        // && binds tighter than ||, so this waits until either there is no pool, or the pool has
        // no active task and nothing queued.
        waitFor(() -> pool == null || pool.getActiveCount() == 0 && pool.getQueue().isEmpty());
        NetWorker.getRequestQueue(RuntimeEnvironment.getApplication()).removeRequestEventListener(queueListener);
        // g7 and the failing-bid test set bidding type 1 on a singleton, so it is put back to 0
        // for the next test.
        BiddingConfig.getInstance().setBiddingType(0);
    }

    /**
     * The server-bid tests pass load mode 5 and the others 0. The ecpm also sets a losing rival's
     * price in the onBiddingLoss calls.
     */
    private static PositionConfigBean.PositionConfigItem item(String adId, int loadMode, double ecpm) {
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdId(adId);
        item.setLoadMode(loadMode);
        item.setEcpm(ecpm);
        return item;
    }

    private static AdSlotConfig ks() {
        AdSlotConfig source = new AdSlotConfig();
        source.setSourceType("ks");
        return source;
    }

    /**
     * g7 checks that this app id appears as the app id in the GDT bid request.
     */
    private static GDTSource gdt() {
        GDTSource source = new GDTSource();
        source.setSourceType("gdt");
        source.setAppId("app1");
        return source;
    }

    @SuppressWarnings("unchecked")
    private static <T> T field(Class<?> owner, Object target, String name) throws Exception {
        // getDeclaredField looks only at the named class, not its superclasses. So sdkAd, which
        // passes the loader's runtime class, finds only fields the loader class itself declares.
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(target);
    }

    private static <T> T sdkAd(Object loader, String name) throws Exception {
        return field(loader.getClass(), loader, name);
    }


    /**
     * The load is asynchronous. The test continues only once "onAdLoaded" has been recorded, so a
     * failed load leaves this waiting.
     */
    private void load(AdLoader loader) throws InterruptedException {
        loader.load();
        waitFor(() -> events.contains("onAdLoaded"));
    }

    private Request<?> heldBid() throws InterruptedException {
        // The wait only checks that a bid request exists; the filter is repeated to return the
        // first one found.
        waitFor(() -> queued.stream().anyMatch(r -> r instanceof ProtobufNetRequest.ProtobufRequest));
        return queued.stream().filter(r -> r instanceof ProtobufNetRequest.ProtobufRequest).findFirst().get();
    }

    /** The bid server's reply, in its envelope, through the request's own delivery. */
    private static void reply(Request<?> bid, Message resp) throws Exception {
        // deliverResponse is protected in Volley's Request, hence the reflective call. The bytes
        // are the envelope with code 0 and the message as its data, exactly what the request would
        // parse from the network.
        Method deliver = ProtobufNetRequest.ProtobufRequest.class.getDeclaredMethod("deliverResponse", byte[].class);
        deliver.setAccessible(true);
        deliver.invoke(bid, NetProtobuf.Response.newBuilder().setCode(0).setData(resp.toByteString()).build().toByteArray());
    }

    private long getCount() {
        // Streaming a synchronized list is not guarded by the list itself, so the lock is taken by
        // hand.
        synchronized (queued) {
            return queued.stream().filter(r -> r instanceof StringRequest && r.getMethod() == Request.Method.GET).count();
        }
    }

    @Test
    public void g1KsFeedAdGoesIntoTheContainer() throws Exception {
        KuaishouFeedAd loader = new KuaishouFeedAd(activity, ks(), item("101", 0, 1), listener, params, "feed");
        load(loader);
        loader.show(activity);
        // The first child of the container is the feed view the loader added. Disliking the ad is
        // then reported as a close.
        container.getChildAt(0).performClick();
        ((KsFeedAd) sdkAd(loader, "feedAd")).dislike();
        assertEquals(Arrays.asList("onAdLoaded", "onAdShowed", "onAdClicked", "onAdClosed"), events);
    }

    @Test
    public void g2KsSplashShowsInTheContainerUntilSkipped() throws Exception {
        KsSplashAdapter loader = new KsSplashAdapter(activity, ks(), item("102", 0, 1), listener, params, "splash");
        load(loader);
        loader.show(activity);
        // The click on the splash view is reported as onAdClicked, and skip() then yields
        // onAdClosed.
        container.getChildAt(0).performClick();
        ((KsSplashScreenAd) sdkAd(loader, "splashAd")).skip();
        // a splash ad shows once: shown again, the SDK's show error reaches the listener
        loader.show(activity);
        assertEquals(Arrays.asList("onAdLoaded", "onAdShowed", "onAdClicked", "onAdClosed", "onAdShowFailed"), events);
    }

    @Test
    public void g3KsFullScreenVideoFinishesWithoutAStimulus() throws Exception {
        KsRewardVideoAd loader = new KsRewardVideoAd(activity, ks(), item("103", 0, 1), listener, params, "full");
        load(loader);
        loader.show(activity);
        // This loader keeps a full-screen ad, so finishing it reports video finish and reward
        // finish but no onStimulateSuccess.
        KsFullScreenVideoAd ad = sdkAd(loader, "fullScreenAd");
        ad.finish();
        ad.close();
        assertEquals(Arrays.asList("onAdLoaded", "onAdShowed", "onVideoFinish", "onRewardFinish", "onAdClosed"), events);
    }

    @Test
    public void g4KsRewardVideoRewardsTheWatchedVideo() throws Exception {
        RewardVideoAdLoader2 loader = new RewardVideoAdLoader2(activity, ks(), item("104", 0, 1), listener, params, "reward");
        load(loader);
        loader.show(activity);
        com.kwad.sdk.api.KsRewardVideoAd ad = sdkAd(loader, "rewardVideoAd");
        ad.click();
        ad.finish();
        ad.close();
        assertEquals(Arrays.asList("onAdLoaded", "onAdShowed", "onAdClicked", "onVideoFinish", "onStimulateSuccess",
                "onRewardFinish", "onAdClosed"), events);
    }

    @Test
    public void g5KsNativeDataRegistersItsClickViews() {
        // Built straight from native ad data without a load, so the first event comes from
        // registering the click views rather than onAdLoaded.
        KsFeedAd2 ad = new KsFeedAd2(new KsNativeAd("app", "desc", "Open", "icon", Arrays.asList("i1", "i2"), 1), listener);
        FrameLayout card = new FrameLayout(activity);
        View button = new View(activity);
        card.addView(button);
        container.addView(card);
        ad.registerClickView(card, button);
        button.performClick();
        assertEquals(Arrays.asList("onAdShowed", "onAdClicked"), events);
        assertEquals(Arrays.asList("i1", "i2"), ad.getImageUrls());
        assertNotNull(activity.getDrawable(ad.getAdTagResId()));
    }

    @Test
    public void g8GdtRewardVideoVerifiesTheRewardAndTellsTheSdkTheBiddingResult() throws Exception {
        RewardVideoAdLoader loader = new RewardVideoAdLoader(activity, gdt(), item("201", 5, 1), listener, params, "reward");
        load(loader);
        loader.show(activity);
        RewardVideoAD ad = sdkAd(loader, "rewardVideoAd");
        ad.click();
        ad.finish();
        ad.close();
        assertEquals(Arrays.asList("onAdLoaded", "onAdShowed", "onAdClicked", "onVideoFinish", "onStimulateSuccess",
                "onRewardFinish", "onAdClosed"), events);
        assertEquals("track-1", ad.getServerSideVerificationOptions().getCustomData());
        // client-side bidding: the SDK is told the prices (cents)
        loader.onBiddingWin(2.0);
        assertEquals(200, ad.getWinPrice());
        // The rival loader's ecpm of 3.5 becomes the loss price, 350 cents. The rival needs no
        // listener or params because it is never loaded.
        loader.onBiddingLoss(new RewardVideoAdLoader(activity, gdt(), item("202", 0, 3.5), null, null, "w"), 1);
        assertEquals(350, ad.getLossPrice());
    }

    @Test
    public void g9G10GdtInterstitialsShowInTheActivity() throws Exception {
        TencentInterstitialAd popup = new TencentInterstitialAd(activity, gdt(), item("203", 0, 1), listener, params, "popup");
        load(popup);
        popup.show(activity);
        UnifiedInterstitialAD ad = sdkAd(popup, "interstitialAd");
        ad.click();
        ad.close();
        assertEquals(Arrays.asList("onAdLoaded", "onAdShowed", "onAdClicked", "onAdClosed"), events);

        // Cleared so the second interstitial's sequence is compared on its own.
        events.clear();
        GdtInterstitialAd full = new GdtInterstitialAd(activity, gdt(), item("204", 0, 1), listener, params, "full");
        load(full);
        full.show(activity);
        ad = sdkAd(full, "interstitialAd");
        ad.finish();
        ad.close();
        assertEquals(Arrays.asList("onAdLoaded", "onAdShowed", "onVideoFinish", "onRewardFinish", "onAdClosed"), events);
    }

    @Test
    public void g11GdtNativeCardShowsItsTitleAndReportsItsShowAndClick() throws Exception {
        // The factory supplies the default holder whose title and button views are looked up
        // below.
        params.setViewHolderFactory((adType, context, parent, ad) -> new DefaultNativeAdHolder(context, parent));
        GdtNativeAdProvider loader = new GdtNativeAdProvider(activity, gdt(), item("205", 0, 1), listener, params, "native");
        load(loader);
        loader.show(activity);
        View card = container.getChildAt(0);
        // The title shows the text the SDK ad carries for placement 205.
        assertEquals("Tencent ad 205", ((TextView) card.findViewById(R.id.sceneadsdk_default_ad_title)).getText().toString());
        card.findViewById(R.id.default_btn).performClick();
        assertEquals(Arrays.asList("onAdLoaded", "onAdShowed", "onAdClicked"), events);
    }

    @Test
    public void g6KsServerBidLoadsTheBidAndSendsItsNotices() throws Exception {
        // Set before load, so the bid request is cancelled on queueing and answered below by
        // reply.
        holdBids = true;
        RewardVideoAdLoader2 loader = new RewardVideoAdLoader2(activity, ks(), item("301", 5, 1), listener, params, "bid");
        loader.load();
        Request<?> bid = heldBid();
        KuaiShouS2SBiddingBean.Req req = KuaiShouS2SBiddingBean.Req.parseFrom(bid.getBody());
        // The bid request carries the position id as the number 301, and the SDK token starts with
        // the position id and a colon.
        assertEquals(301, req.getAdImpInfo(0).getPosId());
        assertTrue(req.getSdkToken().startsWith("301:"));
        // Result 1 with one bid at ecpm 250. The loader turns it into 2.5 (250 divided by 100),
        // asserted below. The notice URLs point at the loopback address; only their queueing is
        // counted, not their delivery.
        reply(bid, KuaiShouS2SBiddingBean.Resp.newBuilder().setKsOriginResponse(KuaiShouS2SBiddingBean.KsOriginResponse
                .newBuilder().setResult(1).addAdBids(KuaiShouS2SBiddingBean.AdBids.newBuilder().setEcpm(250)
                        .setWinNoticeUrl("http://127.0.0.1/win").setLossNoticeUrl("http://127.0.0.1/loss"))).build());
        waitFor(() -> events.contains("onAdLoaded"));
        assertEquals(2.5, loader.getEcpm(), 0);
        com.kwad.sdk.api.KsRewardVideoAd ad = sdkAd(loader, "rewardVideoAd");
        // The loader passes the raw bid response it stored to the SDK ad's scene, and that
        // response contains the price 250.
        assertEquals(loader.bidResponse, ad.getScene().getBidResponse());
        assertTrue(loader.bidResponse.contains("250"));
        // the notice URLs get the price at a hidden macro (""), which scatters it through the URL:
        // the notices go out, one GET each
        long gets = getCount();
        loader.onBiddingWin(2.5);
        assertEquals(gets + 1, getCount());
        // Each outcome queues exactly one GET, so the count rises by one per call.
        loader.onBiddingLoss(new RewardVideoAdLoader2(activity, ks(), item("302", 0, 3), null, null, "w"), 2);
        assertEquals(gets + 2, getCount());
    }

    @Test
    public void g7GdtServerBidLoadsTheTokenAndSendsItsNotices() throws Exception {
        // A local server receives the win and loss notice URLs, so their paths can be checked.
        // takeRequest returns null after 5 seconds without one, which then fails the test.
        MockWebServer server = new MockWebServer();
        server.start();
        // stop resets this to 0 after the test.
        BiddingConfig.getInstance().setBiddingType(1);
        holdBids = true;
        RewardVideoAdLoader loader = new RewardVideoAdLoader(activity, gdt(), item("401", 5, 1), listener, params, "bid");
        loader.load();
        Request<?> bid = heldBid();
        GDTS2SBiddingBean.Req req = GDTS2SBiddingBean.Req.parseFrom(bid.getBody());
        assertEquals("401", req.getImp(0).getTagid());
        assertEquals("app1", req.getApp().getId());
        assertFalse(req.getExt().getBuyerId().isEmpty());
        // The reply's token becomes the SDK ad's token, and its price of 300 becomes ecpm 3.0.
        reply(bid, GDTS2SBiddingBean.Resp.newBuilder().setToken("adm-1").addSeatbid(GDTS2SBiddingBean.SeatBid.newBuilder()
                .addBid(GDTS2SBiddingBean.Bid.newBuilder().setPrice(300).setNurl(server.url("/win").toString())
                        .setLurl(server.url("/loss").toString()))).build());
        waitFor(() -> events.contains("onAdLoaded"));
        assertEquals(3.0, loader.getEcpm(), 0);
        assertEquals("adm-1", ((RewardVideoAD) sdkAd(loader, "rewardVideoAd")).getToken());
        loader.onBiddingWin(3.0);
        assertEquals("/win", server.takeRequest(5, TimeUnit.SECONDS).getPath());
        loader.onBiddingLoss(new RewardVideoAdLoader(activity, gdt(), item("402", 0, 4), null, null, "w"), 1);
        assertEquals("/loss", server.takeRequest(5, TimeUnit.SECONDS).getPath());
        server.shutdown();
    }

    @Test
    public void bidRequestsToTheHiddenHostFailTheLoad() throws Exception {
        // holdBids stays false here, so both bid requests go out over the network and fail. Each
        // loader then reports a code starting with 510.
        BiddingConfig.getInstance().setBiddingType(1);
        new RewardVideoAdLoader2(activity, ks(), item("301", 5, 1), listener, params, "ks").load();
        new RewardVideoAdLoader(activity, gdt(), item("401", 5, 1), listener, params, "gdt").load();
        // Failures may arrive in either loader's order, so both entries are checked by prefix
        // only.
        waitFor(() -> events.size() == 2);
        assertTrue(events.get(0).startsWith("onAdFailed 510"));
        assertTrue(events.get(1).startsWith("onAdFailed 510"));
    }

    @Test
    public void anEmptyPositionFailsTheLoad() throws Exception {
        // An empty ad id fails the GDT loader with code 4001. Waiting for each failure before the
        // next load keeps the two entries in a fixed order.
        new RewardVideoAdLoader(activity, gdt(), item("", 0, 1), listener, params, "gdt").load();
        waitFor(() -> events.size() == 1);
        // The Kuaishou loader rejects position "0" with code 40001.
        new KsRewardVideoAd(activity, ks(), item("0", 0, 1), listener, params, "ks").load();
        waitFor(() -> events.size() == 2);
        assertEquals(Arrays.asList("onAdFailed 4001no placement id", "onAdFailed 40001no position id"), events);
    }
}
