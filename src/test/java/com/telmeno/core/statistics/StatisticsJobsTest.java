/*
 * Tests the statistics pipeline under Robolectric. Each event handed to StatisticsManager or a
 * reporter lands in the DefaultStatisticsSender cache. Flushes and uploads show up as requests on
 * the shared Volley RequestQueue, which a listener added in start captures; pings and activation
 * posts instead reach a local MockWebServer. start clears the StatisticsManager, StatCacheManager
 * and AdStatisticController singletons before re-initialising, so each test begins with an empty
 * cache. init rebuilds the core config and is called again inside tests to switch the Android-id
 * and tracking flags. Background work is awaited with waitFor polling or short sleeps before
 * asserting.
 */
package com.telmeno.core.statistics;

import static com.telmeno.core.TestWait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageInfo;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.bytedance.uroi.sdk.stats.UROIStatsSdk;
import com.bytedance.uroi.sdk.stats.sdk.ad.enums.UROIAdEnum;
import com.bytedance.uroi.sdk.stats.sdk.ad.event.UROIAdEvent;
import com.telmeno.core.AdClickRecord;
import com.telmeno.core.ClickEvent;
import com.telmeno.core.ClickRecordManager;
import com.telmeno.core.ScreenSessionTracker;
import com.telmeno.core.SensorsUploadState;
import com.telmeno.core.StatsReporter;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.base.common.ad.SceneAdPath;
import com.telmeno.core.base.common.ad.SceneAdRequest;
import com.telmeno.core.base.net.NetWorker;
import com.telmeno.core.base.services.ISdkConfigService;
import com.telmeno.core.base.services.ModuleService;
import com.telmeno.core.base.utils.MMKVUtils;
import com.telmeno.core.base.utils.device.Md5Utils;
import com.telmeno.core.statistics.cache.StatCacheManager;
import com.telmeno.core.statistics.net.AdStatisticController;
import com.xmile.hongbao.data.AppGlobalData;
import com.xmile.hongbao.def.AppConfigDef;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import unnamed.ActiveReporter;
import unnamed.ConfigManager;
import unnamed.HttpManager;
import unnamed.ReportHelper;
import unnamed.StatisticsReporter;

/**
 * The statistics jobs (D1..D12). Event names and JSON keys are hidden (""), so what is checked is the
 * event handed to the stat cache (name, data) or the request handed to the network queue.
 */
