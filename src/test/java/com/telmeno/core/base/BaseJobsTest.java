/*
 * Robolectric tests that start the ad core with a debug config before every test, then check the
 * base layer: service lookup, log gating and file logging, main-thread and worker dispatch,
 * key-value stores, file helpers and the server clock. Many results come from background threads
 * or queued main-looper messages, so the static waitFor helper polls a condition while draining
 * the main looper. Static helper state, such as the log debug flag, lives on across tests in the
 * same JVM, so the log test switches debug off again before it ends.
 */
package com.telmeno.core.base;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Looper;
import android.util.Log;

import com.telmeno.core.StoreManager;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.base.common.BaseConstants;
import com.telmeno.core.base.log.LogManagement;
import com.telmeno.core.base.services.IAliSdkService;
import com.telmeno.core.base.services.IInnerBuyService;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ISdkConfigService;
import com.telmeno.core.base.services.ISmsVerifyService;
import com.telmeno.core.base.services.ISupportService;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.IWeChatService;
import com.telmeno.core.base.services.ModuleService;
import com.telmeno.core.base.utils.FileUtil;
import com.telmeno.core.base.utils.MMKVUtils;
import com.telmeno.core.base.utils.TimeCompat;
import com.telmeno.core.base.utils.log.LogUtils;
import com.telmeno.core.base.utils.sp.SharePrefenceUtils;
import com.telmeno.core.base.utils.thread.CommonCachedExecutors;
import com.telmeno.core.base.utils.thread.ThreadUtils;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import unnamed.ExpiringPrefValue;

@RunWith(RobolectricTestRunner.class)
public class BaseJobsTest {
    private Application app;

    @Before
    public void start() {
        app = RuntimeEnvironment.getApplication();
        // Re-initialising before each test means every test reads this config, and the later
        // assertions check that product id, net mode 2 and the second key come back.
        AdCoreContext.init(app, new AdCoreConfig.Builder().debug(true).prdId("p1").netMode(2)
                .keys("ak", "sk").build());
    }

    @Test
    public void startKeepsTheAppAndConfigAndFindsTheEightServices() {
        assertSame(app, AdCoreContext.getApplication());
        assertSame(app, BaseApplicationProxy.getContext());
        assertTrue(AdCoreContext.isDebug());
        Class<?>[] types = {IModuleSceneAdService.class, ISdkConfigService.class, IUserService.class,
                ISupportService.class, IWeChatService.class, IAliSdkService.class,
                IInnerBuyService.class, ISmsVerifyService.class};
        // asSubclass throws a ClassCastException if any listed type does not extend the
        // module-service base interface, so the loop also checks the list.
        for (Class<?> type : types) {
            Object service = ModuleService.getService(type.asSubclass(com.telmeno.core.base.services.base.IModuleService.class));
            assertNotNull(type.getName(), service);
            assertSame(type, service.getClass());
        }
        // The scene service reports the values passed to init, and it reads the OAID live, because
        // setOaid runs after init.
        IModuleSceneAdService scene = ModuleService.getService(IModuleSceneAdService.class);
        assertEquals("p1", scene.getPrdId());
        assertEquals(2, scene.getNetMode());
        assertEquals("sk", scene.getSk());
        AdCoreContext.setOaid("oaid-1");
        assertEquals("oaid-1", scene.getOaId());
    }

