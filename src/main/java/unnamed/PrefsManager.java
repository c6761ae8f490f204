/*
 * Opens a named SharedPreferences file in private mode through the ad core's context.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.telmeno.core.adcore.core.AdCoreContext;

/** The app's named preference files. */
public class PrefsManager {
    public static SharedPreferences getPreferences(String name) {
        return AdCoreContext.getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}
