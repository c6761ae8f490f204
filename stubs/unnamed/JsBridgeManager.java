/*
 * Stand-in for the host game's JS bridge (JsBridgeManager of the host app, named here without an
 * import, so it sits in this package): the host runs each script in its game's JS engine; the
 * stand-in has no engine and keeps the scripts in order, so the game's callbacks can be read.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class JsBridgeManager {
    private static final JsBridgeManager INSTANCE = new JsBridgeManager();
    private final List<String> evaluated = new ArrayList<>();

    public static JsBridgeManager getInstance() {
        return INSTANCE;
    }

    public synchronized void evaluateJs(String script) {
        evaluated.add(script);
    }

    /** The scripts evaluated so far, oldest first. */
    public synchronized List<String> getEvaluated() {
        return new ArrayList<>(evaluated);
    }
}
