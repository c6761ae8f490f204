/*
 * Robolectric tests for device-level helpers: locale and device probes, install and launch
 * intents, MD5, reading a channel from the APK zip, fetching an OAID with its three-second timeout
 * and report, a binder stub, connectivity, notifications, the clipboard, screen and scroll
 * helpers, toasts, reflection, and opening web and ad pages. setUp re-initialises the ad core with
 * a minimal config and turns debug logging on, so reported events can be read back through
 * ShadowLog, and tearDown turns logging off again. A test that needs another config calls start
 * again, which replaces the context for the rest of that test. Several assertions fix the fallback
 * results (empty string, null, false) that the helpers give in this environment.
 */
package com.telmeno.core.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import com.telmeno.core.ChannelReader;
import com.telmeno.core.OaidManager;
import com.telmeno.core.NotificationPermissionUtils;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.adcore.web.CommonWebViewActivity;
import com.telmeno.core.adcore.web.IWebConsts;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ModuleService;
import com.telmeno.core.base.utils.device.AndroidIdUtils;
import com.telmeno.core.base.utils.device.AppUtils;
import com.telmeno.core.base.utils.device.Machine;
import com.telmeno.core.base.utils.device.Md5Utils;
import com.telmeno.core.base.utils.log.LogUtils;
import com.telmeno.core.base.utils.net.NetUtil;
import com.telmeno.core.base.utils.thread.ThreadUtils;
import com.xmile.hongbao.AppActivity;
import com.zhijian.zjmc.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import unnamed.ExternalAdLauncher;
import unnamed.WebSchemeHandler;
import org.robolectric.shadows.ShadowApplication;
import unnamed.ClipboardUtils;
import unnamed.DensityUtils2;
import unnamed.IDeviceIdService;
import unnamed.NetworkTypeCode;
import unnamed.NotificationHelper;
import unnamed.ReflectionUtils;
import unnamed.ScrollableViewUtils;
import unnamed.StatusBarUtils;
import unnamed.SystemBarTintManager;
import unnamed.ToastHelper;

