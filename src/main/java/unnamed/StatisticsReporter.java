package unnamed;

import com.blankj.utilcode.util.GsonUtils;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.adcore.core.AdCoreContext;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reports ad statistics of its own: the install that followed an ad click.
 */
public class StatisticsReporter {

    /** A new id for one request or session. */
    public static String createSessionId() {
        // Removing the four dashes leaves a 32-character hex id, new on every call.
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** Tracks the clicked ad whose app got installed, with all the ad's fields. */
    public static void reportAdClickInstall(StatisticsAdBean bean) {
        try {
            // The bean goes through Gson to JSON text and then to a JSONObject, so the event
            // carries every field Gson writes.
            AdCoreContext.trackEvent(StringDecoder.decode(""), new JSONObject(GsonUtils.toJson(bean)));
        } catch (JSONException e) {
            // If the text cannot be parsed, the error is only logged and no event is tracked.
            e.printStackTrace();
        }
    }
}
