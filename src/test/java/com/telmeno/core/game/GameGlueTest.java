/*
 * Drives the game-facing ad glue end to end: each test registers ad positions in `AdCoreContext`,
 * starts `AppActivity`, then calls the feed, interstitial, banner and reward managers by position
 * id and checks the JavaScript callback strings that the bridge records. `js()` keeps a cursor
 * into that ever-growing list so each check sees only the callbacks produced since the previous
 * look. Loads finish only when the main looper is idled, so the order load, idle, show matters in
 * every test. After each test the shared worker pool is drained so background work from one test
 * cannot emit callbacks into the next.
 */
package com.telmeno.core.game;

import static com.telmeno.core.ads.BaiduTtLoadersTest.position;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.base.utils.thread.WorkThreadManager;
import com.xmile.hongbao.AppActivity;
import com.xmile.hongbao.data.AppGlobalData;
import com.xmile.hongbao.view.FeedContainerManager;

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
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.AdSessionManager;
import unnamed.BannerRuleManager;
import unnamed.EventReporter;
import unnamed.FeedAdController;
import unnamed.InterstitialAdManager;
import unnamed.JsBridgeManager;
import unnamed.RemoteConfig;
import unnamed.RewardRule;

/**
 * J1..J4: the host game asks for its ads by position id and hears the results as JS callbacks
 * (the stand-in bridge keeps them), the ads coming from the stand-in TT SDK through the ad worker.
 */
@RunWith(RobolectricTestRunner.class)
public class GameGlueTest {
    private AppActivity game;
    private int jsSeen;

    @Before
    public void start() {
        // Six ad positions are registered; "quoted" carries both quote kinds in its code to test
        // escaping, and "broken" has an empty code so its loads fail.
        AdCoreContext.init(RuntimeEnvironment.getApplication(), new AdCoreConfig.Builder()
                .adPosition("feed", position(4, "tt-feed", 0, 1.5))
                .adPosition("quoted", position(4, "tt-\"feed'", 0, 1.5))
                .adPosition("banner", position(1, "tt-banner", 0, 2))
                .adPosition("inter", position(5, "tt-full", 0, 3))
                .adPosition("reward", position(11, "tt-reward", 0, 4))
                .adPosition("broken", position(1, "", 0, 1))
                .build());
        game = Robolectric.buildActivity(AppActivity.class).setup().get();
        // The bridge's list is shared across tests and the activity may already have evaluated
        // scripts on start, so the cursor starts at the current size.
        jsSeen = JsBridgeManager.getInstance().getEvaluated().size();
    }

    @After
    public void stop() throws Exception {
        Field executor = WorkThreadManager.ThreadPoolProxy.class.getDeclaredField("executor");
        executor.setAccessible(true);
        // Reads the pool's private `executor` field by reflection and waits up to 300 × 20 ms = 6
        // s for active tasks and the queue to empty; a null pool skips the wait.
        ThreadPoolExecutor pool = (ThreadPoolExecutor) executor.get(WorkThreadManager.getInstance().createDefaultPool());
        for (int i = 0; i < 300 && pool != null && (pool.getActiveCount() > 0 || !pool.getQueue().isEmpty()); i++) {
            Thread.sleep(20);
        }
    }

    /** The JS callbacks evaluated since the last look. */
    private List<String> js() {
        List<String> all = JsBridgeManager.getInstance().getEvaluated();
        // `subList` is a view of the bridge's list, so callers must use the returned list before
        // more callbacks are added to it.
        List<String> fresh = all.subList(jsSeen, all.size());
        jsSeen = all.size();
        return fresh;
    }

    private View closeButton() {
        // Finds the close control by its "ad_close" tag anywhere in the window, since interstitial
        // and reward ads add it outside the activity's content view.
        return game.getWindow().getDecorView().findViewWithTag("ad_close");
    }

