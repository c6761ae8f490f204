package example;

import android.app.Application;

import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdCoreContext;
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

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * An app's start of the SDK, run inside Robolectric as the Android host.
 */
public class ExampleApp {

    @RunWith(RobolectricTestRunner.class)
    public static class App {
        @Test
        public void onCreate() {
            Application app = RuntimeEnvironment.getApplication();
            // What an app does in its Application.onCreate:
            AdCoreContext.init(app, new AdCoreConfig.Builder()
                    .debug(true)
                    .prdId("10001")
                    .channel("ch-activity", "ch-current")
                    .appVersion(100, 1)
                    .build());

            System.out.println("context: " + AdCoreContext.getContext());
            Class<?>[] types = {IModuleSceneAdService.class, ISdkConfigService.class, IUserService.class,
                    ISupportService.class, IWeChatService.class, IAliSdkService.class,
                    IInnerBuyService.class, ISmsVerifyService.class};
            for (Class<?> type : types) {
                @SuppressWarnings("unchecked")
                IModuleService service = ModuleService.getService((Class<IModuleService>) type);
                System.out.println("service " + type.getSimpleName() + ": " + service);
            }
        }
    }

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(App.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
