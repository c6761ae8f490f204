/*
 * Sums foreground time for the current calendar day. resume marks a start, pause adds the elapsed
 * span, and getPlayedMillis adds any span still running. All three first reset the count if the
 * date has changed, and they share the instance's lock.
 */
package unnamed;

import android.os.SystemClock;

import java.util.Calendar;

/**
 * Counts today's play time while the app is in the foreground (resume/pause), when enabled.
 */
public class PlayTimeTracker {
    private static final PlayTimeTracker instance = new PlayTimeTracker();
    private static volatile boolean enabled;

    private long playedMillis;
    private long resumedAt;
    private int day;

    private PlayTimeTracker() {
    }

    public static PlayTimeTracker getInstance() {
        return instance;
    }

    public static void setEnabled(boolean enabled) {
        PlayTimeTracker.enabled = enabled;
    }

    public synchronized void resume() {
        // A resume while disabled or already running is ignored, so a second resume doesn't
        // restart the span.
        if (!enabled || resumedAt > 0) {
            return;
        }
        rollDay();
        resumedAt = SystemClock.elapsedRealtime();
    }

    public synchronized void pause() {
        // resumedAt of 0 means no span is running. pause still closes a span that started before
        // tracking was disabled.
        if (resumedAt == 0) {
            return;
        }
        rollDay();
        playedMillis += SystemClock.elapsedRealtime() - resumedAt;
        resumedAt = 0;
    }

    public synchronized long getPlayedMillis() {
        rollDay();
        return playedMillis + (resumedAt > 0 ? SystemClock.elapsedRealtime() - resumedAt : 0);
    }

    /** A new day starts from zero. */
    private void rollDay() {
        Calendar now = Calendar.getInstance();
        // Day 45 of year Y gives Y·1000 + 45. DAY_OF_YEAR stays below 1000, so days never share a
        // key. The first call always differs from the initial 0.
        int today = now.get(Calendar.YEAR) * 1000 + now.get(Calendar.DAY_OF_YEAR);
        if (today != day) {
            day = today;
            playedMillis = 0;
            // A running span restarts at the change of day, so its time before midnight is
            // dropped.
            if (resumedAt > 0) {
                resumedAt = SystemClock.elapsedRealtime();
            }
        }
    }
}