    @Test
    public void j1FeedLoadsShowsAtThePlaceStaysUntilClosedAndLoadsAgain() {
        // With the new-player flag set, the first show is reported with `is_first` true; the flag
        // is cleared at the end of the test.
        AppGlobalData.isNewPlayer = true;
        int reported = EventReporter.getReported().size();
        FeedAdController feed = FeedAdController.create(game, "feed");
        // closed before the SDK answered: the late answer reaches no one
        feed.load();
        feed.close();
        ShadowLooper.idleMainLooper();
        // Closing before the looper runs drops the pending answer, so only the start callback is
        // heard.
        assertEquals(Arrays.asList("xm_jsbridge_loadexpressback_feed('start')"), js());
        feed.load();
        ShadowLooper.idleMainLooper();
        List<String> loaded = js();
        assertEquals("xm_jsbridge_loadexpressback_feed('start')", loaded.get(0));
        assertEquals("xm_jsbridge_loadexpressback_feed('success')", loaded.get(1));
        // The third callback is an `adInfo` command whose JSON carries the ad's code.
        assertTrue(loaded.get(2).contains("\"cmd\":\"adInfo\"") && loaded.get(2).contains("tt-feed"));

        feed.updateAndShow(0, 100, 200);
        ViewGroup container = FeedContainerManager.getInstance().getContainer();
        assertEquals(View.VISIBLE, container.getVisibility());
        // The third argument to `updateAndShow` sets the container's y position, here 200.
        assertEquals(200f, container.getY(), 0);
        assertEquals("TT ad tt-feed", ((TextView) container.findViewById(android.R.id.text1)).getText().toString());
        assertEquals(Arrays.asList("xm_jsbridge_showexpressback_feed('start')"), js());
        List<String> events = EventReporter.getReported();
        assertEquals(reported + 1, events.size());
        assertTrue(events.get(reported).startsWith("ad_show ") && events.get(reported).contains("\"ad_id\":\"tt-feed\"")
                && events.get(reported).contains("\"is_first\":true"));

        // the game moves it: the same ad at the new place
        View firstAd = container.getChildAt(0);
        // Moving an ad already shown keeps the same ad view and only changes the y position to
        // 300.
        feed.updateAndShow(0, 100, 300);
        assertEquals(300f, container.getY(), 0);
        assertEquals(firstAd, container.getChildAt(0));
        // the refresh timer keeps the ad shown until the game closes it
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals(firstAd, container.getChildAt(0));
        assertEquals(reported + 1, EventReporter.getReported().size());

        // closed, it stays closed: no timer shows it again
        feed.close();
        js();
        // After a close the container stays gone even when a minute of timers runs, and no
        // callback is emitted.
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        assertEquals(View.GONE, container.getVisibility());
        assertTrue(js().isEmpty());
        // after a close the next load brings a new ad
        feed.load();
        ShadowLooper.idleMainLooper();
        // Index 1 is the success callback, after the start callback at index 0.
        assertEquals("xm_jsbridge_loadexpressback_feed('success')", js().get(1));
        feed.updateAndShow(0, 100, 200);
        assertEquals(View.VISIBLE, container.getVisibility());
        assertNotSame(firstAd, container.getChildAt(0));
        events = EventReporter.getReported();
        assertEquals(reported + 2, events.size());
        // The second show is reported with `is_first` false.
        assertTrue(events.get(reported + 1).contains("\"is_first\":false"));
        // closed after a show, loaded and shown at once: the new ad shows when it comes
        View secondAd = container.getChildAt(0);
        feed.close();
        feed.load();
        // Showing before the new ad has loaded is remembered, so the show happens as soon as the
        // load completes, with exactly one child in the container.
        feed.updateAndShow(0, 100, 200);
        js();
        ShadowLooper.idleMainLooper();
        assertTrue(js().contains("xm_jsbridge_showexpressback_feed('start')"));
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals(1, container.getChildCount());
        assertNotSame(secondAd, container.getChildAt(0));
        AppGlobalData.isNewPlayer = false;
    }

