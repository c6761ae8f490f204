package unnamed;

import android.text.TextUtils;

import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.base.utils.sp.SharePrefenceUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * json缓存
 */
public class AdJsonCache {
    private final SharePrefenceUtils prefs;

    public AdJsonCache() {
        prefs = new SharePrefenceUtils(AdCoreContext.getContext(), StringDecoder.decode(""));
    }

    public void save(JSONObject json) {
        prefs.putString(StringDecoder.decode(""), json.toString());
    }

    public JSONObject load() {
        JSONObject json = null;
        String content = prefs.getString(StringDecoder.decode(""));
        if (TextUtils.isEmpty(content)) {
            json = new JSONObject();
        } else {
            try {
                json = new JSONObject(content);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return json;
    }
}
