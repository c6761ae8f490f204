package unnamed;

import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdCoreContext;

/**
 * The name of the app's reward unit (its coins), as the app's start config gives it.
 */
public class RewardUnitUtils {
    public static String getUnitName() {
        AdCoreConfig config = AdCoreContext.getConfig();
        // Null until the start config is set.
        return config != null ? config.getRewardUnit() : null;
    }
}