@RunWith(RobolectricTestRunner.class)
public class StatisticsJobsTest {
    private Application app;
    private MockWebServer server;
    /**
     * Every request added to the shared queue during a test, in the order they were queued. The
     * list is synchronized because the listener runs on whichever thread adds the request, which
     * need not be the test thread.
     */
    private final List<Request<?>> queued = Collections.synchronizedList(new ArrayList<>());
    /**
     * Only REQUEST_QUEUED is recorded, so each request is counted once even though the queue
     * reports further events for the same request as it is processed.
     */
    private final RequestQueue.RequestEventListener queueListener = (request, event) -> {
        if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) {
            queued.add(request);
        }
    };

    @Before
    public void start() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Starts each test with the Android id allowed and both install tracking and the ROI SDK
        // switched on.
        init(false, true);
        // Nulling the instances makes getIns/getInstance build fresh objects over the new config;
        // without this, cached or pending events from an earlier test would carry over into this
        // one.
        StatisticsManager.instance = null;
        StatCacheManager.instance = null;
        AdStatisticController.instance = null;
        StatisticsManager.getIns(app).init();
        UROIStatsSdk.events.clear();
        // Registered before any test work, so a flush triggered during setup or in the test is
        // captured.
        NetWorker.getRequestQueue(app).addRequestEventListener(queueListener);
        server = new MockWebServer();
        server.start();
    }

    @After
    public void stop() throws Exception {
        // The queue comes from NetWorker and outlives this test instance, so the listener is
        // removed to stop a later test's requests landing in this list.
        NetWorker.getRequestQueue(app).removeRequestEventListener(queueListener);
        server.shutdown();
    }

    /**
     * disableAndroidId true makes StatisticsManager hold events in pendingEvents instead of
     * caching them. The single on flag drives installTrackEnabled and csjUroiSdkInit together.
     */
    private void init(boolean disableAndroidId, boolean on) {
        AdCoreContext.init(app, new AdCoreConfig.Builder().debug(true).prdId("p1").sdkVersion("1.0", 12)
                .disableAndroidId(disableAndroidId).installTrackEnabled(on).csjUroiSdkInit(on).build());
    }

    /**
     * Takes a snapshot of the cached events while holding the sender's monitor, so a test can read
     * it while background work, such as a failed batch being put back, may still be writing. The
     * cast throws ClassCastException if the cache is some other sender type.
     */
    private List<DefaultStatisticsSender.Event> cached() {
        DefaultStatisticsSender sender = (DefaultStatisticsSender) StatCacheManager.getInstance(app).cache;
        synchronized (sender) {
            return new ArrayList<>(sender.events);
        }
    }


    /**
     * Parses the request's raw body as UTF-8 JSON. It throws if the body is absent or is not a
     * JSON object.
     */
    private static JSONObject body(Request<?> request) throws Exception {
        return new JSONObject(new String(request.getBody(), "UTF-8"));
    }

    @Test
    public void d1EventsAreCachedThenFlushedInOneBatch() throws Exception {
        // One event carries a JSONObject and the other a Map. The Map overload still yields JSON
        // data, which is why getInt("m") works on the second event.
        StatisticsManager.getIns(app).doStatistics("evt", new JSONObject().put("k", 1));
        StatisticsManager.getIns(app).doStatistics("map", Collections.singletonMap("m", 2));
        List<DefaultStatisticsSender.Event> events = cached();
        assertEquals(2, events.size());
        assertEquals("evt", events.get(0).name);
        assertEquals(1, events.get(0).data.getInt("k"));
        assertEquals(2, events.get(1).data.getInt("m"));
        // Caching alone sends nothing; requests appear only on a flush.
        assertTrue(queued.isEmpty());

        // flush turns the whole cache into a single request: a two-element array, each element
        // holding the event name, its data and its original time. It then empties the cache.
        StatCacheManager.getInstance(app).flush();
        assertEquals(1, queued.size());
        JSONArray batch = body(queued.get(0)).getJSONArray("");
        assertEquals(2, batch.length());
        assertEquals("evt", batch.getJSONObject(0).getString("event"));
        assertEquals(1, batch.getJSONObject(0).getJSONObject("data").getInt("k"));
        // The time stamped when the event was cached is sent unchanged, not replaced by the flush
        // time.
        assertEquals(events.get(0).time, batch.getJSONObject(0).getLong("time"));
        assertEquals("map", batch.getJSONObject(1).getString("event"));
        assertEquals(2, batch.getJSONObject(1).getJSONObject("data").getInt("m"));
        assertTrue(cached().isEmpty());
    }

    @Test
    public void pendingEventsWaitForTheAndroidIdAndAFailedBatchIsKept() throws Exception {
        // Re-initialising with the Android id disabled makes doStatistics park each event in
        // pendingEvents instead of the cache.
        init(true, true);
        StatisticsManager manager = StatisticsManager.getIns(app);
        manager.doStatistics("a", new JSONObject());
        manager.doStatistics("b", new JSONObject());
        assertEquals(2, manager.pendingEvents.size());
        assertTrue(cached().isEmpty());

        // Re-enabling the id drains pendingEvents straight into one batch request of both events,
        // bypassing the cache.
        manager.disableAndroidId(false);
        assertTrue(manager.pendingEvents.isEmpty());
        assertEquals(1, queued.size());
        assertEquals(2, body(queued.get(0)).getJSONArray("").length());
        // the statistics host is hidden: the batch fails and goes back to the cache, in order
        waitFor(() -> cached().size() == 2);
        assertEquals("a", cached().get(0).name);
        // The cast picks the JSONObject overload, since a bare null would be ambiguous against the
        // Map overload. An event with null data is still cached, taking the count from 2 to 3.
        manager.doStatistics("c", (JSONObject) null);
        assertEquals(3, cached().size());
    }

    @Test
    public void d2AppUiAndAdRequestEvents() throws Exception {
        StatisticsManager manager = StatisticsManager.getIns(app);
        manager.doAppStartStatistics();
        manager.doLaunchStatistics();
        manager.doWidgetEvent("w", "sub");
        manager.doClickStatistics("page", "", null);
        manager.doPageHideStatistics("page", 5L);
        manager.doAdRequestStatistic(1, new SceneAdRequest("12"), "src", "cache", 3L,
                Collections.singletonMap("ext", 9));
        manager.doAdLoadErrorStatistic(400, "12", "src", "err");
        List<DefaultStatisticsSender.Event> events = cached();
        // Seven calls give six events. By the indices, app start and launch fill 0 and 1, the
        // widget event fills 2, the page hide 3, the ad request 4 and the load error 5. So the
        // click call with an empty value and null adds nothing.
        assertEquals(6, events.size());
        // The app-start event carries no data at all.
        assertNull(events.get(0).data);
        assertEquals("sub", events.get(2).data.getString(""));
        assertEquals(5L, events.get(3).data.getLong(""));
        assertEquals(9, events.get(4).data.getInt("ext"));
        assertEquals("err", events.get(5).data.getString(""));

        // page shows also go to the third-party (Sensors) client
        manager.doPageShowStatistics("home");
        // The page show is cached as the seventh event and also queued as a request, whose
        // properties object holds the page name.
        assertEquals(7, cached().size());
        assertEquals("home", body(queued.get(0)).getJSONObject("").getJSONObject("properties").getString(""));

        // an activity show is recorded; an empty name is warned about with the resource text
        manager.uploadActivityShow("entrance", "lucky");
        // ActivityShowRecorder keeps the names of shown activities.
        assertTrue(ActivityShowRecorder.instance.activityNames.contains("lucky"));
        manager.uploadActivityShow("entrance", ""); // reads the warning's resource text
        // Each of the two activity-show calls adds one cached event, taking the count from 7 to 9,
        // even with an empty name.
        assertEquals(9, cached().size());
    }

    @Test
    public void d3AdStatsCountShowsAndClicksButHiddenEventNamesAreNotSent() {
        StatisticsManager manager = StatisticsManager.getIns(app);
        // Both doAdShowStatistics overloads count a show, giving 2. The click with a non-numeric
        // id "x" still counts once.
        manager.doAdShowStatistics(new SceneAdRequest("12"), "scene", "place", 3, null);
        manager.doAdShowStatistics(new SceneAdRequest("12"), "scene", "place", 3, null, null);
        manager.doAdClickStatistics(new SceneAdRequest("x"), "scene", "place", 0, null);
        // The video and install reports below increase neither counter.
        manager.doAdVideoStatistics("scene", "place", "msg", 1, null);
        AdStatisticController.getInstance(app).adInstall("12", "scene", "place", 1, null);
        ISdkConfigService config = ModuleService.getService(ISdkConfigService.class);
        assertEquals(2, config.getAdShowTimes(app));
        assertEquals(1, config.getAdClickTimes(app));
        // None of these ad calls leaves anything on the request queue or in the stat cache; their
        // only visible effect is on the counters.
        assertTrue(queued.isEmpty());
        assertTrue(cached().isEmpty());
    }

    @Test
    public void d4ConversionPingGoesToTheGivenUrlOnInstallDayOnly() throws Exception {
        StatisticsManager manager = StatisticsManager.getIns(app);
        Calendar lastYear = Calendar.getInstance();
        // An install time a year back must not trigger the ping.
        lastYear.add(Calendar.YEAR, -1);
        manager.uploadAdShowStatisticsToKuaiShou(server.url("/conv").toString(), lastYear.getTimeInMillis());
        // 86,400,000 ms is 24 hours, so this install time falls on an earlier calendar day and is
        // also skipped.
        manager.uploadAdShowStatisticsToKuaiShou(server.url("/conv").toString(), System.currentTimeMillis() - 86_400_000L);
        // Neither skipped call queued a request.
        assertTrue(queued.isEmpty());

        server.enqueue(new MockResponse().setBody("ok"));
        manager.uploadAdShowStatisticsToKuaiShou(server.url("/conv?x=1").toString(), System.currentTimeMillis());
        // Blocks up to 10 seconds for the ping. It returns null on timeout, which would make the
        // next line throw.
        RecordedRequest sent = server.takeRequest(10, TimeUnit.SECONDS);
        assertEquals("GET", sent.getMethod());
        assertEquals("1", sent.getRequestUrl().queryParameter("x"));
        // Three query parameters: the caller's x=1 plus two the method appends, showing it extends
        // the given query instead of replacing it.
        assertEquals(3, sent.getRequestUrl().querySize());
    }

    @Test
    public void d5RoiEventGoesToTheRoiSdkWhenItIsStarted() {
        StatisticsManager manager = StatisticsManager.getIns(app);
        // The show carries a price of 1.5 and a user id; the click below has neither.
        manager.uploadStatisticsToCSJ("e1", "p1", UROIAdEnum.Operate.ad_show, "", 1.5, "uid");
        manager.uploadStatisticsToCSJ("e2", "p1", UROIAdEnum.Operate.ad_click, "", null, null);
        assertEquals(2, UROIStatsSdk.events.size());
        UROIAdEvent show = UROIStatsSdk.events.get(0);
        assertEquals("p1", show.params.get("ad_placement_id"));
        // A price makes if_price true and selects waterfall_target as the union type. The price
        // itself is sent as the string "1.5".
        assertEquals(true, show.params.get("if_price"));
        // The 12 passed as the second sdkVersion argument in init reappears here as the string
        // "12".
        assertEquals("12", show.params.get("ad_third_sdk_version"));
        // The user id is sent only as its MD5 hash.
        assertEquals(Md5Utils.MD5Encode("uid"), show.params.get("statisticssdk_ad_id"));
        assertEquals(UROIAdEnum.UnionType.waterfall_target, show.params.get("ad_union_type"));
        assertEquals("1.5", show.params.get("ad_price"));
        UROIAdEvent click = UROIStatsSdk.events.get(1);
        assertEquals(false, click.params.get("if_price"));
        assertEquals(UROIAdEnum.UnionType.unknown_price, click.params.get("ad_union_type"));
        // With a null price, if_price is false, the union type is unknown_price and the ad_price
        // key is left out entirely.
        assertFalse(click.params.containsKey("ad_price"));

        // Turning the ROI SDK flag off makes the next upload a no-op, so the count stays at 2.
        init(false, false);
        manager.uploadStatisticsToCSJ("e3", "p1", UROIAdEnum.Operate.ad_show, "", 1.0, null);
        assertEquals(2, UROIStatsSdk.events.size());
    }

    @Test
    public void d6AdPathTagging() throws Exception {
        SceneAdPath path = new SceneAdPath("ent", "src");
        JSONObject launch = new JSONObject(StatisticsUtil.insertAdPathToLaunchJson("{\"a\":1}", path));
        assertEquals(1, launch.getInt("a"));
        // The launch JSON keeps its own keys and gains a nested object holding the path's source.
        assertEquals("src", launch.getJSONObject("").getString(""));
        // Input that is not JSON comes back unchanged instead of throwing.
        assertEquals("not json", StatisticsUtil.insertAdPathToLaunchJson("not json", path));
        // The entrance and then the source are appended after the existing query with &. An empty
        // URL is returned as it is.
        assertEquals("http://h/p?x=1&=ent&=src", StatisticsUtil.insertAdPathToUrl("http://h/p?x=1", path));
        assertEquals("", StatisticsUtil.insertAdPathToUrl("", path));
        assertEquals("page", new JSONObject(StatisticsManager.addEnterFromToLaunchParam("{}", "ev", "page"))
                .getJSONObject("").getString(""));

        // recordPageEnterFrom keeps a static value that the next page show writes into its data
        // and then clears, so it applies to one show only.
        StatisticsManager.recordPageEnterFrom("banner");
        StatisticsManager.getIns(app).doPageShowStatistics("home");
        assertEquals("banner", cached().get(0).data.getString(""));
        assertNull(StatisticsManager.pageEnterFrom);
    }

    @Test
    public void d7SamplingEventsGoThroughTrackEvent() throws Exception {
        // The static sampling reports use the same cache as the manager: the boolean goes into the
        // first event and the count 1234 into the second.
        StatsReporter.reportSampling(true, 5, 10L);
        StatsReporter.reportSamplingCount(false, 1234L, 5);
        List<DefaultStatisticsSender.Event> events = cached();
        assertEquals(2, events.size());
        assertTrue(events.get(0).data.getBoolean(""));
        assertEquals(1234L, events.get(1).data.getLong(""));
    }

    @Test
    public void d8TimeOnScreenIsReportedAfterAMinuteAndWhenHidden() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The tracker is bound to one activity class name and reacts only to activities of that
        // class.
        ScreenSessionTracker tracker = new ScreenSessionTracker(Activity.class.getCanonicalName());
        long resumed = System.currentTimeMillis();
        tracker.onActivityResumed(activity, 0);
        // 59 seconds of looper time is not enough for the one-minute report. The sleep gives any
        // background write time to land before the assertion.
        ShadowLooper.idleMainLooper(59, TimeUnit.SECONDS);
        Thread.sleep(100);
        assertTrue(cached().isEmpty());
        // The 60th second fires the timer. The event is cached off the test thread, hence the
        // waitFor.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        waitFor(() -> cached().size() == 1);
        // the time on screen is read off the wall clock, which idling the looper does not move
        long onScreen = cached().get(0).data.getLong("duration");
        // The lower bound of 100 ms is the sleep above. The upper bound is the real time elapsed
        // since the resume, since idling the looper adds nothing to it.
        assertTrue(onScreen >= 100 && onScreen <= System.currentTimeMillis() - resumed);

        // Hiding the screen after the resume reports a second event.
        tracker.onVisibilityChanged(activity, 0);
        waitFor(() -> cached().size() == 2);
        // hidden again before any resume: there is no time on screen to report
        ShadowLooper.idleMainLooper();
        tracker.onVisibilityChanged(activity, 0);
        Thread.sleep(100);
        assertEquals(2, cached().size());
        // another activity does not start a session
        new ScreenSessionTracker("other.Activity").onActivityResumed(activity, 0);
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        Thread.sleep(100);
        assertEquals(2, cached().size());
    }

    @Test
    public void d9SensorsUploadIsSentOnceAtATimeUntilOneSucceeds() throws Exception {
        SensorsUploadState state = SensorsUploadState.getInstance();
        // The second upload is ignored while the first is still in flight, giving one request.
        state.upload();
        state.upload();
        assertEquals(1, queued.size());
        assertTrue(body(queued.get(0)).getJSONObject("").getBoolean(""));
        // the Sensors host is hidden: the upload fails and may be tried again
        waitFor(() -> !state.isUploading());
        // Once the failed upload has cleared the flag, a new upload is allowed and a second
        // request is queued.
        state.upload();
        assertEquals(2, queued.size());
        waitFor(() -> !state.isUploading());

        // a success keeps the flag, in this run and the next: nothing is sent again
        state.setEnabled(true);
        // After setEnabled(true) the upload sends nothing. A new instance built through the
        // private constructor reads the flag as already set, so the state is stored outside the
        // object.
        state.upload();
        Constructor<SensorsUploadState> constructor = SensorsUploadState.class.getDeclaredConstructor();
        constructor.setAccessible(true);
        assertTrue(constructor.newInstance().isUploading());
        assertEquals(2, queued.size());
        // Turns the flag back off once the check is done.
        state.setEnabled(false);
    }

    private static StatisticsAdBean bean(String pkg) {
        StatisticsAdBean bean = new StatisticsAdBean();
        bean.setAdAppPackageName(pkg);
        return bean;
    }

    /**
     * Registers the package with Robolectric's package manager so installed-package lookups find
     * it.
     */
    private void install(String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        org.robolectric.Shadows.shadowOf(app.getPackageManager()).installPackage(info);
    }

    @Test
    public void d10AClickedAdsInstallIsReported() throws Exception {
        // A click on an ad with an empty package name yields no ClickEvent.
        assertNull(ClickEvent.create(bean("")));
        ClickRecordManager.getInstance().submit(ClickEvent.create(bean("com.example.game")));
        // Gives the submitted click time to be recorded before the package appears.
        Thread.sleep(200);
        install("com.example.game");
        // Sixty seconds of looper time let the manager run its check. It finds the clicked package
        // installed and caches one event with the package name and install=true.
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        waitFor(() -> cached().size() == 1);
        JSONObject reported = cached().get(0).data;
        assertEquals("com.example.game", reported.getString("adAppPackageName"));
        assertTrue(reported.getBoolean("install"));
    }

    @Test
    public void storedClicksExpireAfterADayAndInstalledOnesAreReportedOnStart() throws Exception {
        long now = System.currentTimeMillis();
        JSONObject records = new JSONObject();
        for (String pkg : new String[]{"old.app", "new.app", "waiting.app"}) {
            // old.app's click time is one second past the EXPIRE_MILLIS window; the other two
            // records are fresh.
            long time = pkg.startsWith("old") ? now - AdClickRecord.EXPIRE_MILLIS - 1000 : now;
            records.put(pkg, new JSONObject().put("adAppPackageName", pkg).put("clickTime", time)
                    .put("referrer", new JSONObject().put("adAppPackageName", pkg).toString()));
        }
        // The records are stored as one JSON object keyed by package name, which a
        // ClickRecordManager reads when it starts.
        MMKVUtils.mmkvWithID("").encode("", records.toString());
        install("old.app");
        install("new.app");
        // The private constructor is used to get fresh managers that load the stored records,
        // instead of the shared instance.
        Constructor<ClickRecordManager> constructor = ClickRecordManager.class.getDeclaredConstructor();
        constructor.setAccessible(true);

        // With install tracking off, start reports nothing even though two packages are installed.
        init(false, false);
        constructor.newInstance().start();
        Thread.sleep(200);
        assertTrue(cached().isEmpty());

        init(false, true);
        // With tracking on, only new.app is reported. old.app is installed but expired, so it is
        // dropped unreported.
        constructor.newInstance().start();
        waitFor(() -> cached().size() == 1);
        assertEquals("new.app", cached().get(0).data.getString("adAppPackageName"));
        // Afterwards storage holds only waiting.app, which is neither installed nor expired; the
        // reported and expired records are removed.
        String left = "{\"waiting.app\":" + records.getJSONObject("waiting.app") + "}";
        waitFor(() -> left.equals(MMKVUtils.mmkvWithID("").decodeString("")));
    }

    /**
     * Collects the messages that Robolectric's ShadowLog captured under the DebugLog tag.
     */
    private static List<String> debugLogs() {
        return ShadowLog.getLogsForTag("DebugLog").stream().map(l -> l.msg).collect(Collectors.toList());
    }

    @Test
    public void d11FilteredPropertiesAreDroppedBeforeTheEventIsLogged() throws Exception {
        // The config marks property x of event a as filtered out.
        ConfigManager.getInstance().setConfigJson(new JSONObject().put("DaDian_Point",
                "[{\"eventName\":\"a\",\"eventProp\":[\"x\"]}]"));
        ReportHelper.reportDoubleProp("a", "x", "1", "y", "2");
        // The first log line shows only y, so x was removed before the event was logged.
        assertEquals("ReportUtil::reportByShenCe->a: jsonObject：{\"y\":\"2\"}", debugLogs().get(0));
    }

    @Test
    public void d12ActivationIsPostedToTheFixedAddressPointedAtThisMachine() throws Exception {
        List<String> asked = Collections.synchronizedList(new ArrayList<>());
        // The interceptor records each requested URL, then reroutes the request to the mock server
        // with the same path, so no outside host is contacted.
        OkHttpClient local = new OkHttpClient.Builder().addInterceptor(chain -> {
            asked.add(chain.request().url().toString());
            return chain.proceed(chain.request().newBuilder()
                    .url(server.url(chain.request().url().encodedPath())).build());
        }).build();
        // HttpManager's private client is swapped for the rerouting one. The finally block puts
        // the original back even if an assertion fails.
        Field client = HttpManager.class.getDeclaredField("client");
        client.setAccessible(true);
        Object original = client.get(HttpManager.getInstance());
        client.set(HttpManager.getInstance(), local);
        try {
            AppConfigDef.gameId = "7";
            AppGlobalData.signatureD = "sig";
            AppGlobalData.channelCode = "3";
            AppConfigDef.debug = true;
            ActiveReporter.reportActive(true);
            // With debug on, reportActive(true) sends nothing.
            assertTrue(asked.isEmpty());

            server.enqueue(new MockResponse().setBody("ok"));
            ActiveReporter.reportActive(false);
            RecordedRequest sent = server.takeRequest(10, TimeUnit.SECONDS);
            // With debug on, the post goes to the test host.
            assertEquals("https://testapi.reporting.example/callshow-account/openapi/adb/active", asked.get(0));
            JSONObject body = new JSONObject(sent.getBody().readUtf8());
            // The body carries the game id, signature and channel. The numeric strings "7" and "3"
            // are read back as ints.
            assertEquals(7, body.getInt("a"));
            assertEquals("sig", body.getString("b"));
            assertEquals(3, body.getInt("c"));

            server.enqueue(new MockResponse().setBody("ok"));
            AppConfigDef.debug = false;
            // With debug off, the same reportActive(true) call does send, and to the other host.
            ActiveReporter.reportActive(true);
            server.takeRequest(10, TimeUnit.SECONDS);
            assertEquals("https://api.reporting.example/callshow-account/openapi/adb/active", asked.get(1));
        } finally {
            client.set(HttpManager.getInstance(), original);
        }
    }
}
