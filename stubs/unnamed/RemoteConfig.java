/*
 * Stand-in for the host game's remote config (RemoteConfig of the host app, named without an
 * import, so it sits in this package): the config JSON the host fetched, empty until it puts values;
 * getConfig(null) is the whole config, getConfig(name) one object of it.
 */
package unnamed;

import org.json.JSONObject;

public class RemoteConfig {
    private static final RemoteConfig INSTANCE = new RemoteConfig();
    private final JSONObject config = new JSONObject();

    public static RemoteConfig getInstance() {
        return INSTANCE;
    }

    public JSONObject getConfig(String name) {
        return name == null ? config : config.optJSONObject(name);
    }
}
