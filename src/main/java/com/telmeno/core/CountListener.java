package com.telmeno.core;

/**
 * Told each tick of a countdown: the seconds left while it runs, then -1 when it has run out.
 */
public interface CountListener {
    /**
     * A count of 0 or more is seconds left. -1 means the countdown ended.
     */
    void onCountChanged(int count);
}