    @Test
    public void j1AdInfoWithQuotesReachesTheGameAsOneStringArgument() throws Exception {
        FeedAdController feed = FeedAdController.create(game, "quoted");
        feed.load();
        ShadowLooper.idleMainLooper();
        String script = js().get(2);
        // Matches a single-quoted JS string whose body is any run of characters other than quote
        // or backslash, or backslash-escaped pairs, so an unescaped quote inside the argument
        // would make the match fail.
        Matcher call = Pattern.compile("xm_jsbridge_loadexpressback_quoted\\('((?:[^'\\\\]|\\\\.)*)'\\)").matcher(script);
        assertTrue(script, call.matches());
        // Removing one level of backslashes gives back the JSON text, and parsing it must return
        // the ad code with both quotes intact.
        JSONObject info = new JSONObject(call.group(1).replaceAll("\\\\(.)", "$1"));
        assertEquals("tt-\"feed'", info.getJSONObject("param").getString("adId"));
    }

    @Test
    public void j2InterstitialLoadsShowsAndIsClosedById() {
        InterstitialAdManager interstitials = new InterstitialAdManager();
        interstitials.initAds();
        interstitials.loadAd("inter");
        ShadowLooper.idleMainLooper();
        interstitials.showAd("inter");
        closeButton().performClick();
        // The load, show and close callbacks arrive in that order, the close coming from the click
        // on the close control.
        assertEquals(Arrays.asList("xm_jsbridge_loadinterstitialback_inter('success')",
                "xm_jsbridge_showinterstitialback_inter('start')", "xm_jsbridge_showinterstitialback_inter('close')"), js());
        interstitials.dismissAd("");
    }

    @Test
    public void j3BannerShowsAtTheBottomIsDestroyedAndComesBack() {
        BannerRuleManager banners = new BannerRuleManager();
        banners.init();
        banners.loadBanner("banner");
        ShadowLooper.idleMainLooper();
        banners.showBanner("banner");
        ViewGroup screen = game.findViewById(android.R.id.content);
        // The banner is shown inside a container at the top of the content view, which holds
        // exactly one banner view.
        assertEquals(1, ((ViewGroup) screen.getChildAt(0)).getChildCount());
        assertEquals(Arrays.asList("xm_jsbridge_loadbannerback_banner('success')",
                "xm_jsbridge_showbannerback_banner('start')"), js());
        View destroyed = screen.getChildAt(0);
        // Destroying with an empty id removes the banner container from the content view.
        banners.destroyBanner("");
        assertEquals(0, screen.getChildCount());
        // a destroyed banner is not used again: a new one loads and shows, and destroying it by id goes too
        banners.loadBanner("banner");
        ShadowLooper.idleMainLooper();
        banners.showBanner("banner");
        assertEquals(1, ((ViewGroup) screen.getChildAt(0)).getChildCount());
        // A reload after a destroy yields a new banner container, not the destroyed one.
        assertNotSame(destroyed, screen.getChildAt(0));
        assertEquals(Arrays.asList("xm_jsbridge_loadbannerback_banner('success')",
                "xm_jsbridge_showbannerback_banner('start')"), js());
        View second = screen.getChildAt(0);
        banners.destroyBanner("banner");
        banners.showBanner("banner");
        // After a destroy by id, showing again does not bring back the destroyed container.
        assertNotSame(second, screen.getChildAt(0));
        // an id with no banner destroys nothing
        banners.destroyBanner("nope");
    }

