/*
 * Stand-in for the host game's event names and keys (EventKeys of the host app, named without an
 * import, so it sits in this package).
 */
package unnamed;

public class EventKeys {
    public static final String EVENT_AD_SHOW = "ad_show";
    public static final String KEY_AD_ID = "ad_id";
    public static final String KEY_AD_TYPE = "ad_type";
    public static final String KEY_SCENE_ID = "scene_id";
    public static final String KEY_IS_FIRST = "is_first";
    public static final String KEY_SHOW_COUNT = "show_count";
    public static final String KEY_EXTRA = "extra";
}
