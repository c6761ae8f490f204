package unnamed;

import org.json.JSONObject;

/**
 * The host's online config (JSON), as the host hands it over.
 */
public class ConfigManager {
    private static final ConfigManager instance = new ConfigManager();
    /**
     * Volatile, so a config set on one thread is seen by readers on others. Null until the host
     * sets it.
     */
    private volatile JSONObject configJson;

    public static ConfigManager getInstance() {
        return instance;
    }

    public JSONObject getConfigJson() {
        return configJson;
    }

    public void setConfigJson(JSONObject configJson) {
        this.configJson = configJson;
    }
}
