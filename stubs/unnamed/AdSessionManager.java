/*
 * Stand-in for the host game's ad session tracker (AdSessionManager of the host app, named without
 * an import, so it sits in this package): a session begins when a reward video is shown; the
 * stand-in counts them.
 */
package unnamed;

public class AdSessionManager {
    private static final AdSessionManager INSTANCE = new AdSessionManager();
    private final Session session = new Session();

    public static AdSessionManager getInstance() {
        return INSTANCE;
    }

    public Session getSession() {
        return session;
    }

    public static class Session {
        private int count;

        public synchronized void begin(String from) {
            count++;
        }

        public synchronized int getCount() {
            return count;
        }
    }
}
