/*
 * Stand-in for the host game's ad settings (AdConfigProvider of the host app, named without an
 * import, so it sits in this package): the feed ad's show config, {refresh interval in seconds, shows
 * before a new ad}, as the host set it from its config; none until then.
 */
package unnamed;

public class AdConfigProvider {
    private static final AdConfigProvider INSTANCE = new AdConfigProvider();
    private String[] feedShowConfig;

    public static AdConfigProvider getInstance() {
        return INSTANCE;
    }

    public String[] getFeedShowConfig() {
        return feedShowConfig;
    }

    public void setFeedShowConfig(String intervalSeconds, String maxShowCount) {
        feedShowConfig = new String[]{intervalSeconds, maxShowCount};
    }
}