@RunWith(RobolectricTestRunner.class)
public class DeviceJobsTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        start(new AdCoreConfig.Builder().prdId("p1"));
        // Report events are read from the log, so debug output must be on for them to appear.
        LogUtils.setDebug(true);
    }

    @After
    public void tearDown() {
        LogUtils.setDebug(false);
    }

    /**
     * Builds the config and re-initialises the ad core on the same Application.
     */
    private void start(AdCoreConfig.Builder config) {
        AdCoreContext.init(app, config.build());
    }

    @Test
    public void b1MachineTellsTheDeviceAndAndroidIdHonoursTheSwitch() throws Exception {
        // The default locale is JVM-wide, so it is restored in the finally block to keep later
        // tests unaffected.
        Locale before = Locale.getDefault();
        Locale.setDefault(Locale.CHINA);
        try {
            assertEquals("cn", Machine.local(app));
        } finally {
            Locale.setDefault(before);
        }
        assertFalse(Machine.isTablet(app));
        // the connectivity service's name is hidden, so the network reads as down
        assertFalse(Machine.isNetworkOK(app));
        // no android id is handed out once the app turns it off, and none is pinned from the file
        start(new AdCoreConfig.Builder().prdId("p1").disableAndroidId(true));
        assertEquals("", Machine.getAndroidId(app));
        assertEquals("", AndroidIdUtils.getAndroidId(app, "p1"));
        // with no ad service registered the switch reads as on
        Field field = ModuleService.class.getDeclaredField("services");
        field.setAccessible(true);
        Map<String, ?> services = (Map<String, ?>) field.get(null);
        Object adService = services.remove(IModuleSceneAdService.class.getCanonicalName());
        try {
            // Null here, rather than the empty string, shows this is a separate path from the
            // switched-off case.
            assertNull(Machine.getAndroidId(app));
        } finally {
            ((Map<String, Object>) services).put(IModuleSceneAdService.class.getCanonicalName(), adService);
        }
    }

    @Test
    public void b2InstallingAnApkGoesThroughTheFileProvider() throws Exception {
        File apk = new File(app.getFilesDir(), "update.apk");
        // Three arbitrary bytes are enough, since only the URI and intent flags are checked.
        Files.write(apk.toPath(), new byte[]{1, 2, 3});
        assertTrue(AppUtils.gotoInstall(app, apk));
        Intent started = shadowOf(app).getNextStartedActivity();
        // The file is exposed through a content URI whose authority is the package name and whose
        // path starts under files.
        assertEquals("content://" + app.getPackageName() + "/files/update.apk", started.getData().toString());
        // The installer can only open the content URI if this read grant is set.
        assertTrue((started.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        assertEquals(app.getPackageName(), AppUtils.getCurProcessName(app));
        assertTrue(AppUtils.isAppInstall(app, app.getPackageName()));
        assertFalse(AppUtils.isAppInstall(app, "no.such.app"));
        // An app that is not installed cannot be launched, so the call returns false instead of
        // starting anything.
        assertFalse(AppUtils.launchApp(app, "no.such.app"));
        assertTrue(AppUtils.gotoBrowser(app, "https://example.test/page"));
        assertEquals("https://example.test/page", shadowOf(app).getNextStartedActivity().getDataString());
    }

    @Test
    public void b3Md5RunsToItsErrorPathWithTheHiddenAlgorithmName() throws Exception {
        // Both variants are held at their fallback results: the input back for a string, and null
        // for a file, whether or not the file exists.
        assertEquals("abc", Md5Utils.MD5Encode("abc"));
        File file = new File(app.getFilesDir(), "data.bin");
        Files.write(file.toPath(), "abc".getBytes());
        assertNull(Md5Utils.getMd5ByFile(file));
        assertNull(Md5Utils.getMd5ByFile(new File(app.getFilesDir(), "missing")));
    }

    @Test
    public void b4ChannelComesFromTheApkCommentElseFromItsEntries() throws Exception {
        // sourceDir points at a zip built on the fly, and the comment " 1001 " comes back trimmed
        // to "1001".
        app.getApplicationInfo().sourceDir = zip("with-comment.apk", " 1001 ").getPath();
        // The channel is cached in a static field, so it is cleared to force a fresh read.
        ChannelReader.channel = null;
        assertEquals("1001", ChannelReader.getChannel(app));

        // no comment: the entry-name fallback, whose prefix and separator are hidden, finds no number
        app.getApplicationInfo().sourceDir = zip("plain.apk", null).getPath();
        ChannelReader.channel = null;
        assertEquals("", ChannelReader.getChannel(app));
    }

    /**
     * Writes a zip with one one-byte entry and an optional archive comment. Try-with-resources
     * closes the stream, which writes the central directory and the comment before the file is
     * read.
     */
    private File zip(String name, String comment) throws Exception {
        File file = new File(app.getFilesDir(), name);
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file))) {
            out.putNextEntry(new ZipEntry("AndroidManifest.xml"));
            out.write(1);
            out.closeEntry();
            if (comment != null) {
                out.setComment(comment);
            }
        }
        return file;
    }

    @Test
    public void b5OaidWithACertificateIsFetchedSavedAndReported() throws Exception {
        start(new AdCoreConfig.Builder().oaidCert("cert"));
        CountDownLatch done = new CountDownLatch(1);
        // The callback counts down the latch, which the main-looper helper waits on.
        new OaidManager(app).fetchOaid(app, done::countDown);
        awaitOnMainLooper(done);
        String oaid = AdCoreContext.getConfig().getOaid();
        // A 36-character value must be stored in the config and appear in the last reported event.
        assertEquals(36, oaid.length());
        assertTrue(lastEvent().contains(oaid));
        // the timeout was called off: no second report comes
        int events = ShadowLog.getLogsForTag("SensorsReporter").size();
        // Moving 4 s ahead passes the 3 s timeout. The report count stays the same, which shows
        // the timeout was cancelled.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertEquals(events, ShadowLog.getLogsForTag("SensorsReporter").size());
    }

    @Test
    public void b5OaidTimesOutAfterThreeSecondsAndDropsTheCallback() throws Exception {
        start(new AdCoreConfig.Builder().oaidCert("cert"));
        CountDownLatch release = new CountDownLatch(1);
        // Keeps a global worker busy until release, so the fetch cannot finish before the timeout.
        ThreadUtils.runInGlobalWorkThreadDelay(() -> {
            try {
                release.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException ignored) {
            }
        }, 0);
        boolean[] called = {false};
        new OaidManager(app).fetchOaid(app, () -> called[0] = true);
        // At 2999 ms nothing has been reported yet.
        ShadowLooper.idleMainLooper(2999, TimeUnit.MILLISECONDS);
        assertTrue(ShadowLog.getLogsForTag("SensorsReporter").isEmpty());
        // The final millisecond reaches 3000 ms, and the timeout reports the failure payload.
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
        assertEquals(" {\"\":\"\"}", lastEvent());
        release.countDown();
        // Gives any late work 300 ms to finish after the worker is freed. The callback must still
        // not fire, and no OAID may be stored.
        Thread.sleep(300);
        assertFalse(called[0]);
        assertNull(AdCoreContext.getConfig().getOaid());
    }

    @Test
    public void b5OaidWithoutACertificateFallsBackToTheVendorService() {
        boolean[] called = {false};
        new OaidManager(app).fetchOaid(app, () -> called[0] = true);
        // Drains the main looper so the fallback path runs and reports.
        ShadowLooper.idleMainLooper();
        // no vendor service answers (its name is hidden): the failure is reported, no OAID is set
        assertEquals(" {\"\":\"\"}", lastEvent());
        assertFalse(called[0]);
        assertNull(AdCoreContext.getConfig().getOaid());
    }

    /**
     * Returns the message of the newest entry under the report tag, and fails if there is none.
     */
    private static String lastEvent() {
        java.util.List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("SensorsReporter");
        assertFalse(logs.isEmpty());
        return logs.get(logs.size() - 1).msg;
    }

    /**
     * Alternates a 50 ms real wait with 50 ms of main-looper time, up to 100 rounds (about 5 s),
     * so callbacks posted to the main thread can run. Fails if the latch is still open after that.
     */
    private static void awaitOnMainLooper(CountDownLatch latch) throws InterruptedException {
        for (int i = 0; i < 100 && !latch.await(50, TimeUnit.MILLISECONDS); i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        assertEquals(0, latch.getCount());
    }

    @Test
    public void b6DeviceIdServiceAnswersThroughItsBinder() throws Exception {
        IDeviceIdService.Stub service = new IDeviceIdService.Stub() {
            @Override
            public boolean isSupported() {
                return true;
            }

            @Override
            public String getSdid() {
                return "sd-1";
            }

            @Override
            public String getUdid() {
                return "ud-1";
            }

            @Override
            public android.os.IBinder asBinder() {
                // The stub returns itself as its binder, which is what asInterface is handed
                // below.
                return this;
            }
        };
        IDeviceIdService proxy = IDeviceIdService.Stub.asInterface(service);
        // asInterface returns a different object, so the three calls below go through the binder
        // rather than straight to the stub.
        assertNotSame(service, proxy);
        assertTrue(proxy.isSupported());
        assertEquals("sd-1", proxy.getSdid());
        assertEquals("ud-1", proxy.getUdid());
        // A null binder gives a null interface.
        assertNull(IDeviceIdService.Stub.asInterface(null));
    }

    @Test
    public void b7ConnectivityReadsAsDownWithTheHiddenServiceNames() {
        assertFalse(NetUtil.isNetworkConnected(app));
        // A null context also reads as not connected.
        assertFalse(NetUtil.isNetworkConnected(null));
        assertFalse(NetUtil.isVPN());
        assertEquals("", NetworkTypeCode.getNetworkCode(app));
    }

    @Test
    public void b8NotificationOpensTheHostScreen() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new NotificationHelper().showNotification(activity);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Showing the notification also creates the push_channel channel, and it is posted under
        // id 666.
        assertNotNull(manager.getNotificationChannel("push_channel"));
        Notification notification = shadowOf(manager).getNotification(666);
        assertEquals(R.mipmap.ic_launcher, notification.getSmallIcon().getResId());
        assertEquals(R.layout.notific_0, notification.contentView.getLayoutId());
        // The remote views are inflated into a throwaway parent so the button's click can be
        // triggered.
        View views = notification.contentView.apply(app, new FrameLayout(app));
        // performClick returns true only when a click handler is attached. That handler must start
        // the host screen.
        assertTrue(views.findViewById(R.id.notific_candraw_btn2).performClick());
        assertEquals(AppActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        assertTrue(NotificationPermissionUtils.isNotificationEnabled(app));
        // Once notifications are disabled on the manager, the helper must report them as off.
        shadowOf(manager).setNotificationsEnabled(false);
        assertFalse(NotificationPermissionUtils.isNotificationEnabled(app));
        NotificationPermissionUtils.openNotificationSettings(app);
        // its extras' keys are hidden, so the last one written, the app's uid, is what it carries
        assertEquals(app.getApplicationInfo().uid, shadowOf(app).getNextStartedActivity().getIntExtra("", -1));
    }

    @Test
    public void b9ClipboardServiceNameIsHiddenSoNothingIsCopied() {
        ClipboardUtils.copyText(app, "code-42");
        // Nothing is placed on the clipboard, so it has no primary clip.
        assertFalse(((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).hasPrimaryClip());
    }

    @Test
    public void b10ScreenHelpersSizeColourAndFindScrollableContent() {
        float density = app.getResources().getDisplayMetrics().density;
        // Pixels are 10 × density rounded, and converting back gives 10.
        assertEquals(Math.round(10 * density), DensityUtils2.dpToPx(10));
        assertEquals(10, DensityUtils2.pxToDp(DensityUtils2.dpToPx(10)));
        // the status bar's dimen name is hidden: 36 dp
        assertEquals(DensityUtils2.dpToPx(36), StatusBarUtils.getStatusBarHeight(app.getResources()));

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // With the light flag true, the first colour becomes the status bar colour and the
        // light-status-bar flag is set.
        StatusBarUtils.setStatusBarColor(activity, true, Color.RED, Color.BLUE);
        assertEquals(Color.RED, activity.getWindow().getStatusBarColor());
        assertTrue((activity.getWindow().getDecorView().getSystemUiVisibility()
                & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0);

        // Only created, not fully set up, and marked translucent before the tint manager is built.
        Activity translucent = Robolectric.buildActivity(Activity.class).create().get();
        translucent.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        ViewGroup decor = (ViewGroup) translucent.getWindow().getDecorView();
        // The child count is read first, so the tint view added by the manager is the child at
        // that index.
        int children = decor.getChildCount();
        SystemBarTintManager tint = new SystemBarTintManager(translucent);
        tint.setTintVisible(true);
        tint.setStatusBarTintColor(Color.GREEN);
        View bar = decor.getChildAt(children);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(Color.GREEN, ((android.graphics.drawable.ColorDrawable) bar.getBackground()).getColor());

        // A 100×200 ScrollView holds content 1000 tall, so it can scroll 800 px. The point (50,
        // 50) lies inside it.
        FrameLayout parent = new FrameLayout(app);
        ScrollView list = new ScrollView(app);
        View content = new View(app);
        content.setMinimumHeight(1000);
        list.addView(content);
        parent.addView(list, new FrameLayout.LayoutParams(100, 200));
        parent.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        parent.layout(0, 0, 100, 200);
        PointF point = new PointF(50, 50);
        // At scroll 0, canScrollUpAt is true and canScrollDownAt is false.
        assertTrue(ScrollableViewUtils.canScrollUpAt(parent, point));
        assertFalse(ScrollableViewUtils.canScrollDownAt(parent, point, false));
        // At the 800 px maximum, the two results swap.
        list.scrollTo(0, 800);
        assertFalse(ScrollableViewUtils.canScrollUpAt(parent, point));
        assertTrue(ScrollableViewUtils.canScrollDownAt(parent, point, false));
        // The "fixed" tag makes the down check skip this view, so it returns false again.
        list.setTag("fixed");
        assertFalse(ScrollableViewUtils.canScrollDownAt(parent, point, false));
    }

    @Test
    public void b11ToastShowsOneAtATime() {
        // Two toasts in a row: only the first is shown, and the shown count stays at 1.
        ToastHelper.getInstance().showToast("first");
        ToastHelper.getInstance().showToast("second");
        assertEquals("first", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void b12ReflectionReadsAPrivateFieldOrGivesNull() {
        // An anonymous class whose private field is read back by name.
        Object holder = new Object() {
            @SuppressWarnings("unused")
            private final String secret = "s3";
        };
        assertEquals("s3", ReflectionUtils.getFieldValue(holder, holder.getClass(), "secret"));
        // An unknown field name, or a null class, gives null instead of an exception.
        assertNull(ReflectionUtils.getFieldValue(holder, holder.getClass(), "none"));
        assertNull(ReflectionUtils.getFieldValue(holder, null, "secret"));
    }

    @Test
    public void b17WebPageShowsTheUrlItIsGiven() {
        Intent intent = new Intent(app, CommonWebViewActivity.class)
                .putExtra(IWebConsts.ParamsKey.URL, "https://example.test/offer");
        CommonWebViewActivity page = Robolectric.buildActivity(CommonWebViewActivity.class, intent).setup().get();
        // The WebView is the first child of the content frame, and it must have loaded the URL
        // from the intent extra.
        WebView web = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("https://example.test/offer", shadowOf(web).getLastLoadedUrl());
        // the title's key is hidden like the URL's, so both read the same extra
        assertEquals("https://example.test/offer", page.getTitle().toString());
    }

    @Test
    public void b17LaunchingAnAdPageRecordsWhereFromAndFallsBackPastTheHiddenLaunchers() {
        // The main screen class is set here so the launcher has a main activity to start.
        start(new AdCoreConfig.Builder().mainActivityClass(AppActivity.class));
        // every key is hidden (""), so one value stands for the start-from, the enter-from and the open-main flag
        ExternalAdLauncher.launchAdPage(app, "{\"\":{\"\":\"true\"}}");
        // The value from the JSON is stored as the start-from on the context params.
        assertEquals("true", AdCoreContext.getParams().getStartFrom());
        ShadowApplication shadowApp = shadowOf(app);
        assertEquals(AppActivity.class.getName(), shadowApp.getNextStartedActivity().getComponent().getClassName());
        // the fallback web handler finds no action under the hidden keys and opens no page
        assertNull(shadowApp.getNextStartedActivity());
        assertFalse(new WebSchemeHandler().openWebPage(app, "{\"\":\"web\"}"));
    }
}
