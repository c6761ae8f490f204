/*
 * Runs the ad-core jobs under Robolectric against a freshly initialised AdCoreContext and checks
 * what each job returns, records or calls back. Two lists collect output across a test: `events`
 * holds the name of every AdLoadListener callback, in call order, and `queued` holds every request
 * put on NetWorker's Volley queue. `start` must run before anything touches AdCoreContext or
 * NetWorker, and `stop` undoes its listener and the global config so the next test starts without
 * them. TestLoader loads and shows synchronously, so most assertions follow the call directly; the
 * activation reports of f2 are polled with TestWait.
 */
package com.telmeno.core;

import static com.telmeno.core.TestWait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.util.Pair;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.telmeno.core.adcore.ad.data.AutoStrategyConfig;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.data.pb.AdAutoStrategyProto;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.loader.cache.GlobalConfigCache;
import com.telmeno.core.adcore.ad.loader.config.GlobalConfigBean;
import com.telmeno.core.adcore.ad.loader.manager.AdActionControl;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.adcore.core.AdLoadListener;
import com.telmeno.core.base.common.BaseWebInterface;
import com.telmeno.core.base.net.NetWorker;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import unnamed.AdJsonCache;
import unnamed.AdSlotConfig;
import unnamed.PrefsManager;
import unnamed.SingleResultListener;

/**
 * The ad-core jobs (F1..F5, F8..F13) and their rules. Hidden strings are "": the source types, the
 * prefs and MMKV names and keys, the alarm service's name.
 */
