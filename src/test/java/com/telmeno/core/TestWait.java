/*
 * Polls a condition from tests whose callbacks arrive on other threads or through the main looper.
 * Between checks it runs the queued main-looper tasks and sleeps 20 ms, for at most 500 rounds
 * (about 10 seconds), then fails with "timed out" if the condition still does not hold.
 */
package com.telmeno.core;

import static org.junit.Assert.assertTrue;

import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/** Waits for work on other threads, running the main looper meanwhile. */
public final class TestWait {
    private TestWait() {
    }

    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            // Idling delivers callbacks posted to the main looper, and the sleep gives background
            // threads time to progress.
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        // Checks once more after the loop, so a condition first met on the last round still
        // passes.
        assertTrue("timed out", done.getAsBoolean());
    }

    public static <T> T waitFor(AtomicReference<T> ref) throws InterruptedException {
        // A null value counts as not done, so a callback that stores null times out.
        waitFor(() -> ref.get() != null);
        return ref.get();
    }
}
