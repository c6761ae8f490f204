/*
 * Stand-in for the host game's event reporter (EventReporter of the host app, named without an
 * import, so it sits in this package; not com.telmeno.core.EventReporter): the host sends each event
 * to its analytics; the stand-in keeps them in order, as "event properties-json".
 */
package unnamed;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class EventReporter {
    private static final List<String> reported = new ArrayList<>();

    public static synchronized void report(String event, JSONObject properties) {
        reported.add(event + " " + properties);
    }

    public static synchronized List<String> getReported() {
        return new ArrayList<>(reported);
    }
}
