/*
 * Runs, inside Robolectric's Android host, what an app does at start: it initializes AdCoreContext
 * with a debug config that maps position "1001" to a TT banner placement, prints the context and
 * whatever ModuleService returns for each service interface, then loads and shows that position's
 * ad in a FrameLayout container through an AdWorkerExt. The load is answered on the main looper,
 * so the looper is idled between load and show. main runs the test class with JUnitCore and exits
 * 0 on success, 1 on any failure.
 */
package example;

import android.app.Activity;
import android.app.Application;
import android.widget.FrameLayout;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.base.common.ad.SceneAdRequest;
import com.telmeno.core.base.services.IAliSdkService;
import com.telmeno.core.base.services.IInnerBuyService;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ISdkConfigService;
import com.telmeno.core.base.services.ISmsVerifyService;
import com.telmeno.core.base.services.ISupportService;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.IWeChatService;
import com.telmeno.core.base.services.ModuleService;
import com.telmeno.core.base.services.base.IModuleService;
import com.telmeno.core.ext.AdWorkerExt;
import com.telmeno.core.ext.SimpleAdListenerExt;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import unnamed.AdSlotConfig;
import unnamed.StringDecoder;

/**
 * An app's start of the SDK, run inside Robolectric as the Android host.
 */
public class ExampleApp {

    @RunWith(RobolectricTestRunner.class)
    public static class App {
        @Test
        public void onCreate() {
            // The Application Robolectric made for this test, used as the SDK's context.
            Application app = RuntimeEnvironment.getApplication();
            // What an app does in its Application.onCreate:
            AdCoreContext.init(app, new AdCoreConfig.Builder()
                    .debug(true)
                    .prdId("10001")
                    .channel("ch-activity", "ch-current")
                    .appVersion(100, 1)
                    .adPosition("1001", ttBanner("tt-banner-1"))
                    .build());

            System.out.println("context: " + AdCoreContext.getContext());
            // The cast only fits getService's generic signature; it is unchecked at run time, so
            // each line prints whatever getService returns for that interface.
            Class<?>[] types = {IModuleSceneAdService.class, ISdkConfigService.class, IUserService.class,
                    ISupportService.class, IWeChatService.class, IAliSdkService.class,
                    IInnerBuyService.class, ISmsVerifyService.class};
            for (Class<?> type : types) {
                @SuppressWarnings("unchecked")
                IModuleService service = ModuleService.getService((Class<IModuleService>) type);
                System.out.println("service " + type.getSimpleName() + ": " + service);
            }

            // A screen loads and shows the ad of position 1001 in its container (the stand-in TT SDK draws it)
            Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
            // The container is set as the screen's content before the worker gets it, so the shown
            // ad lands in a view that is attached to the activity.
            FrameLayout container = new FrameLayout(screen);
            screen.setContentView(container);
            AdWorkerParams params = new AdWorkerParams();
            // The loader puts the shown ad's view into this container, removing whatever was
            // there.
            params.setAdContainer(container);
            // Only the loaded and shown events are overridden here; every other event goes to
            // SimpleAdListenerExt.
            AdWorkerExt worker = new AdWorkerExt(screen, new SceneAdRequest("1001"), params, new SimpleAdListenerExt() {
                @Override
                public void onAdLoaded() {
                    System.out.println("ad loaded");
                }

                @Override
                public void onAdShowed() {
                    // The first child is the ad view drawn into the container, or null if nothing
                    // was added.
                    System.out.println("ad shown: " + container.getChildAt(0));
                }
            });
            // load only starts the request; its answer comes through the listener after the main
            // looper runs.
            worker.load();
            // the ad SDK answers the load on the main thread once the call has returned
            ShadowLooper.idleMainLooper();
            // Read after the looper is idled, so the load's answer has been handled by then.
            System.out.println("ad info: " + worker.getAdInfo());
            worker.show(screen);
        }

        /** The position's network and placement: a TT express banner (ad type 1); TT's source type is hidden. */
        private static PositionConfigBean ttBanner(String placementId) {
            // Builds one position config: its source names the network, its item the placement.
            AdSlotConfig source = new AdSlotConfig();
            source.setSourceType(StringDecoder.decode(""));
            PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
            // Ad type 1 picks the loader; here it is the express banner named above.
            item.setAdType(1);
            item.setAdId(placementId);
            PositionConfigBean position = new PositionConfigBean();
            position.setSource(source);
            position.setItem(item);
            return position;
        }
    }

    public static void main(String[] args) {
        // Every failure's trace is printed before the exit code is set from wasSuccessful.
        Result result = JUnitCore.runClasses(App.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