    @Test
    public void j4RewardVideoPlaysAndRewardsById() throws Exception {
        RewardRule rewards = new RewardRule();
        rewards.resetRuleMap();
        // Showing a reward video opens one ad session, checked by the count before and after.
        int sessions = AdSessionManager.getInstance().getSession().getCount();
        rewards.loadRewardVideo("reward");
        ShadowLooper.idleMainLooper();
        // The arguments `2.5` and `"home"` reappear in the first rule config as `givenGift` and
        // `from`.
        rewards.showRewardVideo("reward", true, 2.5, 1, "trace-1", "home");
        assertEquals(sessions + 1, AdSessionManager.getInstance().getSession().getCount());
        JSONObject rule = rewards.getRuleConfigs().getJSONObject(0);
        assertEquals("home", rule.getString("from"));
        assertEquals(2.5, rule.getDouble("givenGift"), 0);
        // Twenty seconds of simulated time let the video run long enough to emit the reward
        // callback before the close click.
        ShadowLooper.idleMainLooper(20, TimeUnit.SECONDS);
        closeButton().performClick();
        assertEquals(Arrays.asList("xm_jsbridge_loadrewardvideoback_reward('success')",
                "xm_jsbridge_showrewardvideoback_reward('start')", "xm_jsbridge_showrewardvideoback_reward('reward')",
                "xm_jsbridge_showrewardvideoback_reward('close')"), js());

        // A remote `rewardads_high` entry whose JSON has a `code` is read back as the high code;
        // the A6 variant stays empty.
        RemoteConfig.getInstance().getConfig(null).put("rewardads_high", "{\"code\":\"r-high\"}");
        assertEquals("r-high", rewards.getHighCode());
        assertEquals("", rewards.getHighCodeA6());
    }

    @Test
    public void unknownIdsAnswerOnTheirOwnCallbacks() {
        // "nope" is not a registered position, so every call below fails and answers on its own
        // callback names.
        FeedAdController feed = FeedAdController.create(game, "nope");
        feed.load();
        ShadowLooper.idleMainLooper();
        // a failed load can be tried again
        feed.load();
        ShadowLooper.idleMainLooper();
        InterstitialAdManager interstitials = new InterstitialAdManager();
        interstitials.initAds();
        interstitials.loadAd("nope");
        interstitials.showAd("nope");
        BannerRuleManager banners = new BannerRuleManager();
        banners.init();
        banners.loadBanner("nope");
        RewardRule rewards = new RewardRule();
        rewards.resetRuleMap();
        rewards.loadRewardVideo("nope");
        rewards.showRewardVideo("nope", false, 0, 0, null, null);
        // No looper idling happens after the interstitial, banner and reward calls, so they answer
        // without waiting for the main looper; the reward load and show both answer with the show
        // callback's `error`.
        assertEquals(Arrays.asList("xm_jsbridge_loadexpressback_nope('start')", "xm_jsbridge_loadexpressback_nope('fail')",
                "xm_jsbridge_loadexpressback_nope('start')", "xm_jsbridge_loadexpressback_nope('fail')",
                "xm_jsbridge_loadinterstitialback_nope('fail')", "xm_jsbridge_showinterstitialback_nope('error')",
                "xm_jsbridge_loadbannerback_nope('fail')",
                "xm_jsbridge_showrewardvideoback_nope('error')", "xm_jsbridge_showrewardvideoback_nope('error')"), js());
    }

    @Test
    public void failedLoadsAnswerFailAndShowsWithoutAnAdAnswerError() {
        InterstitialAdManager interstitials = new InterstitialAdManager();
        interstitials.initAds();
        interstitials.loadAd("broken");
        BannerRuleManager banners = new BannerRuleManager();
        banners.init();
        // The three loads on the empty-code position fail once the looper runs; only the banner
        // show is tried afterwards, and it answers `error`.
        banners.loadBanner("broken");
        RewardRule rewards = new RewardRule();
        rewards.resetRuleMap();
        rewards.loadRewardVideo("broken");
        ShadowLooper.idleMainLooper();
        banners.showBanner("broken");
        assertEquals(Arrays.asList("xm_jsbridge_loadinterstitialback_broken('fail')",
                "xm_jsbridge_loadbannerback_broken('fail')", "xm_jsbridge_loadrewardvideoback_broken('fail')",
                "xm_jsbridge_showbannerback_broken('error')"), js());
    }
}