@RunWith(RobolectricTestRunner.class)
public class AdCoreJobsTest {
    /**
     * Set in `start`; JUnit builds a new instance for each test, so each test gets its own lists
     * as well.
     */
    private Application app;
    /**
     * Synchronized because the proxy listener appends to it while the test reads it; f2 compares
     * it to the exact callback sequence.
     */
    private final List<String> events = Collections.synchronizedList(new ArrayList<>());
    /**
     * Filled only by `queueListener`; `reportedValues` iterates it under its own lock, which a
     * synchronizedList needs for iteration.
     */
    private final List<Request<?>> queued = Collections.synchronizedList(new ArrayList<>());
    /**
     * Keeps only the REQUEST_QUEUED event, so each request is stored once, however many later
     * events it goes through.
     */
    private final RequestQueue.RequestEventListener queueListener = (request, event) -> {
        if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) {
            queued.add(request);
        }
    };

    /** The app's runnable checker: lets through only {@link Allowed} runnables. */
    public static class AllowedChecker implements Checker<Runnable> {
        @Override
        public boolean check(Runnable runnable) {
            // Passes only runnables that implement Allowed, so f8 can get both answers from two
            // lambdas that differ only in their cast.
            return runnable instanceof Allowed;
        }
    }

    /**
     * A functional marker: having just Runnable's one method, a lambda can be cast to it, which is
     * how f8 builds an allowed runnable.
     */
    interface Allowed extends Runnable {
    }

    /** The smallest loader: its "SDK" loads and shows at once. */
    static class TestLoader extends AdLoader {
        /**
         * Counts the calls that reached the SDK step; f3 uses it to show that a switched-off
         * platform fails before `loadAd` is called.
         */
        int loads;

        TestLoader(String sourceType, String platform, String placement, double ecpm, AdLoadListener listener) {
            // Passes the application, a slot config with only the source type set, an item with
            // platform, placement and eCPM, the test's listener, null, and "key". f5 relies on
            // that fixed "key" together with the placement to match a releasing loader to a pooled
            // one.
            super(RuntimeEnvironment.getApplication(), source(sourceType), item(platform, placement, ecpm), listener, null, "key");
        }

        @Override
        protected void loadAd() {
            loads++;
            // Reporting loaded from inside `loadAd` means `load()` has already reached
            // STATUS_LOADED when it returns, as f3 asserts without idling.
            adListener.onAdLoaded();
        }

        @Override
        protected void showAd(Activity activity) {
            // Ignores the activity, so f2 can call `show(null)`.
            adListener.onAdShowed();
        }
    }

    private static AdSlotConfig source(String sourceType) {
        AdSlotConfig source = new AdSlotConfig();
        source.setSourceType(sourceType);
        return source;
    }

    private static PositionConfigBean.PositionConfigItem item(String platform, String placement, double ecpm) {
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdPlatform(platform);
        item.setAdId(placement);
        item.setEcpm(ecpm);
        return item;
    }

    /**
     * Each listener is a dynamic proxy that appends the name of every method called on it to
     * `events` and returns null, which fits the void callbacks. The platform is always "gdt",
     * which f3 switches through the "GDT" pref.
     */
    private TestLoader loader(String sourceType, String placement, double ecpm) {
        AdLoadListener listener = (AdLoadListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{AdLoadListener.class}, (proxy, method, args) -> {
                    events.add(method.getName());
                    return null;
                });
        return new TestLoader(sourceType, "gdt", placement, ecpm, listener);
    }

    @Before
    public void start() {
        app = RuntimeEnvironment.getApplication();
        // Registers AllowedChecker as the runnable checker, the class RunnableDispatcher consults
        // in f8.
        AdCoreContext.init(app, new AdCoreConfig.Builder().debug(true).prdId("p1")
                .runnableCheckerClass(AllowedChecker.class).build());
        // Attaches to the same queue NetWorker sends through, so the activation reports land in
        // `queued`.
        NetWorker.getRequestQueue(app).addRequestEventListener(queueListener);
    }

    @After
    public void stop() {
        // Detached here so a later test's requests are not added to this instance's list.
        NetWorker.getRequestQueue(app).removeRequestEventListener(queueListener);
        // Clears the config f5 sets; otherwise its loader caps would apply to every later test.
        GlobalConfigCache.setGlobalConfig(null);
    }


    /** The values the queued activation reports carry. */
    private List<String> reportedValues() throws Exception {
        List<String> values = new ArrayList<>();
        synchronized (queued) {
            for (Request<?> request : queued) {
                // Decodes each body as UTF-8 JSON and takes the nested object under the key looked
                // up; a request without that object adds "", so the list keeps one entry per
                // request. A body that is not JSON throws, and f2's poll treats that as not done
                // yet.
                JSONObject data = new JSONObject(new String(request.getBody(), "UTF-8")).optJSONObject("");
                values.add(data != null ? data.optString("value") : "");
            }
        }
        return values;
    }

    @Test
    public void f1RequestGateRefusesPastTheRateLimitUntilTheWindowPasses() {
        // A 60-second window with a limit of 2 requests, no sampling rate and no position list.
        AdManagerFacade.updateState(60, 2, 0, null);
        // Status 0 means allowed. Trace: l1 starts and ends with code 0, l2 starts, so the window
        // holds one finished and one pending request, 2 in all, and the next query gives 6.
        assertEquals(0, AdManagerFacade.queryStatus("unit", "", "pos", false, false));
        AdManagerFacade.dispatchEvent("l1", "s1", "");
        AdManagerFacade.dispatchEventCode("l1", "s1", "", 0, "");
        AdManagerFacade.dispatchEvent("l2", "s2", "");
        // one request done in the window and one pending: the limit of 2 is reached
        assertEquals(6, AdManagerFacade.queryStatus("unit", "", "pos", false, false));
        // With the fourth argument true the limit is not applied and the answer is 0.
        assertEquals(0, AdManagerFacade.queryStatus("unit", "", "pos", true, false));
        AdManagerFacade.dispatchEventCode("l2", "s2", "", 0, "");
        // Once l2 has ended and 61 seconds have passed, the 60-second window holds nothing, so the
        // query is allowed again.
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        assertEquals(0, AdManagerFacade.queryStatus("unit", "", "pos", false, false));
        // The facade's state is static; resetting it keeps the limit from reaching later tests.
        AdManagerFacade.updateState(0, 0, 0, null);
    }

    @Test
    public void samplingDropsAListedIdSeenWithCode20001() {
        // A rate of 100 with "key" as the only listed position.
        AdManagerFacade.updateState(0, 0, 100, Arrays.asList("key"));
        assertEquals(0, AdManagerFacade.queryStatus("id1", "", "key", false, false));
        AdManagerFacade.dispatchEventCode("ch", "id1", "", 20001, "");
        // After code 20001 for id1 the listed position answers 5; the bypass flag and the unlisted
        // position "other" still answer 0.
        assertEquals(5, AdManagerFacade.queryStatus("id1", "", "key", false, false));
        assertEquals(0, AdManagerFacade.queryStatus("id1", "", "key", true, false));
        assertEquals(0, AdManagerFacade.queryStatus("id1", "", "other", false, false));
        // another result for the id clears it
        AdManagerFacade.dispatchEventCode("ch", "id1", "", 0, "");
        assertEquals(0, AdManagerFacade.queryStatus("id1", "", "key", false, false));
        // at a rate of 0 a seen id is never dropped
        AdManagerFacade.updateState(0, 0, 0, Arrays.asList("key"));
        AdManagerFacade.dispatchEventCode("ch", "id1", "", 20001, "");
        assertEquals(0, AdManagerFacade.queryStatus("id1", "", "key", false, false));
        AdManagerFacade.updateState(0, 0, 0, null);
    }

    @Test
    public void f2AShownAdIsReportedToTheActivationServer() throws Exception {
        // eCPM 40 makes the expected ARPU 40 / 10 = 4, sent formatted as "4.000".
        TestLoader loader = loader("src", "p1", 40);
        loader.load();
        loader.show(null);
        assertEquals(AdLoader.STATUS_SHOWN, loader.getLoadStatus());
        assertEquals(Arrays.asList("onAdLoaded", "onAdShowed"), events);
        // the 24-hour ARPU (40 / 10) and the show count go out through DeviceActivator
        waitFor(() -> {
            try {
                List<String> values = reportedValues();
                return values.contains("4.000") && values.stream().anyMatch(v -> v.matches("\\d+"));
            } catch (Exception e) {
                return false;
            }
        });
    }

    @Test
    public void arpuSumsStopTwentyFourHoursAfterAttribution() throws Exception {
        List<String> out = new ArrayList<>();
        EcpmReporterImpl arpu = new EcpmReporterImpl();
        CountingTask counter = new CountingTask();
        // Each loaded ad adds its eCPM to a running sum reported divided by 10: 30 gives "3.000",
        // then 30 + 25.5 = 55.5 gives "5.550"; the counter then reports "1".
        arpu.loadAd(loader("src", "p1", 30), out::add);
        arpu.loadAd(loader("src", "p1", 25.5), out::add);
        counter.execute(out::add);
        assertEquals(Arrays.asList("3.000", "5.550", "1"), out);

        // Moves the attribution time 25 hours back, past the 24-hour limit in the test's name.
        app.getSharedPreferences("sdk_user_attribution", Context.MODE_PRIVATE).edit()
                .putLong("attribution_time", System.currentTimeMillis() - 25 * 3600 * 1000L).commit();
        arpu.loadAd(loader("src", "p1", 10), out::add);
        counter.execute(out::add);
        // Neither the third ad nor the counter reports, so the list stays at its 3 entries.
        assertEquals(3, out.size());
    }

    @Test
    public void f3ASwitchedOffPlatformIsNotLoaded() {
        // A false "GDT" pref switches the loader's platform off.
        PrefsManager.getPreferences("").edit().putBoolean("GDT", false).commit();
        TestLoader off = loader("src", "p1", 1);
        off.load();
        // The failure is asserted only after the main looper runs, since it is delivered through a
        // posted task; `loads` stays 0 because `loadAd` is never reached.
        ShadowLooper.idleMainLooper();
        assertEquals(0, off.loads);
        assertEquals(AdLoader.STATUS_LOAD_FAILED, off.getLoadStatus());
        assertEquals(Collections.singletonList("onAdFailed"), events);

        PrefsManager.getPreferences("").edit().putBoolean("GDT", true).commit();
        TestLoader on = loader("src", "p1", 1);
        // Switched back on, the load completes synchronously through TestLoader.
        on.load();
        assertEquals(1, on.loads);
        assertEquals(AdLoader.STATUS_LOADED, on.getLoadStatus());
    }

    @Test
    public void f4AutoStrategiesAreParsedFromProtobuf() throws Exception {
        AdAutoStrategyProto.AdAutoStrategyResponse response = AdAutoStrategyProto.AdAutoStrategyResponse.newBuilder()
                .addAutoStrategies(AdAutoStrategyProto.AdAutoStrategy.newBuilder().setAutoStrategyId("s1")
                        .addAdAutoStrategyTables(AdAutoStrategyProto.AdAutoStrategyTable.newBuilder()
                                .setAbscissa(3).setBidPriceHigh(500).setBidPriceLow(100)
                                .addAdPlatforms("CSJ").addAdPlatforms("GDT")
                                .addAutoStrategyDetails(AdAutoStrategyProto.AdAutoStrategyDetail.newBuilder()
                                        .setEcpmGapHigh(20).setEcpmGapLow(10).setOrdinate(2).setProbability(0.5))))
                .addAutoStrategies(AdAutoStrategyProto.AdAutoStrategy.newBuilder().setAutoStrategyId("s2"))
                .build();
        // Parses the message after a round trip through bytes, so the check covers the wire form,
        // not just the builder.
        AutoStrategyConfig config = AutoStrategyConfig.parseFromProtoBuf(
                AdAutoStrategyProto.AdAutoStrategyResponse.parseFrom(response.toByteArray()));
        assertEquals(2, config.getAutoStrategies().size());
        AutoStrategyConfig.AutoStrategyConfigItem table = config.getAutoStrategies().get(0).getAdAutoStrategyTables().get(0);
        assertEquals(3, table.getAbscissa());
        assertEquals(500, table.getBidPriceHigh());
        assertEquals(100, table.getBidPriceLow());
        assertEquals(Arrays.asList("CSJ", "GDT"), table.getAdPlatforms());
        AutoStrategyConfig.EcpmInterval interval = table.getAutoStrategyDetails().get(0);
        assertEquals(20, interval.getEcpmGapHigh());
        assertEquals(10, interval.getEcpmGapLow());
        assertEquals(2, interval.getOrdinate());
        assertEquals(0.5, interval.getProbability(), 0);
        // The second strategy has no tables and its list comes back null, not empty.
        assertNull(config.getAutoStrategies().get(1).getAdAutoStrategyTables());
        // "2s1s2" is the strategy count followed by each id; an empty response formats as just
        // "0".
        assertEquals("2s1s2", config.formatIds());
        assertEquals("0", AutoStrategyConfig.parseFromProtoBuf(
                AdAutoStrategyProto.AdAutoStrategyResponse.getDefaultInstance()).formatIds());
    }

    @Test
    public void f5EachSourceKeepsAtMostItsCapOfLoaders() {
        GlobalConfigBean bean = new GlobalConfigBean();
        bean.channelConcurrentConfig = new GlobalConfigBean.ChannelConcurrentConfig();
        bean.channelConcurrentConfig.firstChannelLimit = 2;
        bean.channelConcurrentConfig.defaultLimit = 1;
        // The a-loaders share one pool capped by firstChannelLimit at 2; the "other" source falls
        // under defaultLimit 1.
        GlobalConfigCache.setGlobalConfig(bean);
        LoaderStrategyProvider provider = new LoaderStrategyProvider();
        TestLoader a1 = loader("", "a1", 1);
        TestLoader a2 = loader("", "a2", 1);
        TestLoader a3 = loader("", "a3", 1);
        // Loaders of the same source get the same pool object from the provider.
        AdLoadCallback pool = provider.getStrategy(a1);
        assertSame(pool, provider.getStrategy(a2));
        assertTrue(pool.canShow(a1));
        assertTrue(pool.canShow(a2));
        // a1 and a2 fill both slots, so a3 is refused.
        assertFalse(pool.canShow(a3));
        // a loader that lets go is matched by its key and placement
        pool.onLoaded(loader("", "a2", 1), true);
        assertTrue(pool.canShow(a3));
        ShadowLooper.idleMainLooper();
        // After the looper runs, the admitted a3 has loaded and is cached.
        assertTrue(a3.isCached());

        AdLoadCallback other = provider.getStrategy(loader("other", "b1", 1));
        assertNotSame(pool, other);
        assertTrue(other.canShow(loader("other", "b1", 1)));
        // A different source gets its own pool; at limit 1, b1 takes the only slot and b2 is
        // refused.
        assertFalse(other.canShow(loader("other", "b2", 1)));

        GlobalConfigCache.setGlobalConfig(null);
        // With no global config a new provider still caps the pool at one loader: a1 is admitted,
        // a2 refused.
        AdLoadCallback noConfig = new LoaderStrategyProvider().getStrategy(a1);
        assertTrue(noConfig.canShow(a1));
        assertFalse(noConfig.canShow(a2));
    }

    @Test
    public void f8RunnableDispatcherAsksTheAppsChecker() {
        // A null runnable is refused before the checker is asked; afterwards only the Allowed
        // lambda passes AllowedChecker.
        assertFalse(RunnableDispatcher.dispatch(null));
        assertTrue(RunnableDispatcher.dispatch((Allowed) () -> { }));
        assertFalse(RunnableDispatcher.dispatch(() -> { }));
    }

    @Test
    public void f9PendingRequestIsHandedOnOnce() {
        PendingRequestHolder holder = PendingRequestHolder.getInstance();
        CompletionCallback callback = () -> { };
        Pair<String, Class<? extends BaseWebInterface>> web = new Pair<>("page", BaseWebInterface.class);
        holder.setPendingCallback(callback);
        holder.setPendingWebInterface(web);
        // Each take returns the stored value and clears it, so the second take of each gives null.
        assertSame(callback, holder.takePendingCallback());
        assertSame(web, holder.takePendingWebInterface());
        assertNull(holder.takePendingCallback());
        assertNull(holder.takePendingWebInterface());
    }

    @Test
    public void f10WithTheAlarmServiceNameHiddenNothingIsScheduled() {
        List<Integer> fired = new ArrayList<>();
        AlarmScheduler scheduler = new AlarmScheduler(app, "test.alarm");
        // Schedules id 1 to repeat, with the delays given, and collects fired ids in `fired`.
        scheduler.schedule(1, 0, 1000, true, fired::add);
        // No alarm reaches AlarmManager, and a broadcast with the scheduler's action and id 1
        // still fires nothing.
        assertNull(shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm());
        app.sendBroadcast(new Intent("test.alarm").setPackage(app.getPackageName()).putExtra("", 1));
        ShadowLooper.idleMainLooper();
        assertTrue(fired.isEmpty());
    }

    @Test
    public void f11OnlyTheFirstResultIsDelivered() {
        List<String> results = new ArrayList<>();
        SingleResultListener<String> once = new SingleResultListener<>(results::add);
        once.onResult("a");
        once.onResult("b");
        // Later results are dropped, so only "a" reaches the wrapped callback.
        assertEquals(Collections.singletonList("a"), results);
    }

    @Test
    public void f12AdJsonIsSavedAndLoaded() throws Exception {
        AdJsonCache cache = new AdJsonCache();
        // An empty cache loads as an empty JSON object, not null.
        assertEquals(0, cache.load().length());
        cache.save(new JSONObject().put("a", 1));
        // A second cache instance reads what the first saved, so the data lives in prefs, not in
        // the instance.
        assertEquals(1, new AdJsonCache().load().getInt("a"));
        app.getSharedPreferences("", Context.MODE_PRIVATE).edit().putString("", "{broken").commit();
        // A stored value that is not valid JSON loads as null rather than throwing.
        assertNull(cache.load());
    }

    @Test
    public void f13ShowMonitorSeesTheAdPage() {
        AdActionControl control = AdActionControl.getInstance();
        control.startMonitor("m1", Collections.singletonList("Activity"));
        control.startMonitor("m2", Collections.singletonList("NoSuchPage"));
        // `setup` runs the activity through resume, which the monitor sees as the shown page.
        ActivityController<Activity> page = Robolectric.buildActivity(Activity.class).setup();
        assertTrue(control.isClickSame());
        // m1 watched "Activity", the page now shown, and stops with true; m2 watched a page that
        // never appeared and stops with false.
        assertTrue(control.stopMonitor("m1"));
        assertFalse(control.stopMonitor("m2"));
        page.pause();
        // Pausing the page makes `isClickSame` answer false.
        assertFalse(control.isClickSame());

        // For one type, the first id saved answers false, the same id again answers true, and a
        // different id answers false.
        assertFalse(control.saveResuourceId("video", "r1"));
        assertTrue(control.saveResuourceId("video", "r1"));
        assertFalse(control.saveResuourceId("video", "r2"));
    }
}