    @Test
    public void logsGoOutOnlyWhenDebugIsOnAndTheTagIsNotMuted() throws Exception {
        ShadowLog.clear();
        // With debug off, even an info line must not reach the log.
        LogUtils.setDebug(false);
        LogUtils.logi("t1", "hidden");
        assertTrue(ShadowLog.getLogsForTag("t1").isEmpty());

        LogUtils.setDebug(true);
        LogUtils.logw("t1", "warn");
        LogUtils.logd("t1", "debug");
        LogUtils.loge("t1", new RuntimeException("boom"));
        // Each of the three calls writes one entry, and the error call comes third, so the entry
        // at index 2 must be at ERROR level.
        assertEquals(3, ShadowLog.getLogsForTag("t1").size());
        assertEquals(Log.ERROR, ShadowLog.getLogsForTag("t1").get(2).type);

        // Muting works per tag, so t2 is silenced while t1 keeps logging.
        LogManagement.getInstance().setDisEnable("t2", true);
        LogUtils.logv("t2", "muted");
        assertTrue(ShadowLog.getLogsForTag("t2").isEmpty());

        // a long message is printed in 4000-char chunks, and the file gets the whole of it
        StringBuilder longMsg = new StringBuilder();
        // 9000 characters in 4000-character pieces gives 4000 + 4000 + 1000, which is the three
        // entries checked below.
        for (int i = 0; i < 9000; i++) longMsg.append((char) ('a' + i % 26));
        File logFile = new File(BaseConstants.Path.LOG_TEST_FILE);
        // Deleting first means an old file from an earlier run cannot satisfy the wait.
        logFile.delete();
        LogUtils.logi("t3", longMsg.toString(), true);
        assertEquals(3, ShadowLog.getLogsForTag("t3").size());
        // The file copy is written in the background, so the test polls until it holds the whole
        // message.
        waitFor(() -> logFile.exists()
                && new String(Files.readAllBytes(logFile.toPath()), StandardCharsets.UTF_8).contains(longMsg));
        // The flag is static, so it is reset here to keep it from leaking into later tests.
        LogUtils.setDebug(false);
    }

