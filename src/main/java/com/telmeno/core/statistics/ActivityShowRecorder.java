package com.telmeno.core.statistics;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * The names of the activities reported as shown.
 */
public class ActivityShowRecorder {
    public static ActivityShowRecorder instance;
    /**
     * A synchronized set lets threads add and check names without their own lock, but iterating it
     * still needs one.
     */
    public final Set<String> activityNames = Collections.synchronizedSet(new HashSet<>());
}
