/*
 * Robolectric tests that drive the ad worker from load to close. Before each test the ad core is
 * started with a config that maps position ids to one position each, and an activity is built
 * whose content view is the container the params hold. Each worker is made for a position id and
 * shares the activity, params and one event recorder. A load delivers its result through the main
 * looper, so the looper is idled after every load before the worker's state or the recorded events
 * are checked. Showing places the ad in the container, and closing takes it out again.
 */
package com.telmeno.core.ads;

import static com.telmeno.core.ads.BaiduTtLoadersTest.position;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.FrameLayout;

import com.telmeno.core.adcore.ad.data.AdInfo;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.base.common.ad.SceneAdRequest;
import com.telmeno.core.ext.AdWorkerExt;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;

/**
 * F7: the ad worker loads the ad of the position the start config names, through the loader
 * factories, and shows it in the params' container.
 */
@RunWith(RobolectricTestRunner.class)
public class AdWorkerTest {
    private Activity activity;
    private FrameLayout container;
    private AdWorkerParams params;
    /**
     * Shared by every worker a test makes, so seen holds the events of all of them in call order;
     * the failure test clears it between its two workers.
     */
    private final BaiduTtLoadersTest.Events events = new BaiduTtLoadersTest.Events();

    @Before
    public void start() {
        // "broken" has the banner type of "banner" but no placement id, and the failure test
        // expects its load to fail; "unknown" is left out of the config altogether.
        AdCoreContext.init(RuntimeEnvironment.getApplication(), new AdCoreConfig.Builder()
                .baiduAppId("baidu-app")
                .adPosition("banner", position(1, "tt-banner", 0, 2.5))
                .adPosition("feed", position(4, "feed-1", 0, 1))
                .adPosition("interaction", position(8, "bd-interaction", 0, 1))
                .adPosition("broken", position(1, "", 0, 1))
                .build());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
        params = new AdWorkerParams();
        params.setAdContainer(container);
    }

    private AdWorkerExt worker(String positionId) {
        return new AdWorkerExt(activity, new SceneAdRequest(positionId), params, events);
    }

    @Test
    public void f7TheWorkerLoadsShowsAndClosesThePositionsAd() {
        AdWorkerExt worker = worker("banner");
        assertFalse(worker.isReady());
        worker.load();
        // Without idling the main looper the load result has not been delivered yet, so isReady
        // would still be false.
        ShadowLooper.idleMainLooper();
        assertTrue(worker.isReady());
        AdInfo info = worker.getAdInfo();
        assertEquals("tt-banner", info.getAdId());
        // The eCPM is the one configured for "banner" in start, 2.5, not a value from the ad
        // itself.
        assertEquals(2.5, info.getEcpm(), 0);
        worker.show(activity);
        assertEquals(1, container.getChildCount());
        // A shown ad is used up, so the worker is no longer ready after show.
        assertFalse(worker.isReady());
        assertEquals(Arrays.asList("loaded", "shown"), events.seen);
        // the loaders got the worker's track id
        assertTrue(params.getTrackId().length() > 0);

        // Closing takes the ad view out of the container and drops the ad info, so getAdInfo
        // returns null afterwards.
        worker.close();
        assertEquals(0, container.getChildCount());
        assertNull(worker.getAdInfo());
    }

    @Test
    public void anAdTypeBothFactoriesNameGoesToTheFirstOne() throws Exception {
        // The loader the worker picked sits in a private field, so the test reads it by reflection
        // to see which factory built it.
        Field loader = AdWorkerExt.class.getDeclaredField("loader");
        loader.setAccessible(true);
        AdWorkerExt feed = worker("feed");
        feed.load();
        ShadowLooper.idleMainLooper();
        // In the factory table test, type 4 maps to ToutiaoNativeAd in the first factory and to
        // BaiduFeedAd3 in the second, and the worker takes the first; type 8 has no entry in the
        // first factory, so the second one supplies BaiduInteractionAd.
        assertEquals("ToutiaoNativeAd", loader.get(feed).getClass().getSimpleName());
        AdWorkerExt interaction = worker("interaction");
        interaction.load();
        ShadowLooper.idleMainLooper();
        assertEquals("BaiduInteractionAd", loader.get(interaction).getClass().getSimpleName());
        assertEquals(Arrays.asList("loaded", "loaded"), events.seen);
    }

    @Test
    public void loadFailuresAndEarlyShowsReachTheListener() {
        AdWorkerExt unknown = worker("unknown");
        unknown.load();
        ShadowLooper.idleMainLooper();
        assertEquals(Collections.singletonList("failed"), events.seen);
        // Showing a worker that never became ready is reported to the listener as a show failure,
        // after the load failure.
        unknown.show(activity);
        assertEquals("show failed", events.seen.get(1));

        events.seen.clear();
        AdWorkerExt broken = worker("broken");
        broken.load();
        ShadowLooper.idleMainLooper();
        assertEquals(Collections.singletonList("failed"), events.seen);
        // A failed load leaves the worker not ready and without ad info.
        assertFalse(broken.isReady());
        assertNull(broken.getAdInfo());
    }
}