    @Test
    public void saveLocalAppendsLinesToAFile() throws Exception {
        // the services keep the Application of the first start in this JVM
        Application started = ModuleService.getService(IModuleSceneAdService.class).getApplication();
        // The file goes under that first Application's external files directory, not the current
        // one's.
        File file = new File(started.getExternalFilesDir(""), "local.log");
        file.delete();
        LogUtils.saveLocal("local.log").writeContent("one");
        // "one" plus a newline is 4 bytes. Waiting before the second write keeps the two lines in
        // order.
        waitFor(() -> file.length() == 4);
        LogUtils.saveLocal("local.log").writeContent("two");
        // 8 bytes means the second line was appended and did not overwrite the first.
        waitFor(() -> file.length() == 8);
        assertEquals("one\ntwo\n", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void threadDispatchRunsOnTheRightThreads() throws Exception {
        List<String> ran = new ArrayList<>();
        // Even when called on the main thread, this form posts the task, while the false form
        // below runs at once, so only "now" is recorded until the looper is drained.
        ThreadUtils.runInUIThread(() -> ran.add("ui"));
        ThreadUtils.runInUIThread(() -> ran.add("now"), false);
        assertEquals(List.of("now"), ran);
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("now", "ui"), ran);

        Runnable delayed = () -> ran.add("delayed");
        Runnable removed = () -> ran.add("removed");
        ThreadUtils.runInUIThreadDelayed(delayed, 1000);
        ThreadUtils.runInUIThreadDelayed(removed, 1000);
        // The task is removed before it is due, so it must never run.
        ThreadUtils.removeFromUiThread(removed);
        // At 999 ms neither delayed task is due, so the list still holds the two earlier entries.
        ShadowLooper.idleMainLooper(999, TimeUnit.MILLISECONDS);
        assertEquals(2, ran.size());
        // The last millisecond reaches the 1000 ms deadline, and only the task that was not
        // removed runs.
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
        assertEquals(List.of("now", "ui", "delayed"), ran);

        // One count for each of the three worker dispatch paths below.
        CountDownLatch work = new CountDownLatch(3);
        List<Thread> threads = new ArrayList<>();
        Runnable onWorker = () -> {
            // The workers may finish at the same time, and ArrayList is not thread-safe, so adds
            // are synchronized.
            synchronized (threads) {
                threads.add(Thread.currentThread());
            }
            work.countDown();
        };
        ThreadUtils.runInGlobalWorkThread(onWorker);
        ThreadUtils.runInGlobalWorkThreadDelay(onWorker, 10);
        CommonCachedExecutors.getInstance().execute(onWorker);
        // Advancing the main clock past the 10 ms delay lets the delayed dispatch fire, whichever
        // clock it is scheduled on.
        ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
        assertTrue(work.await(5, TimeUnit.SECONDS));
        // None of the three tasks may have run on the main looper's thread.
        for (Thread t : threads) {
            assertFalse(t == Looper.getMainLooper().getThread());
        }
    }

    @Test
    public void keyValueStoresKeepWhatIsPut() {
        MMKV kv = MMKVUtils.mmkvWithID("kv-test");
        kv.encode("count", 3);
        kv.encode("name", "n");
        kv.encode("at", 42L);
        kv.encode("on", true);
        // Opening the same ID again must show the values written through the first handle.
        MMKV again = MMKVUtils.mmkvWithID("kv-test");
        assertEquals(3, again.getInt("count", 0));
        assertEquals("n", again.decodeString("name"));
        assertEquals(42L, again.decodeLong("at"));
        assertTrue(again.decodeBool("on", false));
        // A missing key returns the default given by the caller.
        assertEquals("d", again.decodeString("missing", "d"));

        SharePrefenceUtils sp = new SharePrefenceUtils(app, "sp-test");
        sp.putString("s", "v");
        sp.putInt("i", 7);
        sp.putBoolean("b", true);
        // A new helper built with the same name reads the same preferences file.
        assertEquals("v", new SharePrefenceUtils(app, "sp-test").getString("s"));
        assertEquals(7, sp.getInt("i"));
        assertTrue(sp.getBoolean("b", false));
        assertNull(sp.getString("none"));
        // a key that holds another type reads as the default (the hidden keys are all "")
        assertEquals(0, sp.getInt("s"));
        assertFalse(sp.getBoolean("s", false));

        StoreManager stores = StoreManager.getInstance(app);
        // Stores are cached by name, so the same name gives the same object, and an empty name
        // gives null.
        assertSame(stores.getStore("a"), stores.getStore("a"));
        assertNull(stores.getStore(""));

        ExpiringPrefValue value = new ExpiringPrefValue();
        long now = System.currentTimeMillis();
        // A fresh timestamp is held in memory and returned as is.
        value.save(now);
        assertEquals(now, value.load());
        value.save(5);
        // a held value more than 30 s behind now is read again from the prefs
        assertEquals(5, new ExpiringPrefValue().load());
    }

    @Test
    public void fileHelpers() throws Exception {
        byte[] text = "{\"a\":1}".getBytes(StandardCharsets.UTF_8);
        // Gzip output differs from its input, and unzipping restores the text.
        byte[] zipped = FileUtil.getGZIPBytes(text);
        assertFalse(java.util.Arrays.equals(text, zipped));
        assertEquals("{\"a\":1}", FileUtil.getUnZipString(zipped));
        // Input that is not gzip is returned as plain text, and null in gives null out.
        assertEquals("{\"a\":1}", FileUtil.getUnZipString(text));
        assertArrayEquals(null, FileUtil.getGZIPBytes(null));

        // The extension is taken after the last dot, and a name with no dot comes back whole.
        assertEquals("png", FileUtil.getExtensionName("a.b.png"));
        assertEquals("noext", FileUtil.getExtensionName("noext"));

        File dir = new File(app.getFilesDir(), "media");
        // The directory does not exist yet, so this call must create it as well as the marker
        // file.
        FileUtil.hideMedia(dir.getPath());
        assertTrue(new File(dir, ".nomedia").exists());

        File f = new File(dir, "f.txt");
        FileUtil.writeStringToSDInBackground(f.getPath(), "abc");
        // The write runs in the background, so the test polls for the 3-byte size.
        waitFor(() -> FileUtil.getFileSize(f) == 3);
        assertTrue(FileUtil.deleteFile(f.getPath()));
        // A missing file reports size 0, and deleting it a second time returns false.
        assertEquals(0, FileUtil.getFileSize(f));
        assertFalse(FileUtil.deleteFile(f.getPath()));
    }

    @Test
    public void serverClockFollowsTheLastServerTime() {
        // The server time is set one hour ahead of the local clock.
        long server = System.currentTimeMillis() + 3_600_000L;
        TimeCompat.updateCurrentTime(server);
        long now = TimeCompat.currentTimeMillis();
        // The clock is the server time plus the time elapsed since, so with a 5 s margin it stays
        // in that window.
        assertTrue(now >= server && now < server + 5_000);
        // An update of zero is ignored, so the clock does not drop back below the earlier server
        // time.
        TimeCompat.updateCurrentTime(0);
        assertTrue(TimeCompat.currentTimeMillis() >= server);
    }

    /**
     * met may throw, so conditions can read files directly.
     */
    interface Condition {
        boolean met() throws Exception;
    }

    /**
     * Polls for up to 5 s, draining the main looper and sleeping 20 ms each round. The final check
     * runs once more, so a success on the last round still passes and a timeout fails with a
     * message.
     */
    static void waitFor(Condition condition) throws Exception {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.met() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertTrue("condition not met in time", condition.met());
    }
}
